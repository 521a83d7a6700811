/*
 * Holds one offer item: identity, title, category and cover photo, three share fields, an int
 * status and a long creation time, each behind a getter and setter.
 */
package com.tellalin.sugar.entity.offer;

public class OfferBean {

    private String id;
    private String title;
    private String category;
    private String coverPhoto;
    /**
     * shareTitle, shareContent and shareUrl form one group of share data; any of them may stay
     * null when not set.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    /**
     * status is a primitive int, so an unset status reads 0; its possible values are not defined
     * in this class.
     */
    private int status;
    /**
     * createTime is a long with no unit stated here; it defaults to 0 when unset.
     */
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
