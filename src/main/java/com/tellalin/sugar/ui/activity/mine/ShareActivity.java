/*
 * Offers sharing a link to WeChat friends, WeChat Moments, QQ and QZone, and shows a QR code of
 * that link. initView reads the share type, URL, title and description from the intent. initData
 * fills an empty title or description from string resources, builds a default URL from the
 * signed-in user's name when none came, and shows or hides the QR block by share type. onResume
 * draws the QR image only when an access token exists and otherwise asks the user to log in. Each
 * share button first passes a login check, stores its target label in WXCallBack.shareTarget, then
 * calls WeChat or the Tencent SDK, whose QQ results come back through onActivityResult into
 * ShareListener.
 */
package com.tellalin.sugar.ui.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.radish.framelibrary.utils.StringUtil;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tellalin.sugar.R;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.bus.RefreshBus;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.ui.activity.user.LoginActivity;
import com.tellalin.sugar.utlis.CheckLoginDialog;
import com.tellalin.sugar.utlis.share.SaveShareResultUtil;
import com.tellalin.sugar.view.TitleBuilderView;
import com.tellalin.sugar.wxapi.WXCallBack;
import com.tellalin.sugar.wxapi.WxShareUtils;

import java.util.Hashtable;

import org.greenrobot.eventbus.EventBus;

