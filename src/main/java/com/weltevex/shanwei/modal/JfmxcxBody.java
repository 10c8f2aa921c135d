/*
 * Carries paging and filter values as public fields with accessors; nothing is computed.
 */
package com.weltevex.shanwei.modal;

public class JfmxcxBody extends BaseModel {

	/**
	 * currentpage is a String while rows is an int, so callers turn the page number into text
	 * themselves.
	 */
	public String currentpage;
	public String sfzno;
	public String userid;
	public String xzlb;
    /**
     * Defaults to 0 when never set, unlike the String fields, which default to null.
     */
    public int rows;

	public void setCurrentpage(String currentpage) {
		this.currentpage = currentpage;
	}

	public void setSfzno(String sfzno) {
		this.sfzno = sfzno;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setXzlb(String xzlb) {
		this.xzlb = xzlb;
	}

	public String getCurrentpage() {
		return currentpage;
	}

	public String getSfzno() {
		return sfzno;
	}

	public String getUserid() {
		return userid;
	}

	public String getXzlb() {
		return xzlb;
	}

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getRows() {
        return rows;
    }
}
