/*
 * Lets a user reset a password with an SMS code. A tap on the send-code text checks the phone
 * number and posts it with smsType() to the code endpoint; a success answer starts a 60-second
 * countdown that keeps the text disabled. The commit button runs commit(), which checks phone,
 * code and password in that order and only then calls submit(). smsType() and submit() are
 * protected so a subclass can reuse the form for another flow, as RegisterActivity does, and
 * onDestroy() stops any running countdown.
 */
package com.tellalin.sugar.ui.activity.user;

import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.CheckFormatUtil;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.view.ClearWriteEditText;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends MyBaseActivity {

    @BindView(R.id.forget_psw_phone_et)
    ClearWriteEditText mPhoneEt;
    @BindView(R.id.forget_psw_send_code_tv)
    TextView mSendCodeTv;
    @BindView(R.id.forget_psw_code_et)
    ClearWriteEditText mCodeEt;
    @BindView(R.id.id_iv_register_password_see)
    ImageView mSeePwdIv;
    @BindView(R.id.id_forget_psw_new_et)
    ClearWriteEditText mPswEt;
    @BindView(R.id.forget_psw_bt)
    Button mCommitBt;
    /**
     * Whether the new password is currently shown as plain text; it starts false, matching hidden
     * input.
     */
    private boolean IsSee = false;
    /**
     * Kept only so onDestroy() can cancel it; it stays null until a code request succeeds.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int initLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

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

    /**
     * One handler serves four views and tells them apart by id; the back image just closes the
     * screen.
     */
    @OnClick({R.id.forget_psw_send_code_tv, R.id.id_iv_register_password_see, R.id.forget_psw_bt, R.id.id_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_psw_send_code_tv:
                // Send and commit both return early when NoDoubleClickUtils.isDoubleClick()
                // reports true, so a quick second tap sends no second request.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                String phone = mPhoneEt.getText().toString().trim();
                if (!checkPhone(phone)) {
                    return;
                }
                sendCode(phone);
                break;
            case R.id.id_iv_register_password_see:
                // Flips between hidden and visible password input and swaps the eye icon to match.
                if (IsSee) {
                    IsSee = false;
                    mPswEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mSeePwdIv.setImageResource(R.mipmap.icon_eye_close);
                } else {
                    IsSee = true;
                    mPswEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mSeePwdIv.setImageResource(R.mipmap.icon_eye_open);
                }
                // Changing the input type can move the cursor, so it is put back after the last
                // character, e.g. at index 8 for an 8-character password.
                mPswEt.setSelection(mPswEt.getText().toString().length());
                break;
            case R.id.forget_psw_bt:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                commit();
                break;
            case R.id.id_iv_back:
                finish();
                break;
        }
    }

    /**
     * Shakes the phone field and shows a toast for an empty or badly formatted number; the caller
     * passes trimmed text, so a field holding only spaces counts as empty.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            mPhoneEt.setShakeAnimation();
            ToastUtil.showShort(mActivity, "手机号不能为空!");
            return false;
        }
        if (!CheckFormatUtil.isPhoneNumberValid(phone)) {
            mPhoneEt.setShakeAnimation();
            ToastUtil.showShort(mActivity, "手机号格式不正确!");
            return false;
        }
        return true;
    }

    /**
     * 验证码类型
     */
    protected String smsType() {
        // Sent as the "type" parameter by sendCode(); RegisterActivity returns "reg" instead.
        return "reset";
    }

    /**
     * 获取短信验证码
     */
    private void sendCode(String phone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", smsType());
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/sms/getVerify"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("验证码" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("验证码" + response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // Only "000" counts as success. Any other code shows the server's message
                        // and leaves the send text enabled, and a network error is only logged.
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, "验证码已发送");
                            startCountDown();
                        } else {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                        }
                    }
                });
    }

    private void startCountDown() {
        mSendCodeTv.setEnabled(false);
        // Runs 60000 ms in total and ticks every 1000 ms.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59400 ms left shows as "59s后重新获取".
                mSendCodeTv.setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // The send text is enabled again only after the full minute has run out.
                mSendCodeTv.setEnabled(true);
                mSendCodeTv.setText("获取验证码");
            }
        }.start();
    }

    /**
     * Every field is trimmed here, so leading or trailing spaces in the new password are never
     * sent.
     */
    private void commit() {
        String phone = mPhoneEt.getText().toString().trim();
        String code = mCodeEt.getText().toString().trim();
        String password = mPswEt.getText().toString().trim();
        if (!checkPhone(phone)) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mCodeEt.setShakeAnimation();
            ToastUtil.showShort(mActivity, "验证码不能为空!");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mPswEt.setShakeAnimation();
            ToastUtil.showShort(mActivity, "密码不能为空!");
            return;
        }
        // The length is counted after trimming and both limits are allowed: 6 and 14 characters
        // pass, while 5 or 15 are rejected.
        if (password.length() < 6 || password.length() > 14) {
            mPswEt.setShakeAnimation();
            ToastUtil.showShort(mActivity, "密码长度为6-14位!");
            return;
        }
        submit(phone, code, password);
    }

    /**
     * 重置密码
     */
    protected void submit(String phone, String code, String password) {
        // Posts phone, code and new password. On "000" the screen closes after a toast; otherwise
        // the server message is shown and the form stays open. A network error is only logged.
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/resetPassword"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("重置密码" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("重置密码" + response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, "密码重置成功，请重新登录");
                            finish();
                        } else {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the send text after the screen is
        // gone; the null check covers a screen where no code was ever sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
