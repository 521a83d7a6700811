/*
 * Shows one news article in a WebView and lets a logged-in user share it. initView reads the
 * article id and title from the launching intent, and initTitle sets up the WebView and title bar.
 * initData asks /news/getDetail for the article, sending the stored userId when there is one. A
 * "000" response carries a URL in its data, which the WebView loads and which share later reuses
 * as the link. baseBean stays null until a response arrives, and share checks for that.
 */
package com.tellalin.sugar.ui.activity.information;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.MyWebView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.entity.advertisement.AdvertisementBean;
import com.tellalin.sugar.ui.activity.mine.ShareActivity;
import com.tellalin.sugar.utlis.CheckLoginDialog;
import com.tellalin.sugar.view.TitleBuilderView;
import com.tellalin.sugar.wxapi.WXCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NewsDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_web_view_offer_detail)
    MyWebView mShowDetailWv;

    /**
     * Article id from the "newsId" extra; it is sent as a query parameter and handed to WXCallBack
     * when sharing.
     */
    String newsId;
    private List<AdvertisementBean> content;
    private ArrayList<String> imageList;
    /**
     * Last detail response; its data string is both the page URL and the share link.
     */
    private BaseBean baseBean;
    /**
     * Title from the "shareTitle" extra, used as both the share title and the share description.
     */
    String shareTitle;

    @Override
    protected int initLayout() {
        return R.layout.activity_news_details;
    }

    @Override
    protected void initView() {
        newsId = getIntent().getStringExtra("newsId");
        shareTitle = getIntent().getStringExtra("shareTitle");

    }

    @Override
    protected void initTitle() {

        mShowDetailWv.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from Lollipop, hence the version check; compatibility
            // mode lets an https page load some http resources such as images.
            mShowDetailWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // A scale of 30 starts the page at 30 percent, and overview mode with a wide viewport fits
        // the page to the screen width.
        mShowDetailWv.setInitialScale(30);
        mShowDetailWv.getSettings().setDisplayZoomControls(true);
        mShowDetailWv.getSettings().setLoadsImagesAutomatically(true);
        mShowDetailWv.getSettings().setLoadWithOverviewMode(true);
        mShowDetailWv.getSettings().setUseWideViewPort(true);
        mShowDetailWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);    //適应内容大小

        mShowDetailWv.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        mShowDetailWv.getSettings().setJavaScriptEnabled(true);
        mShowDetailWv.getSettings().setSupportZoom(true);
        mShowDetailWv.getSettings().setBuiltInZoomControls(true);
        mShowDetailWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The default zoom follows screen density: exactly 240 dpi (HIGH) gets FAR, exactly 160
        // dpi (MEDIUM) gets MEDIUM, and anything else, e.g. a 320 or 480 dpi screen, gets CLOSE.
        int mDensity = metrics.densityDpi;
        if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        mShowDetailWv.getSettings().setDefaultTextEncodingName("utf-8");

        TitleBuilderView titleBuilderView = new TitleBuilderView(this);
        titleBuilderView
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("新闻资讯")
                .setRightText("分享")
                .setRightTextListener(this)
                .setLeftTextOrImageListener(this);
    }


    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Builds the detail request. userId comes from shared preferences and is left out when it is
     * empty, and the Authorization header is added only when a token is stored.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("newsId", newsId);

        String userId = SPUtils.get(JGApplication.context, "userId", "");

        if (StringUtils.isNotEmpty(userId)) {
            map.put("userId", userId);
        }
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/news/getDetail"))
                .params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                // A failed request only shows a toast; baseBean is not set here, so share has no
                // link from this request.
                ToastUtil.showShort(mActivity, "打开失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                baseBean = JSON.parseObject(response, BaseBean.class);
                // Only code "000" loads the page; any other code leaves the WebView blank.
                if ("000".equals(baseBean.getCode())) {
                    loadDetailPage(baseBean.getData());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_textview:
                share();
                break;
        }
    }

    /**
     * data is loaded as a URL, not as HTML markup.
     */
    private void loadDetailPage(String data) {
        mShowDetailWv.loadUrl(data);
    }

    private void share() {
        // Sharing opens only when againJudgeLogin reports a logged-in user, and only once the
        // detail response has arrived: before it, or after it failed, there is no link to share.
        boolean isLogin = CheckLoginDialog.againJudgeLogin(this);
        if (isLogin && baseBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("shareDesc", shareTitle);
            bundle.putString("shareUrl", baseBean.getData());
            bundle.putString("shareTitle", shareTitle);
            bundle.putString("shareType", "1");
            // The id and module type go into WXCallBack's static fields before ShareActivity
            // opens; because the fields are static, they keep the last values set.
            WXCallBack.detailsId = newsId;
            WXCallBack.moduleType = "1";
            UiManager.startActivity(this, ShareActivity.class, bundle);
        }
    }

}
