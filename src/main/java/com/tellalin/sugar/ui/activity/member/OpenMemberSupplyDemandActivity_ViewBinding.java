/*
 * Binds the open-member screen's views to fields of OpenMemberSupplyDemandActivity with
 * ButterKnife's Utils lookups, wires two click handlers, and later undoes all of it. The
 * constructor looks up each id under a root view, casts it and stores it on the activity. For the
 * pay button and the discount row it also keeps the view here, so unbind can detach the listener.
 * unbind must run once after binding: it nulls every bound field and clears both listeners.
 */
package com.tellalin.sugar.ui.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.sugar.R;

public class OpenMemberSupplyDemandActivity_ViewBinding implements Unbinder {
  private OpenMemberSupplyDemandActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's mPaymentBt field is nulled
   * separately.
   */
  private View mPaymentBtView;

  private View llDiscountView;

  @UiThread
  public OpenMemberSupplyDemandActivity_ViewBinding(OpenMemberSupplyDemandActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenMemberSupplyDemandActivity_ViewBinding(final OpenMemberSupplyDemandActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mRecyclerViewOrderStyle = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_order_style, "field 'mRecyclerViewOrderStyle'", RecyclerView.class);
    target.mRbAlipay = Utils.findRequiredViewAsType(source, R.id.id_rb_alipay, "field 'mRbAlipay'", RadioButton.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.id_tv_remark, "field 'mTvRemark'", TextView.class);
    // Looked up as a plain View first so the same reference both fills the typed field and gets
    // the listener. The description names both, and it appears in the exception if the id is
    // missing or the view is of another type.
    view = Utils.findRequiredView(source, R.id.id_btn_open_member, "field 'mPaymentBt' and method 'onViewClicked'");
    target.mPaymentBt = Utils.castView(view, R.id.id_btn_open_member, "field 'mPaymentBt'", Button.class);
    mPaymentBtView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the main thread re-enables
    // it, so a burst of taps in the same frame reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Same pattern as the pay button: the discount row is a LinearLayout whose clicks go to
    // selDis.
    view = Utils.findRequiredView(source, R.id.ll_discount, "field 'llDiscount' and method 'selDis'");
    target.llDiscount = Utils.castView(view, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    llDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selDis();
      }
    });
    target.tvVipTag = Utils.findRequiredViewAsType(source, R.id.tv_vip_tag, "field 'tvVipTag'", TextView.class);
    target.cbDiscount = Utils.findRequiredViewAsType(source, R.id.cb_discount, "field 'cbDiscount'", CheckBox.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvDiscountTime = Utils.findRequiredViewAsType(source, R.id.tv_discount_time, "field 'tvDiscountTime'", TextView.class);
    target.tvDiscountDescribe = Utils.findRequiredViewAsType(source, R.id.tv_discount_describe, "field 'tvDiscountDescribe'", TextView.class);
    target.tvNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_no_discount_price, "field 'tvNoDiscountPrice'", TextView.class);
    target.tvFinalDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_discount_price, "field 'tvFinalDiscountPrice'", TextView.class);
    target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'tvFinalPrice'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.mCbPermissionSetting = Utils.findRequiredViewAsType(source, R.id.id_cb_permission_setting, "field 'mCbPermissionSetting'", CheckBox.class);
    target.mTvClick = Utils.findRequiredViewAsType(source, R.id.id_tv_click, "field 'mTvClick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenMemberSupplyDemandActivity target = this.target;
    // A second unbind call throws here, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mRecyclerViewOrderStyle = null;
    target.mRbAlipay = null;
    target.mTvRemark = null;
    target.mPaymentBt = null;
    target.llDiscount = null;
    target.tvVipTag = null;
    target.cbDiscount = null;
    target.tvDiscountPrice = null;
    target.tvDiscountTime = null;
    target.tvDiscountDescribe = null;
    target.tvNoDiscountPrice = null;
    target.tvFinalDiscountPrice = null;
    target.tvFinalPrice = null;
    target.ivHead = null;
    target.mCbPermissionSetting = null;
    target.mTvClick = null;

    // Removing the listeners ends their references to the activity; the saved views are then
    // released too.
    mPaymentBtView.setOnClickListener(null);
    mPaymentBtView = null;
    llDiscountView.setOnClickListener(null);
    llDiscountView = null;
  }
}
