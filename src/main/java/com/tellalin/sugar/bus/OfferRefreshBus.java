package com.tellalin.sugar.bus;

/**
 * 供求市场-求购信息等各项刷新事件
 */
public class OfferRefreshBus {
}
