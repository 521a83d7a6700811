/*
 * Lists single-membership price options with one view type. Every row inflates the selected-style
 * price layout and is filled by SingleMemberPriceViewHolder from a
 * SingleMemberPriceListBean.DataBean.
 */
package com.tellalin.sugar.adapter.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.member.SingleMemberPriceListBean;

import java.util.List;

public class SingleMemberPriceRecyclerAdapter extends BaseRecyclerViewAdapter<SingleMemberPriceViewHolder, SingleMemberPriceListBean.DataBean> {
    public SingleMemberPriceRecyclerAdapter(Context context, List<SingleMemberPriceListBean.DataBean> data) {
        super(context, data);
    }


    @Override
    public SingleMemberPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is no getItemViewType override here, unlike MemberPriceRecyclerAdapter, so
        // viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_member_price_selection, parent, false);
        return new SingleMemberPriceViewHolder(view);
    }
}
