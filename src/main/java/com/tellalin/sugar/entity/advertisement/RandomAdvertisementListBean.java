/*
 * Pairs a string code with a list of AdvertisementBean entries placed directly in data, with no
 * nested wrapper object as AdvertisementListBean has.
 */
package com.tellalin.sugar.entity.advertisement;

import java.util.List;

public class RandomAdvertisementListBean {

    private String code;
    private List<AdvertisementBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<AdvertisementBean> getData() {
        return data;
    }

    public void setData(List<AdvertisementBean> data) {
        this.data = data;
    }
}
