// Stand-in for the unserved com.zhongjh album/camera picker library: a rule that keeps some files
// of the given types from being picked.
package com.zhongjh.albumcamerarecorder.album.filter;

import android.content.Context;

import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.enums.MimeType;

import java.util.Set;

public abstract class BaseFilter {

    /**
     * The types this filter looks at; files of other types pass.
     */
    public abstract Set<MimeType> constraintTypes();

    /**
     * Why the file may not be picked, or null when it may.
     */
    public abstract String filter(Context context, LocalFile item);
}
