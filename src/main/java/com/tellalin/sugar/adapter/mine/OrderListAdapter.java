/*
 * Binds an order row: membership type, user name, phone, creation time formatted by DateUtils, and
 * a total line whose leading part is styled. The confirm button is enabled only while the order is
 * not yet confirmed.
 */
package com.tellalin.sugar.adapter.mine;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.DensityUtil;
import com.radish.framelibrary.utils.StringUtils;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.mine.OrderBean;
import com.tellalin.sugar.utlis.DateUtils;

/**
 * 订单列表适配器
 */

public class OrderListAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public OrderListAdapter() {
        super(R.layout.item_order);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderBean order) {
        holder.setText(R.id.tv_vip_type, order.getMemberTypeDesc());
        holder.setText(R.id.tv_name, order.getUserName());
        holder.setText(R.id.tv_phone, order.getUserPhone());
        holder.setText(R.id.tv_time, DateUtils.convertToString(order.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
        // The span styles text bold and black at 15dp converted to pixels; the null family leaves
        // the typeface family unchanged.
        TextAppearanceSpan textAppearanceSpan =
                new TextAppearanceSpan(null, Typeface.BOLD, DensityUtil.dp2px(getContext(), 15), ColorStateList.valueOf(Color.BLACK), null);
        //如果使用优惠卷价格显示
        String s;
        // With a coupon, the line also states the coupon discount; without one, only the paid
        // total is shown.
        if (order.isUseCoupons()) {
            //使用了优惠卷
            s = String.format("合计：￥%s（包含优惠券优惠￥%s）", order.getPaidPrice(), order.getCouponPrice());
        } else {
            //没有使用优惠卷
            s = String.format("合计：￥%s", order.getPaidPrice());
        }
        // The total text is shown only when the paid price is non-empty; otherwise it is cleared.
        if (StringUtils.isNotEmpty(order.getPaidPrice())) {
            SpannableString spannableString = new SpannableString(s);
            // The span covers the 4-character prefix "合计：￥" plus the price. For a paid price of
            // "99.00" it covers characters 0 to 9, "合计：￥99.00", and the coupon part stays in the
            // default style.
            spannableString.setSpan(textAppearanceSpan, 0, order.getPaidPrice().length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_total, spannableString);
        } else {
            holder.setText(R.id.tv_total, "");
        }
        // Setting this on every bind keeps a recycled row from keeping another order's button
        // state.
        holder.setEnabled(R.id.btn_ok, !order.isConfirm());
    }
}
