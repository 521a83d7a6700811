package com.tellalin.sugar.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tellalin.sugar.ui.activity.businesscard.ImageViewPagerAdapter;

import java.util.List;

/**
 * The zoomable picture pager of ImageViewPagerAdapter for the preview with delete: every page is
 * rebuilt on notifyDataSetChanged, so a deleted picture leaves the pager.
 */
public class ViewPagerAdapter extends ImageViewPagerAdapter {

    public ViewPagerAdapter(Context context, List<String> imgPath) {
        super(context, imgPath);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
