/*
 * Draws a rounded grey track the size of the view. Once a RecyclerView is bound, it also draws a
 * blue rounded thumb whose width is the visible share of the list's horizontal scroll range and
 * whose left edge follows the scroll offset. bindRecyclerView registers a scroll listener that
 * redraws the bar on every scroll, so onDraw reads fresh range, extent and offset each time.
 */
package com.tellalin.sugar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal scroll indicator for a RecyclerView: a track with a thumb whose width and place
 * follow the list's visible part.
 */
public class RecyclerViewSlidingBar extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Null until bindRecyclerView is called; until then onDraw draws only the track.
     */
    private RecyclerView mRecyclerView;

    public RecyclerViewSlidingBar(Context context) {
        this(context, null);
    }

    public RecyclerViewSlidingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewSlidingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackPaint.setColor(Color.parseColor("#E5E5E5"));
        mThumbPaint.setColor(Color.parseColor("#3894E4"));
    }

    /**
     * Each call adds a scroll listener to the given list and redraws at once; no listener is
     * removed here.
     */
    public void bindRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // A radius of half the height gives fully rounded ends to both track and thumb.
        float radius = height / 2;
        mRect.set(0, 0, width, height);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        if (mRecyclerView == null) {
            return;
        }
        int range = mRecyclerView.computeHorizontalScrollRange();
        int extent = mRecyclerView.computeHorizontalScrollExtent();
        int offset = mRecyclerView.computeHorizontalScrollOffset();
        // No thumb when the list has no content or all of it fits on screen; this also keeps range
        // - extent below from being zero.
        if (range <= 0 || extent >= range) {
            return;
        }
        // For example, width 300, range 1000, extent 250 and offset 375 give a thumb 300*250/1000
        // = 75 wide, with its left edge at (300-75)*375/750 = 112.5.
        float thumbWidth = width * extent / range;
        float left = (width - thumbWidth) * offset / (range - extent);
        mRect.set(left, 0, left + thumbWidth, height);
        canvas.drawRoundRect(mRect, radius, radius, mThumbPaint);
    }
}
