// Stand-in for the unserved com.zhongjh album/camera picker library: where camera shots would be
// saved (public or private, the FileProvider authority and the folder).
package com.zhongjh.common.entity;

public class SaveStrategy {

    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public SaveStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
