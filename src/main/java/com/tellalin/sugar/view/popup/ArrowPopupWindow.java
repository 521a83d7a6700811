package com.tellalin.sugar.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * Drop-down under a filter tab. The tab's arrow points up while the popup is open and down again
 * when it closes.
 */
public class ArrowPopupWindow extends PopupWindow {

    private final ImageView mArrow;

    public ArrowPopupWindow(Activity activity, ImageView arrow, int layoutRes) {
        super(LayoutInflater.from(activity).inflate(layoutRes, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mArrow = arrow;
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setOnDismissListener(() -> mArrow.setRotation(0));
    }

    public void show(View anchor, int x, int y) {
        showAsDropDown(anchor, x, y);
        mArrow.setRotation(180);
    }
}
