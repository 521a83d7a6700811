/*
 * Holds a page of messages: data.content lists ContentBean entries and data.last is a flag. Each
 * ContentBean carries four strings: content, createTime, sendType and sendValue. There is no code
 * field at the top level, only data.
 */
package com.tellalin.sugar.entity.mine;

import java.util.List;

public class MessageListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ContentBean> content;
        /**
         * Primitive boolean that reads false until set, so an unset flag cannot be told from an
         * explicit false.
         */
        private boolean last;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }

        /**
         * Nested two levels deep, so code outside this file names it
         * MessageListBean.DataBean.ContentBean.
         */
        public static class ContentBean {

            private String content;
            /**
             * createTime is a String here, while OrderBean keeps its createTime as a long, so code
             * that handles both must convert one form.
             */
            private String createTime;
            private String sendType;
            private String sendValue;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getSendType() {
                return sendType;
            }

            public void setSendType(String sendType) {
                this.sendType = sendType;
            }

            public String getSendValue() {
                return sendValue;
            }

            public void setSendValue(String sendValue) {
                this.sendValue = sendValue;
            }
        }
    }
}
