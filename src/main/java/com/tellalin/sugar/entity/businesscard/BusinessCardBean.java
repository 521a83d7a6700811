/*
 * Holds one business card entry as nine string fields, from its own id and a userId to the name,
 * avatar, company, district, user type and supply and demand text. Each accessor stores or returns
 * its value unchanged, so nulls pass through and no format is enforced.
 */
package com.tellalin.sugar.entity.businesscard;

public class BusinessCardBean {

    /**
     * id and userId are separate fields, and setting one leaves the other unchanged.
     */
    private String id;
    private String userId;
    private String name;
    private String avatarUrl;
    private String companyName;
    private String district;
    /**
     * userType is a free string, not a fixed set of values, so any text the caller sets is kept.
     */
    private String userType;
    private String supplyInfo;
    private String demandInfo;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getSupplyInfo() {
        return supplyInfo;
    }

    public void setSupplyInfo(String supplyInfo) {
        this.supplyInfo = supplyInfo;
    }

    public String getDemandInfo() {
        return demandInfo;
    }

    public void setDemandInfo(String demandInfo) {
        this.demandInfo = demandInfo;
    }
}
