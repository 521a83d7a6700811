/*
 * Holds app-wide values as static fields. The two storage paths are built once, when the class
 * loads, from the external storage root. The location, device and network strings start empty;
 * they are not final, so any code in the app can reassign them.
 */
package com.tellalin.sugar.config;

import android.app.Application;
import android.os.Environment;

/**
 * 全局变量
 */
public class AccessRecord extends Application {

    /*
     * 图片根目录
     */
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/uploadImage/zxwsugar/Images/";

    /**
     * APK根目录
     */
    public static String SDAPKPATH = Environment.getExternalStorageDirectory() + "/zxwAPK/zxwsugar/";

    public static final int LOG_MAX_KEEP_TIME = 5;

    public static String longitude = "";
    public static String latitude = "";           //定位信息
    public static String phonemodel = "";
    public static String systemVersion = "";      //手机品牌和系统版本
    public static String networkType = "";        //网络模式(wifi,4g,3g...)
}
