/*
 * Carries two independent lists. Each Articles entry holds an id, title, content, image address,
 * outlink and release date; each Categorys entry holds a numeric channelid and a channelname. No
 * field here links an article to a category, and each list is null until set.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class Down_ZcfgBody extends BaseModel {

    private List<Articles> articles;
    private List<Categorys> categorys;

    public List<Articles> getArticles() {
        return articles;
    }

    public void setArticles(List<Articles> articles) {
        this.articles = articles;
    }

    public List<Categorys> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<Categorys> categorys) {
        this.categorys = categorys;
    }

    public static class Articles extends BaseModel {

        private String articleid;
        private String title;
        private String content;
        /**
         * imgurl and outlink are stored as given, with no checks on form or emptiness.
         */
        private String imgurl;
        private String outlink;
        /**
         * releasedate is a String, so sorting by it follows text order only; this class does no
         * date parsing.
         */
        private String releasedate;

        public String getArticleid() {
            return articleid;
        }

        public void setArticleid(String articleid) {
            this.articleid = articleid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getOutlink() {
            return outlink;
        }

        public void setOutlink(String outlink) {
            this.outlink = outlink;
        }

        public String getReleasedate() {
            return releasedate;
        }

        public void setReleasedate(String releasedate) {
            this.releasedate = releasedate;
        }
    }

    public static class Categorys extends BaseModel {

        /**
         * channelid is a primitive int, so an unset id reads 0 rather than null, unlike the string
         * articleid in Articles.
         */
        private int channelid;
        private String channelname;

        public int getChannelid() {
            return channelid;
        }

        public void setChannelid(int channelid) {
            this.channelid = channelid;
        }

        public String getChannelname() {
            return channelname;
        }

        public void setChannelname(String channelname) {
            this.channelname = channelname;
        }
    }
}
