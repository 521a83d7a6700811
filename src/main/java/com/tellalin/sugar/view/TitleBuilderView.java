/*
 * Finds the included title bar (id title_bar_layout) and its five child views once, at
 * construction, then lets a screen set background, texts, colours, images and click listeners
 * through chained calls. The setters for the left image, right text and second right image also
 * make that view visible; the other setters leave visibility alone. The getters hand out the same
 * views for changes the setters do not cover.
 */
package com.tellalin.sugar.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalin.sugar.R;

/**
 * Fills in the title bar included in a screen's layout (layout/title_bar). Every setter returns
 * the builder, so calls chain.
 */
public class TitleBuilderView {

    private View titleView;
    private ImageView left_imageview;
    private TextView left_textview;
    private TextView middle_textview;
    private TextView right_textview;
    private ImageView right_imageview2;

    /**
     * Searches the whole window, so it must run after the activity has set a content view that
     * holds the title bar; otherwise titleView is null and the child lookups throw.
     */
    public TitleBuilderView(Activity context) {
        this(context.getWindow().getDecorView());
    }

    /**
     * The child views are looked up only inside the title bar found in the given view.
     */
    public TitleBuilderView(View context) {
        titleView = context.findViewById(R.id.title_bar_layout);
        left_imageview = titleView.findViewById(R.id.title_left_imageview);
        left_textview = titleView.findViewById(R.id.title_left_textview);
        middle_textview = titleView.findViewById(R.id.title_middle_textview);
        right_textview = titleView.findViewById(R.id.title_right_textview);
        right_imageview2 = titleView.findViewById(R.id.title_right_imageview2);
    }

    public TitleBuilderView setBackgroundRes(int resId) {
        titleView.setBackgroundResource(resId);
        return this;
    }

    public TitleBuilderView setMiddleTitleText(String text) {
        middle_textview.setText(text);
        return this;
    }

    public TitleBuilderView setMiddleTitleTextColor(int color) {
        middle_textview.setTextColor(color);
        return this;
    }

    public TitleBuilderView setLeftImageRes(int resId) {
        left_imageview.setImageResource(resId);
        left_imageview.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilderView setLeftTextOrImageListener(View.OnClickListener listener) {
        // One listener serves both left views, so tapping either the image or the text runs the
        // same action.
        left_imageview.setOnClickListener(listener);
        left_textview.setOnClickListener(listener);
        return this;
    }

    public TitleBuilderView setRightText(String text) {
        right_textview.setText(text);
        right_textview.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilderView setRightTextListener(View.OnClickListener listener) {
        right_textview.setOnClickListener(listener);
        return this;
    }

    public TitleBuilderView setRightImageRes2(int resId) {
        right_imageview2.setImageResource(resId);
        right_imageview2.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilderView setRightImage2Listener(View.OnClickListener listener) {
        right_imageview2.setOnClickListener(listener);
        return this;
    }

    public ImageView getLeft_imageview() {
        return left_imageview;
    }

    public TextView getRight_textview() {
        return right_textview;
    }

    public ImageView getRight_imageview2() {
        return right_imageview2;
    }
}
