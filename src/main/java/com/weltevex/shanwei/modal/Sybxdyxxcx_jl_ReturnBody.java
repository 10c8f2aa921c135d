/*
 * Holds a list of Datas rows as a data object extending BaseModel, kept and returned by reference.
 * Each row has seven private String fields behind getter and setter pairs, stored as given with no
 * parsing.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class Sybxdyxxcx_jl_ReturnBody extends BaseModel{
	private List<Datas> datas;
	
	public void setDatas(List<Datas> datas)
	{
		this.datas=datas;
	}
	
	public List<Datas> getDatas()
	{
		return this.datas;
	}
	
	/**
	 * Static nested class, so callers create rows on their own and add them to the list they pass
	 * to setDatas.
	 */
	public static class Datas extends BaseModel{
		private String dyje;
		private String sylb;
		private String jzny;
		private String syny;
		private String yhhm;
		private String yhzh;
		private String tzzt;

		public String getYhzh() {
			return yhzh;
		}

		public void setYhzh(String yhzh) {
			this.yhzh = yhzh;
		}

		public String getYhhm() {
			return yhhm;
		}

		public void setYhhm(String yhhm) {
			this.yhhm = yhhm;
		}

		public String getSyny(){
			return this.syny;
		}
		
		public void setSyny(String syny){
			this.syny=syny;
		}

		public String getDyje() {
			return dyje;
		}

		public void setDyje(String dyje) {
			this.dyje = dyje;
		}

		public String getJzny(){
			return this.jzny;
		}
		
		public void setJzny(String jzny){
			this.jzny=jzny;
		}
		
		public String getTzzt(){
			return this.tzzt;
		}
		
		public void setTzzt(String tzzt){
			this.tzzt=tzzt;
		}
		
		public String getSylb(){
			return this.sylb;
		}
		
		public void setSylb(String sylb){
			this.sylb=sylb;
		}
	}
}
