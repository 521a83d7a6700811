/*
 * Shows a list of strings as a full-width sheet at the bottom of the screen and reports which row
 * was tapped. Callers set the strings with setList before show, because onCreate builds the
 * adapter from mStrList on first show. Tapping a row passes its index to Callback.setButton and
 * then dismisses; the cancel text only dismisses.
 */
package com.tellalin.sugar.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.mine.DialogAdapter;

import java.util.List;

public class ListBottomDialog extends Dialog implements View.OnClickListener {
    private TextView  mTvCancel;
    List<String> mStrList;
    ListView mListView;
    private Callback callback;

    public ListBottomDialog(Context context) {
        super(context);
    }

    public ListBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ListBottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Returns this so it can be chained after the constructor. It may be set before or after show,
     * because the row click reads the field at tap time.
     */
    public ListBottomDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Read once, in onCreate. Replacing the list after the first show has no effect, because the
     * adapter was already built from the old reference.
     */
    public void setList(List<String> strList) {
        this.mStrList = strList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_list_bottom);
        setCanceledOnTouchOutside(true);
        // Clears the default window background so only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Set last, so the back key does not cancel this sheet; it closes through the cancel text
        // or a row tap.
        setCancelable(false);

        // Order matters: init finds the views that setListView and setListener use.
        init();
        setListView();
        setListener();
    }

    private void init() {
        mTvCancel = findViewById(R.id.id_tv_cancel);
        mListView = findViewById(R.id.id_list_view);

    }

    private void setListView() {
        mListView.setAdapter(new DialogAdapter(getContext(), mStrList));
    }

    private void setListener() {
        mTvCancel.setOnClickListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (callback != null) {
                    // i is the row index in mStrList; for example, tapping the third row reports
                    // 2.
                    callback.setButton(i);
                }
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel id is handled; other ids do nothing.
        switch (v.getId()){
            case R.id.id_tv_cancel:
                //退出
                dismiss();
                break;
        }
    }

    /**
     * 选中项回调
     */
    public interface Callback {
        void setButton(int position);
    }
}
