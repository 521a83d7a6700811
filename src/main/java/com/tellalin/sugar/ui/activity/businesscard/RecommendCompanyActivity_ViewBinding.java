/*
 * Finds the activity's list and refresh layout by id and stores them in its fields, then clears
 * those fields again on unbind.
 */
package com.tellalin.sugar.ui.activity.businesscard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.sugar.R;

public class RecommendCompanyActivity_ViewBinding implements Unbinder {
  private RecommendCompanyActivity target;

  public RecommendCompanyActivity_ViewBinding(RecommendCompanyActivity target) {
    // With no root view given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RecommendCompanyActivity_ViewBinding(RecommendCompanyActivity target, View source) {
    this.target = target;

    target.mRecyclerViewCompany = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_company, "field 'mRecyclerViewCompany'", RecyclerView.class);
    target.mSmartRefreshLayoutCompany = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_company, "field 'mSmartRefreshLayoutCompany'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecommendCompanyActivity target = this.target;
    // A second unbind fails, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewCompany = null;
    target.mSmartRefreshLayoutCompany = null;
  }
}
