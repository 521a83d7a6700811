// Stand-in for the unserved com.radish.framelibrary library: short and long toasts; the form without a Context
// uses the application (BaseApplication); a number (a reply code) is shown as its digits.
package com.radish.framelibrary.utils;

import android.content.Context;
import android.widget.Toast;

import com.radish.framelibrary.base.BaseApplication;

public class ToastUtil {

    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(CharSequence message) {
        showShort(BaseApplication.getInstance(), message);
    }

    public static void showLong(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showLong(Context context, int code) {
        showLong(context, String.valueOf(code));
    }
}
