/*
 * Holds a detailed card response: a string code and message, and a nested data object with nine
 * string fields for the person and company. Both the outer class and DataBean implement
 * Serializable, so a whole instance, nested data included, can go through Java object
 * serialization. Accessors store and return values unchanged.
 */
package com.tellalin.sugar.entity.businesscard;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape, so adding or
 * changing a field breaks reading back streams written before the change.
 */
public class CardDetailBean implements Serializable {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must stay Serializable, because the outer instance refers to it through data, and
     * serializing an outer instance whose data holds a non-serializable object fails with
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String userId;
        private String name;
        private String avatarUrl;
        private String companyName;
        private String district;
        /**
         * phone and mainBusiness appear here but not in BusinessCardBean, which instead has id and
         * userType.
         */
        private String phone;
        private String mainBusiness;
        private String supplyInfo;
        private String demandInfo;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getMainBusiness() {
            return mainBusiness;
        }

        public void setMainBusiness(String mainBusiness) {
            this.mainBusiness = mainBusiness;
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
}
