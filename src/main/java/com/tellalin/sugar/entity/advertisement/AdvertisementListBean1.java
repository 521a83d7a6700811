/*
 * Wraps a list response of AdvertisementBean1 entries under data.content, next to a string code.
 */
package com.tellalin.sugar.entity.advertisement;

import java.util.List;

public class AdvertisementListBean1 {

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

    public static class DataBean {

        /**
         * Stored as the caller's own list reference with no copy, so an empty list and null both
         * come back exactly as set.
         */
        private List<AdvertisementBean1> content;

        public List<AdvertisementBean1> getContent() {
            return content;
        }

        public void setContent(List<AdvertisementBean1> content) {
            this.content = content;
        }
    }
}
