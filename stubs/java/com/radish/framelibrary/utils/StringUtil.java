// Stand-in for the unserved com.radish.framelibrary library: string joining and an emptiness test.
package com.radish.framelibrary.utils;

public class StringUtil {

    public static String appand(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
