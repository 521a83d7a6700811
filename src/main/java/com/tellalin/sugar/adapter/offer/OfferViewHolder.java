/*
 * Binds an OfferBean to a plain offer row showing only a title and a year-month-day creation date.
 */
package com.tellalin.sugar.adapter.offer;

import android.view.View;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.offer.OfferBean;
import com.tellalin.sugar.utlis.DateUtils;

import java.util.Date;

public class OfferViewHolder extends BaseRecyclerViewHolder<OfferBean> {
    private TextView mTvTitle, mTvTime;

    public OfferViewHolder(View view) {
        super(view);
        mTvTitle = view.findViewById(R.id.id_tv_title);
        mTvTime = view.findViewById(R.id.id_tv_time);
    }

    @Override
    public void setEntityView(OfferBean offerBean) {
        mTvTitle.setText(offerBean.getTitle());
        mTvTime.setText(DateUtils.convertToString(offerBean.getCreateTime(),"yyyy-MM-dd"));
        // createTime is taken as epoch milliseconds; today's items get red text and older or later
        // ones grey, set in both branches so a reused row never keeps the last colour.
        if (DateUtils.isToday(new Date(offerBean.getCreateTime()))){
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.red_ec1010));
        }else{
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.gray6));
        }
    }
}
