/*
 * Pairs a string code with a plain list of MyMemberBean entries in data, with no page wrapper or
 * last flag.
 */
package com.tellalin.sugar.entity.member;

import java.util.List;

public class MyMemberListBean {

    private String code;
    private List<MyMemberBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<MyMemberBean> getData() {
        return data;
    }

    public void setData(List<MyMemberBean> data) {
        this.data = data;
    }
}
