/*
 * Keeps app flags and small values in one private SharedPreferences file that is opened once when
 * the class loads. Each setting is a static save/get pair on a fixed key. Saves use apply(), which
 * updates the in-memory copy at once and writes to disk in the background. Gets return a default
 * when the key was never saved.
 */
package com.tellalin.sugar.utlis;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellalin.sugar.config.JGApplication;

public class SharedPreferencesHelper {
    private final static String KEY_SPS_NAME = "SharedPreferences_name";//默认名字
    private final static String KEY_OLD_AND_NEW = "key_old_and_new";//新用户和老用户
    private static final String KEY_PROTOCOL_CONSENT = "key_registration_id";//是否同意用户协议和隐私政策
    /**
     * The key string ends with a space, so reads and writes only match through this constant.
     */
    private static final String KEY_AUTHORITY = "key_authority "; // 是否授权获取位置权限
    private static final String KEY_POWER_PERMISSION = "key_Power_permission";// 是否授权个人隐私收集
    private static final String KEY_UPLOAD_ADDRESS = "key_upload_Address";//检测上传位置
    private static final String KEY_UPLOAD_PROJECT_NAME = "key_upload_Project_Name";//上传项目名

    /**
     * Resolved in the static initializer, so JGApplication.context must be set before this class
     * is first used, or class loading fails.
     */
    private static final SharedPreferences sp =
            JGApplication.context.getSharedPreferences(KEY_SPS_NAME, Context.MODE_PRIVATE);

    //新用户是否登录
    public static void saveOldAndNew(boolean register) {
        sp.edit().putBoolean(KEY_OLD_AND_NEW, register).apply();
    }

    public static Boolean getOldAndNew() {
        return sp.getBoolean(KEY_OLD_AND_NEW, false);
    }

    //按key保存banner是否已被关闭
    public static void saveBannerView(String key, boolean closed) {
        // Caller-chosen keys share this file with the fixed keys above, so a key equal to one of
        // them would read and overwrite that setting.
        sp.edit().putBoolean(key, closed).apply();
    }

    public static Boolean getBannerView(String key) {
        return sp.getBoolean(key, false);
    }

    public static void saveBannerViewTime(String key, Long time) {
        // The Long is unboxed for putLong, so passing null throws NullPointerException.
        sp.edit().putLong(key, time).apply();
    }

    public static Long getBannerViewTime(String key) {
        // Returns 0 when no time was saved for the key.
        return sp.getLong(key, 0);
    }

    //是否同意用户协议和隐私政策
    public static void saveProtocolConsent(boolean consent) {
        sp.edit().putBoolean(KEY_PROTOCOL_CONSENT, consent).apply();
    }

    public static Boolean getProtocolConsent() {
        return sp.getBoolean(KEY_PROTOCOL_CONSENT, false);
    }

    //是否授权获取位置权限
    public static void saveAuthority(boolean authorized) {
        sp.edit().putBoolean(KEY_AUTHORITY, authorized).apply();
    }

    public static Boolean getAuthority() {
        return sp.getBoolean(KEY_AUTHORITY, false);
    }

    //是否授权隐私
    public static void savePowerPermission(boolean granted) {
        sp.edit().putBoolean(KEY_POWER_PERMISSION, granted).apply();
    }

    public static Boolean getPowerPermission() {
        // Defaults to true, unlike the other flags, so a fresh install counts as granted until
        // false is saved.
        return sp.getBoolean(KEY_POWER_PERMISSION, true);
    }

    //检测上传位置
    public static void saveUploadAddress(String address) {
        sp.edit().putString(KEY_UPLOAD_ADDRESS, address).apply();
    }

    public static String getUploadAddress() {
        // Returns an empty string when nothing was saved.
        return sp.getString(KEY_UPLOAD_ADDRESS, "");
    }

    public static void saveUploadProjectName(String projectName) {
        sp.edit().putString(KEY_UPLOAD_PROJECT_NAME, projectName).apply();
    }

    public static String getUploadProjectName() {
        return sp.getString(KEY_UPLOAD_PROJECT_NAME, "");
    }
}
