/*
 * Holds one product entry: a pic string and its productPicIntroduce text, with plain getters and
 * setters and no checks.
 */
package com.tellalin.sugar.entity;

public class CompanyProductBean {

    private String pic;
    private String productPicIntroduce;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getProductPicIntroduce() {
        return productPicIntroduce;
    }

    public void setProductPicIntroduce(String productPicIntroduce) {
        this.productPicIntroduce = productPicIntroduce;
    }
}
