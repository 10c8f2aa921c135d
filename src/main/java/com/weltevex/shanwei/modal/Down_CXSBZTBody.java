/*
 * Flat record of fifteen String fields, among them the collection number, unit name, card number,
 * name and collection ID given in the field notes, plus msg and reason. Each field has a matching
 * getter and setter that read or assign it directly with no checks, so any value the source leaves
 * out stays null.
 */
package com.weltevex.shanwei.modal;

public class Down_CXSBZTBody extends BaseModel {
  private String cjbh;   //采集编号
  private String dwmc;    //单位名称
  private String ybkh;    //医保卡号
  private String xm; //姓名
  private String ybzh;
  private String wddz;
  private String cjsfz;//采集身份证
  private String zhbz; //账户标志
  private String fhz;
  private String fwyh;
  private String fwwd;
  private String khzzxx;
  /**
   * msg and reason are independent of the other fields, and nothing here derives them from the
   * rest of the record.
   */
  private String msg;
  private String kid;
  private String reason;
  /**
   * Accessors do not follow the field order. Each pair only mirrors the one field of the same
   * name.
   */
  public String getCjbh() {
    return cjbh;
  }

  public void setCjbh(String cjbh) {
    this.cjbh = cjbh;
  }

  public String getCjsfz() {
    return cjsfz;
  }

  public void setCjsfz(String cjsfz) {
    this.cjsfz = cjsfz;
  }

  public String getDwmc() {
    return dwmc;
  }

  public void setDwmc(String dwmc) {
    this.dwmc = dwmc;
  }



  public String getFhz() {
    return fhz;
  }

  public void setFhz(String fhz) {
    this.fhz = fhz;
  }

  public String getFwwd() {
    return fwwd;
  }

  public void setFwwd(String fwwd) {
    this.fwwd = fwwd;
  }

  public String getFwyh() {
    return fwyh;
  }

  public void setFwyh(String fwyh) {
    this.fwyh = fwyh;
  }

  public String getKhzzxx() {
    return khzzxx;
  }

  public void setKhzzxx(String khzzxx) {
    this.khzzxx = khzzxx;
  }

  public String getKid() {
    return kid;
  }

  public void setKid(String kid) {
    this.kid = kid;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public String getReason() {
    return reason;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public String getWddz() {
    return wddz;
  }

  public void setWddz(String wddz) {
    this.wddz = wddz;
  }

  public String getXm() {
    return xm;
  }

  public void setXm(String xm) {
    this.xm = xm;
  }

  public String getYbkh() {
    return ybkh;
  }

  public void setYbkh(String ybkh) {
    this.ybkh = ybkh;
  }

  public String getYbzh() {
    return ybzh;
  }

  public void setYbzh(String ybzh) {
    this.ybzh = ybzh;
  }

  public String getZhbz() {
    return zhbz;
  }

  public void setZhbz(String zhbz) {
    this.zhbz = zhbz;
  }
}
