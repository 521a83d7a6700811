/*
 * Drives the app's account screens end to end under Robolectric, acting on views as a user would
 * and following each started intent to the next screen. Each test checks what the user sees
 * (toasts, dialogs, labels) and what the app stores: the access token held by JGApplication and
 * the username and password saved through SPUtils. Several tests make a fresh account with
 * newUser, and some ask the backing server directly (call, server.lastSmsCode) to confirm what the
 * screen reports. Private helpers at the end fill the login form, read the on-screen captcha, tap
 * dialog buttons by their label and launch the app again to see which screen the launcher picks.
 */
package com.tellalin.sugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.widget.VerifyCodeView;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.ui.activity.other.ActiveAdActivity;
import com.tellalin.sugar.ui.activity.other.WelcomeActivity;
import com.tellalin.sugar.ui.activity.setup.AuthorityActivity;
import com.tellalin.sugar.ui.activity.setup.CancellationActivity;
import com.tellalin.sugar.ui.activity.setup.ChangePaswordActivity;
import com.tellalin.sugar.ui.activity.setup.SetActivity;
import com.tellalin.sugar.ui.activity.user.ForgetPasswordActivity;
import com.tellalin.sugar.ui.activity.user.LoginActivity;
import com.tellalin.sugar.ui.activity.user.RegisterActivity;
import com.tellalin.sugar.utlis.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** J1 (declined consent) to J9: consent, start-up ad, log in, register, reset, change password, log out, delete. */
public class AccountTest extends AppTestBase {

