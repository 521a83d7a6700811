/*
 * Holds one child category with an id and a categoryName.
 */
package com.tellalin.sugar.entity.classification;

public class AllSonListBean {

    private String id;
    private String categoryName;
    /**
     * Here sonList is a String, not a list as in AllClassificationContentBean, so the tree these
     * types describe stops at two levels.
     */
    private String sonList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getSonList() {
        return sonList;
    }

    public void setSonList(String sonList) {
        this.sonList = sonList;
    }
}
