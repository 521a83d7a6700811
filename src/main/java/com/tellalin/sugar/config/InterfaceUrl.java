/*
 * Collects server endpoints in one place. BASE_URL_NEW is read once, when the class loads, from
 * the sugar.api system property with a fixed default, so changing that property afterwards has no
 * effect. FILE_HANDLE is a separate address, and the many path constants are relative paths
 * grouped by feature. getInterfaceUrl joins the base with one path, and getSplicing turns a
 * parameter map into a query string that can be appended to that result.
 */
package com.tellalin.sugar.config;

import android.net.Uri;

import com.radish.framelibrary.utils.StringUtil;

import java.util.HashMap;

/**
 * Every member is static, so no instance is ever needed.
 */
public class InterfaceUrl {

    /** 糖商圈  正式 接口前缀 (the system property sugar.api points it at another server) */
    public static final String BASE_URL_NEW = System.getProperty("sugar.api", "https://api.sugar-market.example/sugarapi");
    /** 糖商圈  正式 图片 接口前缀 */
    public final static String FILE_HANDLE = "https://api.sugar-market.example/FileHandle";



    /**
     * Only BASE_URL_NEW is used as the prefix; FILE_HANDLE is never prepended here. Every path
     * constant in this class begins with '/' and the default base has no trailing slash. Joined
     * end to end, ANN_GET_LIST therefore gives .../sugarapi/ann/getList.
     */
    public static String getInterfaceUrl(String path) {
        return StringUtil.appand(BASE_URL_NEW, path);
    }

    /**
     * 将参数拼接为查询串，形如 ?key1=value1&key2=value2
     */
    public static String getSplicing(HashMap<String, String> map) {
        // Every pair is written with a leading '&', and the first '&' is swapped for '?' at the
        // end. This avoids tracking which pair comes first.
        StringBuffer buffer = new StringBuffer();
        // Pairs come out in HashMap iteration order, not insertion order, so the parameter order
        // can differ from the order they were put. A null map throws NullPointerException here.
        for (String key : map.keySet()) {
            // Keys are appended as they are and values URL-encoded; a null value appears as the
            // text "null".
            buffer.append("&").append(key).append("=").append(Uri.encode(map.get(key)));
        }
        // Example: {page=1, q="a b"} builds "&page=1&q=a%20b" (pairs in map order) and returns
        // "?page=1&q=a%20b". For an empty map, replace clamps its end to the buffer length, so the
        // result is just "?".
        buffer.replace(0, 1, "?");
        return buffer.toString();
    }

/*****************************************常用service****************************************************/

    /**
     * 上传单张图片
     */
    public static final String SAVEPHOTO_URL = "/uploadImage";

    /**
     * 上传多张图片
     */
    public static final String SAVEPHOTOIMAGELIST_URL = "/uploadImage";

    /**
     * 保存附件Url
     */
    public static final String SAVE_FILE_URL = "/uploadFile";

    /**
     * 图片删除接口
     */
    public static final String DELETE_PHOTO_URL = "/deleteFile";

    /**
     * 分享发送成功之后
     */
    public static final String SHARE_SHARE_AFTER = "/Share/shareAfter";  // 分享发送成功之后


/*****************************************登录  注册****************************************************/

    /**
     * 获取token⭐
     */
    public static final String OAUTH_TOKEN = "/oauth/token";

    /**
     * 登录接口⭐
     */
    public static final String LOGIN_GET_LOGIN = "/login/getLogin";

    /**
     * 注册接口⭐
     */
    public static final String USER_REG = "/user/reg";

    /**
     * 重置密码接口⭐
     */
    public static final String USER_RESET_PASSWORD = "/user/resetPassword";

    /**
     * 获取短信验证码接口⭐
     */
    public static final String USER_SMS_GET_VERIFY = "/user/sms/getVerify";

    /**
     * 修改密码接口
     */
    public static final String USER_CHANGE_PASSWORD = "/user/changePassword";


/***************************************** " 视频 "接口 ****************************************************/
    /**
     * 上传视频
     */
    public static final String videoAdd = "/video/add";

    /**
     * 删除视频
     */
    public static final String VideoRemove = "/video/remove";

    /**
     * 我的视频列表
     */
    public static final String getVideoList = "/mine/getVideoList";

    /**
     * 获取视频列表
     */
    public static final String GET_VIDEO_LIST = "/video/getList";

    /**
     * 获取推荐视频列表
     */
    public static final String VIDEO_GET_RANDOM_VIDEO = "/video/getRandomVideo";

    /**
     * 我的收藏视频列表
     */
    public static final String GET_COLLECT_VIDEO_LIST = "/video/collect/mine";

    /**
     * 收藏视频
     */
    public static final String VIDEO_COLLECT_ADD = "/video/collect/add";

    /**
     * 取消收藏视频
     */
    public static final String VIDEO_COLLECT_CANCEL = "/video/collect/cancel";

    /**
     * 获取置顶视频列表
     */
    public static final String VIDEO_GET_TOP_VIDEO = "/video/getTopVideo";

/**************************************************我的⭐****************************************************/

