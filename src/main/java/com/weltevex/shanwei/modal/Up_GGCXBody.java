/*
 * Holds two String keys, code and codetype, and four int paging values; the ints start at 0 and
 * the Strings at null until they are set.
 */
package com.weltevex.shanwei.modal;

public class Up_GGCXBody extends BaseModel{

	private String code;
    private String codetype;

    /**
     * The paging ints are independent: setting currentpage to 2 and row to 10 leaves startrow and
     * endrow at 0, because no method derives one from another.
     */
    private int startrow;
    private int endrow;
    private int currentpage;
    private int row;
	public void setCodetype(String codetype) {
		this.codetype = codetype;
	}
	public String getCodetype() {
		return codetype;
	}
    public void setCode(String code) {
		this.code = code;
	}
    public String getCode() {
		return code;
	}
	public void setRow(int row) {
		this.row = row;
	}
	public int getRow() {
		return row;
	}
	public void setCurrentpage(int currentpage) {
		this.currentpage = currentpage;
	}

	public int getCurrentpage() {
		return currentpage;
	}

	public void setStartrow(int startrow) {
		this.startrow = startrow;
	}

	public int getStartrow() {
		return startrow;
	}
	
	public void setEndrow(int endrow) {
		this.endrow = endrow;
	}

	public int getEndrow() {
		return endrow;
	}
}
