/*
 * Binds one single-membership price row: the member type description, the discounted price, and
 * the struck-through original price, which is hidden when the two prices match.
 */
package com.tellalin.sugar.adapter.member;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.member.SingleMemberPriceListBean;

public class SingleMemberPriceViewHolder extends BaseRecyclerViewHolder<SingleMemberPriceListBean.DataBean> {
    TextView mTvDisplayTime;
    TextView mTvDiscountPrice;
    TextView mTvOriginalPrice;

    public SingleMemberPriceViewHolder(View itemView) {
        super(itemView);
        mTvDisplayTime = itemView.findViewById(R.id.id_tv_display_time);
        mTvDiscountPrice = itemView.findViewById(R.id.id_tv_discount_price);
        mTvOriginalPrice = itemView.findViewById(R.id.id_tv_original_price);
    }

    @Override
    public void setEntityView(SingleMemberPriceListBean.DataBean entityBean) {
        mTvDisplayTime.setText(entityBean.getMemberTypeDesc());
        mTvDiscountPrice.setText("￥" + entityBean.getPriceDisc());
        mTvOriginalPrice.setText("￥" + entityBean.getPriceOrig());
        // setFlags replaces every paint flag with strike-through alone, so any other flags the
        // paint had, such as anti-aliasing, are cleared.
        mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 中间加一条横线
        // The prices are compared with ==. When they are equal the original is set GONE; otherwise
        // it is set VISIBLE again, so a recycled row shows it once more.
        if (entityBean.getPriceDisc() == entityBean.getPriceOrig()) {
            mTvOriginalPrice.setVisibility(View.GONE);
        } else {
            mTvOriginalPrice.setVisibility(View.VISIBLE);
        }
    }
}
