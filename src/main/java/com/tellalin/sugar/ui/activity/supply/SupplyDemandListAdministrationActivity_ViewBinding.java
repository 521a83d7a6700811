/*
 * Binds the views of a supply-and-demand list activity's layout to that activity's fields, and
 * wires four clickable views to its single onViewClicked handler. The two-argument constructor
 * does the work: it looks up each required view by id under the source view, casts it to the
 * field's type, and keeps each clickable view in a private field. unbind later nulls the
 * activity's fields and detaches those listeners, and it may run only once.
 */
package com.tellalin.sugar.ui.activity.supply;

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

public class SupplyDemandListAdministrationActivity_ViewBinding implements Unbinder {
  private SupplyDemandListAdministrationActivity target;

  /**
   * These four fields hold the clickable views so that unbind can later remove their listeners.
   */
  private View view2131231432;

  private View view2131231360;

  private View view2131231361;

  private View view2131231357;

  public SupplyDemandListAdministrationActivity_ViewBinding(SupplyDemandListAdministrationActivity target) {
    // The decor view is the window's root, so every id in the activity's content can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public SupplyDemandListAdministrationActivity_ViewBinding(final SupplyDemandListAdministrationActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    // mTvSearch is both a bound field and a click target, so its view is fetched once, cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.id_tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.id_tv_search, "field 'mTvSearch'", TextView.class);
    view2131231432 = view;
    // The debouncing listener ignores a click that follows another too closely. All four listeners
    // call the same method, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSelectSelectionState = Utils.findRequiredViewAsType(source, R.id.id_tv_select_selection_state, "field 'mTvSelectSelectionState'", TextView.class);
    target.mIvSelectSelectionState = Utils.findRequiredViewAsType(source, R.id.id_iv_select_selection_state, "field 'mIvSelectSelectionState'", ImageView.class);
    target.mRecyclerViewSupplySeekAdministration = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply_seek_administration, "field 'mRecyclerViewSupplySeekAdministration'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_supply_seek_administration, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvSelectType = Utils.findRequiredViewAsType(source, R.id.id_tv_select_type, "field 'mTvSelectType'", TextView.class);
    target.mIvSelectType = Utils.findRequiredViewAsType(source, R.id.id_iv_select_type, "field 'mIvSelectType'", ImageView.class);
    target.mClassifyNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_classify, "field 'mClassifyNameTv'", TextView.class);
    target.mClassifyIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mClassifyIv'", ImageView.class);
    // These three layouts are only click targets, not fields, so no cast is done.
    view = Utils.findRequiredView(source, R.id.id_rl_select_type, "method 'onViewClicked'");
    view2131231361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_classify, "method 'onViewClicked'");
    view2131231357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_selection_state, "method 'onViewClicked'");
    view2131231360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplyDemandListAdministrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later unbind call fail the check above.
    this.target = null;

    target.mEtSearch = null;
    target.mTvSearch = null;
    target.mTvSelectSelectionState = null;
    target.mIvSelectSelectionState = null;
    target.mRecyclerViewSupplySeekAdministration = null;
    target.mSmartRefreshLayout = null;
    target.mTvSelectType = null;
    target.mIvSelectType = null;
    target.mClassifyNameTv = null;
    target.mClassifyIv = null;

    // Removing each listener stops the view from keeping the activity reachable through the
    // anonymous listener.
    view2131231432.setOnClickListener(null);
    view2131231432 = null;
    view2131231361.setOnClickListener(null);
    view2131231361 = null;
    view2131231357.setOnClickListener(null);
    view2131231357 = null;
    view2131231360.setOnClickListener(null);
    view2131231360 = null;
  }
}
