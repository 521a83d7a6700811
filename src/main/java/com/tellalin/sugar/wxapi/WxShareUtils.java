package com.tellalin.sugar.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信网页分享
 */
public class WxShareUtils {

    private static final int THUMB_SIZE = 150;
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    /**
     * Shares a web page to a WeChat chat. Returns whether the request was handed to WeChat (false
     * when WeChat is not installed).
     */
    public static boolean shareWXSceneSessionWeb(Context context, String appId, String url, String title, String desc, Bitmap thumb) {
        return shareWeb(context, appId, url, title, desc, thumb, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Shares a web page to WeChat Moments. Returns whether the request was handed to WeChat.
     */
    public static boolean shareWXSceneTimelineWeb(Context context, String appId, String url, String title, String desc, Bitmap thumb) {
        return shareWeb(context, appId, url, title, desc, thumb, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static boolean shareWeb(Context context, String appId, String url, String title, String desc, Bitmap thumb, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        if (thumb != null) {
            msg.thumbData = thumbBytes(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        return api.sendReq(req);
    }

    /**
     * WeChat refuses thumbnails over 32 KB: scale down to 150 px and lower the JPEG quality until it
     * fits.
     */
    private static byte[] thumbBytes(Bitmap bitmap) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        do {
            out.reset();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > THUMB_MAX_BYTES && quality > 10);
        return out.toByteArray();
    }
}