    @Test
    public void declinedConsentKeepsHomeAndAsksAgainOnTabChange() {
        // The first launch has no consent yet, so WelcomeActivity shows its consent dialog once
        // the looper has run.
        WelcomeActivity welcome = open(WelcomeActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // btn_neg is the decline button. Declining still lets the launcher go on to MainActivity,
        // as the next two lines show.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        MainActivity main = follow(welcome, MainActivity.class);
        // Main asks for consent again as soon as it opens, because the user declined on the
        // welcome screen.
        assertTrue(main.myDialog.isShowing());
        main.myDialog.findViewById(R.id.btn_neg).performClick();
        assertFalse(main.myDialog.isShowing());

        // While consent is declined, a tab tap reopens the dialog and the pager stays on page 0.
        click(main, R.id.id_ll_offer);
        assertTrue(main.myDialog.isShowing());
        assertEquals(0, main.mVpFragment.getCurrentItem());
        main.myDialog.findViewById(R.id.btn_neg).performClick();
        // Moving the pager directly to page 2, as a swipe would, is also sent back to page 0 and
        // reopens the dialog.
        main.mVpFragment.setCurrentItem(2);
        idle();
        assertTrue(main.myDialog.isShowing());
        assertEquals(0, main.mVpFragment.getCurrentItem());

        // Once the user accepts with btn_pos, the same tab tap moves the pager to page 1 and no
        // dialog appears.
        main.myDialog.findViewById(R.id.btn_pos).performClick();
        click(main, R.id.id_ll_offer);
        assertFalse(main.myDialog.isShowing());
        assertEquals(1, main.mVpFragment.getCurrentItem());
    }

    @Test
    public void startUpAdCountsDownToMain() {
        WelcomeActivity welcome = LaunchTest.launchAndAgree();
        // This is set after consent but before the ad screen is followed, so the ad counts down
        // from 2 seconds.
        JGApplication.getConfigSystem().getData().setStartupAdvertisingDuration(2);
        ActiveAdActivity ad = follow(welcome, ActiveAdActivity.class);
        waitFor(() -> shadowOf(ad).peekNextStartedActivity() != null);
        follow(ad, MainActivity.class);
        // The condition never holds, so this waitFor only pauses for 1500 ms. That lets the 2
        // second countdown reach its last label.
        waitFor(() -> false, 1500);
        assertEquals("0s跳过", ((TextView) ad.findViewById(R.id.id_btn_skip)).getText().toString());

        // A second ad screen is built from the same intent. Pressing back and destroying it before
        // the countdown ends must leave it starting nothing.
        ActivityController<ActiveAdActivity> left = Robolectric.buildActivity(ActiveAdActivity.class, ad.getIntent()).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // The 2500 ms pause is longer than the 2 second countdown. If the timer survived the
        // destroy, it would have started Main by now.
        waitFor(() -> false, 2500);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void closingTheStartUpAdHidesItForAdBlockDays() {
        try {
            ActiveAdActivity ad = follow(LaunchTest.launchAndAgree(), ActiveAdActivity.class);
            // The close button shows only while the config's ad-block switch is on, as the lines
            // that turn the switch off show.
            assertEquals(View.VISIBLE, ad.findViewById(R.id.id_btn_close).getVisibility());
            click(ad, R.id.id_btn_close);
            dialogButton("确定");
            follow(ad, MainActivity.class);

            // Right after the ad is closed, the launcher goes straight to Main.
            assertEquals(MainActivity.class.getName(), relaunch().getComponent().getClassName());
            // The saved close time is moved back to pretend time has passed. At 2 days back the ad
            // is still hidden, at 4 days back it returns, so the block period lies between those
            // two.
            long closed = SharedPreferencesHelper.getBannerViewTime("ActiveTime");
            SharedPreferencesHelper.saveBannerViewTime("ActiveTime", closed - Duration.ofDays(2).toMillis());
            assertEquals(MainActivity.class.getName(), relaunch().getComponent().getClassName());
            SharedPreferencesHelper.saveBannerViewTime("ActiveTime", closed - Duration.ofDays(4).toMillis());
            Intent next = relaunch();
            assertEquals(ActiveAdActivity.class.getName(), next.getComponent().getClassName());

            // With the switch off, the ad screen hides its close button and only the skip button
            // leaves it.
            JGApplication.getConfigSystem().getData().setAdBlockSwitch(false);
            ad = open(ActiveAdActivity.class, next);
            assertEquals(View.GONE, ad.findViewById(R.id.id_btn_close).getVisibility());
            click(ad, R.id.id_btn_skip);
        } finally {
            // The ActivePosition flag goes back to false whether or not the assertions above
            // passed.
            SharedPreferencesHelper.saveBannerView("ActivePosition", false);
        }
    }

    @Test
    public void logInFromMineAfterEachCheck() {
        String phone = newUser("login123");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.id_ll_mine);
        // The Mine tab is page 3 of the pager, and its fragment holds the not-logged-in panel.
        View mine = main.tabFragmentPagerAdapter.getItem(3).getView();
        mine.findViewById(R.id.cl_no_login).performClick();
        LoginActivity login = follow(main, LoginActivity.class);

        // The checks fire in this order: consent box, empty phone, phone format, password length,
        // captcha, then the server's password check. Each attempt fixes only the field under test.
        fillLogin(login, phone, "login123", captcha(login));
        tap(login, R.id.id_btn_login_psd);
        assertEquals("请您阅读并同意《权限说明》、《用户服务协议》和《隐私政策》", toast());
        ((CheckBox) login.findViewById(R.id.id_cb_permission_setting)).setChecked(true);
        fillLogin(login, "", "login123", captcha(login));
        tap(login, R.id.id_btn_login_psd);
        assertEquals("手机号不能为空!", toast());
        // A 10-digit number fails the format check before any server call, so the toast is read at
        // once without waiting.
        fillLogin(login, "1234567890", "login123", captcha(login));
        tap(login, R.id.id_btn_login_psd);
        assertEquals("手机号格式不正确!", toast());
        fillLogin(login, phone, "12345", captcha(login));
        tap(login, R.id.id_btn_login_psd);
        assertEquals("确认密码长度过短!", toast());
        String shown = captcha(login);
        // This picks a code that surely differs from the one shown. If the captcha reads "2222",
        // "3333" is used instead.
        fillLogin(login, phone, "login123", shown.equals("2222") ? "3333" : "2222");
        tap(login, R.id.id_btn_login_psd);
        assertEquals("验证码输入有误!", toast());
        // A wrong captcha makes the view draw a new code and clears the typed one.
        assertNotEquals(shown, captcha(login));
        assertEquals("", text(login, R.id.id_et_login_psd_code));
        fillLogin(login, phone, "wrong123", captcha(login));
        tap(login, R.id.id_btn_login_psd);
        // A wrong password is rejected by the server, so the test waits for the toast and checks
        // that no token was stored.
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertTrue(JGApplication.getAccess_token().isEmpty());

        fillLogin(login, phone, "login123", captcha(login));
        tap(login, R.id.id_btn_login_psd);
        waitFor(login::isFinishing);
        assertFalse(JGApplication.getAccess_token().isEmpty());
        // A successful login saves the phone under "username" and finishes the login screen. The
        // Mine page then hides its not-logged-in panel.
        assertEquals(phone, SPUtils.get(login, "username", ""));
        waitFor(() -> mine.findViewById(R.id.cl_no_login).getVisibility() == View.GONE);
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.ll_register);
        assertEquals("请您阅读并同意《权限说明》、《用户服务协议》和《隐私政策》", toast());
        ((CheckBox) login.findViewById(R.id.id_cb_permission_setting)).setChecked(true);
        tap(login, R.id.ll_register);
        RegisterActivity register = follow(login, RegisterActivity.class);

        // MEMBER is an existing account, so asking for a code is refused before any SMS is sent.
        type(register, R.id.forget_psw_phone_et, MEMBER);
        tap(register, R.id.forget_psw_send_code_tv);
        waitFor(() -> "该手机号已注册".equals(toast()));
        // The new number is "137" followed by the last 8 digits of nanoTime, zero-padded. For
        // example, 123456789012 mod 100000000 is 56789012, giving "13756789012".
        String phone = String.format("137%08d", System.nanoTime() % 100000000L);
        type(register, R.id.forget_psw_phone_et, phone);
        tap(register, R.id.forget_psw_send_code_tv);
        waitFor(() -> "验证码已发送".equals(toast()));
        // Whatever code the server sent, the typed one differs from it, so the first submit must
        // fail.
        type(register, R.id.forget_psw_code_et, "000000".equals(server.lastSmsCode(phone)) ? "111111" : "000000");
        type(register, R.id.id_forget_psw_new_et, "new12345");
        tap(register, R.id.forget_psw_bt);
        waitFor(() -> "验证码错误或已过期".equals(toast()));
        type(register, R.id.forget_psw_code_et, server.lastSmsCode(phone));
        tap(register, R.id.forget_psw_bt);
        waitFor(register::isFinishing);
        assertEquals("注册成功，请登录", toast());

        // Registration finished only RegisterActivity. The login screen below it still has its
        // consent box ticked from before.
        logIn(login, phone, "new12345");
        waitFor(login::isFinishing);
        assertFalse(JGApplication.getAccess_token().isEmpty());
    }

