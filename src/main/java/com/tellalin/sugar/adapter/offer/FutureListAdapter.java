/*
 * Renders rows of FutureListBean content items with BaseQuickAdapter: the constructor names the
 * row layout, and convert fills each row with name, latest price, a year-month-day update date and
 * a signed change with a coloured tag.
 */
package com.tellalin.sugar.adapter.offer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.FutureListBean;
import com.tellalin.sugar.utlis.DateUtils;

public class FutureListAdapter extends BaseQuickAdapter<FutureListBean.DataBean.ContentBean, BaseViewHolder> {

    public FutureListAdapter() {
        super(R.layout.item_future);
    }

    @Override
    protected void convert(BaseViewHolder helper, FutureListBean.DataBean.ContentBean item) {
        helper.setText(R.id.tv_name, item.getNameDesc());
        helper.setText(R.id.tv_price, item.getLatestPrice());
        // updateTime arrives as text. A null, empty or non-numeric one leaves the time blank.
        try {
            helper.setText(R.id.tv_time, DateUtils.convertToString(Long.parseLong(item.getUpdateTime()),"yyyy-MM-dd"));
        } catch (NumberFormatException e) {
            helper.setText(R.id.tv_time, "");
        }
        String difference = item.getDifference();
        // Sign, tag image and colour come only from status, never from the difference text: status
        // 1 with difference "3.5" shows a red tag and "+3.5", and any other status shows green and
        // "-3.5".
        if (item.getStatus() == 1) {
            helper.setImageResource(R.id.iv_tag, R.mipmap.ic_red);
            helper.setText(R.id.tv_up_down, "+"+ difference);
            helper.setTextColorRes(R.id.tv_up_down, R.color.red_BD1534);
        } else {
            helper.setImageResource(R.id.iv_tag, R.mipmap.ic_green);
            helper.setText(R.id.tv_up_down, "-"+ difference);
            helper.setTextColorRes(R.id.tv_up_down, R.color.green_46B433);
        }
    }
}
