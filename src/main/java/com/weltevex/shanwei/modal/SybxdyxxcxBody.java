/*
 * Holds four public String fields and one public int as a data object extending BaseModel, each
 * with a setter and getter.
 */
package com.weltevex.shanwei.modal;

public class SybxdyxxcxBody extends BaseModel{
	public String currentpage;
	public String sfzno;
	public String userid;
	public String xzlb;
	
	public void setCurrentpage(String currentpage)
	{
		this.currentpage=currentpage;
	}
	
	public void setSfzno(String sfzno)
	{
		this.sfzno=sfzno;
	}
	
	public void setUserid(String userid)
	{
		this.userid=userid;
	}
	
	public void setXzlb(String xzlb)
	{
		this.xzlb=xzlb;
	}
	
	public String getCurrentpage()
	{
		return currentpage;
	}
	
	public String getSfzno()
	{
		return sfzno;
	}
	
	public String getUserid()
	{
		return userid;
	}
	
	public String getXzlb()
	{
		return xzlb;
	}
	/**
	 * Unlike the String fields, which start null, rows is a primitive int and reads as 0 until
	 * setRows is called.
	 */
	public int rows;

	public void setRows(int rows) {
		this.rows = rows;
	}

	public int getRows() {
		return this.rows;
	}

}
