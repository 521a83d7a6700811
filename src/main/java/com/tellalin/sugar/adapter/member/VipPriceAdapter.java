/*
 * Renders one membership price card for the item layout given to the base adapter. The bean's
 * selection flag sets the background's selected state, and the type code picks which description
 * names the option. The card shows the discounted price plainly and the original price struck
 * through. A hot tag appears only on the row at layout position 1. A static decimal division
 * helper is also provided.
 */
package com.tellalin.sugar.adapter.member;

import android.graphics.Paint;
import android.text.TextPaint;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.member.MemberListBean;

import java.math.BigDecimal;

/**
 * 开通会员费用
 */
public class VipPriceAdapter extends BaseQuickAdapter<MemberListBean, BaseViewHolder> {


    public VipPriceAdapter() {
        super(R.layout.item_demand_vip_price);
    }

    /**
     * Each double goes through its string form before becoming a BigDecimal, so the quotient is
     * taken on the printed decimal value. It is rounded half-up to `scale` digits: div(10, 3, 2)
     * gives 3.33, and div(2, 3, 2) gives 0.67. A negative scale throws IllegalArgumentException,
     * and v2 of 0 makes BigDecimal.divide throw ArithmeticException.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberListBean data) {
        LinearLayout llBg = helper.getView(R.id.ll_bg);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        TextView tvRealPrice = helper.getView(R.id.tv_real_price);
        TextView tvDesc = helper.getView(R.id.tv_desc);

        llBg.setSelected(data.getSelection());

        // Type code 321 is named by its times description; every other code uses the duration
        // description.
        if (321 == data.getMemberTypeCode()) {
            tvGoodsName.setText(data.getTimesDesc());
        } else {
            tvGoodsName.setText(data.getDurationDesc());
        }

        tvRealPrice.setText("¥" + data.getPriceDisc());

        tvPrice.setText("¥" + data.getPriceOrig() + "元");
        // `setFlags` replaces the paint's whole flag set, so strike-through is the only flag left
        // on this TextView's paint.
        TextPaint textPaint = tvPrice.getPaint();
        //加中划线
        textPaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The tag is set visible or hidden on every bind, so a recycled holder never keeps the
        // previous row's state; only position 1 (the second row) shows it.
        helper.setVisible(R.id.tv_hot, helper.getLayoutPosition() == 1);
    }
}
