/*
 * Performs password login against the server and stores the session. login posts the phone,
 * password and device details, parses the answer loosely, and on success runs saveLogin, which
 * fills JGApplication and the preferences before LoginInBus(1) is posted. Failures go through
 * failed, whose effect depends on from: a typed-in login only shows a toast, while any other value
 * of from clears the stored token.
 */
package com.tellalin.sugar.utlis;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.tellalin.sugar.bus.LoginInBus;
import com.tellalin.sugar.config.AccessRecord;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 登录
 */
public class LogInUtils {

    /** Typed in on LoginActivity */
    public static final int FROM_LOGIN = 0;
    /** Stored credentials, at start-up in WelcomeActivity */
    public static final int FROM_AUTO = 1;

    /**
     * Logs in with the phone and password. On success the token goes to JGApplication and to the
     * "access_token" preference, the credentials and profile keys are stored, LoginActivity is
     * closed, and LoginInBus(1) is posted. An auto-login posts LoginInBus(1) on failure too, so the
     * splash screen goes on, logged out.
     */
    public static void login(Activity activity, String phone, String password, int from) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("networkType", AccessRecord.networkType);
        params.put("systemVersion", AccessRecord.systemVersion);
        params.put("phonemodel", AccessRecord.phonemodel);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.LOGIN_GET_LOGIN))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("登录" + e.getMessage());
                        failed(activity, from, "登录失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject bean;
                        // A body that is not JSON is treated as a failed answer instead of
                        // throwing out of the callback.
                        try {
                            bean = JSON.parseObject(response);
                        } catch (Exception e) {
                            bean = null;
                        }
                        JSONObject data = bean == null ? null : bean.getJSONObject("data");
                        // Success needs code "000", a data object and a non-empty access_token;
                        // for example, {"code":"000","data":{}} goes to failed with the server
                        // message, or "登录失败" when there is none.
                        if (bean == null || !"000".equals(bean.getString("code")) || data == null
                                || TextUtils.isEmpty(data.getString("access_token"))) {
                            String message = bean == null ? null : bean.getString("message");
                            failed(activity, from, TextUtils.isEmpty(message) ? "登录失败" : message);
                            return;
                        }
                        // State is stored before the event is posted, so LoginInBus listeners
                        // already see the new token.
                        saveLogin(activity, phone, password, data);
                        // Only a typed-in login shows a toast and closes the calling activity; an
                        // auto-login leaves the screen as it is.
                        if (from == FROM_LOGIN) {
                            String message = bean.getString("message");
                            ToastUtil.showShort(activity, TextUtils.isEmpty(message) ? "登录成功" : message);
                            activity.finish();
                        }
                        EventBus.getDefault().post(new LoginInBus(1));
                    }
                });
    }

    private static void saveLogin(Activity activity, String phone, String password, JSONObject data) {
        String token = data.getString("access_token");
        String userId = value(data, "userId");
        // value turns missing keys into "", so userId, refresh_token and role are stored as empty
        // strings when the server leaves them out.
        JGApplication.setAccess_token(token);
        JGApplication.setRefresh_token(value(data, "refresh_token"));
        SPUtils.put(activity, "username", phone);
        SPUtils.put(activity, "password", password);
        SPUtils.put(activity, "access_token", token);
        SPUtils.put(activity, "userId", userId);
        SPUtils.put(activity, "role", value(data, "role"));
        String userPhone = value(data, "phone");
        // The server's phone is preferred, and the typed phone is stored when the server's is
        // missing or empty.
        SPUtils.put(activity, "phone", TextUtils.isEmpty(userPhone) ? phone : userPhone);
        for (String key : new String[]{"name", "district", "userType", "avatarUrl"}) {
            // Profile keys absent from data keep their earlier stored values, while a key present
            // with null is stored as "".
            if (data.containsKey(key)) {
                SPUtils.put(activity, key, value(data, key));
            }
        }
        for (String key : new String[]{"jgSendStatus", "personalizedRecommendationStatus"}) {
            // getBooleanValue would read a missing key as false, so only flags the server actually
            // sent overwrite the stored ones.
            if (data.get(key) != null) {
                SPUtils.put(activity, key, data.getBooleanValue(key));
            }
        }
        // The push account is bound to userId, which is "" when the response has none.
        PushFactory.bindAccount(userId);
    }

    private static void failed(Activity activity, int from, String message) {
        if (from == FROM_LOGIN) {
            ToastUtil.showShort(activity, message);
        } else {
            // Only the token is cleared; the stored username and password stay in preferences.
            JGApplication.setAccess_token("");
            JGApplication.setRefresh_token("");
            SPUtils.put(activity, "access_token", "");
            EventBus.getDefault().post(new LoginInBus(1));
        }
    }

    private static String value(JSONObject data, String key) {
        String v = data.getString(key);
        return v == null ? "" : v;
    }
}
