/*
 * Row factory for the administration list of supply and demand posts. It inflates
 * item_layout_administration_supply_demand for each SupplyDemandBean and hands it to
 * SupplyDemandAdministrationViewHolder, which does all binding, while the base adapter owns the
 * context and list.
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
 * @Describe 供需管理
 */
public class SupplyDemandAdministrationRecyclerAdapter extends BaseRecyclerViewAdapter<SupplyDemandAdministrationViewHolder, SupplyDemandBean> {

    public SupplyDemandAdministrationRecyclerAdapter(Context context, List<SupplyDemandBean> dataList) {
        super(context, dataList);
    }

    @Override
    public SupplyDemandAdministrationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it to parent here.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_layout_administration_supply_demand, parent, false);
        return new SupplyDemandAdministrationViewHolder(itemView);
    }
}
