/*
 * Holds one news item: id, title, text under countent, cover photo address and a long creation
 * time, each with a getter and setter.
 */
package com.tellalin.sugar.entity.news;

public class NewsBean {

    private String id;
    private String title;
    /**
     * The getter and setter pair keeps the spelling countent, so bean-mapping code binds this
     * field to a property of that exact name.
     */
    private String countent;
    private String coverPhoto;
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCountent() {
        return countent;
    }

    public void setCountent(String countent) {
        this.countent = countent;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
