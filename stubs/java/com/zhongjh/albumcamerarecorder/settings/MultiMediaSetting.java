// Stand-in for the unserved com.zhongjh album/camera picker library: the entry point of a pick and
// the reader of its result.
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.Intent;

import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.enums.MimeType;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

public class MultiMediaSetting {

    static final String EXTRA_RESULT_SELECTION_LOCAL_FILE = "extra_result_selection_local_file";
    static final String EXTRA_RESULT_APPLY = "extra_result_apply";

    final WeakReference<Activity> activity;

    private MultiMediaSetting(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static MultiMediaSetting from(Activity activity) {
        return new MultiMediaSetting(activity);
    }

    public GlobalSetting choose(Set<MimeType> mimeTypes) {
        return new GlobalSetting(this, mimeTypes);
    }

    public static List<LocalFile> obtainLocalFileResult(Intent data) {
        return data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION_LOCAL_FILE);
    }
}
