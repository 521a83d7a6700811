/*
 * Creates HomeOfferViewHolder rows for a list of OfferBean items, inflating the row layout against
 * the parent without attaching it; the constructor passes context and items to the base adapter,
 * whose context field the inflation uses.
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

/**
 * des:首页省市行情
 */
public class HomeOfferRecyclerAdapter extends BaseRecyclerViewAdapter<HomeOfferViewHolder, OfferBean> {

    public HomeOfferRecyclerAdapter(Context context, List<OfferBean> dataList) {
        super(context, dataList);
    }

    @Override
    public HomeOfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_home_offer, parent, false);
        return new HomeOfferViewHolder(view);
    }

}
