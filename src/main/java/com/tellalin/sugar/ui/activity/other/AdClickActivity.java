/*
 * Opens the URL from the "url" extra in a JavaScript-enabled WebView, with the "name" extra as the
 * page title. initView reads the extras and builds the title bar, whose back image calls onClick
 * to finish the activity. initData then sets zoom, caching and mixed-content options, loads the
 * page and installs the clients. The WebChromeClient drives the progress bar. The last
 * WebViewClient keeps ordinary links inside this view and hands tel: links to the dialer.
 */
package com.tellalin.sugar.ui.activity.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.tellalin.sugar.R;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.view.TitleBuilderView;

/**
 * 广告链接页面
 */
public class AdClickActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.progressbar)
    ProgressBar mAboutPb;


    @BindView(R.id.webview)
    WebView mAboutUsWebView;

    /**
     * Set in initView and loaded in initData, so initView must run first.
     */
    private String adUrl;


    @Override
    protected int initLayout() {
        return R.layout.activity_ad_click;
    }


    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        String name = getIntent().getStringExtra("name");
        adUrl = getIntent().getStringExtra("url");
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText(name)
                .setLeftTextOrImageListener(this);

    }

    @Override
    protected void initData() {
        // 图片过大时处理新网页被缩小现象
        mAboutUsWebView.getSettings().setLoadWithOverviewMode(true);
        //缩小屏幕至适合web宽度
        mAboutUsWebView.getSettings().setUseWideViewPort(true);
        // 设置H5 适配屏幕
        mAboutUsWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mAboutUsWebView.getSettings().setDisplayZoomControls(false);
        mAboutUsWebView.setHorizontalScrollBarEnabled(false);// 水平不显示
        mAboutUsWebView.getSettings().setJavaScriptEnabled(true);
        //启用webview中的缩放功能    false 不可以缩放
        mAboutUsWebView.getSettings().setSupportZoom(true);
        //启用内置缩放控件
        mAboutUsWebView.getSettings().setBuiltInZoomControls(true);

        // LOAD_NO_CACHE makes each load come from the network rather than from the WebView cache.
        mAboutUsWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mAboutUsWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mAboutUsWebView.getSettings().setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from Lollipop, so the call is guarded. An https page
            // loads no http script or resource into this JavaScript-enabled view.
            mAboutUsWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //加载网页的缩放比例  百分比
        mAboutUsWebView.setInitialScale(30);
        //缩放的方式   FAR：远距离观看  MEDIUM：应该是中等距离  CLOSE：近距离观看
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Picks the default zoom from the screen density: exactly DENSITY_HIGH gets FAR, exactly
        // DENSITY_MEDIUM gets MEDIUM, and any other value, such as a higher xxhdpi density, gets
        // CLOSE.
        int density = displayMetrics.densityDpi;
        if (density == DisplayMetrics.DENSITY_HIGH) {
            mAboutUsWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == DisplayMetrics.DENSITY_MEDIUM) {
            mAboutUsWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else
            mAboutUsWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

        mAboutUsWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mAboutUsWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // Loading starts here, before the clients below are installed.
        mAboutUsWebView.loadUrl(adUrl);

        //WebViewClient主要帮助WebView处理各种通知、请求事件的
        mAboutUsWebView.setWebViewClient(new WebViewClient() {
            // This client is replaced by the one set further down, so its override applies only
            // until then.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//在当前WebView中加载该链接
                return true;//系统不再帮你处理这段url链接
            }
        });
        //WebChromeClient处理进度条
        mAboutUsWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //获取页面加载进度
                //网页加载完成之后隐藏进度条
                if (newProgress == 100) {
                    // At 100 the bar hides; any lower value, including the first callbacks of a
                    // later link load, shows the bar again at that percentage.
                    mAboutPb.setVisibility(View.GONE);
                } else {//否则显示进度条，并更新进度
                    mAboutPb.setVisibility(View.VISIBLE);
                    mAboutPb.setProgress(newProgress);
                }

            }
        });

        // A WebView keeps a single WebViewClient, so this one replaces the client above and
        // decides link handling from here on.
        mAboutUsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {//判断是否为tel协议头的拨号链接
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));//跳出拨打电话界面
                    startActivity(intent);
                    // After the dialer starts, the page is reloaded, and returning true keeps the
                    // WebView from trying to load the tel: URL itself.
                    view.reload();
                    return true;
                } else {//其他链接在当前WebView中加载
                    view.loadUrl(url);
                }
                // Both branches return true, so the WebView never loads a link on its own; this
                // client always loads it through loadUrl.
                return true;
            }


        });


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initBundle() {
    }

    /**
     * 按钮监听事件
     *
     * @param v 响应按钮View
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the title bar's back image is handled; clicks with any other id are ignored.
        if (id == R.id.title_left_imageview) {
            finish();
        }
    }
}
