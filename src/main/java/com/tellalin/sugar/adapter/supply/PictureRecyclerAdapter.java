/*
 * Works like the details adapter but inflates item_layout_picture and creates PictureViewHolder.
 * The supply and demand holders build one of these per bind to fill their three-column media grid.
 */
package com.tellalin.sugar.adapter.supply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.sugar.R;

import java.util.List;

public class PictureRecyclerAdapter extends BaseRecyclerViewAdapter<PictureViewHolder, String> {

    public PictureRecyclerAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_layout_picture, parent, false);
        return new PictureViewHolder(itemView);
    }
}
