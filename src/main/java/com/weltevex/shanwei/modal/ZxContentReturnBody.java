/*
 * Wraps one NewsDetail that holds a title, author, publish date and body text, all strings. Both
 * the outer and the inner type read and write through plain accessors.
 */
package com.weltevex.shanwei.modal;

public class ZxContentReturnBody extends BaseModel {

    /**
     * Null until set, so callers must check it before reading its fields.
     */
    private NewsDetail newsDetail;

    public NewsDetail getNewsDetail() {
        return newsDetail;
    }

    public void setNewsDetail(NewsDetail newsDetail) {
        this.newsDetail = newsDetail;
    }

    public static class NewsDetail extends BaseModel {

        private String title;
        private String author;
        /**
         * The publish date stays a string, and no parsing or format check is done here.
         */
        private String publishdate;
        private String txt;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getPublishdate() {
            return publishdate;
        }

        public void setPublishdate(String publishdate) {
            this.publishdate = publishdate;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }
    }
}
