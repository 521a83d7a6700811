/*
 * Binds OpenMemberFuseActivity's layout views to its fields and wires the pay button, ButterKnife
 * style. The constructor assigns each required view by id and gives the button a debounced
 * listener that calls onViewClicked. unbind nulls those fields and detaches the listener, and it
 * may run only once.
 */
package com.tellalin.sugar.ui.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.sugar.R;

public class OpenMemberFuseActivity_ViewBinding implements Unbinder {
  private OpenMemberFuseActivity target;

  /**
   * Kept so unbind can detach the listener after the target's mPaymentBt field has been nulled.
   */
  private View mPaymentView;

  public OpenMemberFuseActivity_ViewBinding(OpenMemberFuseActivity target) {
    // Uses the decor view, so setContentView must already have run; a missing required id throws.
    this(target, target.getWindow().getDecorView());
  }

  public OpenMemberFuseActivity_ViewBinding(final OpenMemberFuseActivity target, View source) {
    this.target = target;

    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mRecyclerViewOrderStyle = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_order_style, "field 'mRecyclerViewOrderStyle'", RecyclerView.class);
    target.mRbAlipay = Utils.findRequiredViewAsType(source, R.id.id_rb_alipay, "field 'mRbAlipay'", RadioButton.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.id_tv_remark, "field 'mTvRemark'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.id_btn_open_member, "field 'mPaymentBt' and method 'onViewClicked'");
    target.mPaymentBt = Utils.castView(view, R.id.id_btn_open_member, "field 'mPaymentBt'", Button.class);
    mPaymentView = view;
    // Repeat taps are dropped here before onViewClicked runs, and openMember adds a second
    // double-click guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mCbPermissionSetting = Utils.findRequiredViewAsType(source, R.id.id_cb_permission_setting, "field 'mCbPermissionSetting'", CheckBox.class);
    target.mTvClick = Utils.findRequiredViewAsType(source, R.id.id_tv_click, "field 'mTvClick'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenMemberFuseActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mRecyclerViewOrderStyle = null;
    target.mRbAlipay = null;
    target.mTvRemark = null;
    target.mPaymentBt = null;
    target.mCbPermissionSetting = null;
    target.mTvClick = null;

    mPaymentView.setOnClickListener(null);
    mPaymentView = null;
  }
}
