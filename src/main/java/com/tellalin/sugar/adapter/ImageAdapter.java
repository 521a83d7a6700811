/*
 * Binds each banner page by setting its image view to crop-fill, then loading the page's URL
 * through the shared image loader with the item view's context.
 */
package com.tellalin.sugar.adapter;

import android.widget.ImageView;

import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages, one picture per address.
 */
public class ImageAdapter extends BannerImageAdapter<String> {

    public ImageAdapter(List<String> urls) {
        super(urls);
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        // Set on every bind because holders are reused across pages.
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderManager.loadImage(holder.itemView.getContext(), url, holder.imageView);
    }
}
