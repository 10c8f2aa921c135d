/*
 * Holds userid, xzlb, rows and currentpage as ints and sfzno as a String, and each is stored and
 * returned as given.
 */
package com.weltevex.shanwei.modal;

public class Up_GrylzhszjlBody extends BaseModel {

    /**
     * An unset int field reads back as 0, so a caller cannot tell an unset userid from one set to
     * 0.
     */
    private int userid;
    private String sfzno;
    private int xzlb;
    private int rows;
    private int currentpage;
	public int getUserid() {
		return userid;
	}
	public void setUserid(int userid) {
		this.userid = userid;
	}
	
	public String getSfzno() {
		return sfzno;
	}
	public void setSfzno(String sfzno) {
		this.sfzno = sfzno;
	}
	
	public int getXzlb() {
		return xzlb;
	}
	public void setXzlb(int xzlb) {
		this.xzlb = xzlb;
	}
	public int getRows() {
		return rows;
	}
	public void setRows(int rows) {
		this.rows = rows;
	}
	public int getCurrentpage() {
		return currentpage;
	}
	public void setCurrentpage(int currentpage) {
		this.currentpage = currentpage;
	}
   
}
