/*
 * Holds one video's data through getters and setters: id, describe text, video address, and the
 * top and collect flags. VideoListBean's ContentBean extends it with no fields of its own.
 * VideoCollectActivity sends getId as the videoId when it cancels a collection.
 */
package com.tellalin.sugar.ui.activity.video;

public class VideoInformationBean {

    private String id;
    private String describe;
    private String videoAddress;
    private boolean top;
    private boolean collect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getVideoAddress() {
        return videoAddress;
    }

    public void setVideoAddress(String videoAddress) {
        this.videoAddress = videoAddress;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
