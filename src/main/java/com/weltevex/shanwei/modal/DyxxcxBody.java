/*
 * Holds three strings (dwbh, idcard, identity) and four int counters, each behind a private field
 * with an accessor pair. The ints default to 0 when never set, so a zero cannot be told apart from
 * an unset value. Nothing here derives startrow or endrow from row and currentpage, so callers
 * must set all four consistently themselves.
 */
package com.weltevex.shanwei.modal;

public class DyxxcxBody extends BaseModel {

	private String dwbh; // 统一社会信用代码
	private String idcard;
	private int row; // 当前行
	private int currentpage; // 当前页
	/**
	 * No check ties startrow to endrow; any pair of values, including a start above the end or
	 * negative numbers, is stored as given.
	 */
	private int startrow;// 数据开始行数
	private int endrow;// 数据结束行
	private String identity;// 身份信息
	

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getDwbh() {
		return dwbh;
	}

	public void setDwbh(String dwbh) {
		this.dwbh = dwbh;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public int getCurrentpage() {
		return currentpage;
	}

	public void setCurrentpage(int currentpage) {
		this.currentpage = currentpage;
	}

	public int getStartrow() {
		return startrow;
	}

	public void setStartrow(int startrow) {
		this.startrow = startrow;
	}

	public int getEndrow() {
		return endrow;
	}

	public void setEndrow(int endrow) {
		this.endrow = endrow;
	}

}
