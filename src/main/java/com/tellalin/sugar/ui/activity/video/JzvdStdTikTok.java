/*
 * Adjusts the JzvdStd player for a vertical feed. The top bar, bottom bar and bottom progress bar
 * are always hidden, a tap toggles between playing and paused, and a video that ends starts again.
 */
package com.tellalin.sugar.ui.activity.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * Full-screen feed player: no title or progress bars, a tap pauses or resumes, and a finished
 * video starts again.
 */
public class JzvdStdTikTok extends JzvdStd {

    public JzvdStdTikTok(Context context) {
        super(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        // Whatever visibility the parent asks for those three controls, GONE is passed instead.
        super.setAllControlsVisiblity(GONE, GONE, startBtn, loadingPro, posterImg, GONE, retryLayout);
    }

    @Override
    public void onClickUiToggle() {
        // A tap in any other state, such as loading, does nothing.
        if (state == STATE_PLAYING) {
            mediaInterface.pause();
            onStatePause();
        } else if (state == STATE_PAUSE) {
            mediaInterface.start();
            onStatePlaying();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Calling startVideo() after the parent's completion handling makes each video loop.
        startVideo();
    }
}
