/*
 * Finds the list activity's refresh layout, list and tab bar by id in its decor view, or in a
 * given root view, and assigns them to its fields. unbind clears them and may be called only once.
 */
package com.tellalin.sugar.ui.activity.supply;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.sugar.R;

public class MySupplyDemandListActivity_ViewBinding implements Unbinder {
  private MySupplyDemandListActivity target;

  @UiThread
  public MySupplyDemandListActivity_ViewBinding(MySupplyDemandListActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySupplyDemandListActivity_ViewBinding(MySupplyDemandListActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the message names the field.
    target.mRecyclerViewMySupply = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply_demand, "field 'mRecyclerViewMySupply'", RecyclerView.class);
    target.mSmartRefreshLayoutMySupply = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_supply, "field 'mSmartRefreshLayoutMySupply'", SmartRefreshLayout.class);
    target.mTabSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_tab_supply_demand, "field 'mTabSupplyDemand'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MySupplyDemandListActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewMySupply = null;
    target.mSmartRefreshLayoutMySupply = null;
    target.mTabSupplyDemand = null;
  }
}
