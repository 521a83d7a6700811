// Stand-in for the unserved com.radish.framelibrary library: a message dialog with a title, a content text, a
// confirm ("yes") button, a cancel ("cure") button, an optional center button and an optional close (X). No button
// dismisses by itself: each hands the dialog to its listener. Cancel shows by default; the title shows once set; the
// center and close buttons are hidden until made visible. The views are built in code.
package com.radish.framelibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GeneralDialog extends Dialog {

    private final TextView mTitle;
    private final TextView mContent;
    private final TextView mYes;
    private final TextView mCure;
    private final TextView mCenter;
    private final TextView mClose;

    private OnSureButtonClickListener onSureButtonClickListener;
    private OnCureButtonClickListener onCureButtonClickListener;
    private OnCenterButtonClickListener onCenterButtonClickListener;
    private OnCloseButtonClickListener onCloseButtonClickListener;

    public GeneralDialog(Context context, int themeResId) {
        super(context, themeResId);
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * dp);
        body.setBackground(bg);

        mTitle = text(context, 17, Color.BLACK);
        mTitle.setVisibility(View.GONE);
        body.addView(mTitle);

        mContent = text(context, 15, Color.DKGRAY);
        mContent.setPadding(0, pad, 0, pad);
        body.addView(mContent);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mCure = button(context, buttons, "取消");
        mCenter = button(context, buttons, "");
        mCenter.setVisibility(View.GONE);
        mYes = button(context, buttons, "确定");
        body.addView(buttons);

        FrameLayout root = new FrameLayout(context);
        root.addView(body);
        mClose = text(context, 18, Color.GRAY);
        mClose.setText("✕");
        mClose.setPadding(pad, pad / 2, pad, pad);
        mClose.setVisibility(View.GONE);
        root.addView(mClose, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));

        mYes.setOnClickListener(v -> {
            if (onSureButtonClickListener != null) onSureButtonClickListener.OnSureButtonClickListener(this);
        });
        mCure.setOnClickListener(v -> {
            if (onCureButtonClickListener != null) onCureButtonClickListener.OnCureButtonClickListener(this);
        });
        mCenter.setOnClickListener(v -> {
            if (onCenterButtonClickListener != null) onCenterButtonClickListener.OnCenterButtonClickListener(this);
        });
        mClose.setOnClickListener(v -> {
            if (onCloseButtonClickListener != null) onCloseButtonClickListener.OnCloseButtonClickListener(this);
        });

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.4f;
            window.setAttributes(lp);
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView text(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private static TextView button(Context context, LinearLayout parent, String label) {
        TextView tv = text(context, 15, Color.DKGRAY);
        tv.setText(label);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        parent.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    public void setTitleTxt(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
    }

    public void setContentTxt(String content) {
        mContent.setText(content);
    }

    public void setYesTxt(String text) {
        mYes.setText(text);
    }

    public void setCureTxt(String text) {
        mCure.setText(text);
    }

    public void setCenterTxt(String text) {
        mCenter.setText(text);
    }

    public void setYesColor(int color) {
        mYes.setTextColor(color);
    }

    public void setCenterColor(int color) {
        mCenter.setTextColor(color);
    }

    public void setCenterBackground(int drawableRes) {
        mCenter.setBackgroundResource(drawableRes);
    }

    public void setCure(int visibility) {
        mCure.setVisibility(visibility);
    }

    public void setCenter(int visibility) {
        mCenter.setVisibility(visibility);
    }

    public void setCloseVisible(int visibility) {
        mClose.setVisibility(visibility);
    }

    public void setOnSureButtonClickListener(OnSureButtonClickListener listener) {
        this.onSureButtonClickListener = listener;
    }

    public void setOnCureButtonClickListener(OnCureButtonClickListener listener) {
        this.onCureButtonClickListener = listener;
    }

    public void setOnCenterButtonClickListener(OnCenterButtonClickListener listener) {
        this.onCenterButtonClickListener = listener;
    }

    public void setOnCloseButtonClickListener(OnCloseButtonClickListener listener) {
        this.onCloseButtonClickListener = listener;
    }

    public interface OnSureButtonClickListener {
        void OnSureButtonClickListener(GeneralDialog dialog);
    }

    public interface OnCureButtonClickListener {
        void OnCureButtonClickListener(GeneralDialog dialog);
    }

    public interface OnCenterButtonClickListener {
        void OnCenterButtonClickListener(GeneralDialog dialog);
    }

    public interface OnCloseButtonClickListener {
        void OnCloseButtonClickListener(GeneralDialog dialog);
    }
}
