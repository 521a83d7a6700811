package com.tellalin.sugar.utlis;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.banner.ActiveBannerAdapter;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.utils.LogUtils;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.ConfigSystem;
import com.tellalin.sugar.entity.advertisement.AdvertisementBean;
import com.tellalin.sugar.entity.advertisement.AdvertisementListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 广告位轮播
 */
public class SetAdvertisementViewUtil {

    private static final int DEFAULT_SWITCH_SECONDS = 3;

    private final Activity mActivity;
    private final BannerView mBannerView;
    private final int mWidthRatio;
    private final int mHeightRatio;

    /**
     * The banner is given the aspect ratio widthRatio : heightRatio (5, 2 gives a 5:2 strip).
     */
    public SetAdvertisementViewUtil(Activity activity, BannerView bannerView, int widthRatio, int heightRatio) {
        mActivity = activity;
        mBannerView = bannerView;
        mWidthRatio = widthRatio;
        mHeightRatio = heightRatio;
    }

    /**
     * Loads the ads of a position ("1" offer details, "3" business cards, "6" supply/demand) into
     * the banner; with none the banner is hidden. A tap on a picture opens its ad.
     */
    public void loadSupplyDemandAdvertisement(String adPosition, String size) {
        if (mBannerView == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("position", adPosition);
        params.put("page", "0");
        params.put("size", size);
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.AD_GET_LIST)).params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("广告位" + e.getMessage());
                        mBannerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("广告位" + response);
                        AdvertisementListBean bean = JSON.parseObject(response, AdvertisementListBean.class);
                        List<AdvertisementBean> content = "000".equals(bean.getCode()) && bean.getData() != null
                                ? bean.getData().getContent() : null;
                        if (content == null || content.isEmpty()) {
                            mBannerView.setVisibility(View.GONE);
                        } else {
                            show(content);
                        }
                    }
                });
    }

    private void show(List<AdvertisementBean> content) {
        String[] pics = new String[content.size()];
        for (int i = 0; i < pics.length; i++) {
            String pic = content.get(i).getPic();
            pics[i] = pic == null ? "" : pic.split(",")[0];
        }
        mBannerView.setVisibility(View.VISIBLE);
        mBannerView.setAdapter(new ActiveBannerAdapter(mActivity, ImageView.ScaleType.FIT_XY, (Object[]) pics) {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = (View) super.instantiateItem(container, position);
                page.setOnClickListener(v -> AdClickUitls.onAdClick(mActivity, content.get(position)));
                return page;
            }
        });
        mBannerView.setScrollDuration(switchSeconds() * 1000);
        mBannerView.start();
        if (mWidthRatio > 0 && mHeightRatio > 0) {
            mBannerView.post(() -> {
                int width = mBannerView.getWidth();
                ViewGroup.LayoutParams lp = mBannerView.getLayoutParams();
                if (width > 0 && lp != null) {
                    lp.height = width * mHeightRatio / mWidthRatio;
                    mBannerView.setLayoutParams(lp);
                }
            });
        }
    }

    private int switchSeconds() {
        ConfigSystem config = JGApplication.getConfigSystem();
        int seconds = config == null || config.getData() == null ? 0 : config.getData().getStartupAdvertisementSwitchingTime();
        return seconds > 0 ? seconds : DEFAULT_SWITCH_SECONDS;
    }
}
