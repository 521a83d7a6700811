// Stand-in for the unserved com.radish.framelibrary library: an auto-playing image carousel on a ViewPager. After
// start() it moves to the next page every setScrollDuration(ms), wrapping round; getCurrentPosition() is the index
// of the page shown.
package com.radish.framelibrary.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class BannerView extends ViewPager {

    private int scrollDuration = 3000;
    private boolean playing;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, scrollDuration);
        }
    };

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollDuration(int ms) {
        scrollDuration = ms > 0 ? ms : scrollDuration;
    }

    public void start() {
        removeCallbacks(next);
        playing = true;
        postDelayed(next, scrollDuration);
    }

    public int getCurrentPosition() {
        return getCurrentItem();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
