package com.tellalin.sugar.entity.classification;

/**
 * One row of the category picker lists: a category name and whether it is the selected row.
 */
public class ManyClass {

    private boolean show;
    private String name;

    public ManyClass(boolean show, String name) {
        this.show = show;
        this.name = name;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getName() {
        return name;
    }
}
