/*
 * Holds an int isbx and three Strings (text, tobb and updateurl), each with a plain getter and
 * setter; isbx reads 0 and the Strings read null until set.
 */
package com.weltevex.shanwei.modal;

public class Down_UpDataBody extends BaseModel{
	private int isbx;
	private String text;
	private String tobb;
    private String updateurl;
    
	public int getIsbx() {
		return isbx;
	}
	public void setIsbx(int isbx) {
		this.isbx = isbx;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getTobb() {
		return tobb;
	}
	public void setTobb(String tobb) {
		this.tobb = tobb;
	}
	public String getUpdateurl() {
		return updateurl;
	}
	public void setUpdateurl(String updateurl) {
		this.updateurl = updateurl;
	}
    
    
}
