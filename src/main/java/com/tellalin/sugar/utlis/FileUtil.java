package com.tellalin.sugar.utlis;

/**
 * 文件路径工具
 */
public class FileUtil {

    /**
     * The folder part of a path, without the trailing '/': "/a/b/c.jpg" gives "/a/b".
     */
    public static String getFileNamePath(String path) {
        if (path == null) return "";
        int slash = path.lastIndexOf('/');
        return slash > 0 ? path.substring(0, slash) : "";
    }

    /**
     * The file name of a path: "/a/b/c.jpg" gives "c.jpg".
     */
    public static String getFileNameFromPath(String path) {
        if (path == null) return "";
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The file name without its extension: "c.jpg" gives "c".
     */
    public static String getFileNameNoEx(String fileName) {
        if (fileName == null) return "";
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    /**
     * The extension without the dot: "/a/b/c.jpg" gives "jpg"; "" when there is none.
     */
    public static String getExtensionName(String path) {
        if (path == null) return "";
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/')) return "";
        return path.substring(dot + 1);
    }
}
