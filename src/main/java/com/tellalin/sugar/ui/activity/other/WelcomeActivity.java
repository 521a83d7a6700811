/*
 * Startup screen that fetches the system config, settles privacy consent, may pick a startup ad,
 * then opens either the ad screen or the main screen. initView starts the config request, and
 * checkPrivacyConsent runs next whether that request succeeds or fails. It either goes on through
 * startApp or shows the consent dialog, whose buttons also lead to startApp or close the screen.
 * With consent, the app is initialised and requestStartupAd sets isCheckAd before calling loginIn;
 * without consent, loginIn runs directly. loginIn routes at once when no credentials are saved;
 * otherwise it starts an auto login, and routing waits for a LoginInBus event with login 1.
 */
package com.tellalin.sugar.ui.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseActivity;
import com.radish.framelibrary.base.BaseApplication;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NetUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.MainActivity;
import com.tellalin.sugar.R;
import com.tellalin.sugar.bus.LoginInBus;
import com.tellalin.sugar.config.AccessRecord;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.ConfigSystem;
import com.tellalin.sugar.entity.advertisement.AdvertisementBean;
import com.tellalin.sugar.entity.advertisement.RandomAdvertisementListBean;
import com.tellalin.sugar.utlis.GetNetype;
import com.tellalin.sugar.utlis.LogInUtils;
import com.tellalin.sugar.utlis.SharedPreferencesHelper;
import com.tellalin.sugar.view.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomeActivity extends BaseActivity {

    /**
     * Tapping the background repeats the config request, which is how the user retries after the
     * no-network toast.
     */
    View mWelcomeBg;

    private final boolean access = false;

    /**
     * "1" means open the ad screen with content; any other value means open the main screen. Only
     * requestStartupAd sets it.
     */
    private String isCheckAd = "";
    private List<AdvertisementBean> content;
    private boolean checkAd = false;
    private boolean configSystemGet = false;
    private String mNeverNotify;

    @Override
    protected int initLayout() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        getConfigSystem(); // 获取系统配置
        mWelcomeBg = findView(R.id.id_welcome_bg);

        mWelcomeBg.setOnClickListener(view -> getConfigSystem());
    }

    private void checkPrivacyConsent() {
        ConfigSystem configSystem = JGApplication.getConfigSystem();
        // The stored code is read before it is overwritten, so the check below still sees the old
        // value. With stored 0 and server 2, the stored code becomes 2 but this run counts as
        // changed and shows the dialog; the next launch compares 2 with 2.
        int storedAgreementCode = SPUtils.get(mActivity, "privacyAgreementCode", 0);
        if (configSystem != null && configSystem.getData().getPrivacyAgreementCode() != storedAgreementCode) {
            SPUtils.put(mActivity, "privacyAgreementCode", configSystem.getData().getPrivacyAgreementCode());
        }
        // Consent holds only when it was saved as given and the agreement code is unchanged, or
        // when no config is loaded to compare with. Otherwise the saved consent is reset and the
        // user is asked again.
        if (SharedPreferencesHelper.getProtocolConsent()
                && (configSystem == null || configSystem.getData().getPrivacyAgreementCode() == storedAgreementCode)) {
            startApp();
        } else {
            SharedPreferencesHelper.saveProtocolConsent(false);
            showTipsDialog();
        }
    }

    private void showTipsDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_show_protocol, null);
        MyDialog myDialog = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        TextView tvMsg = view.findViewById(R.id.tvMsg);
        TextView btnNeg = view.findViewById(R.id.btn_neg);
        TextView btnPos = view.findViewById(R.id.btn_pos);
        TextView btnExit = view.findViewById(R.id.btn_exit);
        btnExit.setOnClickListener(v -> {
            SharedPreferencesHelper.saveProtocolConsent(false);
            myDialog.dismiss();
            finish();
        });
        btnPos.setOnClickListener(v -> {
            SharedPreferencesHelper.saveProtocolConsent(true);
            myDialog.dismiss();
            startApp();
        });
        // The decline button still enters the app, but with consent false, so startApp skips the
        // app init and the startup ad.
        btnNeg.setOnClickListener(v -> {
            SharedPreferencesHelper.saveProtocolConsent(false);
            myDialog.dismiss();
            startApp();
        });
        SpannableStringBuilder spannableString = new SpannableStringBuilder("4、你可通过阅读完整版《用户服务协议》和《隐私政策》了解全部的条款内容。");
        // These offsets are character positions in the sentence above. 11 to 19 cover the
        // bracketed user agreement title including both brackets, and 20 to 26 the bracketed
        // privacy policy title; changing the sentence means recounting them.
        spannableString.setSpan(new TextAgreementClick(mActivity), 11, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextPrivacyClick(this), 20, 26, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod makes the spans clickable, and the transparent highlight hides the
        // press colour.
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        tvMsg.setHighlightColor(getResources().getColor(R.color.transparent));
        tvMsg.setText(spannableString);
        myDialog.setCancelable(true);
        myDialog.show();
    }

    private void startApp() {
        // Only with consent is the app's init run and the startup ad requested. Both branches end
        // in loginIn; the consent branch reaches it once the ad request returns.
        if (SharedPreferencesHelper.getProtocolConsent()) {
            JGApplication.getInstance().init();
            collectParametersAndCheckAd();
        } else {
            getParameter();
            loginIn();
        }
    }

    /**
     * 获取系统参数
     */
    private void getConfigSystem() {
        // Without a network only a toast is shown and the chain stops here, until a tap on the
        // background calls this again.
        if (!NetUtils.isNetAvailable(BaseApplication.getInstance())) {
            try {
                ToastUtil.showLong(BaseApplication.getInstance(), "网络不可用，请检查网络");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/config/system/get"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("开机系统配置" + e.getMessage());
                        // A failed request still goes on to the consent check, with no new config
                        // stored by this request.
                        configSystemGet = true;
                        checkPrivacyConsent();
                    }

                    @Override
                    public void onResponse(String responses, int id) {
                        LogUtils.i(responses);
                        ConfigSystem configSystem = JSON.parseObject(responses, ConfigSystem.class);
                        configSystemGet = true;
                        // Only code "000" counts as success, and the config and upload settings
                        // are saved only then. The consent check runs in both cases.
                        if ("000".equals(configSystem.getCode())) {
                            JGApplication.setConfigSystem(configSystem);
                            SharedPreferencesHelper.saveUploadAddress(configSystem.getData().getUploadAddress());
                            SharedPreferencesHelper.saveUploadProjectName(configSystem.getData().getUploadProjectName());
                        }
                        checkPrivacyConsent();
                    }
                });
    }

    /***
     * 开机页面随机广告位是否展示
     */
    private void requestStartupAd() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("adPosition", "8");
        maps.put("size", "3");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/ad/getRandomAd")).params(maps).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("广告列表" + e.toString());
                // After a failed ad request isCheckAd keeps its value, and loginIn goes on.
                checkAd = true;
                loginIn();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.i("广告列表" + response);
                    RandomAdvertisementListBean bean = JSON.parseObject(response, RandomAdvertisementListBean.class);
                    if ("000".equals(bean.getCode())) {
                        content = bean.getData();
                        // The ad screen takes its timings and close button from the config, so
                        // when the config failed to load the app goes on without an ad.
                        if (content != null && content.size() > 0 && JGApplication.getConfigSystem() != null) {
                            isCheckAd = "1";
                            // With the block switch on and the ActivePosition flag set, the ad is
                            // shown only if more days have passed since ActiveTime than the
                            // configured block days, or 3 when the config gives 0. Example: last
                            // shown 1.5 days ago with 0 configured gives 1.5 > 3, which is false,
                            // so isCheckAd is cleared; 4 days ago gives 4.0 > 3, so the ad stays.
                            if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()) {
                                if (SharedPreferencesHelper.getBannerView("ActivePosition")) {
                                    // 获取活动广告最后打开时间，然后比较是否三天后
                                    long bannerViewTime = SharedPreferencesHelper.getBannerViewTime("ActiveTime");
                                    // Converts the elapsed milliseconds to fractional days.
                                    float day = (System.currentTimeMillis() - bannerViewTime) / 1000.0F / 60.0F / 60.0F / 24.0F;
                                    // 获取配置系统中的屏蔽广告天数
                                    int adBlockDays = JGApplication.getConfigSystem().getData().getAdBlockDays();
                                    if (day > (adBlockDays == 0 ? 3 : adBlockDays)) {
                                        isCheckAd = "1";
                                    } else {
                                        isCheckAd = "";
                                    }
                                }
                            }
                        }
                    }
                    loginIn();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void collectParametersAndCheckAd() {
        getParameter();
        checkStartupAd();
    }


    private void checkStartupAd() {
        requestStartupAd();
    }

    private void getParameter() {
        // Fills shared static fields of AccessRecord: the network type, the SDK level as a string
        // such as "29", and the brand followed directly by the model with no separator.
        AccessRecord.networkType = GetNetype.getNetype(this);
        AccessRecord.systemVersion = "" + Build.VERSION.SDK_INT;
        AccessRecord.phonemodel = Build.BRAND + Build.MODEL;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginInBus event) {
        // Routes after an auto login, and only login value 1 moves on. The ad screen gets the ad
        // list when requestStartupAd chose an ad; otherwise the main screen opens. Both branches
        // close this screen.
        if (event != null && event.getLogin() == 1) {
            if ("1".equals(isCheckAd)) {
                ArrayList<AdvertisementBean> objects = new ArrayList<>();
                // List is not a Serializable type at compile time, so the ads are copied into an
                // ArrayList to pass as an intent extra.
                objects.addAll(content);
                startActivity(new Intent(this, ActiveAdActivity.class).putExtra("content", objects));
                finish();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
    }

    @Override
    protected boolean registerEventBus() {
        // Event above receives LoginInBus posts only while this activity is registered on the bus,
        // and this override returns true for that.
        return true;
    }

    /**
     * 确认登录
     */
    private void loginIn() {
        String passWord = SPUtils.get(this, "password", "");
        String loginkey = SPUtils.get(this, "username", "");
        // If the saved username or password is missing or empty, the screen routes at once, with
        // the same ad-or-main choice as Event. With both present, the auto login starts and the
        // next step waits for Event.
        if ("".equals(passWord) || "".equals(loginkey)) {
            if ("1".equals(isCheckAd)) {
                ArrayList<AdvertisementBean> objects = new ArrayList<>();
                objects.addAll(content);
                startActivity(new Intent(this, ActiveAdActivity.class).putExtra("content", objects));
                finish();
            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        } else {
            LogInUtils.login(this, loginkey, passWord, LogInUtils.FROM_AUTO);
        }
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Click target for the user agreement title in the consent dialog.
     */
    private class TextAgreementClick extends ClickableSpan {

        Activity mActivity;

        public TextAgreementClick(Activity mActivity) {
            this.mActivity = mActivity;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the clickable title in a fixed link colour, without the underline that links
            // get by default.
            ds.setColor(Color.parseColor("#FE6735"));
            ds.setUnderlineText(false); //去掉下划线
        }

        @Override
        public void onClick(View widget) {
            // Opens the in-app web screen, which reads these name and url extras for its title and
            // page.
            startActivity(new Intent(mActivity, MyWebActivity.class)
                    .putExtra("name", "用户服务协议")
                    .putExtra("url", "https://api.app.example/app_api/userConsentTerms.html"));
        }
    }

    private class TextPrivacyClick extends ClickableSpan {

        Activity mActivity;

        public TextPrivacyClick(Activity mActivity) {
            this.mActivity = mActivity;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Uses the same styling as the agreement link.
            ds.setColor(Color.parseColor("#FE6735"));
            ds.setUnderlineText(false); //去掉下划线
        }

        @Override
        public void onClick(View widget) {
            // Works like the agreement link, but opens the privacy policy page.
            startActivity(new Intent(mActivity, MyWebActivity.class)
                    .putExtra("name", "隐私政策")
                    .putExtra("url", "https://api.app.example/app_api/privacyPolicy.html"));
        }
    }
}
