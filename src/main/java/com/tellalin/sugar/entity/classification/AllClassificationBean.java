/*
 * Wraps the full category tree: data.content holds top-level AllClassificationContentBean entries,
 * each carrying its own child list.
 */
package com.tellalin.sugar.entity.classification;

import java.util.List;

public class AllClassificationBean {

    /**
     * Unlike AdvertisementListBean, there is no code field; only data is held.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<AllClassificationContentBean> content;

        public List<AllClassificationContentBean> getContent() {
            return content;
        }

        public void setContent(List<AllClassificationContentBean> content) {
            this.content = content;
        }
    }
}
