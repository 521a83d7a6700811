/*
 * Wraps a string code and one page of OfferBean items, with content plus a last flag under data.
 */
package com.tellalin.sugar.entity.offer;

import java.util.List;

public class OfferListBean {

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

        private List<OfferBean> content;
        /**
         * last is a boxed Boolean read through getLast, so it is null when never set, and unboxing
         * that null into a boolean throws NullPointerException.
         */
        private Boolean last;

        public List<OfferBean> getContent() {
            return content;
        }

        public void setContent(List<OfferBean> content) {
            this.content = content;
        }

        public Boolean getLast() {
            return last;
        }

        public void setLast(Boolean last) {
            this.last = last;
        }
    }
}
