/*
 * Carries ydName plus four String paging values (row, currentpage, startrow and endrow), each
 * stored and returned unchanged.
 */
package com.weltevex.shanwei.modal;

/**
 * 医保定点药店
 */
public class YBddydBody extends BaseModel {

	//药店名
	private String ydName;
	
	/**
	 * No paging field is computed from another: with row "10" and currentpage "2", startrow and
	 * endrow stay null unless they are set.
	 */
	private String row;
	private String currentpage;
	private String startrow;
	private String endrow;
	
	public String getYdName() {
		return ydName;
	}

	public void setYdName(String ydName) {
		this.ydName = ydName;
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
