/*
 * Shows one price offer's web page in a WebView and lets the user switch that offer between
 * enabled and shielded from a title-bar icon. initView copies the Intent extras into fields, and
 * initTitle builds the title bar whose icon setStatus later repaints. initData then configures the
 * WebView, loads the page and sets the icon, so it needs both of those to have run first. Tapping
 * the icon opens a confirm dialog whose button posts the offer id to the enable or disable
 * endpoint, chosen by status. A reply code of "000" flips status, repaints the icon and posts an
 * OfferRefreshBus event so that subscribers can reload.
 */
package com.tellalin.sugar.ui.activity.information;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.bus.OfferRefreshBus;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.view.TitleBuilderView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 报价管理里的详情页
 */
public class OfferAdministrationDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Filled in by the generated view binding class and set back to null when it unbinds.
     */
    @BindView(R.id.id_web_view_offer_detail)
    WebView mShowDetailWv;
    /**
     * Kept as a field so that setStatus can reach the second right image long after the title bar
     * is built.
     */
    private TitleBuilderView mTitleView;
    private String category;
    private String shareDesc;
    private String shareTitle;
    private String shareUrl;
    private String url;
    /**
     * Sent unchanged as the "ids" form field to both the enable and the disable endpoint.
     */
    private String priceId;
    /**
     * 1 means the offer is enabled; any other value, including the default 0 when the extra is
     * missing, counts as not enabled. After start it changes only in toggleStatus, which flips it
     * between 0 and 1.
     */
    private int status;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_offer_administration_details;
    }

    @Override
    protected void initView() {
        category = getIntent().getStringExtra("category");
        shareDesc = getIntent().getStringExtra("shareDesc");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareUrl = getIntent().getStringExtra("shareUrl");
        url = getIntent().getStringExtra("url");
        priceId = getIntent().getStringExtra("priceId");
        status = getIntent().getIntExtra("status", 0);
    }

    @Override
    protected void initTitle() {
        // The back image and the second right image share this activity as listener, and onClick
        // tells them apart by view id.
        mTitleView = new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("报价详情")
                .setRightImageRes2(R.mipmap.icon_already_start_up)
                .setLeftTextOrImageListener(this)
                .setRightImage2Listener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        setWebViewConfig();
    }

    private void setWebViewConfig() {
        mShowDetailWv.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21. Compatibility mode lets http images load
        // inside an https page, but no http script.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 默认在安全模式下运行，当网页既有https，又有http请求时，图像无法显示
            mShowDetailWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mShowDetailWv.setInitialScale(30);//初始缩放为30%
        //显示缩放控件
        mShowDetailWv.getSettings().setDisplayZoomControls(true);
        mShowDetailWv.getSettings().setLoadsImagesAutomatically(true);    //自动加载图片
        // With a wide viewport and overview mode together, the page is zoomed out until its full
        // width fits the screen.
        mShowDetailWv.getSettings().setLoadWithOverviewMode(true);   //页面适配手机屏幕
        mShowDetailWv.getSettings().setUseWideViewPort(true);        //使用宽视口
        mShowDetailWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mShowDetailWv.setHorizontalScrollBarEnabled(false);
        mShowDetailWv.getSettings().setJavaScriptEnabled(true);
        mShowDetailWv.getSettings().setSupportZoom(true);
        mShowDetailWv.getSettings().setBuiltInZoomControls(true);
        mShowDetailWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Chooses a default zoom from the screen density: densityDpi 240 (DENSITY_HIGH) gives FAR,
        // 160 (DENSITY_MEDIUM) gives MEDIUM, and any other value, such as 320 or 480, falls
        // through to CLOSE.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int mDensity = metrics.densityDpi;
        if (mDensity == DisplayMetrics.DENSITY_HIGH) {   //屏幕密度
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        mShowDetailWv.getSettings().setDefaultTextEncodingName("utf-8");
        // url is the "url" extra read in initView.
        mShowDetailWv.loadUrl(url);

        // Sets the icon once at start; toggleStatus calls setStatus again after each successful
        // switch.
        setStatus();
    }

    private void setStatus() {
        if (status == 1) {
            //开启的状态就是已经开启了，可点击进行屏蔽
            mTitleView.getRight_imageview2().setImageResource(R.mipmap.icon_start_up);
        } else {
            //未开启
            mTitleView.getRight_imageview2().setImageResource(R.mipmap.icon_shield);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回上一页
            case R.id.title_left_imageview:
                finish();
                break;

            case R.id.title_right_imageview2:
                showDialog();
                break;

            default:
                break;
        }
    }

    /**
     * The dialog's wording and the action of its confirm button both follow status at the moment
     * of the tap. With status 1 the button reads "屏蔽" and calls shield(); with any other value it
     * reads "启动" and calls startUp(). Cancel only dismisses the dialog.
     */
    private void showDialog() {
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setTitleTxt("警告");
        if (status == 1) {
            dialog.setContentTxt("您将要屏蔽该条报价，是否继续");
            dialog.setYesTxt("屏蔽");
        } else {
            dialog.setContentTxt("您将要启动该条报价，是否继续");
            dialog.setYesTxt("启动");
        }

        dialog.setCureTxt("取消");
        dialog.setOnSureButtonClickListener(dialog1 -> {
            // The dialog closes before the request is sent, so it is gone whether or not the
            // request later succeeds.
            dialog1.dismiss();
            if (status == 1) {
                //屏蔽报价
                shield();
            } else {
                //启动报价
                startUp();
            }
        });
        dialog.setOnCureButtonClickListener(dialog1 -> dialog1.dismiss());
        dialog.show();
    }

    /**
     * Posts priceId to /price/enable. The Authorization header is added only when the stored
     * access token is non-empty, so a user without a token sends the request with no header.
     */
    private void startUp() {
        Map<String, String> params = new HashMap<>();
        params.put("ids", priceId);
        PostFormBuilder build = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            build.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }

        build.url(InterfaceUrl.getInterfaceUrl("/price/enable"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; status and the icon stay as they were, so the
                        // user can tap again to retry.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // Only the code "000" counts as success; any other code leaves status and
                        // the icon unchanged.
                        if ("000".equals(baseBean.getCode())) {
                            toggleStatus();
                        }
                    }
                });
    }

    /**
     * Same request as startUp, with the same header rule and success rule, but sent to
     * /price/disable.
     */
    private void shield() {
        Map<String, String> params = new HashMap<>();
        params.put("ids", priceId);
        PostFormBuilder build = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            build.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }

        build.url(InterfaceUrl.getInterfaceUrl("/price/disable"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            toggleStatus();
                        }
                    }
                });
    }

    /**
     * Flips status locally instead of reading it back from the server, which keeps it in step only
     * because the enable or disable call was chosen from the same status value. Example: status 1,
     * disable succeeds, status becomes 0 and the icon changes to icon_shield.
     */
    private void toggleStatus() {
        //切换状态并通知列表刷新
        if (status == 1) {
            status = 0;
        } else {
            status = 1;
        }

        setStatus();

        // The event carries no data; it only signals that the offer list should be refreshed.
        EventBus.getDefault().post(new OfferRefreshBus());
    }
}
