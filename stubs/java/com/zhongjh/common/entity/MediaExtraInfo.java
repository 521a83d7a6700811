// Stand-in for the unserved com.zhongjh album/camera picker library: a video's width, height and
// duration (ms).
package com.zhongjh.common.entity;

public class MediaExtraInfo {

    private final int width;
    private final int height;
    private final long duration;

    public MediaExtraInfo(int width, int height, long duration) {
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getDuration() {
        return duration;
    }
}
