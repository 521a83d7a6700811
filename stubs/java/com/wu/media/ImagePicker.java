// Stand-in for the unserved com.wu.media image/video picker: start() opens the stand-in
// MediaActivity, which hands back, as the user's pick, the newest files of the chosen kind from
// the phone's pictures folder.
package com.wu.media;

import android.app.Activity;
import android.content.Intent;

import com.wu.media.media.entity.Media;
import com.wu.media.ui.activity.MediaActivity;

import java.util.ArrayList;

public class ImagePicker {

    private final Builder builder;

    private ImagePicker(Builder builder) {
        this.builder = builder;
    }

    /**
     * The picker finishes with resultCode and a "select_result" list of Media.
     */
    public void start(Activity activity, int requestCode, int resultCode) {
        Intent intent = new Intent(activity, MediaActivity.class)
                .putExtra(MediaActivity.EXTRA_SELECT_MODE, builder.selectMode)
                .putExtra(MediaActivity.EXTRA_MAX_NUM, builder.maxNum)
                .putExtra(MediaActivity.EXTRA_MAX_IMAGE_SIZE, builder.maxImageSize)
                .putExtra(MediaActivity.EXTRA_MAX_VIDEO_SIZE, builder.maxVideoSize)
                .putExtra(MediaActivity.EXTRA_SELECT_GIF, builder.selectGif)
                .putExtra(MediaActivity.EXTRA_RESULT_CODE, resultCode)
                .putParcelableArrayListExtra(MediaActivity.EXTRA_DEFAULT_LIST, builder.defaultSelectList);
        activity.startActivityForResult(intent, requestCode);
    }

    public static class Builder {

        private int maxNum = 40;
        private boolean selectGif = true;
        private long maxImageSize = Long.MAX_VALUE;
        private long maxVideoSize = Long.MAX_VALUE;
        private int selectMode = MediaActivity.MODE_IMAGE_AND_VIDEO;
        private ArrayList<Media> defaultSelectList = new ArrayList<>();

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public Builder setSelectGif(boolean selectGif) {
            this.selectGif = selectGif;
            return this;
        }

        public Builder maxImageSize(long maxImageSize) {
            this.maxImageSize = maxImageSize;
            return this;
        }

        public Builder maxVideoSize(long maxVideoSize) {
            this.maxVideoSize = maxVideoSize;
            return this;
        }

        /**
         * Paths handed back are always readable file paths, which is what the callers open.
         */
        public Builder isReturnUri(boolean returnUri) {
            return this;
        }

        /**
         * 100 pictures, 101 pictures and videos, 102 videos.
         */
        public Builder selectMode(int selectMode) {
            this.selectMode = selectMode;
            return this;
        }

        public Builder defaultSelectList(ArrayList<Media> list) {
            defaultSelectList = list == null ? new ArrayList<>() : new ArrayList<>(list);
            return this;
        }

        /**
         * The stand-in has no camera entry.
         */
        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public ImagePicker builder() {
            return new ImagePicker(this);
        }
    }
}
