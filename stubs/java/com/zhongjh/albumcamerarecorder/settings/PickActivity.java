// Stand-in for the unserved com.zhongjh album/camera picker's screen: shows nothing; it finishes
// at once with the files its GlobalSetting picks (RESULT_OK, the LocalFile list and
// "extra_result_apply" false), or cancelled when there is nothing to pick.
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zhongjh.common.entity.LocalFile;

import java.util.ArrayList;

public class PickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalSetting setting = GlobalSetting.current;
        ArrayList<LocalFile> picked = setting == null ? new ArrayList<>() : setting.pick(this);
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent()
                    .putParcelableArrayListExtra(MultiMediaSetting.EXTRA_RESULT_SELECTION_LOCAL_FILE, picked)
                    .putExtra(MultiMediaSetting.EXTRA_RESULT_APPLY, false));
        }
        finish();
    }
}
