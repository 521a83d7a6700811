// Stand-in for the unserved com.radish.framelibrary library: shows a bitmap fitted to the view with a crop frame of a
// given aspect ratio that the user drags over it; getBitmap cuts the framed part out of the original bitmap.
package com.radish.framelibrary.widget.badge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BitmapClippingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private Bitmap bitmap;
    private int ratioW = 1;
    private int ratioH = 1;
    private float lastX;
    private float lastY;

    public BitmapClippingView(Context context) {
        super(context);
    }

    public BitmapClippingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap, int ratioW, int ratioH) {
        this.bitmap = bitmap;
        this.ratioW = ratioW;
        this.ratioH = ratioH;
        layoutFrame();
        invalidate();
    }

    /**
     * The framed part of the original bitmap, trimmed about its centre to the aspect ratio w:h.
     */
    public Bitmap getBitmap(Context context, int w, int h) {
        if (bitmap == null) {
            return null;
        }
        if (imageRect.isEmpty()) {
            layoutFrame();
        }
        float scale = bitmap.getWidth() / imageRect.width();
        RectF src = new RectF((frame.left - imageRect.left) * scale, (frame.top - imageRect.top) * scale,
                (frame.right - imageRect.left) * scale, (frame.bottom - imageRect.top) * scale);
        float fw = src.width();
        float fh = src.height();
        if (fw * h > fh * w) {
            fw = fh * w / h;
        } else {
            fh = fw * h / w;
        }
        int left = Math.max(0, Math.round(src.centerX() - fw / 2));
        int top = Math.max(0, Math.round(src.centerY() - fh / 2));
        int width = Math.max(1, Math.min(Math.round(fw), bitmap.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(fh), bitmap.getHeight() - top));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame();
    }

    private void layoutFrame() {
        if (bitmap == null) {
            return;
        }
        float vw = getWidth() > 0 ? getWidth() : bitmap.getWidth();
        float vh = getHeight() > 0 ? getHeight() : bitmap.getHeight();
        float s = Math.min(vw / bitmap.getWidth(), vh / bitmap.getHeight());
        float iw = bitmap.getWidth() * s;
        float ih = bitmap.getHeight() * s;
        imageRect.set((vw - iw) / 2, (vh - ih) / 2, (vw + iw) / 2, (vh + ih) / 2);
        float fw = iw * 0.8f;
        float fh = fw * ratioH / ratioW;
        if (fh > ih * 0.8f) {
            fh = ih * 0.8f;
            fw = fh * ratioW / ratioH;
        }
        frame.set(imageRect.centerX() - fw / 2, imageRect.centerY() - fh / 2,
                imageRect.centerX() + fw / 2, imageRect.centerY() + fh / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, paint);
        Path shade = new Path();
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(imageRect, Path.Direction.CW);
        shade.addRect(frame, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawPath(shade, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, dx));
                dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, dy));
                frame.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
