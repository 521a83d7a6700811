/*
 * Holds one advertisement entry as six string fields and an int type, each exposed through a plain
 * getter and setter that stores or returns the value unchanged. It implements Serializable, so it
 * can go through Java object streams.
 */
package com.tellalin.sugar.entity.advertisement;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding,
 * removing or retyping a field stops older stream data from reading back.
 */
public class AdvertisementBean implements Serializable {

    private String id;
    private String title;
    private String pic;
    private String memberPhone;
    private String url;
    private String userId;
    /**
     * Primitive int, so an entry never given a type reads 0.
     */
    private int type;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
