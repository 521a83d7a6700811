/*
 * Plain holder for a response: a string code plus a nested DataBean of settings, all reached
 * through getters and setters that check nothing. JGApplication keeps one instance of it in a
 * static field.
 */
package com.tellalin.sugar.entity;

public class ConfigSystem {

    private String code;
    /**
     * Null until set, so callers going through getData() must check for null first.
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
     * Static nested, so it can be created without an outer ConfigSystem instance.
     */
    public static class DataBean {

        /**
         * Primitive int starting at 0, so an unset value cannot be told apart from a real 0.
         */
        private int privacyAgreementCode;
        private String uploadAddress;
        private String uploadProjectName;
        /**
         * Primitive boolean starting false. Its getter is getAdBlockSwitch, while videoModule
         * below uses isVideoModule.
         */
        private boolean adBlockSwitch;
        /**
         * These three int fields also start at 0 when unset, and the setters check no range.
         */
        private int adBlockDays;
        private int startupAdvertisementSwitchingTime;
        private int startupAdvertisingDuration;
        /**
         * The string fields stay null until set.
         */
        private String customerServicePhone;
        private String customerServicePic;
        private String shareTitle;
        private boolean videoModule;

        public int getPrivacyAgreementCode() {
            return privacyAgreementCode;
        }

        public void setPrivacyAgreementCode(int privacyAgreementCode) {
            this.privacyAgreementCode = privacyAgreementCode;
        }

        public String getUploadAddress() {
            return uploadAddress;
        }

        public void setUploadAddress(String uploadAddress) {
            this.uploadAddress = uploadAddress;
        }

        public String getUploadProjectName() {
            return uploadProjectName;
        }

        public void setUploadProjectName(String uploadProjectName) {
            this.uploadProjectName = uploadProjectName;
        }

        public boolean getAdBlockSwitch() {
            return adBlockSwitch;
        }

        public void setAdBlockSwitch(boolean adBlockSwitch) {
            this.adBlockSwitch = adBlockSwitch;
        }

        public int getAdBlockDays() {
            return adBlockDays;
        }

        public void setAdBlockDays(int adBlockDays) {
            this.adBlockDays = adBlockDays;
        }

        public int getStartupAdvertisementSwitchingTime() {
            return startupAdvertisementSwitchingTime;
        }

        public void setStartupAdvertisementSwitchingTime(int startupAdvertisementSwitchingTime) {
            this.startupAdvertisementSwitchingTime = startupAdvertisementSwitchingTime;
        }

        public int getStartupAdvertisingDuration() {
            return startupAdvertisingDuration;
        }

        public void setStartupAdvertisingDuration(int startupAdvertisingDuration) {
            this.startupAdvertisingDuration = startupAdvertisingDuration;
        }

        public String getCustomerServicePhone() {
            return customerServicePhone;
        }

        public void setCustomerServicePhone(String customerServicePhone) {
            this.customerServicePhone = customerServicePhone;
        }

        public String getCustomerServicePic() {
            return customerServicePic;
        }

        public void setCustomerServicePic(String customerServicePic) {
            this.customerServicePic = customerServicePic;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public boolean isVideoModule() {
            return videoModule;
        }

        public void setVideoModule(boolean videoModule) {
            this.videoModule = videoModule;
        }
    }
}
