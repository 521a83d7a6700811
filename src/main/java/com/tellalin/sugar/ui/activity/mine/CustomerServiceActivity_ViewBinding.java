/*
 * Binds CustomerServiceActivity's two link texts and its picture, routes clicks on both texts to
 * onViewClicked, and releases them in unbind. The two clickable views are kept here as well,
 * because unbind has to clear their listeners after the activity's fields are already null.
 */
package com.tellalin.sugar.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.sugar.R;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  private View mTvCopyNumberView;

  private View mTvCallNowView;

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    // The decor view is the lookup root, so the layout must be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the typed field and the click listener; the description appears in
    // the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.id_tv_copy_number, "field 'mTvCopyNumber' and method 'onViewClicked'");
    target.mTvCopyNumber = Utils.castView(view, R.id.id_tv_copy_number, "field 'mTvCopyNumber'", TextView.class);
    mTvCopyNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_call_now, "field 'mTvCallNow' and method 'onViewClicked'");
    target.mTvCallNow = Utils.castView(view, R.id.id_tv_call_now, "field 'mTvCallNow'", TextView.class);
    mTvCallNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The picture gets a field only, no listener, so nothing for it is kept here.
    target.id_iv_customer_service_pic = Utils.findRequiredViewAsType(source, R.id.id_iv_customer_service_pic, "field 'id_iv_customer_service_pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCopyNumber = null;
    target.mTvCallNow = null;
    target.id_iv_customer_service_pic = null;

    mTvCopyNumberView.setOnClickListener(null);
    mTvCopyNumberView = null;
    mTvCallNowView.setOnClickListener(null);
    mTvCallNowView = null;
  }
}
