/*
 * Holds one record of public String fields with accessors and no logic. Fields are declared in two
 * places, above and below the first accessors; Java scopes fields to the whole class, so getXzqh
 * returns xzqh even though xzqh is declared further down. Because every field is public, direct
 * writes skip the setters and reach the same storage.
 */
package com.weltevex.shanwei.modal;

public class PositionDetailsDatas extends BaseModel {
	public String dwbh;
	public String gwname;
	public String date;
	public String gznx;

	public String dwname;
	public String yxsx;
	public String dwgm;
	public String zwms;
	public String sshy;
	/**
	 * logo is stored as given text; nothing in this class loads or checks it.
	 */
	public String logo;
	public String xlyq;
	public String yxxx;

	/**
	 * Returns null if neither setXzqh nor a direct write has filled xzqh.
	 */
	public String getXzqh() {
		return xzqh;
	}

	public void setXzqh(String xzqh) {
		this.xzqh = xzqh;
	}

	public String getGwno() {
		return gwno;
	}

	public void setGwno(String gwno) {
		this.gwno = gwno;
	}

	/**
	 * Declared after getXzqh and getGwno, which read them; this is legal because field visibility
	 * does not depend on textual order.
	 */
	public String xzqh;
	public String gwno;
	public String xcfl;
	public String dwjj;
	public String gzfs;
	public String address;

	/**
	 * dwlx, like every other field here, defaults to null and accepts any String.
	 */
	public String dwlx;
	/**
	 * Setters store the passed reference with no checks, so null and empty values are kept as
	 * given.
	 */
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setXlyq(String xlyq) {
		this.xlyq = xlyq;
	}
	public void setDwbh(String dwbh) {
		this.dwbh = dwbh;
	}
	public void setDwname(String dwname) {
		this.dwname = dwname;
	}
	public void setYxsx(String yxsx) {
		this.yxsx = yxsx;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setGznx(String gznx) {
		this.gznx = gznx;
	}
	public void setDwgm(String dwgm) {
		this.dwgm = dwgm;
	}
	public void setYxxx(String yxxx) {
		this.yxxx = yxxx;
	}
	public void setGwname(String gwname) {
		this.gwname = gwname;
	}
	public void setSshy(String sshy) {
		this.sshy = sshy;
	}

	public void setZwms(String zwms) {
		this.zwms = zwms;
	}

	public void setDwlx(String dwlx) {
		this.dwlx = dwlx;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setXcfl(String xcfl) {
		this.xcfl = xcfl;
	}

	public void setDwjj(String dwjj) {
		this.dwjj = dwjj;
	}

	public void setGzfs(String gzfs) {
		this.gzfs = gzfs;
	}
	/**
	 * Getters return stored values unchanged; an unset field yields null.
	 */
	public String getLogo() {
		return logo;
	}
	public String getXlyq() {
		return xlyq;
	}
	public String getDwbh() {
		return dwbh;
	}
	public String getDwname() {
		return dwname;
	}

	public String getYxsx() {
		return yxsx;
	}

	public String getDate() {
		return date;
	}

	public String getGznx() {
		return gznx;
	}

	public String getDwgm() {
		return dwgm;
	}

	public String getYxxx() {
		return yxxx;
	}

	public String getGwname() {
		return gwname;
	}

	public String getSshy() {
		return sshy;
	}

	public String getZwms() {
		return zwms;
	}

	public String getDwlx() {
		return dwlx;
	}

	public String getAddress() {
		return address;
	}

	public String getXcfl() {
		return xcfl;
	}

	public String getDwjj() {
		return dwjj;
	}

	public String getGzfs() {
		return gzfs;
	}

}
