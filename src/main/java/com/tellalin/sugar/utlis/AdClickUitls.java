/*
 * Handles a tap on an advertisement. A click record is posted to the server in the background,
 * then the ad's type chooses between dialing, opening the advertiser's business card, and an
 * in-app page for an outside link. Both server calls add the bearer token only when one is stored,
 * so they also run for a logged-out user. The card path is asynchronous: the card screen opens
 * only after its detail request answers with code "000" and data.
 */
package com.tellalin.sugar.utlis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.tellalin.sugar.config.AccessRecord;
import com.tellalin.sugar.config.ClassificationModule;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.advertisement.AdvertisementBean;
import com.tellalin.sugar.entity.businesscard.CardDetailBean;
import com.tellalin.sugar.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.tellalin.sugar.ui.activity.other.AdClickActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 广告点击
 */
public class AdClickUitls {

    /**
     * Records the click, then acts by the ad's type: CALL dials memberPhone, TURN_2_CARD opens the
     * advertiser's business card, OUT_LINK opens url in AdClickActivity.
     */
    public static void onAdClick(Activity activity, AdvertisementBean bean) {
        // A null ad does nothing, not even a click record.
        if (bean == null) {
            return;
        }
        // The record is sent before acting and its result is not awaited, so a failed record never
        // blocks the action.
        addClickRecord(bean);
        switch (bean.getType()) {
            case ClassificationModule.CALL:
                CallPhoneUtils.DIALPhone(activity, bean.getMemberPhone());
                break;
            case ClassificationModule.TURN_2_CARD:
                openCard(activity, bean);
                break;
            case ClassificationModule.OUT_LINK:
                // An outside link with no url is ignored, but the click has already been recorded.
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    activity.startActivity(new Intent(activity, AdClickActivity.class)
                            .putExtra("name", bean.getTitle())
                            .putExtra("url", bean.getUrl()));
                }
                break;
            // Any other type is only recorded.
            default:
                break;
        }
    }

    private static void addClickRecord(AdvertisementBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("adId", bean.getId());
        params.put("networkType", AccessRecord.networkType);
        params.put("systemVersion", AccessRecord.systemVersion);
        params.put("phonemodel", AccessRecord.phonemodel);
        PostFormBuilder builder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.AD_ADD_CLICK_RECORD));
        // Without a token the request goes out with no Authorization header.
        if (!TextUtils.isEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        // Both outcomes are only logged, and nothing is shown to the user.
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("广告点击记录" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("广告点击记录" + response);
            }
        });
    }

    /**
     * The ad's card is shown without the card membership check, so it is fetched from the ad card
     * endpoint rather than /card/getDetail.
     */
    private static void openCard(Activity activity, AdvertisementBean bean) {
        Map<String, String> params = new HashMap<>();
        // The ad's id is sent as id, together with the advertiser's userId.
        params.put("id", bean.getId());
        params.put("userId", bean.getUserId());
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.CARD_GET_AD_DETAIL));
        if (!TextUtils.isEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A request failure is only logged, so the user sees no card and no message.
                LogUtils.e("名片广告详情" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("名片广告详情" + response);
                CardDetailBean cardDetailBean = JSON.parseObject(response, CardDetailBean.class);
                // Only code "000" with non-null data counts as success. Anything else shows the
                // server's message, or nothing when that message is empty.
                if ("000".equals(cardDetailBean.getCode()) && cardDetailBean.getData() != null) {
                    Bundle bundle = new Bundle();
                    String owner = cardDetailBean.getData().getUserId();
                    // The card's own owner id is preferred, and the ad's userId is used when the
                    // card has none; for example, a data.userId of "" with an ad userId of "u1"
                    // passes "u1".
                    bundle.putString("userId", TextUtils.isEmpty(owner) ? bean.getUserId() : owner);
                    bundle.putSerializable("cardDetailBean", cardDetailBean);
                    UiManager.startActivity(activity, BusinessCardDetailsActivity.class, bundle);
                } else if (!TextUtils.isEmpty(cardDetailBean.getMessage())) {
                    ToastUtil.showShort(activity, cardDetailBean.getMessage());
                }
            }
        });
    }
}
