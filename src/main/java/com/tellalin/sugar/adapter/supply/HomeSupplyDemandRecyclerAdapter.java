/*
 * Supplies purchase and supply posts for the home page list. It inflates the home item layout and
 * hands each view to HomeSupplyDemandViewHolder, which binds the data through the base adapter.
 */
package com.tellalin.sugar.adapter.supply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.supply.SupplyDemandBean;

import java.util.List;

/**
 * @Description: 首页采购供应适配器
 *
 *
 */
public class HomeSupplyDemandRecyclerAdapter extends BaseRecyclerViewAdapter<HomeSupplyDemandViewHolder, SupplyDemandBean> {

    public HomeSupplyDemandRecyclerAdapter(Context context, List<SupplyDemandBean> list) {
        super(context, list);
    }

    @Override
    public HomeSupplyDemandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is not attached here, because the RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_home_supply_demand, parent, false);
        return new HomeSupplyDemandViewHolder(view);
    }
}
