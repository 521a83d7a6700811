/*
 * Shows the customer-service contact screen: a picture and a phone number taken from the app's
 * system configuration, with links to copy the number or open the dialer. initTitle sets up the
 * title bar, resolves the phone number and loads the picture. The click handler then uses that
 * stored number for both actions.
 */
package com.tellalin.sugar.ui.activity.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellalin.sugar.utlis.CallPhoneUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.sugar.R;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.view.TitleBuilderView;

public class CustomerServiceActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Set in initTitle from the system config, or from the custom_phone string when the config
     * gives none; copy and dial both read it.
     */
    private String customerServicePhone;
    @BindView(R.id.id_tv_copy_number)
    TextView mTvCopyNumber;
    @BindView(R.id.id_tv_call_now)
    TextView mTvCallNow;
    @BindView(R.id.id_iv_customer_service_pic)
    ImageView id_iv_customer_service_pic;

    @Override
    protected int initLayout() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Underlines the two action texts so they look like links.
        mTvCallNow.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvCopyNumber.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void initTitle() {
        TitleBuilderView titleBuilderView = new TitleBuilderView(this);
        titleBuilderView.setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("联系客服").setLeftTextOrImageListener(this);
        customerServicePhone = JGApplication.getConfigSystem().getData().getCustomerServicePhone();
        // An empty configured number falls back to the app's string resource.
        if (StringUtils.isEmpty(customerServicePhone)) {
            customerServicePhone = getString(R.string.custom_phone);
        }
        // The picture URL comes from the same config object as the phone number and loads into the
        // bound image view.
        ImageLoaderManager.loadImage(mActivity, JGApplication.getConfigSystem().getData().getCustomerServicePic(), id_iv_customer_service_pic);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @OnClick({R.id.id_tv_copy_number, R.id.id_tv_call_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_tv_copy_number:
                copyNumber();
                break;
            case R.id.id_tv_call_now:
                CallPhoneUtils.DIALPhone(mActivity, customerServicePhone);
                break;
        }
    }

    //复制手机号码
    public void copyNumber() {
        // Puts the number on the clipboard as plain text labelled "text", replacing what was
        // there, then confirms with a short toast.
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("text", customerServicePhone);
        cm.setPrimaryClip(mClipData);
        Toast.makeText(mActivity, " 已复制", Toast.LENGTH_SHORT).show();
    }
}
