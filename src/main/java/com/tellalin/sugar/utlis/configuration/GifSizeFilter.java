/*
 * Rejects GIFs in the album picker when they fall below a minimum width and height or exceed a
 * byte limit. constraintTypes limits the check to GIFs, and filter returns a message for the first
 * rule broken or null when neither is.
 */
package com.tellalin.sugar.utlis.configuration;

import android.content.Context;

import com.zhongjh.albumcamerarecorder.album.filter.BaseFilter;
import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.enums.MimeType;

import java.util.EnumSet;
import java.util.Set;

/**
 * Keeps GIFs that are smaller than minWidth x minHeight, or bigger than maxSize bytes, from being
 * picked.
 */
public class GifSizeFilter extends BaseFilter {

    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return EnumSet.of(MimeType.GIF);
    }

    @Override
    public String filter(Context context, LocalFile item) {
        // Either side below its minimum fails, so a 300x50 GIF fails a 100x100 rule.
        if (item.getWidth() < mMinWidth || item.getHeight() < mMinHeight) {
            return "图片尺寸不能小于" + mMinWidth + "x" + mMinHeight;
        }
        if (item.getSize() > mMaxSize) {
            // Integer division shows the limit in whole megabytes: 5242880 bytes reads as 5M,
            // while any limit under 1048576 bytes reads as 0M.
            return "图片大小不能超过" + (mMaxSize / 1024 / 1024) + "M";
        }
        return null;
    }
}
