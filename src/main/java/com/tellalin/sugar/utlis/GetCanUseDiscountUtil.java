package com.tellalin.sugar.utlis;

import android.app.Activity;

import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取当前会员套餐可用的代金券
 */
public class GetCanUseDiscountUtil {

    /**
     * Asks for the logged-in user's coupons usable on the member plan modelId. The answer, a
     * DiscountListBean, goes to the callback as it is.
     */
    public static void getCanUseDiscount(Activity activity, String modelId, StringCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("modelId", modelId);
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.GET_MEMBER_COUPONS))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(callback);
    }
}
