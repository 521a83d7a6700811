package com.tellalin.sugar.bus;

/**
 * Posted when a share finishes, for screens that refresh after it.
 */
public class RefreshBus {

    private final int type;

    public RefreshBus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
