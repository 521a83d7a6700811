/*
 * Runs the settings screen: login and logout, links to the other settings pages and to web pages,
 * a manual update check, the app version, and a personalized recommendation switch. The switch
 * works as in PushSettingsActivity. The field and the cached preference hold the last state the
 * server accepted, a tap sends the opposite, and the callback either commits the new value or
 * resets the switch; here a success also adjusts do-not-disturb mode through PushFactory. The
 * login row's text follows the access token. It is recomputed in initData and whenever a
 * LoginInBus event with code 1 or 2 arrives.
 */
package com.tellalin.sugar.ui.activity.setup;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.PackageUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.bus.LoginInBus;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.ui.activity.other.MyWebActivity;
import com.tellalin.sugar.ui.activity.user.LoginActivity;
import com.tellalin.sugar.utlis.CheckLoginDialog;
import com.tellalin.sugar.utlis.PushFactory;
import com.tellalin.sugar.utlis.UpdateManagerUtils;
import com.tellalin.sugar.view.TitleBuilderView;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Acts as the login/logout row; its text is set only by setLoginOutTv and by the logout
     * confirmation.
     */
    @BindView(R.id.my_custom_set_loginout_tv)
    TextView mLoginOutTv;
    @BindView(R.id.my_update_hint_tv)
    TextView mVersionTv;
    /**
     * Shows the same version name as mVersionTv, in a second place in the layout.
     */
    @BindView(R.id.fragment_me_version_tv)
    TextView mVersionTv2;
    /**
     * Its click lambda is attached in initListener, not by the view binding.
     */
    @BindView(R.id.id_switch_personalized_recommendation)
    Switch mSwitchPersonalizedRecommendation;
    //个性化推荐状态
    private boolean myPersonalizedRecommendationStatus;

    @Override
    protected int initLayout() {
        return R.layout.activity_set_up;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Defaults to false when nothing is cached, and that includes after logout clears the
        // preferences. The key is shared with PushSettingsActivity.
        myPersonalizedRecommendationStatus = SPUtils.get(mActivity, "personalizedRecommendationStatus", false);
        mSwitchPersonalizedRecommendation.setChecked(myPersonalizedRecommendationStatus);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again each time the screen shows, so a change made in PushSettingsActivity shows
        // on the way back.
        myPersonalizedRecommendationStatus = SPUtils.get(mActivity, "personalizedRecommendationStatus", false);
        mSwitchPersonalizedRecommendation.setChecked(myPersonalizedRecommendationStatus);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("设置")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        // Runs once here; later login changes reach the text through the Event subscriber.
        setLoginOutTv();
        //版本号
        mVersionTv.setText(PackageUtils.getVersionName(mActivity));
        mVersionTv2.setText(PackageUtils.getVersionName(mActivity));
    }

    private void setLoginOutTv() {
        // TextUtils.isEmpty treats both null and "" as empty, so either counts as logged out and
        // shows the login label.
        if (!TextUtils.isEmpty(JGApplication.getAccess_token())) {
            mLoginOutTv.setText("退出登录");
        } else {
            mLoginOutTv.setText("登录");
        }
    }


    @Override
    protected void initListener() {
        // The field supplies the new value. With the field true, a tap sends status "0", and on
        // success turns do-not-disturb off. If the login check fails, nothing is sent.
        mSwitchPersonalizedRecommendation.setOnClickListener(view -> {
            if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                personalizedRecommendationStatus(!myPersonalizedRecommendationStatus);
            }
        });
    }

    /**
     * 是否开启个性化推荐
     */
    private void personalizedRecommendationStatus(final boolean isOpen) {
        HashMap<String, String> map = new HashMap<>();
        if (isOpen) {
            map.put("status", "1");
        } else {
            map.put("status", "0");
        }
        // The Authorization header is added only when a token is present; without one the request
        // goes out with no header.
        PostFormBuilder builder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/user/personalizedRecommendationStatus"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("个性化推荐" + e.toString());
                        // The tap flipped the switch; a failed request puts it back.
                        mSwitchPersonalizedRecommendation.setChecked(myPersonalizedRecommendationStatus);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // On "000" the new state is stored and shown, then passed to PushFactory.
                        // Turning recommendations off closes do-not-disturb mode, and turning them
                        // on sets it. Other codes change nothing but put the switch back.
                        if ("000".equals(bean.getCode())) {
                            myPersonalizedRecommendationStatus = isOpen;
                            SPUtils.put(mActivity, "personalizedRecommendationStatus", myPersonalizedRecommendationStatus);
                            mSwitchPersonalizedRecommendation.setChecked(myPersonalizedRecommendationStatus);
                            ToastUtil.showShort(mActivity, bean.getMessage());
                            //免打扰模式
                            if (!isOpen) {
                                PushFactory.closeDoNotDisturbMode();
                            } else {
                                PushFactory.setDoNotDisturb();
                            }
                        } else {
                            mSwitchPersonalizedRecommendation.setChecked(myPersonalizedRecommendationStatus);
                        }
                    }
                });
    }

    /**
     * One handler serves every listed id and branches on the clicked view's id. The rows for
     * password change, feedback and cancellation terms first pass CheckLoginDialog. The push
     * settings, authority and cancellation rows return early when NoDoubleClickUtils reports a
     * repeat tap, before anything opens.
     */
    @OnClick({
            R.id.my_custom_set_loginout_tv,
            R.id.fragment_my_change_psw_rl,
            R.id.id_ll_clear_cache,
            R.id.fragment_my_feedback_rl,
            R.id.fragment_my_aboutus_rl,
            R.id.fragment_my_user_terms_rl,
            R.id.fragment_my_push_settings_rl,
            R.id.fragment_my_qualification_publicity_rl,
            R.id.fragment_me_update_rl,
            R.id.fragment_my_authority_rl,
            R.id.fragment_cancellation_terms_rl,
            R.id.fragment_my_privacy_policy_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_my_change_psw_rl://修改密码
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(mActivity, ChangePaswordActivity.class));
                }
                break;
            case R.id.my_custom_set_loginout_tv://退出登录
                // With a token present, the row logs out after a confirmation dialog; without one
                // it opens LoginActivity straight away.
                if (!StringUtils.isEmpty(JGApplication.getAccess_token())) {
                    GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                    generalDialog.setContentTxt("确定退出登录？");
                    generalDialog.setYesTxt("确定");
                    generalDialog.setCureTxt("取消");
                    generalDialog.setOnCureButtonClickListener(new GeneralDialog.OnCureButtonClickListener() {
                        @Override
                        public void OnCureButtonClickListener(GeneralDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    generalDialog.setOnSureButtonClickListener(new GeneralDialog.OnSureButtonClickListener() {
                        @Override
                        public void OnSureButtonClickListener(GeneralDialog dialog) {
                            // EventBus delivers a MAIN-mode event posted from the main thread at
                            // once. This activity's own Event handler therefore runs while the
                            // token is still set, which is why the label is set to the login text
                            // explicitly further down.
                            EventBus.getDefault().post(new LoginInBus(2));
                            // clear drops every cached preference, including both switch states,
                            // so they read back as false afterwards.
                            SPUtils.clear(mActivity);
                            PushFactory.unbindAccount();
                            // Tokens and user details are reset after the preferences are cleared,
                            // so setLoginOutTv sees an empty token from here on.
                            JGApplication.setAccess_token("");
                            JGApplication.setUserDetailsBean(null);
                            JGApplication.setRefresh_token("");
                            cancelNotification();
                            mLoginOutTv.setText("登录");
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.setClass(mActivity, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    generalDialog.show();
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
            case R.id.id_ll_clear_cache:// 清除缓存
                // setAction replaces the action passed to the constructor. The intent therefore
                // opens the system's app details screen for this package, addressed by a package:
                // URI, and any clearing of data happens on that screen.
                Intent intent = new Intent("/");
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                startActivity(intent);
                break;
            case R.id.fragment_my_aboutus_rl://关于我们
                startActivity(new Intent(mActivity, AboutUsActivity.class));
                break;
            // MyWebActivity receives the page title in the "name" extra and the page address in
            // "url"; the qualification and privacy rows follow the same pattern.
            case R.id.fragment_my_user_terms_rl://用户服务协议
                // 获取web网页
                startActivity(new Intent(mActivity, MyWebActivity.class)
                        .putExtra("name", "用户服务协议")
                        .putExtra("url", "https://app.example/h5/userConsentTerms.html")
                );
                break;
            case R.id.fragment_my_feedback_rl:
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(mActivity, FeedBackActivity.class));
                }
                break;
            case R.id.fragment_my_push_settings_rl:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                UiManager.startActivity(mActivity, PushSettingsActivity.class);
                break;
            case R.id.fragment_my_qualification_publicity_rl://资质公示
                startActivity(new Intent(mActivity, MyWebActivity.class)
                        .putExtra("name", "资质公示")
                        .putExtra("url", "https://app.example/h5/qualificationPublicity.html")
                );
                break;
            // Opens the update check in manual mode.
            case R.id.fragment_me_update_rl://版本更新
                checkUpdate();
                break;
            case R.id.fragment_my_authority_rl://权限设置
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                UiManager.startActivity(mActivity, AuthorityActivity.class);
                break;
            case R.id.fragment_cancellation_terms_rl://注销条款
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    UiManager.startActivity(mActivity, CancellationActivity.class);
                }
                break;
            case R.id.fragment_my_privacy_policy_rl://隐私协议
                // 获取web网页
                startActivity(new Intent(mActivity, MyWebActivity.class)
                        .putExtra("name", "隐私协议")
                        .putExtra("url", "https://app.example/h5/privacyPolicy.html")
                );
                break;
            default:
                break;
        }
    }

    /**
     * 取消所有通知
     */
    public void cancelNotification() {
        // cancelAll removes every notification this app has posted, so none stay visible after
        // logout.
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // MODE_MANUAL marks this check as one the user asked for from this row.
        new UpdateManagerUtils(this, UpdateManagerUtils.MODE_MANUAL).Update();
    }

    /**
     * Only the title bar's back arrow registers this listener, so any call here just closes the
     * screen.
     */
    @Override
    public void onClick(View view) {
        //退出当前页面
        finish();
    }

    /**
     * The Event subscriber below receives LoginInBus posts only while this activity is registered
     * with EventBus; returning true asks for that registration.
     */
    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginInBus bus) {
        // Codes 1 and 2 both recompute the label from the current token; any other code is
        // ignored.
        switch (bus.getLogin()) {
            case 1:
                setLoginOutTv();
                break;
            case 2:
                setLoginOutTv();
                break;
            default:
                break;
        }
    }

}
