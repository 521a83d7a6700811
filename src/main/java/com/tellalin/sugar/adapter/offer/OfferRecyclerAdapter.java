/*
 * Creates OfferViewHolder rows for a list of OfferBean items by inflating the plain offer row
 * layout without attaching it to the parent; context and items are handed to the base adapter.
 */
package com.tellalin.sugar.adapter.offer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.offer.OfferBean;

import java.util.List;

public class OfferRecyclerAdapter extends BaseRecyclerViewAdapter<OfferViewHolder,OfferBean> {

    public OfferRecyclerAdapter(Context context, List<OfferBean> dataList) {
        super(context, dataList);
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_offer, parent, false);
        return new OfferViewHolder(view);
    }

}