    /**
     * 获取个人信息⭐
     */
    public static final String USER_USER_INFO_GET = "/user/userInfo/get";

    /**
     * 完善修改资料接口⭐
     */
    public static final String USER_USER_UPDATE = "/user/userInfo/update";

    /**
     * 供应列表
     */
    public static final String MINE_GET_SUPPLY_LIST = "/mine/getSupplyList";

    /**
     * 求购列表
     */
    public static final String MINE_GET_MEMBER_LIST = "/mine/getMemberList";

    /**
     * 供求合作列表 (指我的) 我发起或 对方发起的 求购信息
     */
    public static final String MINE_GET_MEMBER_FUSE_LIST = "/mine/getMemberFuseList";

    /**
     * 圈子列表
     */
    public static final String MINE_GET_CIRCLE_LIST = "/mine/getCircleList";

    /**
     * Order list and detail sit directly under /mine, while confirmation sits one level deeper, at
     * /mine/order/confirm.
     */
    public static final String MY_ORDER_LIST = "/mine/getMemberOrderList"; // 我的订单

    public static final String ORDER_DETAIL = "/mine/getOrderDetail";  //我的订单详情

    public static final String ORDER_OK = "/mine/order/confirm";  //我的订单确认订单

    /*****************************************公共的⭐****************************************************/

    /**
     * 根据分类获取列表 包括代理品牌，下游单位，公司
     */
    public static final String FACTORY_GET_LIST = "/factory/getList";

    /**
     * 分类获取列表⭐
     */
    public static final String CATEGORY_GET_LIST = "/category/getList";

    /**
     * 分类获取列表所有⭐
     */
    public static final String CATEGORY_GET_LIST_ALL = "/category/getList/all";

    /**
     * 分类根节点获取列表⭐
     */
    public static final String CATEGORY_GET_LIST_ROOT = "/category/getList/root";

    /**
     * 分类根节点获取列表所有⭐
     */
    public static final String CATEGORY_GET_LIST_ROOT_ALL = "/category/getList/root/all";

    /**
     * 公告列表
     */
    public static final String ANN_GET_LIST = "/ann/getList";

    /**
     * 信用动态列表
     */

    public static final String PRICE_GET_LIST = "/price/getList";

    /**
     * 供应需求
     */
    public static final String SUPPLY_GET_LIST = "/supply/getList";


    /**
     * Latest entries for the price section; the supply section has the parallel path
     * /supply/getNewSupplyList.
     */
    public static final String PRICE_GET_NEW_PRICE_LIST = "/price/getNewPriceList";


    /**
     * 供应动态列表
     */
    public static final String SUPPLY_GET_NEW_SUPPLY_LIST = "/supply/getNewSupplyList";

    /**
     * 更多报价
     */
    public static final String PRICE_GET_RELATED_RECOMMENDATIONS_LIST = "/price/getRelatedRecommendationsList";

    /**
     * 国际期货列表
     */
    public static final String FUTURES_GET_LIST = "/futures/getList";
    /**
     * Recommendation list under /supply. The comment just below belongs to
     * PRICE_GET_RECOMMEND_LIST, which is a different path under /price.
     */
    public static final String SUPPLY_GET_RECOMMEND_LIST = "/supply/getRecommendList";

    /**
     * 首页 商机推荐 和 供应 商机推荐
     */
    public static final String PRICE_GET_RECOMMEND_LIST = "/price/getRecommendList";
    /**
     * 供应详情
     */
    public static final String SUPPLY_GET_DETAIL = "/supply/getDetail";

    /**
     * 供应举报新增
     */
    public static final String SUPPLY_COMPLAIN = "/supply/complain/add";

    /**
     * 是否自己
     */
    public static final String SUPPLY_GET_UNIT = "/supply/getUnit";

    /**
     * 自动切换成会员
     */
    public static final String MEMBER_APPLY = "/member/apply";

    /**
     * 续费接口
     */
    public static final String MEMBER_RENEW = "/member/renew";

    /**
     * 报价详情
     */
    public static final String PRICE_GET_DETAIL = "/price/getDetail";

    /**
     * 询盘详情
     */
    public static final String MEMBER_GET_ONE_PIECE_DETAIL = "/member/getOnePieceDetail";

    /**
     * 询盘应用
     */
    public static final String PRICE_ADD = "/price/add";
    /**
     * Creates a supply entry; the doc comment above describes PRICE_ADD only. Edits use
     * SUPPLY_UPDATE, and the enable, disable and remove paths below share the same /supply prefix.
     */
    public static final String SUPPLY_ADD = "/supply/add";

    /**
     * 报价停用
     */
    public static final String PRICE_DISABLE = "/price/disable";
    /**
     * 报价启用
     */
    public static final String PRICE_ENABLE = "/price/enable";

    /**
     * 供应停用
     */
    public static final String SUPPLY_DISABLE = "/supply/disable";

    /**
     * 供应删除
     */
    public static final String SUPPLY_REMOVE = "/supply/remove";