    @Test
    public void resetForgottenPassword() {
        String phone = newUser("old12345");
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.id_tv_psd_forget_psw);
        ForgetPasswordActivity forget = follow(login, ForgetPasswordActivity.class);
        // This number is expected to have no account, so reset refuses to send a code.
        type(forget, R.id.forget_psw_phone_et, "13700000000");
        tap(forget, R.id.forget_psw_send_code_tv);
        waitFor(() -> "该手机号未注册".equals(toast()));
        type(forget, R.id.forget_psw_phone_et, phone);
        tap(forget, R.id.forget_psw_send_code_tv);
        waitFor(() -> "验证码已发送".equals(toast()));
        type(forget, R.id.forget_psw_code_et, server.lastSmsCode(phone));
        type(forget, R.id.id_forget_psw_new_et, "new12345");
        tap(forget, R.id.forget_psw_bt);
        waitFor(forget::isFinishing);
        assertEquals("密码重置成功，请重新登录", toast());

        ((CheckBox) login.findViewById(R.id.id_cb_permission_setting)).setChecked(true);
        // The old password must now be refused and the new one accepted.
        logIn(login, phone, "old12345");
        waitFor(() -> "账号或密码错误".equals(toast()));
        logIn(login, phone, "new12345");
        waitFor(login::isFinishing);
        assertFalse(JGApplication.getAccess_token().isEmpty());
    }

    @Test
    public void changePasswordFromSettings() {
        // Signed out, the change-password row starts nothing and opens a dialog instead, which is
        // dismissed with 取消.
        SetActivity set = settings(null, null);
        tap(set, R.id.fragment_my_change_psw_rl);
        assertNull(shadowOf(set).getNextStartedActivity());
        dialogButton("取消");

        String phone = newUser("old12345");
        set = settings(phone, "old12345");
        tap(set, R.id.fragment_my_change_psw_rl);
        ChangePaswordActivity change = follow(set, ChangePaswordActivity.class);
        type(change, R.id.id_et_old_password, "old12345");
        type(change, R.id.id_et_new_password, "new12345");
        // The two new passwords differ, and the app rejects that itself, so the toast is there
        // without waiting for the server.
        type(change, R.id.id_et_confirm_password, "new54321");
        tap(change, R.id.id_btn_change_password);
        assertEquals("两次输入的密码不一致!", toast());
        type(change, R.id.id_et_old_password, "bad12345");
        type(change, R.id.id_et_confirm_password, "new12345");
        tap(change, R.id.id_btn_change_password);
        // The wrong old password is only caught by the server, hence the wait.
        waitFor(() -> "原密码错误".equals(toast()));
        type(change, R.id.id_et_old_password, "old12345");
        tap(change, R.id.id_btn_change_password);
        waitFor(change::isFinishing);
        assertEquals("密码修改成功", toast());
        // The stored password follows the change. The server then accepts only the new one, since
        // "000" appears in a successful login reply.
        assertEquals("new12345", SPUtils.get(change, "password", ""));
        assertTrue(call("/login/getLogin", "phone=" + phone + "&password=new12345").contains("\"000\""));
        assertFalse(call("/login/getLogin", "phone=" + phone + "&password=old12345").contains("\"000\""));
    }

    @Test
    public void logOutFromSettings() {
        SetActivity set = settings(null, null);
        // Signed out, the row reads 登录 and opens LoginActivity directly, with no dialog.
        assertEquals("登录", text(set, R.id.my_custom_set_loginout_tv));
        tap(set, R.id.my_custom_set_loginout_tv);
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());

        String phone = newUser("out12345");
        set = settings(phone, "out12345");
        assertEquals("退出登录", text(set, R.id.my_custom_set_loginout_tv));
        tap(set, R.id.my_custom_set_loginout_tv);
        // Cancelling the sign-out dialog keeps the token.
        dialogButton("取消");
        assertFalse(JGApplication.getAccess_token().isEmpty());
        tap(set, R.id.my_custom_set_loginout_tv);
        dialogButton("确定");
        follow(set, LoginActivity.class);
        assertTrue(JGApplication.getAccess_token().isEmpty());
        // Signing out clears the token and the saved username and password, and the row goes back
        // to 登录.
        assertEquals("", SPUtils.get(set, "username", ""));
        assertEquals("", SPUtils.get(set, "password", ""));
        assertEquals("登录", text(set, R.id.my_custom_set_loginout_tv));
    }

    @Test
    public void deleteAccountFromSettings() {
        String phone = newUser("del12345");
        SetActivity set = settings(phone, "del12345");
        tap(set, R.id.fragment_cancellation_terms_rl);
        CancellationActivity cancel = follow(set, CancellationActivity.class);
        tap(cancel, R.id.id_btn_cancellation);
        // The delete button needs the terms box ticked first.
        assertEquals("请您阅读并同意《注销条款》", toast());
        ((CheckBox) cancel.findViewById(R.id.id_cb_cancellation)).setChecked(true);
        tap(cancel, R.id.id_btn_cancellation);
        dialogButton("确定");
        waitFor(cancel::isFinishing);
        assertEquals("账号已注销", toast());
        assertTrue(JGApplication.getAccess_token().isEmpty());

        // After deletion the cancellation screen starts LoginActivity. The deleted account's old
        // password is then refused.
        LoginActivity login = follow(cancel, LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.id_cb_permission_setting)).setChecked(true);
        logIn(login, phone, "del12345");
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertTrue(JGApplication.getAccess_token().isEmpty());
    }

    @Test
    public void permissionExplanationFromLoginAndSettings() {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.id_tv_login_permission_setting);
        follow(login, AuthorityActivity.class);
        SetActivity set = settings(null, null);
        tap(set, R.id.fragment_my_authority_rl);
        AuthorityActivity authority = follow(set, AuthorityActivity.class);
        tap(authority, R.id.id_tv_authority_setting);
        // The authority screen sends the user to the system's app-details settings for this app's
        // own package.
        Intent settings = shadowOf(authority).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + authority.getPackageName(), settings.getDataString());
    }

    /** Opens Settings as a user does, from Main's Mine tab, signed in first when a phone is given. */
    private static SetActivity settings(String phone, String password) {
        MainActivity main = open(MainActivity.class);
        // With a null phone, Settings is reached signed out.
        if (phone != null) {
            signIn(main, phone, password);
        }
        click(main, R.id.id_ll_mine);
        // Settings is entered from the Mine fragment at pager page 3, as a user would enter it.
        main.tabFragmentPagerAdapter.getItem(3).getView().findViewById(R.id.id_rl_my_set).performClick();
        return follow(main, SetActivity.class);
    }

    /** Launches the app again (consent already given) and answers the screen the launcher starts. */
    private static Intent relaunch() {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        // getNextStartedActivity consumes the intent, so each relaunch call reads only the screen
        // its own launch started.
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        return shadowOf(welcome).getNextStartedActivity();
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        // The captcha is read from the screen at fill time, so it always matches. This does not
        // tick the consent box, so callers tick it first.
        fillLogin(login, phone, password, captcha(login));
        tap(login, R.id.id_btn_login_psd);
    }

    private static void fillLogin(LoginActivity login, String phone, String password, String code) {
        type(login, R.id.id_et_login_psd_phone, phone);
        type(login, R.id.id_et_login_psd_password, password);
        type(login, R.id.id_et_login_psd_code, code);
    }

    private static String captcha(LoginActivity login) {
        // Answers the code the view currently draws. It changes after a wrong entry.
        return ((VerifyCodeView) login.findViewById(R.id.id_vc_login_psd_code)).getCodeText();
    }

    /** A tap a user makes, later than the app's double-tap guard. */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void dialogButton(String label) {
        // Works on the most recent dialog only, and fails the test if that dialog is not showing
        // or has no view with the label.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View button = find(dialog.getWindow().getDecorView(), label);
        assertTrue("no button " + label, button != null);
        button.performClick();
        // Lets work posted by the click run before the caller goes on.
        idle();
    }

    /**
     * Depth-first, in child order, answering the first TextView whose text equals the label, or
     * null. contentEquals compares styled text by its characters.
     */
    private static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
