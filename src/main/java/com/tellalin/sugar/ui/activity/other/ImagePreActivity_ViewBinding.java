/*
 * Binds ImagePreActivity. The constructor finds the counter, the title and the pager by id in the
 * given root, which is the window's decor view unless another is passed. It stores them in the
 * activity's fields and sends clicks on the return view to onViewClicked. unbind clears the fields
 * and the listener, and it throws if called twice.
 */
package com.tellalin.sugar.ui.activity.other;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.radish.framelibrary.widget.HackyViewPager;
import com.tellalin.sugar.R;

public class ImagePreActivity_ViewBinding implements Unbinder {
  private ImagePreActivity target;

  private View mReturnView;

  public ImagePreActivity_ViewBinding(ImagePreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImagePreActivity_ViewBinding(final ImagePreActivity target, View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'tvActionBarTitle'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'mTvTitle'", TextView.class);
    target.mMainPreImage = Utils.findRequiredViewAsType(source, R.id.vp_main_preImage, "field 'mMainPreImage'", HackyViewPager.class);
    View view;
    // The return view has no field in the activity; mReturnView is kept so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.id_iv_return, "method 'onViewClicked'");
    mReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is dropped here.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ImagePreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.mTvTitle = null;
    target.mMainPreImage = null;

    mReturnView.setOnClickListener(null);
    mReturnView = null;
  }
}
