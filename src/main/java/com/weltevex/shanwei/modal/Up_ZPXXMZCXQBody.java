/*
 * Holds aaa100 together with the String fields startrow and endrow, each stored and returned
 * unchanged; no method checks their order or whether they are numeric.
 */
package com.weltevex.shanwei.modal;

public class Up_ZPXXMZCXQBody extends BaseModel{
	private String aaa100;
	private String startrow,endrow;
	public void setStartrow(String startrow){
		this.startrow = startrow;
	}
	public void setEndrow(String endrow){
		this.endrow = endrow;
	}
	public String getStartrow(){
		return startrow;
	}
	public String getEndrow(){
		return endrow;
	}
	public String getAaa100() {
		return aaa100;
	}
	public void setAaa100(String aaa100) {
		this.aaa100 = aaa100;
	}
	
}
