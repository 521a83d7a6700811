/*
 * Shows a general confirm dialog with up to three buttons and an editable text field, all wired in
 * the constructor so that the setters work before show. Each button calls only its own listener,
 * if one is set, and passes the dialog to it. No button dismisses the dialog by itself, so
 * listeners must call dismiss when they want it closed. Callers can hide the cancel and center
 * buttons and set the button and content texts.
 */
package com.tellalin.sugar.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tellalin.sugar.R;

/**
 * 升级提示dialog
 */

public class UpDateDialog extends Dialog implements View.OnClickListener {

    Context mContext;
    /**
     * Each listener stays null until its setter is called, and a click on that button then does
     * nothing.
     */
    OnSureButtonClickListener OnSureButtonClickListener;
    OnCureButtonClickListener OnCureButtonClickListener;
    OnCenterButtonClickListener OnCenterButtonClickListener;
    View view;
    TextView mSure;
    TextView mCenter;
    TextView mCure;

    /**
     * An EditText is used for the content, so the text shown can also be edited.
     */
    EditText mContentEt;

    public UpDateDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView(mContext);
    }

    public UpDateDialog(Context context) {
        super(context);
        mContext = context;
        initView(mContext);
    }

    public void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_up_date, null);
        mContentEt = view.findViewById(R.id.id_tv_dialog_content);
        mSure = view.findViewById(R.id.id_tv_dialog_sure);
        mCenter = view.findViewById(R.id.id_tv_dialog_center);
        mCure = view.findViewById(R.id.id_tv_dialog_cancel);
        mSure.setOnClickListener(this);
        mCure.setOnClickListener(this);
        mCenter.setOnClickListener(this);
        // Must come before the content view is set, since Android rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setContentView(view);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Assigning the flags replaces every existing window flag with only the dim flag, then
        // dims the area behind the dialog to 40%.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.4f;
        window.setAttributes(lp);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Expects one of View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setCure(int visibility) {
        mCure.setVisibility(visibility);
    }

    public void setCenter(int visibility) {
        mCenter.setVisibility(visibility);
    }

    /**
     * The field is made visible whenever content is set; content must be non-null because its
     * length is read to put the cursor after the last character.
     */
    public void setContentTxt(String content) {
        mContentEt.setVisibility(View.VISIBLE);
        mContentEt.setText(content);
        mContentEt.setSelection(content.length());
    }

    public void setCureTxt(String cureMsg) {
        mCure.setText(cureMsg);
    }

    public void setYesTxt(String yesMsg) {
        mSure.setText(yesMsg);
    }


    @Override
    public void onClick(View view) {
        // Each case only forwards to its listener, so the dialog stays open unless that listener
        // closes it.
        switch (view.getId()) {
            case R.id.id_tv_dialog_sure://确定按钮
                if (OnSureButtonClickListener != null) {
                    // The dialog is passed in so the listener can dismiss it or read its state.
                    OnSureButtonClickListener.OnSureButtonClickListener(UpDateDialog.this);
                }
                break;
            case R.id.id_tv_dialog_cancel: //取消按钮
                if (OnCureButtonClickListener != null) {
                    OnCureButtonClickListener.OnCureButtonClickListener(UpDateDialog.this);
                }
                break;
            case R.id.id_tv_dialog_center: //中间按钮
                if (OnCenterButtonClickListener != null) {
                    OnCenterButtonClickListener.OnCenterButtonClickListener(UpDateDialog.this);
                }
                break;
        }
    }

    public interface OnSureButtonClickListener {
        void OnSureButtonClickListener(UpDateDialog dialog);

    }

    public interface OnCureButtonClickListener {
        void OnCureButtonClickListener(UpDateDialog dialog);
    }

    public interface OnCenterButtonClickListener {
        void OnCenterButtonClickListener(UpDateDialog dialog);
    }

    public void setOnSureButtonClickListener(OnSureButtonClickListener onSureButtonClickListener) {
        this.OnSureButtonClickListener = onSureButtonClickListener;
    }

    public void setOnCureButtonClickListener(OnCureButtonClickListener OnCureButtonClickListener) {
        this.OnCureButtonClickListener = OnCureButtonClickListener;
    }

    public void setOnCenterButtonClickListener(OnCenterButtonClickListener OnCenterButtonClickListener) {
        this.OnCenterButtonClickListener = OnCenterButtonClickListener;
    }

}
