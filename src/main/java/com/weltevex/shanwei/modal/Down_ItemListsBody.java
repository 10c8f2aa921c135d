/*
 * Holds a list of lists of Datas items together with an imgurl string. Nothing here sorts the
 * items or uses their showorder or groups fields to arrange them; the nesting is kept exactly as
 * set. Both classes override toString to print every field, so each item's text appears nested
 * inside the outer result.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class Down_ItemListsBody extends BaseModel {
  /**
   * Either level can be null or empty, so code that indexes into it, such as datas.get(0).get(0),
   * must check both sizes first.
   */
  private List<List<Datas>> datas;
  private String imgurl;

  public List<List<Datas>> getDatas() {
    return datas;
  }


  public void setDatas(List<List<Datas>> datas) {
    this.datas = datas;
  }

  public String getImgurl() {
    return imgurl;
  }

  public void setImgurl(String imgurl) {
    this.imgurl = imgurl;
  }

  /**
   * Strings are wrapped in single quotes and ints are not. A null datas prints as datas=null,
   * while a null imgurl prints as imgurl='null', which looks the same as the text null. With one
   * item the result reads Down_ItemListsBody{datas=[[Datas{...}]], imgurl='x'}, because
   * List.toString calls each element's own toString.
   */
  @Override
  public String toString() {
    return "Down_ItemListsBody{" +
        "datas=" + datas +
        ", imgurl='" + imgurl + '\'' +
        '}';
  }

  public static class Datas extends BaseModel {

    private String createtime;
    /**
     * The int fields read 0 when absent from the source, so 0 for id, isdelete or showorder can
     * mean either missing or a real zero.
     */
    private int classes;
    private int id;
    private String icon;
    private String title;
    private int urltype;
    private String remark;
    private String color;
    private int isdelete;
    private int showorder;
    private int groups;
    private String url;

    public String getCreatetime() {
      return createtime;
    }

    public void setCreatetime(String createtime) {
      this.createtime = createtime;
    }

    public int getClasses() {
      return classes;
    }

    public void setClasses(int classes) {
      this.classes = classes;
    }

    public int getId() {
      return id;
    }

    public void setId(int id) {
      this.id = id;
    }

    public String getIcon() {
      return icon;
    }

    public void setIcon(String icon) {
      this.icon = icon;
    }

    public String getTitle() {
      return title;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public int getUrltype() {
      return urltype;
    }

    public void setUrltype(int urltype) {
      this.urltype = urltype;
    }

    public String getRemark() {
      return remark;
    }

    public void setRemark(String remark) {
      this.remark = remark;
    }

    public String getColor() {
      return color;
    }

    public void setColor(String color) {
      this.color = color;
    }

    public int getIsdelete() {
      return isdelete;
    }

    public void setIsdelete(int isdelete) {
      this.isdelete = isdelete;
    }

    public int getShoworder() {
      return showorder;
    }

    public void setShoworder(int showorder) {
      this.showorder = showorder;
    }

    public int getGroups() {
      return groups;
    }

    public void setGroups(int groups) {
      this.groups = groups;
    }

    public String getUrl() {
      return url;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    @Override
    public String toString() {
      return "Datas{" +
          "createtime='" + createtime + '\'' +
          ", classes=" + classes +
          ", id=" + id +
          ", icon='" + icon + '\'' +
          ", title='" + title + '\'' +
          ", urltype=" + urltype +
          ", remark='" + remark + '\'' +
          ", color='" + color + '\'' +
          ", isdelete=" + isdelete +
          ", showorder=" + showorder +
          ", groups=" + groups +
          ", url='" + url + '\'' +
          '}';
    }
  }

}
