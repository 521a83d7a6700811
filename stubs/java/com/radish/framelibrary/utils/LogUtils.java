// Stand-in for the unserved com.radish.framelibrary library: a wrapper over android.util.Log that takes null and
// writes long messages (whole JSON replies) in pieces that fit a log line.
package com.radish.framelibrary.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";
    private static final int CHUNK = 3000;

    public static void i(String msg) {
        String s = String.valueOf(msg);
        for (int i = 0; i < s.length() || i == 0; i += CHUNK) {
            Log.i(TAG, s.substring(i, Math.min(s.length(), i + CHUNK)));
        }
    }

    public static void e(String msg) {
        String s = String.valueOf(msg);
        for (int i = 0; i < s.length() || i == 0; i += CHUNK) {
            Log.e(TAG, s.substring(i, Math.min(s.length(), i + CHUNK)));
        }
    }
}
