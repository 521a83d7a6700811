// Stand-in for the unserved com.radish.framelibrary library: a picture captcha. It draws a random four-character
// code over noise lines, reports the code with getCodeText(), and draws a new one on refresh() or a tap.
package com.radish.framelibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class VerifyCodeView extends View {

    private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int LENGTH = 4;

    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String code;
    private int[] colors;
    private float[] lines;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> refresh());
        newCode();
    }

    public String getCodeText() {
        return code;
    }

    public void refresh() {
        newCode();
        invalidate();
    }

    private void newCode() {
        StringBuilder sb = new StringBuilder();
        colors = new int[LENGTH];
        for (int i = 0; i < LENGTH; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
            colors[i] = Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
        }
        code = sb.toString();
        lines = new float[4 * 4];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = random.nextFloat();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.drawColor(Color.rgb(235, 235, 235));
        float cell = (float) w / LENGTH;
        paint.setTextSize(h * 0.6f);
        paint.setFakeBoldText(true);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(colors[i]);
            canvas.drawText(String.valueOf(code.charAt(i)), cell * i + cell * 0.2f, h * 0.7f, paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < lines.length; i += 4) {
            paint.setColor(colors[(i / 4) % LENGTH]);
            canvas.drawLine(lines[i] * w, lines[i + 1] * h, lines[i + 2] * w, lines[i + 3] * h, paint);
        }
    }
}
