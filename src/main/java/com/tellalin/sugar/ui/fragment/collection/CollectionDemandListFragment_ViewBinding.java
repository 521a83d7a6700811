/*
 * Fills the fragment's two view fields and clears them again. The constructor looks up the
 * RecyclerView and the SmartRefreshLayout by id in the given root view, and fails if either is
 * missing or has the wrong type. unbind nulls both fields and drops the target first, so it works
 * once per binding.
 */
package com.tellalin.sugar.ui.fragment.collection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.sugar.R;

public class CollectionDemandListFragment_ViewBinding implements Unbinder {
    private CollectionDemandListFragment target;

    public CollectionDemandListFragment_ViewBinding(CollectionDemandListFragment target, View source) {
        this.target = target;

        target.mRecyclerViewCollection = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_collection, "field 'mRecyclerViewCollection'", RecyclerView.class);
        target.mSmartRefreshLayoutCollection = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_collection, "field 'mSmartRefreshLayoutCollection'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CollectionDemandListFragment target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewCollection = null;
        target.mSmartRefreshLayoutCollection = null;
    }
}
