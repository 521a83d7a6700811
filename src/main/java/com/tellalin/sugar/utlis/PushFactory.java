package com.tellalin.sugar.utlis;

/**
 * 推送设置. No push service is connected: this only keeps the account and do-not-disturb state the
 * app sets.
 */
public class PushFactory {

    private static String account = "";
    private static boolean doNotDisturb = false;

    /**
     * Binds the logged-in user's id as the push alias.
     */
    public static void bindAccount(String userId) {
        account = userId == null ? "" : userId;
    }

    /**
     * Drops the push alias on logout.
     */
    public static void unbindAccount() {
        account = "";
    }

    public static void setDoNotDisturb() {
        doNotDisturb = true;
    }

    public static void closeDoNotDisturbMode() {
        doNotDisturb = false;
    }
}
