// Stand-in for the unserved com.zhongjh album/camera picker library: the settings of one pick.
// forResult() opens the stand-in PickActivity, which picks, as a user would, the newest allowed
// pictures and videos from the phone's pictures folders.
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.zhongjh.albumcamerarecorder.album.filter.BaseFilter;
import com.zhongjh.common.engine.ImageEngine;
import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GlobalSetting {

    /**
     * The pick in progress, read by PickActivity, as the library keeps its settings in one place.
     */
    static GlobalSetting current;

    private final MultiMediaSetting multiMediaSetting;
    private final Set<MimeType> mimeTypes;
    private AlbumSetting albumSetting;
    private Integer maxSelectable;
    private int maxImage;
    private int maxVideo;
    private int alreadyImage;
    private int alreadyVideo;
    private int alreadyAudio;

    GlobalSetting(MultiMediaSetting multiMediaSetting, Set<MimeType> mimeTypes) {
        this.multiMediaSetting = multiMediaSetting;
        this.mimeTypes = mimeTypes;
    }

    public GlobalSetting albumSetting(AlbumSetting albumSetting) {
        this.albumSetting = albumSetting;
        return this;
    }

    /**
     * The stand-in has no image editor.
     */
    public GlobalSetting isImageEdit(boolean imageEdit) {
        return this;
    }

    /**
     * Where camera shots go; the stand-in has no camera.
     */
    public GlobalSetting allStrategy(SaveStrategy strategy) {
        return this;
    }

    /**
     * Draws an album screen's thumbnails; the stand-in has no album screen.
     */
    public GlobalSetting imageEngine(ImageEngine imageEngine) {
        return this;
    }

    /**
     * maxSelectable, when not null, caps all types together; otherwise each type has its own cap
     * (null = none). The already* counts are files picked before and count against the caps.
     * The stand-in offers no audio, so maxAudio needs no cap here.
     */
    public GlobalSetting maxSelectablePerMediaType(Integer maxSelectable, Integer maxImage, Integer maxVideo,
                                                   Integer maxAudio, int alreadyImage, int alreadyVideo,
                                                   int alreadyAudio) {
        this.maxSelectable = maxSelectable;
        this.maxImage = maxImage == null ? 0 : maxImage;
        this.maxVideo = maxVideo == null ? 0 : maxVideo;
        this.alreadyImage = alreadyImage;
        this.alreadyVideo = alreadyVideo;
        this.alreadyAudio = alreadyAudio;
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = multiMediaSetting.activity.get();
        if (activity == null) {
            return;
        }
        current = this;
        activity.startActivityForResult(new Intent(activity, PickActivity.class), requestCode);
    }

    public void onDestroy() {
        if (current == this) {
            current = null;
        }
    }

    ArrayList<LocalFile> pick(Context context) {
        Set<MimeType> types = albumSetting != null && albumSetting.mimeTypes != null ? albumSetting.mimeTypes : mimeTypes;
        int total = maxSelectable == null ? Integer.MAX_VALUE : maxSelectable - alreadyImage - alreadyVideo - alreadyAudio;
        int images = maxSelectable == null ? maxImage - alreadyImage : total;
        int videos = maxSelectable == null ? maxVideo - alreadyVideo : total;
        ArrayList<LocalFile> picked = new ArrayList<>();
        for (File file : pictureFiles(context)) {
            MimeType type = file.isFile() ? MimeType.ofFileName(file.getName()) : null;
            if (picked.size() >= total || type == null || types == null || !types.contains(type)) {
                continue;
            }
            LocalFile item = localFile(file, type);
            boolean video = item.isVideo();
            if ((video ? videos : images) <= 0 || !passes(context, item, type)
                    || (albumSetting != null && albumSetting.mediaTypeExclusive
                    && !picked.isEmpty() && picked.get(0).isVideo() != video)) {
                continue;
            }
            picked.add(item);
            if (video) {
                videos--;
            } else {
                images--;
            }
        }
        return picked;
    }

    private boolean passes(Context context, LocalFile item, MimeType type) {
        if (albumSetting != null) {
            for (BaseFilter filter : albumSetting.filters) {
                if (filter.constraintTypes().contains(type) && filter.filter(context, item) != null) {
                    return false;
                }
            }
        }
        return true;
    }

    private static LocalFile localFile(File file, MimeType type) {
        int width = 0;
        int height = 0;
        if (type.getMimeTypeName().startsWith("image/")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            width = Math.max(options.outWidth, 0);
            height = Math.max(options.outHeight, 0);
        }
        return new LocalFile(file.getAbsolutePath(), type.getMimeTypeName(), file.length(), width, height);
    }

    /**
     * The files of the shared Pictures folder and of the app's own Pictures folder, newest first.
     */
    private static List<File> pictureFiles(Context context) {
        List<File> files = new ArrayList<>();
        File[] dirs = {Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)};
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
