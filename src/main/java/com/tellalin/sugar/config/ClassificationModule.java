package com.tellalin.sugar.config;

/**
 * 描述: 二级 父级模块标识
 * <p>
 * MODULE_PRICE 信用 1
 * MODULE_SUPPLY 供应 2
 * MODULE_CARD 名片 3
 * MODULE_DEMADN 求购 4
 * MODULE_CIRCLE 圈子 5
 * MODULE_SUP_DEM 供求合作 6
 * MODULE_INDEX 首页 7
 * MODULE_HELLO 招呼 8
 */

public class ClassificationModule {

    /**
     * Module codes are strings, so compare them with equals(), not ==. Modules 1 to 6 match the
     * leading digit of the int member codes below.
     */
    public static final String MODULE_PRICE = "1";//信用
    public static final String MODULE_SUPPLY = "2";//供应
    public static final String MODULE_DEMADN = "4";//求购
    public static final String MODULE_CIRCLE = "5";//圈子
    public static final String MODULE_SUP_DEM = "6";//供求合作
    public static final String MODULE_INDEX = "7";//首页
    public static final String MODULE_HELLO = "8";//招呼
    public static final String MODULE_CARD = "3";//名片


    /**
     * These actions are told apart by value alone: 1 calls, 2 jumps straight to the card, 3 opens
     * an external link. The declaration order differs from the numeric order.
     */
    public static final int CALL = 1;//拨打电话
    public static final int OUT_LINK = 3;//外链接
    public static final int TURN_2_CARD = 2;//直接跳转名片

    /**
     * Only coupon states 0 (unused) and 2 (invalid) are named; value 1 has no constant in this
     * class.
     */
    public static final int DISCOUNT_NO_USE = 0;//代金券未使用
    public static final int DISCOUNT_LOSE = 2;//代金券失效


    /**
     * APPROVED and NO both equal 0. A value of 0 matches both, and the two cannot appear as
     * separate case labels in one switch.
     */
    public static final int APPROVED = 0;//已审核
    public static final int NOT_APPROVED = 32;//未审核
    public static final int REJECT = -1;//已驳回
    public static final int NO = 0;

    public static final int four = 4;

    //行情
    public static final int OFFER_MEMBER = 111;
    /**
     * In each member group, the last two digits give the entry kind: 12 notice, 14 advertisement,
     * 16 add, 17 roof, 28 single. For example, 412 is the demand notice code.
     */
    public static final int OFFER_MEMBER_NOTICE = 112;
    public static final int OFFER_MEMBER_ADVERTISEMENT = 114;
    public static final int OFFER_MEMBER_ADD = 116;
    public static final int OFFER_MEMBER_SINGLE = 128;

    //供应
    public static final int SUPPLY_MEMBER = 211;
    public static final int SUPPLY_MEMBER_NOTICE = 212;
    public static final int SUPPLY_MEMBER_ADVERTISEMENT = 214;
    public static final int SUPPLY_MEMBER_ADD = 216;
    public static final int SUPPLY_MEMBER_ROOF = 217;

    //名片
    public static final int BUSINESS_CARD_MEMBER = 321;
    public static final int BUSINESS_CARD_MEMBER_NOTICE = 312;
    public static final int BUSINESS_CARD_MEMBER_ADVERTISEMENT = 314;
    public static final int BUSINESS_CARD_MEMBER_SINGLE = 328;

    //求购
    public static final int DEMAND_MEMBER = 411;
    public static final int DEMAND_MEMBER_NOTICE = 412;
    public static final int DEMAND_MEMBER_ADVERTISEMENT = 414;
    public static final int DEMAND_MEMBER_ADD = 416;
    public static final int DEMAND_MEMBER_ROOF = 417;

    //圈子
    public static final int CIRCLE_MEMBER = 511;
    public static final int CIRCLE_MEMBER_NOTICE = 512;
    public static final int CIRCLE_MEMBER_ADVERTISEMENT = 514;
    public static final int CIRCLE_MEMBER_ADD = 516;
    public static final int CIRCLE_MEMBER_ROOF = 517;

    //供求合作
    public static final int SUPPLY_DEMAND_MEMBER = 611;
    public static final int SUPPLY_DEMAND_MEMBER_NOTICE = 612;
    public static final int SUPPLY_DEMAND_MEMBER_ADVERTISEMENT = 614;
    public static final int SUPPLY_DEMAND_MEMBER_ADD = 616;
    public static final int SUPPLY_DEMAND_MEMBER_ROOF = 617;

    // 融合圈子
    public static final int FUSE_MEMBER = 1211;
    /**
     * The fused group uses four digits, 12 followed by the same two-digit kinds; 1217, for
     * example, is its roof code.
     */
    public static final int FUSE_MEMBER_NOTICE = 1212;
    public static final int FUSE_MEMBER_ADVERTISEMENT = 1214;
    public static final int FUSE_MEMBER_ADD = 1216;
    public static final int FUSE_MEMBER_ROOF = 1217;

    /**
     * VIP state is a string ("1" open, "2" not open), unlike the int codes above, so compare it
     * with equals().
     */
    public static final String VIP_STATE_OPEN = "1"; // 开通
    public static final String VIP_STATE_CLOSE = "2"; // 未开通
}
