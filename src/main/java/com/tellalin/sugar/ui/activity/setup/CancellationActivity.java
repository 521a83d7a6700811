/*
 * Deletes the signed-in user's account. A button click must pass a debounce check and a required
 * terms checkbox, then a confirmation dialog, and only the dialog's confirm button sends the
 * authorized POST to /user/userRemove. On response code "000" it posts LoginInBus(2) on EventBus,
 * clears SPUtils data, unbinds the push account, resets the tokens and user details held in
 * JGApplication, then opens LoginActivity and finishes. Any other code only shows the server
 * message, and a network error is only logged.
 */
package com.tellalin.sugar.ui.activity.setup;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.bus.LoginInBus;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.ui.activity.user.LoginActivity;
import com.tellalin.sugar.utlis.PushFactory;
import com.tellalin.sugar.view.TitleBuilderView;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 注销账号
 */
public class CancellationActivity extends MyBaseActivity {

    /**
     * Terms checkbox; it must be checked before the confirmation dialog is even built.
     */
    @BindView(R.id.id_cb_cancellation)
    CheckBox mCbCancellation;

    @Override
    protected int initLayout() {
        return R.layout.activity_cancellation;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("注销账号")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.id_btn_cancellation)
    public void onViewClicked() {
        // When NoDoubleClickUtils reports a repeated click, the handler returns at once, before
        // any dialog is created.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (!mCbCancellation.isChecked()) {
            ToastUtil.showShort(mActivity, "请您阅读并同意《注销条款》");
            return;
        }
        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        generalDialog.setContentTxt("注销后账号的全部信息将被删除且无法恢复，确定注销？");
        generalDialog.setYesTxt("确定");
        generalDialog.setCureTxt("取消");
        // Cancel only dismisses the dialog; nothing is sent to the server.
        generalDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
        generalDialog.setOnSureButtonClickListener(dialog -> {
            // The dialog is closed before the request starts; the request runs asynchronously and
            // its result arrives in the callback below.
            dialog.dismiss();
            userRemove();
        });
        generalDialog.show();
    }

    /**
     * Sends an empty parameter map, so the account to remove is identified only by the bearer
     * access token from JGApplication in the Authorization header.
     */
    private void userRemove() {
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/userRemove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(new HashMap<>())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged: the user sees no toast and stays on
                        // this screen with the account unchanged locally.
                        LogUtils.i("注销账号" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("注销账号" + response);
                        // The body is parsed as BaseBean; only code "000" continues to the
                        // sign-out steps, any other code returns after showing the server message.
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if (!"000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            return;
                        }
                        ToastUtil.showShort(mActivity, "账号已注销");
                        // From here the local session is torn down: event, stored preferences,
                        // push binding and the three JGApplication session values are all reset
                        // before LoginActivity starts.
                        EventBus.getDefault().post(new LoginInBus(2));
                        SPUtils.clear(mActivity);
                        PushFactory.unbindAccount();
                        JGApplication.setAccess_token("");
                        JGApplication.setUserDetailsBean(null);
                        JGApplication.setRefresh_token("");
                        startActivity(new Intent(mActivity, LoginActivity.class));
                        // finish() removes this screen, so Back from LoginActivity does not return
                        // to the settings of the removed account.
                        finish();
                    }
                });
    }
}