    //获取供求信息发布者的联系电话
    public static final String SUPPLY_GET_USER_PHONE = "/supply/getUserPhone";

    /**
     * 供应启用
     */
    public static final String SUPPLY_ENABLE = "/supply/enable";


    /**
     * 供应更新
     */
    public static final String SUPPLY_UPDATE = "/supply/update";

    /**
     * 推送修改接口
     */
    public static final String USER_USER_JG_PUSH_STATUS = "/user/jgPushStatus";


/****************************************************member*********************************************************/

    /**
     * 获取静态 会员专用⭐
     */
    public static final String MODEL_GET_LIST_GET_SINGLE = "/member/model/getList/getSingle";

    /**
     * 名片列表
     */
    public static final String CARD_GET_LIST = "/card/getList";

    /**
     * 获取个人详情页⭐
     */
    public static final String CARD_GET_DETAIL = "/card/getDetail";

    /**
     * 名片广告详情
     */
    public static final String CARD_GET_AD_DETAIL = "/card/getAdDetail";

    /**
     * 名片厂商详情
     */
    public static final String CARD_GET_FABRICANT_DETAIL = "/card/getFabricantDetail";

    /**
     * 获取个人详情推荐列表⭐
     */
    public static final String CARD_GET_RECOMMEND_LIST = "/card/getRecommendList";

    /**
     * 获取个人详情推荐列表所有⭐
     */
    public static final String CARD_GET_RECOMMEND_ALL_LIST = "/card/getRecommendAllList";

    /**
     * 名片类别列表
     */
    public static final String ADDRESS_BOOK_GET_LIST = "/addressBook/getList";

    /**
     * 新增名片类别保存
     */
    public static final String ADDRESS_BOOK_ADD_ADDRESS_BOOKS = "/addressBook/addAddressBooks";

/*****************************************资讯⭐****************************************************/

    //资讯
    public static final String NEWS_GET_LIST = "/news/getList";

    //查看资讯
    public static final String NEWS_GET_DETAIL = "/news/getDetail";

/********************************************广告位⭐********************************************************/

    /**
     * 获取广告接口⭐
     */
    public static final String AD_GET_RANDOM_AD = "/ad/getRandomAd";

    /**
     * 获取广告接口⭐
     */
    public static final String AD_GET_LIST = "/ad/getList";


/********************************************系统配置****************************************************/

    /**
     * 获取版本信息接口⭐
     */
    public static final String CONFIG_GET_NEW_VERSION = "/config/getNewVersion";

    /**
     * "协议或关于或常见问题"接口
     */
    public static final String CONFIG_SYSTEM_GET = "/config/system/get";

    /**
     * 会员展示接口
     */
    public static final String CONFIG_SYSTEM_GET_MEMBER_SHOW = "/config/system/get/memberShow";

    /**
     * 广告点击记录接口
     */
    public static final String AD_ADD_CLICK_RECORD = "/ad/addClickRecord";

    /**
     * System messages have their own /systemMessage prefix, not /config like the entries just
     * above.
     */
    public static final String GET_MESSAGE_LIST = "/systemMessage/getMessageList";

    public static final String USER_USER_USER_REMOVE = "/user/userRemove";

    public static final String USER_USER_TYPE_GET_LIST = "/user/userType/getList";

    /**
     * Supply favourites follow the same add, cancel and mine pattern as the /video/collect paths.
     * The first two change a single entry, and mine lists the saved ones.
     */
    public static final String SUPPLY_COLLECT_ADD = "/supply/collect/add";

    public static final String SUPPLY_COLLECT_CANCEL = "/supply/collect/cancel";

    public static final String SUPPLY_COLLECT_MINE = "/supply/collect/mine";

    public static final String USER_POWERFUL_ENTERPRISE_APPLY = "/user/powerfulEnterpriseApply";

    public static final String USER_PERSONALIZED_RECOMMENDATION_STATUS = "/user/personalizedRecommendationStatus";

    /**
     * /member/model/getList is its own endpoint. MODEL_GET_LIST_GET_SINGLE only starts with this
     * path and adds /getSingle.
     */
    public static final String MEMBER_MODEL_GET_LIST = "/member/model/getList";

    public static final String MY_DISCOUNT_LIST = "/mine/getMyCouponList";//我的代金券

    public static final String MY_DISCOUNT_NOT_VIEW_LIST = "/mine/getCouponNotViewedList";//未读代金券

    /**
     * Coupon lookup sits under /coupon, while the coupon lists above sit under /mine.
     */
    public static final String GET_MEMBER_COUPONS = "/coupon/getSingleMemberAvailableCoupons";

    public static final String MINE_SUGGEST = "/mine/suggest";

    /**
     * The two prepay paths differ only in the provider segment, wx or zfb, so choosing a payment
     * method means choosing one of these two constants.
     */
    public static final String PAY_WX_PREPAY = "/pay/wx/prepay";
    public static final String PAY_ZFB_PREPAY = "/pay/zfb/prepay";

}
