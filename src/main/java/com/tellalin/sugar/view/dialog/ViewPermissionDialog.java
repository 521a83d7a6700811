/*
 * Shows a dialog that explains a missing permission and offers close, contact service, share and
 * purchase member actions, with an optional share button. Views are looked up in onCreate, which
 * runs on first show, so setMessage and setBtnShareVisibility store their values and apply them at
 * once only if the views already exist; init applies the stored values later. Each action button
 * calls the optional callback and then dismisses the dialog.
 */
package com.tellalin.sugar.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.radish.framelibrary.utils.StringUtils;
import com.tellalin.sugar.R;

/**
 * 查看权限对话框
 */
public class ViewPermissionDialog extends Dialog implements View.OnClickListener {


    private ImageView mIvClose;
    private TextView mTvMessage;
    private Button mBtnContactService;
    private Button mBtnShare;
    private Button mBtnPurchaseMember;
    /**
     * May be null; the action buttons then only dismiss the dialog.
     */
    private Callback callback;
    private String message;
    /**
     * Defaults to false, so the share button is hidden unless it is turned on.
     */
    private boolean showBtnShare;

    public ViewPermissionDialog(Context context) {
        super(context);
    }

    public ViewPermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ViewPermissionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setMessage(String message) {
        this.message = message;
        // A null or empty message is not applied, so it leaves the layout's text or any earlier
        // message in place.
        if (StringUtils.isNotEmpty(message) && mTvMessage != null) {
            mTvMessage.setText(message);
        }
    }

    public void setBtnShareVisibility(boolean b) {
        this.showBtnShare = b;
        // Applies the change at once if the views exist; if not, init applies it when they are
        // created.
        shoeBtn();
    }

    private void shoeBtn() {
        if (mBtnShare != null) {
            if (showBtnShare) {
                mBtnShare.setVisibility(View.VISIBLE);
            } else {
                mBtnShare.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since Android rejects feature requests once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_layout_view_permission);

        // Touches outside do not close the dialog; only the close icon or an action button does.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        init();
        setListener();

    }

    private void init() {
        mIvClose = findViewById(R.id.id_tv_close);
        mTvMessage = findViewById(R.id.id_tv_message);
        mBtnContactService = findViewById(R.id.id_btn_contact_service);
        mBtnShare = findViewById(R.id.id_btn_share);
        mBtnPurchaseMember = findViewById(R.id.id_btn_purchase_member);
        // Applies any visibility and message set before the dialog was first shown.
        shoeBtn();

        if (StringUtils.isNotEmpty(message) && mTvMessage != null) {
            mTvMessage.setText(message);
        }
    }

    private void setListener() {
        mIvClose.setOnClickListener(this);
        mBtnContactService.setOnClickListener(this);
        // Wired even while hidden; a GONE button receives no clicks.
        mBtnShare.setOnClickListener(this);
        mBtnPurchaseMember.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tv_close:
                dismiss();
                break;
            case R.id.id_btn_contact_service:
                // The callback runs before dismiss, for each of the three actions.
                if (callback != null) callback.contactService();
                dismiss();
                break;
            case R.id.id_btn_share:
                if (callback != null) callback.share();
                dismiss();
                break;
            case R.id.id_btn_purchase_member:
                if (callback != null) callback.purchaseMember();
                dismiss();
                break;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        /**
         * 联系客服
         */
        void contactService();

        /**
         * 分享
         */
        void share();

        /**
         * 购买会员
         */
        void purchaseMember();
    }


}
