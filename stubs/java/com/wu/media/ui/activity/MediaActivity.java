// Stand-in for the unserved com.wu.media picker's screen: shows nothing; it picks, as a user
// would, the previous selection that still exists and then the newest files of the wanted kind
// (within the size caps) from the phone's pictures folders, and finishes with them. With nothing
// to pick it finishes cancelled.
package com.wu.media.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.wu.media.media.entity.Media;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class MediaActivity extends Activity {

    public static final int MODE_IMAGE = 100;
    public static final int MODE_IMAGE_AND_VIDEO = 101;
    public static final int MODE_VIDEO = 102;
    public static final String EXTRA_SELECT_MODE = "select_mode";
    public static final String EXTRA_MAX_NUM = "max_select_count";
    public static final String EXTRA_MAX_IMAGE_SIZE = "max_image_size";
    public static final String EXTRA_MAX_VIDEO_SIZE = "max_video_size";
    public static final String EXTRA_SELECT_GIF = "select_gif";
    public static final String EXTRA_RESULT_CODE = "result_code";
    public static final String EXTRA_DEFAULT_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";

    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"};
    private static final String[] VIDEO_EXTENSIONS = {"mp4", "3gp", "mkv", "webm", "mov", "avi", "ts", "m4v"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        int maxNum = in.getIntExtra(EXTRA_MAX_NUM, 1);
        Set<String> picked = new LinkedHashSet<>();
        ArrayList<Media> defaults = in.getParcelableArrayListExtra(EXTRA_DEFAULT_LIST);
        if (defaults != null) {
            for (Media media : defaults) {
                if (media != null && media.path != null && accepts(new File(media.path), in)) {
                    picked.add(media.path);
                }
            }
        }
        for (File file : pictureFiles()) {
            if (accepts(file, in)) {
                picked.add(file.getAbsolutePath());
            }
        }
        ArrayList<Media> result = new ArrayList<>();
        for (String path : picked) {
            if (result.size() < maxNum) {
                result.add(new Media(path));
            }
        }
        if (result.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(in.getIntExtra(EXTRA_RESULT_CODE, RESULT_OK),
                    new Intent().putParcelableArrayListExtra(EXTRA_RESULT, result));
        }
        finish();
    }

    private boolean accepts(File file, Intent in) {
        if (!file.isFile()) {
            return false;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        String extension = name.substring(name.lastIndexOf('.') + 1);
        int mode = in.getIntExtra(EXTRA_SELECT_MODE, MODE_IMAGE_AND_VIDEO);
        if (has(IMAGE_EXTENSIONS, extension)) {
            return mode != MODE_VIDEO
                    && (in.getBooleanExtra(EXTRA_SELECT_GIF, true) || !"gif".equals(extension))
                    && file.length() <= in.getLongExtra(EXTRA_MAX_IMAGE_SIZE, Long.MAX_VALUE);
        }
        return has(VIDEO_EXTENSIONS, extension) && mode != MODE_IMAGE
                && file.length() <= in.getLongExtra(EXTRA_MAX_VIDEO_SIZE, Long.MAX_VALUE);
    }

    private static boolean has(String[] extensions, String extension) {
        for (String e : extensions) {
            if (e.equals(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The files of the shared Pictures folder and of this app's own Pictures folder, newest first.
     */
    private List<File> pictureFiles() {
        List<File> files = new ArrayList<>();
        File[] dirs = {Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)};
        for (File dir : dirs) {
            File[] children = dir == null ? null : dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    files.add(child);
                }
            }
        }
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return files;
    }
}
