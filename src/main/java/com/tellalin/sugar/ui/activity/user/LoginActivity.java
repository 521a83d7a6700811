/*
 * Login screen that checks a phone number, a password and a typed code against an on-screen
 * verification image, then passes the phone and password to LogInUtils.login. All taps arrive at
 * onViewClicked, which branches on the view id; most branches first return early when
 * NoDoubleClickUtils reports a repeat tap. The agreement checkbox must be ticked before login or
 * registration proceeds. The isFirstStart extra, read in initData, decides whether leaving the
 * screen by the back image or the back key also starts MainActivity before this activity finishes.
 */
package com.tellalin.sugar.ui.activity.user;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.radish.framelibrary.utils.CheckFormatUtil;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.widget.VerifyCodeView;
import com.tellalin.sugar.MainActivity;
import com.tellalin.sugar.R;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.ui.activity.other.MyWebActivity;
import com.tellalin.sugar.ui.activity.setup.AuthorityActivity;
import com.tellalin.sugar.utlis.LogInUtils;
import com.tellalin.sugar.view.ClearWriteEditText;

public class LoginActivity extends MyBaseActivity {

    /**
     * The annotated view fields are assigned by LoginActivity_ViewBinding and set back to null by
     * its unbind().
     */
    @BindView(R.id.id_et_login_psd_phone)
    ClearWriteEditText mEtPhone;
    @BindView(R.id.id_iv_login_psd_password_see)
    ImageView mSeePwdIv;
    @BindView(R.id.id_et_login_psd_password)
    ClearWriteEditText mEtPsw;
    @BindView(R.id.id_et_login_psd_code)
    ClearWriteEditText mEtCode;
    @BindView(R.id.id_vc_login_psd_code)
    VerifyCodeView mCodeVc;
    @BindView(R.id.id_cb_permission_setting)
    CheckBox mCbPermissionSetting;
    /**
     * True while the password is shown in plain text; the field starts hidden, so the first eye
     * tap reveals it.
     */
    private boolean IsSee = false;

    /**
     * Filled by getInputContent() just before the login checks, so they always hold the trimmed
     * text of the latest attempt.
     */
    private String mPhoneStr, mPswStr, mCodeStr;
    private int where = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_log_in;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initBundle() {

    }

    /**
     * False when the launching intent carries no such extra.
     */
    private boolean isFirstStart;

    @Override
    protected void initData() {
        isFirstStart = getIntent().getBooleanExtra("isFirstStart", false);
    }

    @Override
    protected void initListener() {
    }

