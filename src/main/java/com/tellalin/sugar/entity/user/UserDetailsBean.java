/*
 * Holds the user's profile with a string code; the enterprise editor parses the userInfo/get reply
 * into it with fastjson, accepts it only when code is "000", copies its fields into the form and
 * sends most of them back on save. Picture fields are comma-joined address strings and district is
 * a slash-joined path, so both are split when loaded and rebuilt before update.
 */
package com.tellalin.sugar.entity.user;

public class UserDetailsBean {

    /**
     * code is text, compared with "000" rather than parsed as a number.
     */
    private String code;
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
     * Every field is a String, so absent values arrive as null; the editor checks the split fields
     * with StringUtils.isNotEmpty before splitting.
     */
    public static class DataBean {

        private String name;
        /**
         * avatarUrl, factoryLogo, factoryPic, companyPic, productPic and enterpriseAlbum are the
         * six picture fields, in the editor's slot order 0 to 5; each is split on commas with
         * empty entries dropped, so "u1,,u2" yields two pictures.
         */
        private String avatarUrl;
        /**
         * phone is not shown or edited in the editor; on save the phone parameter comes from the
         * stored username instead.
         */
        private String phone;
        private String companyName;
        /**
         * userType holds the displayed type name, the same text the editor offers from UserType
         * names.
         */
        private String userType;
        /**
         * district is split on "/" into province, city and district; missing parts become empty,
         * so "A/B" fills only province and city.
         */
        private String district;
        private String supplyInfo;
        private String demandInfo;
        private String mainBusiness;
        /**
         * photoAlbum is not edited; the editor sends back the loaded value unchanged.
         */
        private String photoAlbum;
        /**
         * companyDetails fills the enterprise introduction box, and on save its text goes out both
         * as companyDetails and as enterpriseIntroduction.
         */
        private String companyDetails;
        private String companyPic;
        private String factoryLogo;
        private String productPic;
        private String productPicIntroduce;
        private String enterpriseAlbum;
        /**
         * enterpriseAlbumIntroduce is loaded into and saved from the view with id
         * id_et_raw_material.
         */
        private String enterpriseAlbumIntroduce;
        private String factoryPic;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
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

        public String getMainBusiness() {
            return mainBusiness;
        }

        public void setMainBusiness(String mainBusiness) {
            this.mainBusiness = mainBusiness;
        }

        public String getPhotoAlbum() {
            return photoAlbum;
        }

        public void setPhotoAlbum(String photoAlbum) {
            this.photoAlbum = photoAlbum;
        }

        public String getCompanyDetails() {
            return companyDetails;
        }

        public void setCompanyDetails(String companyDetails) {
            this.companyDetails = companyDetails;
        }

        public String getCompanyPic() {
            return companyPic;
        }

        public void setCompanyPic(String companyPic) {
            this.companyPic = companyPic;
        }

        public String getFactoryLogo() {
            return factoryLogo;
        }

        public void setFactoryLogo(String factoryLogo) {
            this.factoryLogo = factoryLogo;
        }

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }

        public String getProductPicIntroduce() {
            return productPicIntroduce;
        }

        public void setProductPicIntroduce(String productPicIntroduce) {
            this.productPicIntroduce = productPicIntroduce;
        }

        public String getEnterpriseAlbum() {
            return enterpriseAlbum;
        }

        public void setEnterpriseAlbum(String enterpriseAlbum) {
            this.enterpriseAlbum = enterpriseAlbum;
        }

        public String getEnterpriseAlbumIntroduce() {
            return enterpriseAlbumIntroduce;
        }

        public void setEnterpriseAlbumIntroduce(String enterpriseAlbumIntroduce) {
            this.enterpriseAlbumIntroduce = enterpriseAlbumIntroduce;
        }

        public String getFactoryPic() {
            return factoryPic;
        }

        public void setFactoryPic(String factoryPic) {
            this.factoryPic = factoryPic;
        }
    }
}
