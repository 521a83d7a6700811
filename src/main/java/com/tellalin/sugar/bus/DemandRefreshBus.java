package com.tellalin.sugar.bus;

/**
 * 供求市场-需求信息等各项刷新事件
 */
public class DemandRefreshBus {
}