    /**
     * LoginActivity_ViewBinding attaches a listener for each of these ids and forwards the tapped
     * view here.
     */
    @OnClick({R.id.id_tv_psd_forget_psw, R.id.id_btn_login_psd, R.id.id_tv_login_permission_setting,
            R.id.id_tv_login_quick_clause, R.id.id_tv_login_privacy_clause, R.id.id_iv_back, R.id.ll_register, R.id.id_iv_login_psd_password_see})
    public void onViewClicked(View mView) {
        switch (mView.getId()) {
            case R.id.id_tv_psd_forget_psw:
                // A repeat tap returns from the method entirely, so nothing below the switch would
                // run either.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(mActivity, ForgetPasswordActivity.class));
                break;

            case R.id.id_btn_login_psd:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                // The terms checkbox is checked before any input, so an unticked box shows the
                // agreement message even when every field is empty.
                if (!mCbPermissionSetting.isChecked()) {
                    ToastUtil.showShort(mActivity, "请您阅读并同意《权限说明》、《用户服务协议》和《隐私政策》");
                    return;
                }

                LogUtils.e("登录点击次数");
                // Input is trimmed first, so a field holding only spaces fails the emptiness check
                // below.
                getInputContent();
                if (TextUtils.isEmpty(mPhoneStr)) {
                    mEtPhone.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "手机号不能为空!");
                    return;
                }
                if (!CheckFormatUtil.isPhoneNumberValid(mPhoneStr)) {
                    mEtPhone.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "手机号格式不正确!");
                    return;
                }
                // Checks run phone, then password, then code; only the first failing field shakes
                // and shows a message.
                if (TextUtils.isEmpty(mPswStr)) {
                    mEtPsw.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "密码不能为空!");
                    return;
                }
                // Length bounds are inclusive on the trimmed password: 5 characters is rejected
                // here, 6 through 14 pass, and 15 is rejected by the next check.
                if (mPswStr.length() < 6) {
                    mEtPsw.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "确认密码长度过短!");
                    return;
                }
                if (mPswStr.length() > 14) {
                    mEtPsw.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "确认密码长度过长!");
                    return;
                }
                if (TextUtils.isEmpty(mCodeStr)) {
                    mEtCode.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "验证码不能为空!");
                    return;
                }
                // Exact, case-sensitive comparison with the code view's current text. On a
                // mismatch the image gets a new code and the input is cleared, so the next attempt
                // must use the new code.
                if (!mCodeStr.equals(mCodeVc.getCodeText().trim())) {
                    mEtCode.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "验证码输入有误!");
                    mCodeVc.refresh();
                    mEtCode.setText("");
                    return;
                }
                // Only phone and password are passed; the verification code is checked locally and
                // not sent on.
                LogInUtils.login(mActivity, mPhoneStr, mPswStr, LogInUtils.FROM_LOGIN);

                break;

            case R.id.id_tv_login_permission_setting:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(mActivity, AuthorityActivity.class));
                break;

            case R.id.id_tv_login_quick_clause:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                startActivity(new Intent(mActivity, MyWebActivity.class)
                        .putExtra("name", "用户服务协议")
                        .putExtra("url", "https://api.appserver.example/api/userConsentTerms.html")
                );
                break;

            case R.id.id_tv_login_privacy_clause:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(mActivity, MyWebActivity.class)
                        .putExtra("name", "隐私协议")
                        .putExtra("url", "https://api.appserver.example/api/privacyPolicy.html")
                );

                break;
            // This branch has no repeat-tap guard, unlike the others.
            case R.id.id_iv_back:
                if (isFirstStart) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setAction(Intent.ACTION_MAIN);
                    // CLEAR_TOP removes any activities above an existing MainActivity in the task
                    // instead of stacking a second copy on top of them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                // The screen finishes whether or not isFirstStart was set.
                finish();

                break;
            case R.id.ll_register:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Registration uses the same agreement gate as login, but no field is checked
                // before RegisterActivity opens.
                if (!mCbPermissionSetting.isChecked()) {
                    ToastUtil.showShort(mActivity, "请您阅读并同意《权限说明》、《用户服务协议》和《隐私政策》");
                    return;
                }
                startActivity(new Intent(mActivity, RegisterActivity.class));

                break;
            case R.id.id_iv_login_psd_password_see:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Each tap flips IsSee, swaps the input type between hidden and visible password,
                // and updates the eye icon to match.
                if (IsSee) {
                    IsSee = false;

                    mEtPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Changing the input type can reset the cursor, so it is moved back to the
                    // end. The trimmed length never exceeds the text length, so the index stays in
                    // range, though with trailing spaces the cursor lands before them.
                    mEtPsw.setSelection(mEtPsw.getText().toString().trim().length());
                    mSeePwdIv.setImageResource(R.mipmap.icon_eye_close);
                } else {
                    IsSee = true;

                    mSeePwdIv.setImageResource(R.mipmap.icon_eye_open);
                    mEtPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mEtPsw.setSelection(mEtPsw.getText().toString().trim().length());
                }
                break;
        }
    }


    /**
     * 得到输入框输入内容
     */
    private void getInputContent() {
        // Reads all three fields in a single pass, so the validation in onViewClicked works on one
        // consistent set of values.
        mPhoneStr = mEtPhone.getText().toString().trim();
        mPswStr = mEtPsw.getText().toString().trim();
        mCodeStr = mEtCode.getText().toString().trim();
    }


    /**
     * 点击返回键时关闭页面，首次启动时回到主页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFirstStart) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setAction(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
        }
        // Every key event, including the handled back key, is also passed to the superclass.
        return super.onKeyDown(keyCode, event);
    }
}
