/*
 * Shows company photos. Each item is an image address string, loaded with corner value 10 into the
 * iv_img view of the layout the caller supplies, which must contain that id.
 */
package com.tellalin.sugar.adapter.businesscard;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.tellalin.sugar.R;

public class CompanyPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CompanyPhotoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        GlideUtils.loadImg(getContext(), item, 10, holder.getView(R.id.iv_img));
    }

}
