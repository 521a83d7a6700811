// Stand-in for the unserved com.zhongjh album/camera picker library: camera options. The stand-in
// picker has no camera, so they are not used.
package com.zhongjh.albumcamerarecorder.settings;

import com.zhongjh.common.enums.MimeType;

import java.util.Set;

public class CameraSetting {

    public CameraSetting mimeTypeSet(Set<MimeType> mimeTypes) {
        return this;
    }
}
