/*
 * Posts a record of a finished share to the server, reading what was shared and where from the
 * static fields of WXCallBack, so those fields must be set before share is called. The request
 * runs asynchronously through OkHttpUtils, its outcome is only logged and never returned or
 * retried, and the context argument is not used.
 */
package com.tellalin.sugar.utlis.share;

import android.content.Context;
import android.text.TextUtils;

import com.radish.framelibrary.utils.LogUtils;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.wxapi.WXCallBack;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 分享完成后上报分享记录
 */
public class SaveShareResultUtil {

    /**
     * Reports the share just made of the item in WXCallBack (detailsId, moduleType) to the target
     * in WXCallBack.shareTarget. Nothing is sent for a logged-out user.
     */
    public static void share(Context context) {
        String token = JGApplication.getAccess_token();
        // An empty or null token means no signed-in user, so the report is skipped rather than
        // sent without authorization.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // WXCallBack starts these fields as empty strings, so a field that was never set goes out
        // empty rather than null.
        params.put("detailsId", WXCallBack.detailsId);
        params.put("moduleType", WXCallBack.moduleType);
        params.put("shareTarget", WXCallBack.shareTarget);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.SHARE_SHARE_AFTER))
                .addHeader("Authorization", "bearer" + token)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, so a lost report is not shown to the user.
                        LogUtils.e("分享记录" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("分享记录" + response);
                    }
                });
    }
}
