/*
 * Binds the admin details activity's views: ten display views and two layouts are looked up by id
 * and stored on its fields. Five clickable views (close, edit, share, collect and shop) send their
 * clicks to the activity's onViewClicked through debouncing listeners. Share, collect and shop get
 * only a click handler, not an activity field. All five are also kept in fields here so that
 * unbind can remove their listeners. unbind clears every field set on the activity and may be
 * called only once.
 */
package com.tellalin.sugar.ui.activity.supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.sugar.R;

public class SupplyDemandAdministrationDetailsActivity_ViewBinding implements Unbinder {
  private SupplyDemandAdministrationDetailsActivity target;

  /**
   * These keep each clickable view so unbind can remove its listener, including the three the
   * activity has no field for.
   */
  private View mLlSupplyDemandCloseView;

  private View mLlSupplyDemandEditView;

  private View mLlDetailShareView;

  private View mLlDetailCollectView;

  private View mTvDetailShopView;

  @UiThread
  public SupplyDemandAdministrationDetailsActivity_ViewBinding(SupplyDemandAdministrationDetailsActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplyDemandAdministrationDetailsActivity_ViewBinding(final SupplyDemandAdministrationDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the message names the
    // field.
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'mTvName'", TextView.class);
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.id_iv_top, "field 'mIvTop'", ImageView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.id_tv_type, "field 'mTvType'", TextView.class);
    target.mTvClassification = Utils.findRequiredViewAsType(source, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
    target.mRecyclerViewDetails = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_details, "field 'mRecyclerViewDetails'", RecyclerView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'mTvTime'", TextView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.id_iv_collect, "field 'mIvCollect'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.id_tv_content, "field 'mTvContent'", TextView.class);
    // Lookup and cast are separate here because the same view serves both a field and the click
    // method; the message names both.
    view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_close, "field 'mLlSupplyDemandClose' and method 'onViewClicked'");
    target.mLlSupplyDemandClose = Utils.castView(view, R.id.id_ll_supply_demand_close, "field 'mLlSupplyDemandClose'", LinearLayout.class);
    mLlSupplyDemandCloseView = view;
    // The debouncing listener ignores a click that follows another before a runnable it posts to
    // the main thread has run, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_edit, "field 'mLlSupplyDemandEdit' and method 'onViewClicked'");
    target.mLlSupplyDemandEdit = Utils.castView(view, R.id.id_ll_supply_demand_edit, "field 'mLlSupplyDemandEdit'", LinearLayout.class);
    mLlSupplyDemandEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Share is bound only for its click; the activity stores no field for it.
    view = Utils.findRequiredView(source, R.id.id_ll_detail_share, "method 'onViewClicked'");
    mLlDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_detail_collect, "method 'onViewClicked'");
    mLlDetailCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_detail_shop, "method 'onViewClicked'");
    mTvDetailShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplyDemandAdministrationDetailsActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer point at views after unbind.
    target.mIvHeadPortrait = null;
    target.mTvName = null;
    target.mIvTop = null;
    target.mTvType = null;
    target.mTvClassification = null;
    target.mRecyclerViewDetails = null;
    target.mTvAddress = null;
    target.mTvTime = null;
    target.mIvCollect = null;
    target.mTvContent = null;
    target.mLlSupplyDemandClose = null;
    target.mLlSupplyDemandEdit = null;

    // Removing each listener breaks the link from the view to this binding's anonymous listener,
    // which holds the activity.
    mLlSupplyDemandCloseView.setOnClickListener(null);
    mLlSupplyDemandCloseView = null;
    mLlSupplyDemandEditView.setOnClickListener(null);
    mLlSupplyDemandEditView = null;
    mLlDetailShareView.setOnClickListener(null);
    mLlDetailShareView = null;
    mLlDetailCollectView.setOnClickListener(null);
    mLlDetailCollectView = null;
    mTvDetailShopView.setOnClickListener(null);
    mTvDetailShopView = null;
  }
}
