/*
 * Holds three String values (ypName, yjjbm and sbypbm) plus the String paging fields row,
 * currentpage, startrow and endrow; all seven are stored and returned as given.
 */
package com.weltevex.shanwei.modal;

/**
 * 药品目录查询
 */
public class YbDrugMLCX extends BaseModel {

	//药品名
	private String ypName;

	/**
	 * yjjbm and sbypbm are independent, and nothing here requires either of them, or ypName, to be
	 * set before the paging fields.
	 */
	private String yjjbm;
	
	private String sbypbm;
	
	/**
	 * These paging fields match those of YBddydBody and YBddyyBody and are all Strings.
	 */
	private String row;
	private String currentpage;
	private String startrow;
	private String endrow;
	
	
	public String getYpName() {
		return ypName;
	}

	public void setYpName(String ypName) {
		this.ypName = ypName;
	}

	public String getYjjbm() {
		return yjjbm;
	}

	public void setYjjbm(String yjjbm) {
		this.yjjbm = yjjbm;
	}

	public String getSbypbm() {
		return sbypbm;
	}

	public void setSbypbm(String sbypbm) {
		this.sbypbm = sbypbm;
	}

	public String getRow() {
		return row;
	}

	public void setRow(String row) {
		this.row = row;
	}

	public String getCurrentpage() {
		return currentpage;
	}

	public void setCurrentpage(String currentpage) {
		this.currentpage = currentpage;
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
