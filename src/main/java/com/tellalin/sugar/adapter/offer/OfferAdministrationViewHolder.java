/*
 * Binds an OfferBean to an administration row: title, year-month-day creation date coloured red
 * when created today and grey otherwise, and a state icon chosen from the item's status.
 */
package com.tellalin.sugar.adapter.offer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.offer.OfferBean;
import com.tellalin.sugar.utlis.DateUtils;

import java.util.Date;

/**
 * des:行情管理
 */
public class OfferAdministrationViewHolder extends BaseRecyclerViewHolder<OfferBean> {
    private TextView mTvTitle, mTvTime;
    private ImageView mIvState;

    public OfferAdministrationViewHolder(View view) {
        super(view);
        mTvTitle = view.findViewById(R.id.id_tv_title);
        mTvTime = view.findViewById(R.id.id_tv_time);
        mIvState = view.findViewById(R.id.id_iv_state);
    }

    @Override
    public void setEntityView(OfferBean offerBean) {
        mTvTitle.setText(offerBean.getTitle());
        mTvTime.setText(DateUtils.convertToString(offerBean.getCreateTime(),"yyyy-MM-dd"));
        // createTime is read as epoch milliseconds; the colour is set in both branches since rows
        // are reused.
        if (DateUtils.isToday(new Date(offerBean.getCreateTime()))){
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.red_ec1010));
        }else{
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.gray6));
        }
        // Status 1 loads the start-up icon; every other value, including 0 or negative, loads the
        // shield icon through the image loader.
        if (offerBean.getStatus() == 1){
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_start_up,mIvState);
        }else{
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_shield,mIvState);
        }
    }
}
