/*
 * Binds one membership price row: a duration or count description, the discounted price and the
 * original price drawn struck through.
 */
package com.tellalin.sugar.adapter.member;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.member.MemberListBean;

public class MemberPriceViewHolder extends BaseRecyclerViewHolder<MemberListBean> {

    TextView mTvDisplayTime;
    TextView mTvDiscountPrice;
    TextView mTvOriginalPrice;

    public MemberPriceViewHolder(View itemView) {
        super(itemView);
        mTvDisplayTime = itemView.findViewById(R.id.id_tv_display_time);
        mTvDiscountPrice = itemView.findViewById(R.id.id_tv_discount_price);
        mTvOriginalPrice = itemView.findViewById(R.id.id_tv_original_price);
    }

    @Override
    public void setEntityView(MemberListBean entityBean) {
        // Member type code 321 shows the times description; every other code shows the duration
        // description.
        if(321 == entityBean.getMemberTypeCode()){
            mTvDisplayTime.setText(entityBean.getTimesDesc());
        } else {
            mTvDisplayTime.setText(entityBean.getDurationDesc());
        }
        // Prices are appended after ￥ exactly as they come, with no formatting or rounding here.
        mTvDiscountPrice.setText("￥" + entityBean.getPriceDisc());
        mTvOriginalPrice.setText("￥" +entityBean.getPriceOrig());
        // Strike-through is added to the paint's other flags, such as anti-aliasing.
        mTvOriginalPrice.getPaint().setFlags(mTvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中间加一条横线
    }
}
