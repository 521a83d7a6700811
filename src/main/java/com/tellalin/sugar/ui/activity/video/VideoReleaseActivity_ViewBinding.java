/*
 * Connects the activity's bound fields and click handler to the views of its layout, in the way
 * ButterKnife binding classes do. The constructor looks up each required view and attaches a
 * listener that forwards taps to onViewClicked; unbind undoes this once.
 */
package com.tellalin.sugar.ui.activity.video;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.sugar.R;

public class VideoReleaseActivity_ViewBinding implements Unbinder {
  private VideoReleaseActivity target;

  private View id_iv_video_url;
  private View id_btn_release;

  /**
   * Uses the window's decor view as the root that all lookups search.
   */
  public VideoReleaseActivity_ViewBinding(VideoReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoReleaseActivity_ViewBinding(final VideoReleaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field in its message, if the id is not in source; the
    // layout must therefore contain every bound id.
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    id_iv_video_url = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.circle_release_content_et, "field 'mEditText'", EditText.class);
    target.mControlInputTv = Utils.findRequiredViewAsType(source, R.id.circle_release_input_num_tv, "field 'mControlInputTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
    id_btn_release = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoReleaseActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvVideoUrl = null;
    target.mEditText = null;
    target.mControlInputTv = null;

    // Listeners are removed so the views no longer reach back into the activity.
    id_iv_video_url.setOnClickListener(null);
    id_iv_video_url = null;
    id_btn_release.setOnClickListener(null);
    id_btn_release = null;
  }
}
