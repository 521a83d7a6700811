/*
 * Changes the signed-in user's password. After the debounce check, the three trimmed fields are
 * checked in order: old password present, new password present, new password 6 to 14 characters,
 * confirmation equal to the new one, and the first failure shakes that field and shows a toast.
 * Only when all pass is an authorized POST with oldPassword and newPassword sent to
 * /user/changePassword. On code "000" the new password is stored under "password" via SPUtils and
 * the screen closes.
 */
package com.tellalin.sugar.ui.activity.setup;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.view.ClearWriteEditText;
import com.tellalin.sugar.view.TitleBuilderView;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 修改密码
 */
public class ChangePaswordActivity extends MyBaseActivity {

    /**
     * These are ClearWriteEditText views, which supply the setShakeAnimation called on whichever
     * field fails a check.
     */
    @BindView(R.id.id_et_old_password)
    ClearWriteEditText mEtOldPassword;
    @BindView(R.id.id_et_new_password)
    ClearWriteEditText mEtNewPassword;
    @BindView(R.id.id_et_confirm_password)
    ClearWriteEditText mEtConfirmPassword;

    @Override
    protected int initLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("修改密码")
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

    @OnClick(R.id.id_btn_change_password)
    public void onViewClicked() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // All three values are trimmed, so spaces at either end never count toward the length
        // check and are never sent.
        String oldPassword = mEtOldPassword.getText().toString().trim();
        String newPassword = mEtNewPassword.getText().toString().trim();
        String confirmPassword = mEtConfirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            mEtOldPassword.setShakeAnimation();
            ToastUtil.showShort(mActivity, "请输入原密码!");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            mEtNewPassword.setShakeAnimation();
            ToastUtil.showShort(mActivity, "请输入新密码!");
            return;
        }
        // Length is measured after trimming: "abcde" (5) fails, "abcdef" (6) and any 14-character
        // value pass, and 15 characters fail.
        if (newPassword.length() < 6 || newPassword.length() > 14) {
            mEtNewPassword.setShakeAnimation();
            ToastUtil.showShort(mActivity, "密码长度为6-14位!");
            return;
        }
        // Reached only with a non-empty new password, so an empty confirmation always fails this
        // comparison.
        if (!newPassword.equals(confirmPassword)) {
            mEtConfirmPassword.setShakeAnimation();
            ToastUtil.showShort(mActivity, "两次输入的密码不一致!");
            return;
        }
        // Only the old and new passwords are sent; the confirmation is used for the local check
        // alone.
        HashMap<String, String> params = new HashMap<>();
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/changePassword"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged; no toast appears and the form keeps
                        // its input.
                        LogUtils.i("修改密码" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("修改密码" + response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            // newPassword is the local captured when the click was handled, so the
                            // stored value is the one that passed validation even if the field
                            // changes while the request is pending.
                            SPUtils.put(mActivity, "password", newPassword);
                            ToastUtil.showShort(mActivity, "密码修改成功");
                            finish();
                        } else {
                            // Any other code shows the server's message and leaves the screen open
                            // for another attempt.
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                        }
                    }
                });
    }
}
