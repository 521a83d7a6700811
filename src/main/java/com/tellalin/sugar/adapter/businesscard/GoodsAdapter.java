/*
 * Shows a company's products in a layout the caller chooses. Each CompanyProductBean gives a
 * picture, loaded into mImageView with corner value 10, and its picture-introduction text in
 * tvContent.
 */
package com.tellalin.sugar.adapter.businesscard;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.CompanyProductBean;

/**
 * <p>描述：商品</p>
 */
public class GoodsAdapter extends BaseQuickAdapter<CompanyProductBean, BaseViewHolder> {

    public GoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyProductBean item) {
        GlideUtils.loadImg(getContext(), item.getPic(), 10, holder.getView(R.id.mImageView));
        // The layout passed in must contain both the mImageView and tvContent ids.
        TextView textView = holder.findView(R.id.tvContent);
        textView.setText(item.getProductPicIntroduce());
    }

}
