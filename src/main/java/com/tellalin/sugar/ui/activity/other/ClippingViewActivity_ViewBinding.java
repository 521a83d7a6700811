/*
 * Binds ClippingViewActivity. The constructor finds the clipping view by id in the given root,
 * which defaults to the window's decor view, and stores it in my_cavas. It routes clicks on the
 * confirm and cancel views to onViewClicked through debouncing listeners, which drop rapid repeat
 * taps. unbind clears the field and both listeners, and it throws on a second call.
 */
package com.tellalin.sugar.ui.activity.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.radish.framelibrary.widget.badge.BitmapClippingView;
import com.tellalin.sugar.R;

public class ClippingViewActivity_ViewBinding implements Unbinder {
  private ClippingViewActivity target;

  private View mTvDetermineView;

  private View mTvCancellationView;

  public ClippingViewActivity_ViewBinding(ClippingViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClippingViewActivity_ViewBinding(final ClippingViewActivity target, View source) {
    this.target = target;

    target.my_cavas = Utils.findRequiredViewAsType(source, R.id.my_cavas, "field 'my_cavas'", BitmapClippingView.class);
    View view;
    // Neither button has a field in the activity, so these references exist only so that unbind
    // can detach their listeners.
    view = Utils.findRequiredView(source, R.id.mTvDetermine, "method 'onViewClicked'");
    mTvDetermineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCancellation, "method 'onViewClicked'");
    mTvCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClippingViewActivity target = this.target;
    // The first unbind sets target to null, which makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_cavas = null;

    mTvDetermineView.setOnClickListener(null);
    mTvDetermineView = null;
    mTvCancellationView.setOnClickListener(null);
    mTvCancellationView = null;
  }
}
