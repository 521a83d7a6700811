/*
 * Shows an offer's detail web page, with an advertisement banner and a share action in the title
 * bar. initView reads the Intent extras and at once configures and loads the WebView, so the view
 * binding must already be in place by then. Links tapped inside the page open in the same WebView,
 * except tel: links, which go to the phone dialer. Sharing needs a logged-in user: it passes the
 * share texts to ShareActivity in a Bundle and stores the offer id and module type "1" in static
 * fields of WXCallBack.
 */
package com.tellalin.sugar.ui.activity.information;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.utils.UiManager;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.offer.OfferRecyclerAdapter;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.entity.offer.OfferBean;
import com.tellalin.sugar.ui.activity.mine.ShareActivity;
import com.tellalin.sugar.utlis.CallPhoneUtils;
import com.tellalin.sugar.utlis.CheckLoginDialog;
import com.tellalin.sugar.utlis.SetAdvertisementViewUtil;
import com.tellalin.sugar.view.TitleBuilderView;
import com.tellalin.sugar.wxapi.WXCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 报价详情
 */
public class OfferDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_web_view_offer_detail)
    WebView mShowDetailWv;
    private List<OfferBean> offerList = new ArrayList<>();
    private OfferRecyclerAdapter offerRecyclerAdapter;
    /**
     * Never shown on screen; it is used only when sharing, where it is handed to WXCallBack.
     */
    private String detailsId;
    private String shareDesc;
    private String shareTitle;
    private String shareUrl;
    private String url;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_offer_details;
    }

    @Override
    protected void initView() {
        detailsId = getIntent().getStringExtra("detailsId");
        shareDesc = getIntent().getStringExtra("shareDesc");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareUrl = getIntent().getStringExtra("shareUrl");
        url = getIntent().getStringExtra("url");

        // Called from initView rather than initData, so the page is requested as soon as the
        // extras have been read.
        setWebViewConfig();
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("报价详情")
                .setRightText("分享")
                .setRightTextListener(this)
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        BannerView bannerView = findViewById(R.id.id_iv_advertisement);
        new SetAdvertisementViewUtil(mActivity, bannerView, 5, 2).loadSupplyDemandAdvertisement("1","2147483647");
    }

    private void setWebViewConfig() {
        mShowDetailWv.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 默认在安全模式下运行，当网页既有https，又有http请求时，图像无法显示
            // Compatibility mode lets http images load inside an https page, but no http script.
            mShowDetailWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mShowDetailWv.setInitialScale(30);//初始缩放为30%
        //显示缩放控件
        mShowDetailWv.getSettings().setDisplayZoomControls(true);
        mShowDetailWv.getSettings().setLoadsImagesAutomatically(true);    //自动加载图片
        mShowDetailWv.getSettings().setLoadWithOverviewMode(true);   //页面适配手机屏幕
        mShowDetailWv.getSettings().setUseWideViewPort(true);        //使用宽视口
        mShowDetailWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mShowDetailWv.setHorizontalScrollBarEnabled(false);
        mShowDetailWv.getSettings().setJavaScriptEnabled(true);
        mShowDetailWv.getSettings().setSupportZoom(true);
        mShowDetailWv.getSettings().setBuiltInZoomControls(true);
        mShowDetailWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        DisplayMetrics metrics = new DisplayMetrics();
        int mDensity = metrics.densityDpi;
        if (mDensity == DisplayMetrics.DENSITY_HIGH) {   //屏幕密度
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        mShowDetailWv.getSettings().setDefaultTextEncodingName("utf-8");
        mShowDetailWv.loadUrl(url);

        // The client is set right after loadUrl and handles every link the page opens from then
        // on. Returning true tells the WebView that the app has handled the URL, so ordinary links
        // are reloaded into this same view instead of going to an external browser.
        mShowDetailWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The prefix check is case-sensitive, so "TEL:" links take the web page branch.
                // For "tel:12345", every "tel:" is removed and "12345" goes to the dialer.
                if (url.startsWith("tel:")) {
                    //拨打电话页面
                    CallPhoneUtils.DIALPhone(mActivity, url.replace("tel:", ""));
                    return true;
                }
                //其他网页
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回上一页
            case R.id.title_left_imageview:
                finish();
                break;
            //分享
            case R.id.title_right_textview:
                share();
                break;
            default:
                break;
        }
    }

    /**
     * If CheckLoginDialog.againJudgeLogin returns false, this method does nothing more.
     */
    private void share() {
        if (CheckLoginDialog.againJudgeLogin(this)) {
            //已登录状态,执行分享操作
            Bundle bundle = new Bundle();
            bundle.putString("shareDesc", shareDesc);
            bundle.putString("shareUrl", shareUrl);
            bundle.putString("shareTitle", shareTitle);
            bundle.putString("shareType", "1");

            // These are static fields, so the values outlive this activity and are overwritten by
            // the next share from any screen that sets them.
            WXCallBack.detailsId = detailsId;
            WXCallBack.moduleType = "1";

            UiManager.startActivity(this, ShareActivity.class, bundle);
        }
    }
}
