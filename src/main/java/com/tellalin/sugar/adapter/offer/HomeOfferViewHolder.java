/*
 * Binds an OfferBean to a row showing title, year-month-day creation date and a rounded cover
 * image that appears only when a cover value is present.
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

public class HomeOfferViewHolder extends BaseRecyclerViewHolder<OfferBean> {
    private TextView mTvTitle,id_tv_time;
    private ImageView iv_img;

    public HomeOfferViewHolder(View view) {
        super(view);
        mTvTitle = view.findViewById(R.id.id_tv_title);
        iv_img = view.findViewById(R.id.iv_img);
        id_tv_time = view.findViewById(R.id.id_tv_time);
    }

    @Override
    public void setEntityView(OfferBean offerBean) {
        mTvTitle.setText(offerBean.getTitle());
        id_tv_time.setText(DateUtils.convertToString(offerBean.getCreateTime(),"yyyy-MM-dd"));
        // A null or empty cover hides the image with GONE so the row collapses; visibility is set
        // in both branches because a recycled row may carry the previous item's state.
        if (offerBean.getCoverPhoto()!=null && !offerBean.getCoverPhoto().equals("")){
            iv_img.setVisibility(View.VISIBLE);
            ImageLoaderManager.loadRoundImage(itemView.getContext(),offerBean.getCoverPhoto(),iv_img,15);
        }else{
            iv_img.setVisibility(View.GONE);
        }
    }
}
