/*
 * Holds one order record: an id, a membership type, user name and phone, three price strings,
 * service text, three long time values and two flags. Accessors store and return values unchanged
 * with no checks between fields, so confirm and confirmTime, or useCoupons and couponPrice, are
 * set independently.
 */
package com.tellalin.sugar.entity.mine;

public class OrderBean {

    private String id;
    private String memberTypeDesc;
    private String userName;
    private String userPhone;
    /**
     * paidPrice, couponPrice and priceDisc are Strings, unlike the double prices in
     * MemberListBean, so any sum or difference, such as priceDisc minus couponPrice, needs parsing
     * first.
     */
    private String paidPrice;
    private String couponPrice;
    private String priceDisc;
    private String serviceContent;
    /**
     * The three times are primitive longs, so an unset time reads 0 rather than null, and a check
     * for a missing time must test for 0.
     */
    private long createTime;
    private long startTime;
    private long confirmTime;
    /**
     * confirm and useCoupons are primitive booleans that read false until set.
     */
    private boolean confirm;
    private boolean useCoupons;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberTypeDesc() {
        return memberTypeDesc;
    }

    public void setMemberTypeDesc(String memberTypeDesc) {
        this.memberTypeDesc = memberTypeDesc;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getPaidPrice() {
        return paidPrice;
    }

    public void setPaidPrice(String paidPrice) {
        this.paidPrice = paidPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getPriceDisc() {
        return priceDisc;
    }

    public void setPriceDisc(String priceDisc) {
        this.priceDisc = priceDisc;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(long confirmTime) {
        this.confirmTime = confirmTime;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }

    public boolean isUseCoupons() {
        return useCoupons;
    }

    public void setUseCoupons(boolean useCoupons) {
        this.useCoupons = useCoupons;
    }
}
