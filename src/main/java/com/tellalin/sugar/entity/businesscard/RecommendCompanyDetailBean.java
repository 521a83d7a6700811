/*
 * Holds a company detail response: a string code and a nested data object with twelve string
 * fields covering contact details, company text, a share link and several picture fields. Each
 * accessor stores or returns its value unchanged, so nulls pass through and no format, length or
 * URL check is made.
 */
package com.tellalin.sugar.entity.businesscard;

public class RecommendCompanyDetailBean {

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
     * Every field is a single String, including enterpriseAlbum, companyPic and productPic, and
     * none is a list or a number, so any structure inside these values is left to the caller to
     * read.
     */
    public static class DataBean {

        /**
         * id is the only identifier here; unlike CardDetailBean.DataBean, there is no userId
         * field.
         */
        private String id;
        private String name;
        private String phone;
        private String companyName;
        private String district;
        private String mainBusiness;
        /**
         * Text fields such as enterpriseIntroduction have no length limit here, and whatever
         * string is set is returned as is.
         */
        private String enterpriseIntroduction;
        /**
         * Kept as a plain string that nothing here parses or checks as a URL, so an empty or
         * malformed value is stored as given.
         */
        private String manufacturerDetailsShareUrl;
        private String enterpriseAlbum;
        private String companyPic;
        private String productPic;
        /**
         * productPicIntroduce is a separate field from productPic, and setting one leaves the
         * other as it was.
         */
        private String productPicIntroduce;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getMainBusiness() {
            return mainBusiness;
        }

        public void setMainBusiness(String mainBusiness) {
            this.mainBusiness = mainBusiness;
        }

        public String getEnterpriseIntroduction() {
            return enterpriseIntroduction;
        }

        public void setEnterpriseIntroduction(String enterpriseIntroduction) {
            this.enterpriseIntroduction = enterpriseIntroduction;
        }

        public String getManufacturerDetailsShareUrl() {
            return manufacturerDetailsShareUrl;
        }

        public void setManufacturerDetailsShareUrl(String manufacturerDetailsShareUrl) {
            this.manufacturerDetailsShareUrl = manufacturerDetailsShareUrl;
        }

        public String getEnterpriseAlbum() {
            return enterpriseAlbum;
        }

        public void setEnterpriseAlbum(String enterpriseAlbum) {
            this.enterpriseAlbum = enterpriseAlbum;
        }

        public String getCompanyPic() {
            return companyPic;
        }

        public void setCompanyPic(String companyPic) {
            this.companyPic = companyPic;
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
    }
}
