// Stand-in for the unserved com.zhongjh album/camera picker library: album options. The types and
// filters decide what may be picked; countable, originalEnable and maxOriginalSize only change an
// album screen, which the stand-in does not have.
package com.zhongjh.albumcamerarecorder.settings;

import com.zhongjh.albumcamerarecorder.album.filter.BaseFilter;
import com.zhongjh.common.enums.MimeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AlbumSetting {

    final boolean mediaTypeExclusive;
    Set<MimeType> mimeTypes;
    final List<BaseFilter> filters = new ArrayList<>();

    /**
     * mediaTypeExclusive: pictures and videos may not be picked together.
     */
    public AlbumSetting(boolean mediaTypeExclusive) {
        this.mediaTypeExclusive = mediaTypeExclusive;
    }

    public AlbumSetting mimeTypeSet(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    public AlbumSetting countable(boolean countable) {
        return this;
    }

    public AlbumSetting addFilter(BaseFilter filter) {
        filters.add(filter);
        return this;
    }

    public AlbumSetting originalEnable(boolean enable) {
        return this;
    }

    public AlbumSetting maxOriginalSize(int size) {
        return this;
    }
}
