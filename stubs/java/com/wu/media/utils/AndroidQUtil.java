// Stand-in for the unserved com.wu.media picker library: tells whether the phone runs Android Q
// (API 29) or later.
package com.wu.media.utils;

import android.os.Build;

public class AndroidQUtil {

    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
