/*
 * Carries yljgName plus the String paging fields row, currentpage, startrow and endrow, with the
 * same accessor layout as YBddydBody.
 */
package com.weltevex.shanwei.modal;

/**
 * 医保定点医院
 */
public class YBddyyBody extends BaseModel {

	//医保定点医院名
	private String yljgName;
	
	/**
	 * Paging values are kept as text and never parsed here, so text like "abc" is stored just as
	 * readily as "20".
	 */
	private String row;
	private String currentpage;
	private String startrow;
	private String endrow;

	
	public String getYljgName() {
		return yljgName;
	}

	public void setYljgName(String yljgName) {
		this.yljgName = yljgName;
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
