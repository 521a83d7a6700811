// Stand-in for the unserved com.radish.framelibrary library: a global debounce; true when called again within the
// interval, so the caller drops the repeated tap (a clock that starts again, as a test's does, counts as no repeat).
package com.radish.framelibrary.utils;

import android.os.SystemClock;

public class NoDoubleClickUtils {

    private static final long INTERVAL = 800;
    private static long lastClickTime = -INTERVAL;

    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now >= lastClickTime && now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
