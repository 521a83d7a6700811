// Stand-in for the unserved com.radish.framelibrary library: a frame of a local video, as its thumbnail.
package com.radish.framelibrary.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class VideoUtlis {

    public static Bitmap getVideoThumbnail(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
