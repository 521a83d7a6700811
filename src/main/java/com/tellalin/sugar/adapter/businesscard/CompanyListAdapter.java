/*
 * Lists companies with BaseQuickAdapter, one item_list_company row per BusinessCardBean, showing
 * the company name, a rounded avatar, the user name and the district.
 */
package com.tellalin.sugar.adapter.businesscard;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.businesscard.BusinessCardBean;

/**
 * <p>描述：公司信息列表展示</p>
 */
public class CompanyListAdapter extends BaseQuickAdapter<BusinessCardBean, BaseViewHolder> {

    public CompanyListAdapter() {
        super(R.layout.item_list_company);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessCardBean item) {
        helper.setText(R.id.tv_name, item.getCompanyName());
        // The trailing 10 is passed to loadRoundImage as the corner value for the rounded avatar.
        ImageLoaderManager.loadRoundImage(getContext(), item.getAvatarUrl(), helper.getView(R.id.iv_img), 10);
        helper.setText(R.id.tv_1, item.getName());//用户名
        helper.setText(R.id.tv_2, item.getDistrict());//地址
    }
}
