/*
 * Holds twelve String fields, ten named values plus startrow and endrow. Every field has a getter
 * and a setter that store and return the reference as given, with no validation.
 */
package com.weltevex.shanwei.modal;

public class Up_QYZPXXBody extends BaseModel{
	/**
	 * Every value is optional here: a field left unset stays null, and nothing links one field's
	 * value to another's.
	 */
	private String gwno;
	private String sshy;
	private String dwname;
	private String gzdd;
	private String gznx;
	private String xlyq;
	private String gzlx;
	private String xzfw;
	private String dwlx;
	private String zwmc;
	/**
	 * startrow and endrow share one declaration and are both Strings, unlike the int paging fields
	 * in Up_GGCXBody, so numeric text such as "1" and "20" passes through without parsing.
	 */
	private String startrow,endrow;

	public String getGwno() {
		return gwno;
	}
	public void setGwno(String gwno) {
		this.gwno = gwno;
	}
	public void setSshy(String sshy){
		this.sshy = sshy;
	}
	public void setDwname(String dwname){
		this.dwname = dwname;
	}
	public String getSshy(){
		return sshy;
	}
	public String getDwname(){
		return dwname;
	}
	public String getGzdd() {
		return gzdd;
	}
	public void setGzdd(String gzdd) {
		this.gzdd = gzdd;
	}
	public String getGznx() {
		return gznx;
	}
	public void setGznx(String gznx) {
		this.gznx = gznx;
	}
	public String getXlyq() {
		return xlyq;
	}
	public void setXlyq(String xlyq) {
		this.xlyq = xlyq;
	}
	public String getGzlx() {
		return gzlx;
	}
	public void setGzlx(String gzlx) {
		this.gzlx = gzlx;
	}
	public String getXzfw() {
		return xzfw;
	}
	public void setXzfw(String xzfw) {
		this.xzfw = xzfw;
	}
	public String getDwlx() {
		return dwlx;
	}
	public void setDwlx(String dwlx) {
		this.dwlx = dwlx;
	}
	public String getZwmc() {
		return zwmc;
	}
	public void setZwmc(String zwmc) {
		this.zwmc = zwmc;
	}
	public String getStartrow() {
		return startrow;
	}

	public void setStartrow(String startrow) {
		this.startrow = startrow;
	}

	public String getEndrow() {
		return endrow;
	}

	public void setEndrow(String endrow) {
		this.endrow = endrow;
	}
}
