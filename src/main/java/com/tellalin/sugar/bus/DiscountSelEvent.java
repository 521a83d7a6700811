/*
 * Wraps one DiscountBean, set at construction and replaceable through setBean; it holds no other
 * state.
 */
package com.tellalin.sugar.bus;

import com.tellalin.sugar.entity.mine.DiscountBean;

public class DiscountSelEvent {

    DiscountBean bean;

    public DiscountSelEvent(DiscountBean bean) {
        this.bean = bean;
    }

    public DiscountBean getBean() {
        return bean;
    }

    public void setBean(DiscountBean bean) {
        this.bean = bean;
    }
}
