/*
 * Supplies advertisement rows to a RecyclerView. It inflates one item layout per holder and leaves
 * the data binding to CircleAdvertisementListViewHolder through the base adapter. Only one view
 * type exists, so viewType is ignored.
 */
package com.tellalin.sugar.adapter.supply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.advertisement.AdvertisementBean1;

import java.util.List;

/**
 *
 * 广告列表适配器
 *
 */
public class CircleAdvertisementListRecyclerAdapter extends BaseRecyclerViewAdapter<CircleAdvertisementListViewHolder, AdvertisementBean1> {

    public CircleAdvertisementListRecyclerAdapter(Context context, List<AdvertisementBean1> list) {
        super(context, list);
    }

    @Override
    public CircleAdvertisementListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent without attaching lets the RecyclerView add the view itself with
        // proper layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_circle_advertisement_list, parent, false);
        return new CircleAdvertisementListViewHolder(view);
    }
}
