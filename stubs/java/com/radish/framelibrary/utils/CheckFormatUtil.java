// Stand-in for the unserved com.radish.framelibrary library: format check of a mainland China mobile number
// (11 digits, starting 13 to 19).
package com.radish.framelibrary.utils;

public class CheckFormatUtil {

    public static boolean isPhoneNumberValid(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
