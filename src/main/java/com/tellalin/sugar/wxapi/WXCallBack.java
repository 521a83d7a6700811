package com.tellalin.sugar.wxapi;

/**
 * Pay and share state that the screens set before handing off to WeChat, Alipay or QQ, and that
 * WXPayEntryActivity and SaveShareResultUtil read afterwards.
 */
public class WXCallBack {

    /** 分享内容的id */
    public static String detailsId = "";
    /** 分享模块: "1" 报价/资讯, "3" 名片, "5" 厂家, "6" 供求 */
    public static String moduleType = "";
    /** 分享目标: 微信好友, 微信朋友圈, QQ好友, QQ空间 */
    public static String shareTarget = "";
    public static String shareTitle = "";
    public static String shareDesc = "";
    public static String shareUrl = "";
    public static String shareType = "";

    /** 支付订单号 */
    public static String outTradeNo = "";
    /** Set to "0" by the member screens before paying; a WeChat success then refreshes the membership */
    public static String mark = "";
    /** 开通会员的权益说明, shown on the pay result screen */
    public static String openIntroduce = "";
}
