/*
 * Binds OpenMemberDemandActivity's layout views to its fields and wires two click handlers,
 * ButterKnife style. The constructor looks up each required view by id in the source view and
 * assigns it to the target's field. It also gives the open-member button and the discount row
 * debounced listeners that call onViewClicked and selDis. unbind reverses all of this once: it
 * nulls every bound field and detaches both listeners, and a second call throws.
 */
package com.tellalin.sugar.ui.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.sugar.R;

public class OpenMemberDemandActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it as the "still bound" flag and clears it first.
   */
  private OpenMemberDemandActivity target;

  /**
   * The two clickable views are kept here because unbind nulls the target's fields before it
   * detaches the listeners.
   */
  private View mPaymentView;
  private View mDiscountView;

  public OpenMemberDemandActivity_ViewBinding(OpenMemberDemandActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set; a
    // missing required id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public OpenMemberDemandActivity_ViewBinding(final OpenMemberDemandActivity target, View source) {
    this.target = target;

    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mRecyclerViewOrderStyle = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_order_style, "field 'mRecyclerViewOrderStyle'", RecyclerView.class);
    target.mRbAlipay = Utils.findRequiredViewAsType(source, R.id.id_rb_alipay, "field 'mRbAlipay'", RadioButton.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.id_tv_remark, "field 'mTvRemark'", TextView.class);
    // Looked up as a plain View first so the same reference can be cast for the field, stored for
    // unbind and given the listener; the description names both field and method for the error
    // text.
    View view = Utils.findRequiredView(source, R.id.id_btn_open_member, "field 'mPaymentBt' and method 'onViewClicked'");
    target.mPaymentBt = Utils.castView(view, R.id.id_btn_open_member, "field 'mPaymentBt'", Button.class);
    mPaymentView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before it re-enables
    // itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // The view variable is reused for the discount row; the open-member button is already held in
    // mPaymentView.
    view = Utils.findRequiredView(source, R.id.ll_discount, "field 'llDiscount' and method 'selDis'");
    target.llDiscount =
        Utils.castView(view, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    mDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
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
  public void unbind() {
    OpenMemberDemandActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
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

    // Detaching the listeners drops their references to target, whose fields were cleared above.
    mPaymentView.setOnClickListener(null);
    mPaymentView = null;
    mDiscountView.setOnClickListener(null);
    mDiscountView = null;
  }
}
