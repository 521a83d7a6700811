/*
 * Lists membership price options in two looks. getItemViewType reads each item's selection flag,
 * onCreateViewHolder inflates the selected or unchecked layout to match, and MemberPriceViewHolder
 * fills in the prices.
 */
package com.tellalin.sugar.adapter.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.member.MemberListBean;

import java.util.List;

public class MemberPriceRecyclerAdapter extends BaseRecyclerViewAdapter<MemberPriceViewHolder, MemberListBean> {
    /**
     * View-type codes; getItemViewType returns only these two values.
     */
    private static final int SELECTION = 1;
    private static final int UNCHECKED = 2;

    public MemberPriceRecyclerAdapter(Context context, List<MemberListBean> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getSelection()? SELECTION : UNCHECKED;
    }

    @Override
    public MemberPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        // Because getItemViewType returns only SELECTION or UNCHECKED, one of these branches
        // always runs and view is never left null.
        if(viewType == SELECTION){
            view = LayoutInflater.from(context).inflate(R.layout.item_layout_member_price_selection, parent, false);
        } else if(viewType == UNCHECKED){
            view = LayoutInflater.from(context).inflate(R.layout.item_layout_member_price_unchecked, parent, false);
        }

        return new MemberPriceViewHolder(view);
    }
}
