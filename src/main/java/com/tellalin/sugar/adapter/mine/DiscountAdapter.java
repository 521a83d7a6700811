/*
 * Binds a coupon row. A use-status icon, a fixed usage note, a validity line built from a numeric
 * string via DateUtils, and the amount text as stored make up the row.
 */
package com.tellalin.sugar.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.mine.DiscountBean;
import com.tellalin.sugar.utlis.DateUtils;

/**
 * 优惠卷
 */
public class DiscountAdapter extends BaseQuickAdapter<DiscountBean, BaseViewHolder> {


    public DiscountAdapter() {
        super(R.layout.item_discount);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountBean data) {

        // Only the exact string "0" selects the no-use icon; null or any other status selects the
        // used icon.
        if ("0".equals(data.getUseStatus())){
            helper.setImageResource(R.id.iv_use_tag, R.mipmap.ic_discount_no_use);
        } else {
            helper.setImageResource(R.id.iv_use_tag, R.mipmap.ic_discount_use);
        }

        helper.setText(R.id.tv_info,String.format("注：仅限购买一年及以上会员使用（报价会员、供求会员、广告推广会员）", data.getUseThreshold()));
        // Long.parseLong throws NumberFormatException on a null or non-numeric validity value, and
        // nothing here catches it.
        helper.setText(R.id.tv_time, "有效期：" + DateUtils.convertToString(Long.parseLong(data.getTermOfValidity()),"yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.tv_price, data.getAmountOfMoney());
    }
}
