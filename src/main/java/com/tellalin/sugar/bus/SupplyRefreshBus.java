package com.tellalin.sugar.bus;

/**
 * 供求市场-供应信息等各项刷新事件
 */
public class SupplyRefreshBus {
}
