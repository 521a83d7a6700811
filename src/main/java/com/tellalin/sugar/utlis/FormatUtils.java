/*
 * Classifies a file address as video, image or audio by its extension, matching it against three
 * fixed lowercase lists with a linear search.
 */
package com.tellalin.sugar.utlis;

import java.util.Locale;

/**
 * 根据文件地址判断文件类型
 */
public class FormatUtils {

    private static final String[] VIDEO = {"mp4", "3gp", "avi", "mkv", "mov", "wmv", "flv", "rmvb", "rm", "mpeg", "mpg", "m4v", "ts", "webm"};
    private static final String[] IMAGE = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"};
    private static final String[] AUDIO = {"mp3", "aac", "amr", "wav", "m4a", "ogg", "flac"};

    /**
     * Returns "video", "image", "audio" or "other", judged by the extension of the address (a
     * query or fragment after it is ignored).
     */
    public static String getFileType(String url) {
        if (url == null) {
            return "other";
        }
        String path = url;
        // The query is cut off before the fragment, and both before the dot is searched for, so
        // "/v/a.MP4?t=1#x" is judged by "MP4", which is lowercased to "mp4" and gives "video".
        int cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a folder, so "/v.d/file" has no extension and is
        // "other".
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "other";
        }
        String ext = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        if (contains(VIDEO, ext)) return "video";
        if (contains(IMAGE, ext)) return "image";
        if (contains(AUDIO, ext)) return "audio";
        return "other";
    }

    /**
     * Exact match only; the caller has already lowercased ext.
     */
    private static boolean contains(String[] list, String ext) {
        for (String s : list) {
            if (s.equals(ext)) return true;
        }
        return false;
    }
}
