/*
 * Connects CardDemandFragment's two @BindView fields to views in the inflated layout and clears
 * them again. The constructor looks up the RecyclerView and SmartRefreshLayout by id in source and
 * assigns them to the target. unbind drops the target reference and nulls both fields, so it can
 * succeed only once per binding.
 */
package com.tellalin.sugar.ui.fragment.card;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.sugar.R;

public class CardDemandFragment_ViewBinding implements Unbinder {
    private CardDemandFragment target;

    @UiThread
    public CardDemandFragment_ViewBinding(CardDemandFragment target, View source) {
        this.target = target;

        target.mRecyclerViewCard = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_card, "field 'mRecyclerViewCard'", RecyclerView.class);
        target.mSmartRefreshLayoutCard = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_card, "field 'mSmartRefreshLayoutCard'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CardDemandFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewCard = null;
        target.mSmartRefreshLayoutCard = null;
    }
}
