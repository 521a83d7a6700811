/*
 * Holds the full record of one supply or demand entry under data, together with a string code.
 * Both the wrapper and its nested DataBean implement Serializable, so the whole object can go
 * through Java serialization. Neither class declares serialVersionUID, so the runtime derives one
 * from the class shape, and adding or removing a field makes copies serialized before the change
 * unreadable.
 */
package com.tellalin.sugar.entity.supply;

import java.io.Serializable;

public class SupplyDemandDetailsBean implements Serializable {

    private String code;
    /**
     * The type of data must stay Serializable too, or serializing the wrapper throws
     * NotSerializableException.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Repeats the fields of SupplyDemandBean and adds userId, category, videoPic, the three share
     * fields and collect; it is a separate class, not a subclass, so a field added to one does not
     * appear in the other.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String userId;
        private String userName;
        private String avatarUrl;
        private String title;
        private String district;
        /**
         * category and categoryDesc are two separate strings; the list item carries only
         * categoryDesc.
         */
        private String category;
        private String categoryDesc;
        private String supplyType;
        private String pic;
        /**
         * videoUrl and videoPic are independent strings; either may be null without the other.
         */
        private String videoUrl;
        private String videoPic;
        /**
         * shareTitle, shareContent and shareUrl form the share group, as in OfferBean.
         */
        private String shareTitle;
        private String shareContent;
        private String shareUrl;
        /**
         * status and updateTime are primitives and read 0 when unset.
         */
        private int status;
        private long updateTime;
        /**
         * top and collect are primitive booleans, so both read false when the record never set
         * them.
         */
        private boolean top;
        private boolean collect;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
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

        public String getVideoPic() {
            return videoPic;
        }

        public void setVideoPic(String videoPic) {
            this.videoPic = videoPic;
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

        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }
    }
}
