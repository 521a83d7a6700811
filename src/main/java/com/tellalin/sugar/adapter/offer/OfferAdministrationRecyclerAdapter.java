/*
 * Creates OfferAdministrationViewHolder rows for a list of OfferBean items, inflating the
 * administration row layout against the parent without attaching it; context and list go to the
 * base adapter, whose context field the inflation reads.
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

public class OfferAdministrationRecyclerAdapter extends BaseRecyclerViewAdapter<OfferAdministrationViewHolder,OfferBean> {

    public OfferAdministrationRecyclerAdapter(Context context, List<OfferBean> dataList) {
        super(context, dataList);
    }

    @Override
    public OfferAdministrationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_offer_administration, parent, false);
        return new OfferAdministrationViewHolder(view);
    }

}
