/*
 * The outer class declares no fields of its own; only the nested DataBean holds values: a type
 * description and two double prices.
 */
package com.tellalin.sugar.entity.member;

public class SingleMemberPriceListBean {

    public static class DataBean {

        private String memberTypeDesc;
        /**
         * Primitive doubles read 0.0 when unset, so a zero price cannot be told apart from a
         * missing one.
         */
        private double priceDisc;
        private double priceOrig;

        public String getMemberTypeDesc() {
            return memberTypeDesc;
        }

        public void setMemberTypeDesc(String memberTypeDesc) {
            this.memberTypeDesc = memberTypeDesc;
        }

        public double getPriceDisc() {
            return priceDisc;
        }

        public void setPriceDisc(double priceDisc) {
            this.priceDisc = priceDisc;
        }

        public double getPriceOrig() {
            return priceOrig;
        }

        public void setPriceOrig(double priceOrig) {
            this.priceOrig = priceOrig;
        }
    }
}
