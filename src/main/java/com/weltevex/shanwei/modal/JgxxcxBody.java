/*
 * Holds private String filter values plus paging fields, set and read only through accessors; no
 * field is derived from another.
 */
package com.weltevex.shanwei.modal;

public class JgxxcxBody extends BaseModel {

	private String id;
	/**
	 * Kept as text, so a numeric page must be converted before setCurrentpage.
	 */
	private String currentpage;
	private String sfzno;
	private String userid;
	private String xzlb;
	/**
	 * rows (int, default 0) and row (String, default null) are separate fields; setting one leaves
	 * the other unchanged.
	 */
	private int rows;
	private String type;
	private String key;
	private String row;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getRow() {
		return row;
	}

	public void setRow(String row) {
		this.row = row;
	}

}
