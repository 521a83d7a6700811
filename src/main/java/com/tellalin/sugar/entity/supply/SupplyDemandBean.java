/*
 * Holds one supply or demand entry as it appears in lists: poster name and avatar, title,
 * district, category text, supply type, one picture, one video address, status, update time and a
 * top flag. SupplyDemandListBean and SupplyDemandRecommendBean both carry it, while
 * SupplyDemandDetailsBean holds a wider record with user id, category, video picture, share fields
 * and a collect flag.
 */
package com.tellalin.sugar.entity.supply;

public class SupplyDemandBean {

    private String id;
    private String title;
    private String userName;
    private String avatarUrl;
    private String district;
    private String categoryDesc;
    private String supplyType;
    /**
     * pic and videoUrl are single strings here, not lists.
     */
    private String pic;
    private String videoUrl;
    /**
     * status and updateTime are primitives, so unset values read 0; no values or units are defined
     * in this class.
     */
    private int status;
    private long updateTime;
    /**
     * top reads false when the flag is never set.
     */
    private boolean top;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public String getSupplyType() {
        return supplyType;
    }

    public void setSupplyType(String supplyType) {
        this.supplyType = supplyType;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
