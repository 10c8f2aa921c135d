/*
 * Holds four public strings plus an int rows, each with accessors. currentpage is a String while
 * rows is an int, so the two paging values are typed differently, and rows reads 0 until set.
 */
package com.weltevex.shanwei.modal;

public class GrbgxxBody extends BaseModel{

		public String currentpage;
		public String sfzno;
		public String userid;
		public String xzlb;
		public void setCurrentpage(String currentpage){
			this.currentpage=currentpage;
		}
		public void setSfzno(String sfzno){
			this.sfzno=sfzno;
		}
		public void setUserid(String userid){
			this.userid=userid;
		}
		public void setXzlb(String xzlb){
			this.xzlb=xzlb;
		}
		
		public String getCurrentpage(){
			return currentpage;
		}
		public String getSfzno(){
			return sfzno;
		}
		public String getUserid(){
			return userid;
		}
		public String getXzlb(){
			return xzlb;
		}
		public int rows;
		public void setRows(int rows) {
			this.rows = rows;
		}
		public int getRows(){
			return this.rows;
		}
}
