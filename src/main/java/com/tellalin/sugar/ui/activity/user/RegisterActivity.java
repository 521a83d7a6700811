/*
 * Registers a new account by reusing ForgetPasswordActivity's form, validation and code sending.
 * Only the title texts, the SMS type and the final request differ.
 */
package com.tellalin.sugar.ui.activity.user;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.entity.BaseBean;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 注册: the same form and code sending as ForgetPasswordActivity, ending in /user/reg.
 */
public class RegisterActivity extends ForgetPasswordActivity {

    /**
     * Relabels the page title and the commit button as 注册; mCommitBt must already be bound when
     * this runs.
     */
    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.id_tv_title)).setText("注册");
        mCommitBt.setText("注册");
    }

    /**
     * Makes the inherited sendCode() request a registration code instead of a reset code.
     */
    @Override
    protected String smsType() {
        return "reg";
    }

    /**
     * The inherited commit() calls this only after the phone, code and 6–14 character password
     * checks pass. It posts to /user/reg; on "000" it closes the screen, and otherwise it shows
     * the server message.
     */
    @Override
    protected void submit(String phone, String code, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/reg"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("注册" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("注册" + response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, "注册成功，请登录");
                            finish();
                        } else {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                        }
                    }
                });
    }
}
