/*
 * The outer class has no fields; its only content is the nested DataBean holding a single
 * identityName string.
 */
package com.tellalin.sugar.entity.user;

public class PerfectInfoModel {

    public static class DataBean {

        private String identityName;

        public String getIdentityName() {
            return identityName;
        }

        public void setIdentityName(String identityName) {
            this.identityName = identityName;
        }
    }
}
