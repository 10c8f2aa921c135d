/*
 * Carries six String values (flag, grno, yfid, startrow, endrow and row), and each setter and
 * getter stores and returns its value unchanged, with no checks between them.
 */
package com.weltevex.shanwei.modal;

public class Up_DyxxxqcxBody extends BaseModel{
	private String flag;
	private String grno;
	/**
	 * endrow and startrow are plain text, so nothing here makes startrow come before endrow or
	 * makes either one numeric.
	 */
	private String endrow;
	private String yfid;
	private String startrow;
	private String row;
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getGrno() {
		return grno;
	}
	public void setGrno(String grno) {
		this.grno = grno;
	}
	public String getYfid() {
		return yfid;
	}

	public void setYfid(String yfid) {
		this.yfid = yfid;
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
	public String getRow() {
		return row;
	}

	public void setRow(String row) {
		this.row = row;
	}


}
