/*
 * Shows two switches, one for push notifications and one for personalized recommendations, and
 * keeps each in step with the server and a local preference cache. initView loads the cached
 * booleans into the two fields and the switches. Once CheckLoginDialog confirms a login, each tap
 * posts the opposite of the field's value to that switch's own endpoint. The response callback
 * decides what sticks. On success the field, the cached preference and the switch all take the new
 * value; otherwise the switch is reset from the field. So the fields hold the last state the
 * server accepted, not what the switch shows while a request is in flight.
 */
package com.tellalin.sugar.ui.activity.setup;

import android.view.View;
import android.widget.Switch;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.utlis.CheckLoginDialog;
import com.tellalin.sugar.view.TitleBuilderView;

import java.util.HashMap;

import okhttp3.Call;

public class PushSettingsActivity extends MyBaseActivity implements View.OnClickListener {


    /**
     * Filled in by PushSettingsActivity_ViewBinding from the layout; the click listeners are
     * attached later in initListener.
     */
    @BindView(R.id.id_switch_push_settings)
    Switch mSwitchPushSettings;
    @BindView(R.id.id_switch_personalized_recommendation)
    Switch mSwitchPersonalizedRecommendation;


    //极光推送状态
    private boolean myJgPushStatus;
    //个性化推荐状态
    private boolean myPersonalizedRecommendationStatus;

    @Override
    protected int initLayout() {
        return R.layout.activity_push_settings;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Both keys default to false when nothing is cached, so a fresh install or cleared
        // preferences shows both switches off. The personalized key is the same one SetActivity
        // reads and writes.
        myJgPushStatus = SPUtils.get(mActivity, "jgSendStatus", false);
        myPersonalizedRecommendationStatus = SPUtils.get(mActivity, "personalizedRecommendationStatus", false);
        mSwitchPushSettings.setChecked(myJgPushStatus);
        mSwitchPersonalizedRecommendation.setChecked(myPersonalizedRecommendationStatus);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {
        // The back arrow uses this activity as its listener, which routes it to onClick.
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("消息设置")
                .setLeftTextOrImageListener(this);

    }

    @Override
    protected void initListener() {
        // The new value comes from the field, not from the switch. With myJgPushStatus false, a
        // tap calls jgPushStatus(true) and sends status "1". If the login check fails, no request
        // is made.
        mSwitchPushSettings.setOnClickListener(view -> {
            if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                jgPushStatus(!myJgPushStatus);
            }
        });
        mSwitchPersonalizedRecommendation.setOnClickListener(view -> {
            if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                personalizedRecommendationStatus(!myPersonalizedRecommendationStatus);
            }
        });
    }

    /**
     * 是否开启消息通知
     */
    private void jgPushStatus(final boolean isOpen) {
        // The server takes the flag as the form parameter status, "1" for on and "0" for off.
        HashMap<String, String> map = new HashMap<>();
        if (isOpen) {
            map.put("status", "1");
        } else {
            map.put("status", "0");
        }
        // The access token goes in the Authorization header and the map goes as form parameters;
        // the outcome arrives in exactly one of the two callbacks below.
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/user/jgPushStatus"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("注册" + e.toString());
                        // The tap flipped the switch; a failed request puts it back.
                        mSwitchPushSettings.setChecked(myJgPushStatus);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // Only code "000" counts as success. Any other code leaves the field and
                        // the cache as they were, and puts the switch back to them.
                        if ("000".equals(bean.getCode())){
                            // isOpen is the value captured when the request was sent, so the value
                            // committed is the one the server accepted.
                            myJgPushStatus = isOpen;
                            SPUtils.put(mActivity, "jgSendStatus",myJgPushStatus);
                            mSwitchPushSettings.setChecked(myJgPushStatus);
                            ToastUtil.showShort(mActivity, bean.getMessage());
                        } else {
                            mSwitchPushSettings.setChecked(myJgPushStatus);
                        }
                    }
                });
    }


    /**
     * 是否开启个性化推荐
     */
    private void personalizedRecommendationStatus(final boolean isOpen) {
        // Same flow as jgPushStatus, but against the personalized recommendation endpoint, field
        // and cache key. SetActivity rereads that key in onResume, so a change made here shows
        // there.
        HashMap<String, String> map = new HashMap<>();
        if (isOpen) {
            map.put("status", "1");
        } else {
            map.put("status", "0");
        }
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/user/personalizedRecommendationStatus"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("注册" + e.toString());
                        mSwitchPersonalizedRecommendation.setChecked(myPersonalizedRecommendationStatus);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(bean.getCode())){
                            myPersonalizedRecommendationStatus = isOpen;
                            SPUtils.put(mActivity, "personalizedRecommendationStatus",myPersonalizedRecommendationStatus);
                            mSwitchPersonalizedRecommendation.setChecked(myPersonalizedRecommendationStatus);
                            ToastUtil.showShort(mActivity, bean.getMessage());
                        } else {
                            mSwitchPersonalizedRecommendation.setChecked(myPersonalizedRecommendationStatus);
                        }
                    }
                });
    }


    /**
     * Only the title bar's back arrow registers this listener; the switches use their own lambdas.
     * Any call here therefore just closes the screen.
     */
    @Override
    public void onClick(View view) {
        //退出当前页面
        finish();
    }
}
