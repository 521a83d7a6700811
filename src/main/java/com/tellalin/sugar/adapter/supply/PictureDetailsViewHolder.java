/*
 * Binds one media URL to a row by loading it into the picture view unchanged. The second view is
 * shown only when FormatUtils reports the URL's type as video.
 */
package com.tellalin.sugar.adapter.supply;

import android.view.View;
import android.widget.ImageView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.sugar.R;
import com.tellalin.sugar.utlis.FormatUtils;

public class PictureDetailsViewHolder extends BaseRecyclerViewHolder<String> {

    ImageView mIvPicture;
    ImageView mIvSuspend;

    public PictureDetailsViewHolder(View itemView) {
        super(itemView);
        mIvPicture = itemView.findViewById(R.id.id_iv_picture);
        mIvSuspend = itemView.findViewById(R.id.id_iv_suspend);
    }

    @Override
    public void setEntityView(String imageUrl) {
        ImageLoaderManager.loadImage(itemView.getContext(), imageUrl, mIvPicture);

        // Both branches set visibility, so a recycled row that showed the marker for a video is
        // reset when it is reused for a picture.
        String fileType = FormatUtils.getFileType(imageUrl);
        if ("video".equals(fileType))
            mIvSuspend.setVisibility(View.VISIBLE);
        else
            mIvSuspend.setVisibility(View.GONE);
    }
}
