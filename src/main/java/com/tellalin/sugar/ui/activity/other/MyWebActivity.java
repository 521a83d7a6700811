/*
 * Shows one web page in a WebView under a title bar. initView reads the "name" and "url" intent
 * extras, sets the title and back icon, and keeps the url for initData. initData then sets up the
 * WebView, loads that url and attaches the progress and link handlers, so initView must run before
 * initData. The progress bar follows the page load and is hidden at 100. Links open in this view,
 * except tel: links, which go to the dialer. The title back icon and the back key both step back
 * through the page history first, and leave the screen only when there is none.
 */
package com.tellalin.sugar.ui.activity.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.radish.framelibrary.utils.LogUtils;
import com.tellalin.sugar.R;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.view.TitleBuilderView;

public class MyWebActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.progressbar)
    ProgressBar mClausePb;
    @BindView(R.id.webview)
    WebView mClauseWebview;

    /**
     * The url from the "url" extra, read in initView and loaded in initData; it is null if the
     * caller did not pass that extra.
     */
    private String adUrl;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_web;
    }

    @Override
    protected void initView() {
        String name = getIntent().getStringExtra("name");
        adUrl = getIntent().getStringExtra("url");
        // The left image listener is this activity, so taps on the back icon arrive in onClick
        // below.
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText(name)
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Overview mode together with a wide viewport fits the page's layout width to the screen
        // on first load.
        mClauseWebview.getSettings().setLoadWithOverviewMode(true);
        mClauseWebview.getSettings().setUseWideViewPort(true);
        mClauseWebview.getSettings().setDomStorageEnabled(true);
        mClauseWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mClauseWebview.getSettings().setDisplayZoomControls(false);
        mClauseWebview.setHorizontalScrollBarEnabled(false);// 水平不显示
        mClauseWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        mClauseWebview.getSettings().setJavaScriptEnabled(true); // 启用JS脚本
        mClauseWebview.getSettings().setSupportZoom(true);
        mClauseWebview.getSettings().setBuiltInZoomControls(true);
        mClauseWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mClauseWebview.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode only exists from API 21 (Lollipop), so older devices skip this call.
        // An https page loads no http script or resource into this JavaScript-enabled view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mClauseWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // A value of 30 starts the page at 30 percent of its size.
        mClauseWebview.setInitialScale(30);//100代表不缩放
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // The default zoom comes from the screen density: high-density screens get FAR, medium get
        // MEDIUM, and every other density, lower or higher, gets CLOSE.
        int density = outMetrics.densityDpi;
        if (density == DisplayMetrics.DENSITY_HIGH) { // 设置默认的放大比例
            mClauseWebview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == DisplayMetrics.DENSITY_MEDIUM) {
            mClauseWebview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            mClauseWebview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        mClauseWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 缓存
        mClauseWebview.getSettings().setDefaultTextEncodingName("utf-8"); // 默认格式
        mClauseWebview.loadUrl(adUrl);
        mClauseWebview.setWebChromeClient(new WebChromeClient() {// 设置进度条
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the load is done and the bar is removed from the layout. Any lower value
                // shows the bar again and moves it, so a later navigation brings it back.
                if (newProgress == 100) {
                    mClausePb.setVisibility(View.GONE);
                } else {
                    mClausePb.setVisibility(View.VISIBLE);
                    mClausePb.setProgress(newProgress);
                }
            }
        });
        mClauseWebview.setWebViewClient(new WebViewClient() { // 继续点击WebView，这样写的话，就不用跳转到系统浏览器了
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A tel: link opens the dialer with the number filled in, and true is returned so
                // the WebView never tries to load it; the current page is then reloaded. Every
                // other url returns false, so the WebView loads it in place instead of handing it
                // to a browser.
                if (url.startsWith("tel:")) {// 如果url是电话...
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(callIntent);
                    view.reload();
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.i(url);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                // The back icon steps back one page in the WebView history, or closes the screen
                // when the first page is showing.
                if (mClauseWebview.canGoBack()) {
                    mClauseWebview.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is caught, and only while there is history. Otherwise, and for every
        // other key, the default handling runs, so back on the first page closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mClauseWebview.canGoBack()) {
            mClauseWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
