// Stand-in for the unserved com.radish.framelibrary library: a slider puzzle on an image. createCaptcha cuts a square
// piece from a random place and leaves a hole there; setCurrentSwipeValue moves the piece along the same row from the
// left edge; matchCaptcha reports through the callback whether the piece sits on the hole.
package com.radish.framelibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Random;

public class SwipeCaptchaView extends AppCompatImageView {

    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap piece;
    private int pieceSize;
    private int puzzleX;
    private int puzzleY;
    private int swipeValue;
    private int width;
    private OnCaptchaMatchCallback onCaptchaMatchCallback;

    public SwipeCaptchaView(Context context) {
        super(context);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void createCaptcha() {
        Drawable drawable = getDrawable();
        width = getWidth() > 0 ? getWidth() : (drawable == null ? 0 : drawable.getIntrinsicWidth());
        int height = getHeight() > 0 ? getHeight() : (drawable == null ? 0 : drawable.getIntrinsicHeight());
        if (drawable == null || width <= 0 || height <= 0) {
            piece = null;
            return;
        }
        Bitmap full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(full);
        if (getWidth() > 0 && getHeight() > 0) {
            canvas.concat(getImageMatrix());
        } else {
            drawable.setBounds(0, 0, width, height);
        }
        drawable.draw(canvas);
        pieceSize = Math.max(1, Math.min(width, height) / 4);
        puzzleX = pieceSize + random.nextInt(Math.max(1, width - 2 * pieceSize));
        puzzleY = random.nextInt(Math.max(1, height - pieceSize));
        piece = Bitmap.createBitmap(full, puzzleX, puzzleY, pieceSize, pieceSize);
        swipeValue = 0;
        invalidate();
    }

    public void resetCaptcha() {
        swipeValue = 0;
        invalidate();
    }

    public int getMaxSwipeValue() {
        return Math.max(0, width - pieceSize);
    }

    public void setCurrentSwipeValue(int value) {
        swipeValue = Math.max(0, Math.min(value, getMaxSwipeValue()));
        invalidate();
    }

    public void matchCaptcha() {
        if (onCaptchaMatchCallback == null) {
            return;
        }
        float tolerance = 5 * getResources().getDisplayMetrics().density;
        if (piece != null && Math.abs(swipeValue - puzzleX) <= tolerance) {
            onCaptchaMatchCallback.matchSuccess(this);
        } else {
            onCaptchaMatchCallback.matchFailed(this);
        }
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback onCaptchaMatchCallback) {
        this.onCaptchaMatchCallback = onCaptchaMatchCallback;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (piece == null) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(puzzleX, puzzleY, puzzleX + pieceSize, puzzleY + pieceSize, paint);
        canvas.drawBitmap(piece, swipeValue, puzzleY, null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.WHITE);
        canvas.drawRect(swipeValue, puzzleY, swipeValue + pieceSize, puzzleY + pieceSize, paint);
    }

    public interface OnCaptchaMatchCallback {
        void matchSuccess(SwipeCaptchaView swipeCaptchaView);

        void matchFailed(SwipeCaptchaView swipeCaptchaView);
    }
}
