/*
 * Holds four strings (content, buttonName, pic and memberPhone), each set and read unchanged, with
 * null allowed and kept.
 */
package com.tellalin.sugar.entity.advertisement;

/**
 * Unlike AdvertisementBean it has no id, url or type, and it does not implement Serializable.
 */
public class AdvertisementBean1 {

    private String content;
    private String buttonName;
    private String pic;
    private String memberPhone;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }
}
