/*
 * Shows companies as logo tiles from item_home_company, each with the company name and the bean's
 * avatar loaded into iv_img with corner value 10.
 */
package com.tellalin.sugar.adapter.businesscard;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.businesscard.BusinessCardBean;

/**
 * <p>描述：公司logo</p>
 */
public class HomeCompanyAdapter extends BaseQuickAdapter<BusinessCardBean, BaseViewHolder> {

    public HomeCompanyAdapter() {
        super(R.layout.item_home_company);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessCardBean item) {
        helper.setText(R.id.tv_name, item.getCompanyName());
        GlideUtils.loadImg(getContext(), item.getAvatarUrl(), 10, helper.getView(R.id.iv_img));
    }
}
