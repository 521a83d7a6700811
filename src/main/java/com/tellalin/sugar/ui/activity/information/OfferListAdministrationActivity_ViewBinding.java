/*
 * Connects OfferListAdministrationActivity's annotated fields to views found by id under a root
 * view, and sends clicks on the search button and the two filter bars to onViewClicked. The
 * constructor does all the lookups and listener wiring at once, and keeps the three clicked views
 * so that unbind can detach them. unbind then sets the activity's view fields back to null and may
 * be called only once.
 */
package com.tellalin.sugar.ui.activity.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.sugar.R;
import com.tellalin.sugar.view.ClearWriteEditText;

public class OfferListAdministrationActivity_ViewBinding implements Unbinder {
  private OfferListAdministrationActivity target;

  private View viewSearch;

  private View viewSelectOfferClassify;

  private View viewSelectSelectionState;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  public OfferListAdministrationActivity_ViewBinding(OfferListAdministrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfferListAdministrationActivity_ViewBinding(final OfferListAdministrationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.id_tv_search, "field 'mTvSearch'", TextView.class);
    viewSearch = view;
    // The debouncing listener drops extra taps that arrive before a pending one has been handled,
    // so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSelectOfferClassify = Utils.findRequiredViewAsType(source, R.id.id_tv_select_offer_classify, "field 'mTvSelectOfferClassify'", TextView.class);
    target.mIvSelectOfferClassify = Utils.findRequiredViewAsType(source, R.id.id_iv_select_offer_classify, "field 'mIvSelectOfferClassify'", ImageView.class);
    target.mTvSelectSelectionState = Utils.findRequiredViewAsType(source, R.id.id_tv_select_selection_state, "field 'mTvSelectSelectionState'", TextView.class);
    target.mIvSelectSelectionState = Utils.findRequiredViewAsType(source, R.id.id_iv_select_selection_state, "field 'mIvSelectSelectionState'", ImageView.class);
    target.mRecyclerViewOfferAdministration = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_offer_administration, "field 'mRecyclerViewOfferAdministration'", RecyclerView.class);
    target.mSmartRefreshLayoutOfferAdministration = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_offer_administration, "field 'mSmartRefreshLayoutOfferAdministration'", SmartRefreshLayout.class);
    // The filter bars are bound for clicks only; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.id_rl_select_offer_classify, "method 'onViewClicked'");
    viewSelectOfferClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_selection_state, "method 'onViewClicked'");
    viewSelectSelectionState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfferListAdministrationActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvSearch = null;
    target.mTvSelectOfferClassify = null;
    target.mIvSelectOfferClassify = null;
    target.mTvSelectSelectionState = null;
    target.mIvSelectSelectionState = null;
    target.mRecyclerViewOfferAdministration = null;
    target.mSmartRefreshLayoutOfferAdministration = null;

    // Removing the listeners stops the kept views from calling into the activity after unbinding.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSelectOfferClassify.setOnClickListener(null);
    viewSelectOfferClassify = null;
    viewSelectSelectionState.setOnClickListener(null);
    viewSelectSelectionState = null;
  }
}
