/*
 * Binds a home-screen coupon card with a fixed usage note and the amount. The amount is parsed as
 * a double and passed through Utils.limitDouble with 0 before display.
 */
package com.tellalin.sugar.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.mine.DiscountBean;
import com.tellalin.sugar.utlis.Utils;

public class HomeDiscountAdapter extends BaseQuickAdapter<DiscountBean, BaseViewHolder> {

    public HomeDiscountAdapter( ) {
        super(R.layout.item_home_get_discount1);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountBean data) {
        helper.setText(R.id.tv_info,String.format("注：仅限购买一年及以上会员使用", data.getUseThreshold()));
        // Double.parseDouble throws on a null or non-numeric amount, which would abort binding of
        // this row.
        helper.setText(R.id.tvPrice, Utils.limitDouble(Double.parseDouble(data.getAmountOfMoney()), 0));
    }
}
