/*
 * Wires ActiveAdActivity's views and clicks. The constructor looks up each required view by id in
 * the given root and stores the banner, skip and close views in the activity's fields. It also
 * sends clicks on skip, close and tvOnclick to onViewClicked. unbind reverses all of this,
 * clearing the fields and listeners, and may run only once.
 */
package com.tellalin.sugar.ui.activity.other;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.radish.framelibrary.banner.BannerView;
import com.tellalin.sugar.R;

public class ActiveAdActivity_ViewBinding implements Unbinder {
  private ActiveAdActivity target;

  private View mBtnSkipView;

  private View mBtnCloseView;

  private View tvOnclickView;

  public ActiveAdActivity_ViewBinding(ActiveAdActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActiveAdActivity_ViewBinding(final ActiveAdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, naming the quoted
    // field in the message.
    target.mViewPagerSlide = Utils.findRequiredViewAsType(source, R.id.id_view_pager_slide, "field 'mViewPagerSlide'", BannerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_btn_skip, "field 'mBtnSkip' and method 'onViewClicked'");
    target.mBtnSkip = Utils.castView(view, R.id.id_btn_skip, "field 'mBtnSkip'", TextView.class);
    mBtnSkipView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_close, "field 'mBtnClose' and method 'onViewClicked'");
    target.mBtnClose = Utils.castView(view, R.id.id_btn_close, "field 'mBtnClose'", TextView.class);
    mBtnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvOnclick has no field in the activity; the view is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tvOnclick, "method 'onViewClicked'");
    tvOnclickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActiveAdActivity target = this.target;
    // The first unbind nulls target, so any later call throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerSlide = null;
    target.mBtnSkip = null;
    target.mBtnClose = null;

    mBtnSkipView.setOnClickListener(null);
    mBtnSkipView = null;
    mBtnCloseView.setOnClickListener(null);
    mBtnCloseView = null;
    tvOnclickView.setOnClickListener(null);
    tvOnclickView = null;
  }
}
