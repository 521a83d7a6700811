/*
 * Binds VideoCollectActivity's recycler view and smart refresh layout from the layout into its
 * fields, and nulls them on unbind. The one-argument constructor searches the window's decor view,
 * and the two-argument one searches any given root. A missing or mistyped view throws during
 * construction. unbind works once and throws on a second call.
 */
package com.tellalin.sugar.ui.activity.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.sugar.R;

public class VideoCollectActivity_ViewBinding implements Unbinder {
  private VideoCollectActivity target;

  public VideoCollectActivity_ViewBinding(VideoCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoCollectActivity_ViewBinding(VideoCollectActivity target, View source) {
    this.target = target;

    target.mRecyclerViewVideo = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_video, "field 'mRecyclerViewVideo'", RecyclerView.class);
    target.mSmartRefreshLayoutVideo = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_video, "field 'mSmartRefreshLayoutVideo'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoCollectActivity target = this.target;
    // this.target is nulled right after the check, so any later call fails here instead of
    // touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewVideo = null;
    target.mSmartRefreshLayoutVideo = null;
  }
}
