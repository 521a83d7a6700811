/*
 * Fills one business-card row from a BusinessCardBean: a circular avatar, then labelled name,
 * company, district and user type, then optional purchase and supply lines whose bracketed tag is
 * coloured through HTML. The views are looked up once in the constructor and reused. Each optional
 * part is set visible in one branch and gone in the other, because a recycled holder may still
 * show the previous card's state.
 */
package com.tellalin.sugar.adapter.businesscard;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.businesscard.BusinessCardBean;

public class BusinessCardViewHolder extends BaseRecyclerViewHolder<BusinessCardBean> {

    private ImageView mIvHeadPortrait;
    private TextView mTvName;
    private TextView mTvDemand;
    private TextView mTvSupply;
    private TextView mTvCompany;
    private TextView mTvIdentity;

    private final TextView tv_address;
    private final View ll_bottom;

    public BusinessCardViewHolder(View itemView) {
        super(itemView);
        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        mTvName = itemView.findViewById(R.id.id_tv_name);
        mTvIdentity = itemView.findViewById(R.id.id_tv_identity);
        mTvCompany = itemView.findViewById(R.id.id_tv_phone);
        mTvDemand = itemView.findViewById(R.id.id_tv_demand);
        mTvSupply = itemView.findViewById(R.id.id_tv_supply);
        tv_address = itemView.findViewById(R.id.tv_address);
        ll_bottom = itemView.findViewById(R.id.ll_bottom);
    }

    @Override
    public void setEntityView(BusinessCardBean entityBean) {
        ImageLoaderManager.loadCircleImage(itemView.getContext(), entityBean.getAvatarUrl(), mIvHeadPortrait);
        mTvName.setText("用户名：" + entityBean.getName());

        // An empty company name still writes the bare 企业： label, so the view never keeps text from
        // an earlier card.
        if (StringUtils.isNotEmpty(entityBean.getCompanyName())) {
            mTvCompany.setText("企业：" + entityBean.getCompanyName());
        } else {
            mTvCompany.setText("企业：");
        }

        tv_address.setText("地址：" + entityBean.getDistrict());
        mTvIdentity.setText("身份：" + entityBean.getUserType());

        if (StringUtils.isNotEmpty(entityBean.getDemandInfo())) {
            mTvDemand.setVisibility(View.VISIBLE);
            // Html.fromHtml turns the font tag into a colour span, so only 【采购】 takes #3894E4 and
            // the demand text keeps the view's own colour.
            String demandContent = "<font color=\"#3894E4\">【采购】</font>：" + entityBean.getDemandInfo();
            mTvDemand.setText(Html.fromHtml(demandContent));
            mTvDemand.setSelected(true);
        } else {
            mTvDemand.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(entityBean.getSupplyInfo())) {
            mTvSupply.setVisibility(View.VISIBLE);
            String supplyContent = "<font color=\"#3894E4\">【供应】</font>：" + entityBean.getSupplyInfo();
            mTvSupply.setText(Html.fromHtml(supplyContent));
            mTvSupply.setSelected(true);
        } else {
            mTvSupply.setVisibility(View.GONE);
        }

        // The bottom area hides only when both lines are empty. With demand "steel" and supply
        // empty it stays visible and shows just the purchase line.
        if (StringUtils.isEmpty(entityBean.getDemandInfo()) && StringUtils.isEmpty(entityBean.getSupplyInfo())) {
            ll_bottom.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }
    }
}
