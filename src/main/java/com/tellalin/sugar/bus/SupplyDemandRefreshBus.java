package com.tellalin.sugar.bus;

/**  供求合作 刷新事件*/
public class SupplyDemandRefreshBus {
}