public class ShareActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.share_wx_tv)
    TextView mWxTv;
    @BindView(R.id.share_wxcircle_tv)
    TextView mWxCircleTv;
    @BindView(R.id.share_qq_tv)
    TextView mQQTv;
    @BindView(R.id.share_qzone_tv)
    TextView mQZoneTv;
    @BindView(R.id.share_zxing_ll)
    LinearLayout mZXingLl;
    @BindView(R.id.share_zxing_iv)
    ImageView mZXingIv;
    @BindView(R.id.share_hint_tv)
    TextView mHintTv;

    // 生成的二维码长、宽
    private int QR_WIDTH = 200, QR_HEIGHT = 200;
    /**
     * Most recent QR bitmap, replaced each time onResume runs with a token.
     */
    private Bitmap bitmap;
    //腾讯开平台（QQ和QQ空间）
    private Tencent mTencent;
    /**
     * "0" shows the QR block and "1" hides it; null or empty becomes "0" in initData.
     */
    private String mShareType;
    private String shareUrl;
    /**
     * The empty default is overwritten in initView with the intent extra, which may be null;
     * initData therefore tests with TextUtils.isEmpty.
     */
    private String shareTitle = "";
    private String shareDesc = "";
    private String memberID;

    public static final String SHARE_IOCN = "https://share-service.example/api/images/filamentLogo.png";

    @Override
    protected int initLayout() {
        return R.layout.activity_share;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // These extras must be read before initData, which only fills in defaults for the empty
        // ones.
        mShareType = getIntent().getStringExtra("shareType");
        shareUrl = getIntent().getStringExtra("shareUrl");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareDesc = getIntent().getStringExtra("shareDesc");
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("分享")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = getResources().getString(R.string.txt_shareTitle);
        }
        if (TextUtils.isEmpty(shareDesc)) {
            shareDesc = getResources().getString(R.string.txt_shareDesc);
        }
        if (TextUtils.isEmpty(shareUrl)) {
            // Reads the name from the cached user details held by JGApplication.
            String name = JGApplication.getUserDetailsBean().getData().getName();
            if (StringUtils.isNotEmpty(name)) {
                // The name goes into the query unchanged, so a name "Ann" makes the link end in
                // "name=Ann"; without a name it ends in "name=".
                shareUrl = "https://share-service.example/api/appShare.html?name=" + name;
            } else {
                shareUrl = "https://share-service.example/api/appShare.html?name=";
            }
        }
        if (TextUtils.isEmpty(mShareType)) {
            mShareType = "0";
        }
        // A value other than "0" or "1" leaves the QR block as the layout declares it.
        switch (mShareType) {
            case "0":
                mZXingLl.setVisibility(View.VISIBLE);

                break;
            case "1":
                mZXingLl.setVisibility(View.GONE);

                break;

        }


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This request code posts RefreshBus(0) to subscribers and closes the screen; every other
        // result goes to the Tencent SDK so QQ and QZone outcomes reach ShareListener.
        if (requestCode == 1000002) {
            EventBus.getDefault().post(new RefreshBus(0));
            finish();
        } else {
            Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener());
        }
    }

    @OnClick({R.id.share_wx_tv, R.id.share_wxcircle_tv, R.id.share_qq_tv, R.id.share_qzone_tv, R.id.share_hint_tv})
    public void onViewClicked(View view) {
        // Each share branch stores its label before starting the share, so the label is already
        // set when the share begins.
        switch (view.getId()) {
            case R.id.share_wx_tv:
                if (CheckLoginDialog.againJudgeLogin(this)) {
                    WXCallBack.shareTarget = "微信好友";
                    wechatShare(0);
                }
                break;
            case R.id.share_wxcircle_tv:
                if (CheckLoginDialog.againJudgeLogin(this)) {
                    WXCallBack.shareTarget = "微信朋友圈";
                    wechatShare(1);
                }
                break;
            case R.id.share_qq_tv:
                if (CheckLoginDialog.againJudgeLogin(this)) {
                    WXCallBack.shareTarget = "QQ好友";
                    qqShare();
                }
                break;
            case R.id.share_qzone_tv:
                if (CheckLoginDialog.againJudgeLogin(this)) {
                    WXCallBack.shareTarget = "QQ空间";
                    qzoneShare();
                }
                break;
            case R.id.share_hint_tv:
                // The hint works as a login link only while it shows the logged-out text that
                // onResume sets.
                if ("登录生成专属二维码".equals(mHintTv.getText().toString())) {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // This listener is attached to the title bar in initView, where the back arrow closes the
        // screen.
        if (v.getId() == R.id.title_left_imageview) {
            finish();
        }
    }

    //QQ分享回调
    private class ShareListener implements IUiListener {
        /**
         * A finished QQ share shows a toast and records the share through SaveShareResultUtil;
         * errors and cancels only show a toast, and warnings are ignored.
         */
        @Override
        public void onComplete(Object o) {
            ToastUtil.showShort(ShareActivity.this, "分享成功");
            SaveShareResultUtil.share(ShareActivity.this);
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.showShort(ShareActivity.this, "分享出错");
        }

        @Override
        public void onCancel() {
            ToastUtil.showShort(ShareActivity.this, "分享被取消");
        }

        @Override
        public void onWarning(int warning) {

        }
    }

    //微信分享
    private void wechatShare(int shareType) {
        // The logo is decoded on every call and passed as the link's thumbnail.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share_logo);
        // 0 sends the link to a chat session and 1 to the timeline.
        switch (shareType) {
            case 0:
                WxShareUtils.shareWXSceneSessionWeb(mActivity, "YOUR_WECHAT_APP_ID", shareUrl, shareTitle, shareDesc, bitmap);
                break;
            case 1:
                if (WXCallBack.moduleType == "5") {
                    WxShareUtils.shareWXSceneTimelineWeb(mActivity, "YOUR_WECHAT_APP_ID", shareUrl, shareDesc, shareDesc, bitmap);
                } else {
                    WxShareUtils.shareWXSceneTimelineWeb(mActivity, "YOUR_WECHAT_APP_ID", shareUrl, shareTitle, shareDesc, bitmap);
                }
                break;
        }
        // The share is recorded and the screen closed right after handing off to WeChat, without
        // waiting for WeChat's result.
        SaveShareResultUtil.share(this);
        finish();

    }

    //QQ分享
    private void qqShare() {
        Bundle params = new Bundle();
        // A fresh Tencent instance is created for each share and kept in mTencent.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", ShareActivity.this);
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareDesc);
        params.putString("targetUrl", shareUrl);
        params.putString("imageUrl", SHARE_IOCN);
        mTencent.shareToQQ(ShareActivity.this, params, new ShareListener());
    }

    //QZone分享
    private void qzoneShare() {
        // Same bundle as the QQ share, with a cflag entry in place of req_type.
        final Bundle params = new Bundle();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", ShareActivity.this);
        params.putInt("cflag", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareDesc);
        params.putString("targetUrl", shareUrl);
        params.putString("imageUrl", SHARE_IOCN);
        mTencent.shareToQQ(ShareActivity.this, params, new ShareListener());
    }

    /**
     * Returns early for a null or empty url; any encoder or bitmap exception is only printed, and
     * the image view keeps its previous content.
     */
    public void createQRImage(String url) {
        try {
            // 判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // UTF-8 lets non-ASCII text, such as a user name in Chinese, be encoded in the code.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,以防模糊导致识别失败
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            int width = QR_WIDTH;
            int height = QR_HEIGHT;
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];
            //设置二维码颜色
            int codeColor = 0xFF000000;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules get the code color; all other pixels get the background color.
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = codeColor;
                    } else {
                        //设置二维码背景颜色
                        pixels[y * width + x] = 0xFF50C1E9;

                    }
                }
            }
            // 生成二维码图片的格式
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals the width because the buffer has no padding between rows.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            mZXingIv.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so after logging in through the hint link the QR
        // code appears when the user comes back.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            mHintTv.setText("扫一扫");
            mZXingIv.setVisibility(View.VISIBLE);
            // The QR encodes the share URL after it passes through StringUtil.appand.
            String url = StringUtil.appand(shareUrl);
            createQRImage(url);
        } else {
            mZXingIv.setVisibility(View.GONE);
            mHintTv.setText("登录生成专属二维码");
        }

    }
}
