/*
 * Holds six String values as a data object extending BaseModel, each a public field with a getter
 * and setter around it.
 */
package com.weltevex.shanwei.modal;

public class SnlwjsxxcxBody extends BaseModel{
	public String ydName;
	public String islw;
	/**
	 * row, currentpage, startrow and endrow are text rather than numbers, so callers convert any
	 * numeric value to a string before setting it, and nothing here checks that startrow is not
	 * past endrow.
	 */
	public String row;
	public String currentpage;
	public String startrow;
	public String endrow;
	
	public String getYdName() {
		return ydName;
	}
	public void setYdName(String ydName) {
		this.ydName = ydName;
	}
	public String getIslw() {
		return islw;
	}
	public void setIslw(String islw) {
		this.islw = islw;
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
