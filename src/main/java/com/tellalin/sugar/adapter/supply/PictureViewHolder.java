/*
 * Binds one media URL to a grid cell and loads the image with rounded corners. mIvSuspend is shown
 * only when FormatUtils types the URL as video and is hidden otherwise, so reused cells do not
 * keep a stale marker.
 */
package com.tellalin.sugar.adapter.supply;

import android.view.View;
import android.widget.ImageView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.sugar.R;
import com.tellalin.sugar.utlis.FormatUtils;

public class PictureViewHolder extends BaseRecyclerViewHolder<String> {

    ImageView mIvPicture;
    ImageView mIvSuspend;

    public PictureViewHolder(View itemView) {
        super(itemView);
        mIvPicture = itemView.findViewById(R.id.id_iv_picture);
        mIvSuspend = itemView.findViewById(R.id.id_iv_suspend);
    }

    @Override
    public void setEntityView(String imageUrl) {
        // 20 is the corner value passed to loadRoundImage; the details holder uses plain loadImage
        // instead.
        ImageLoaderManager.loadRoundImage(itemView.getContext(), imageUrl, mIvPicture, 20);

        String fileType = FormatUtils.getFileType(imageUrl);
        if ("video".equals(fileType))
            mIvSuspend.setVisibility(View.VISIBLE);
        else
            mIvSuspend.setVisibility(View.GONE);
    }
}
