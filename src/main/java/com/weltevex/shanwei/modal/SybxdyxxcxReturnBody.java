/*
 * Groups one Jbxx record and a list of Datas rows as a data object extending BaseModel, each
 * nested type also extending BaseModel. The outer class only stores references: setJbxx and
 * setDatas keep what they are given, and the getters hand the same objects back. All nested fields
 * are private Strings with no conversion, and every value is null until set.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class SybxdyxxcxReturnBody extends BaseModel{
	private List<Datas> datas;
	private Jbxx jbxx;
	
	public List<Datas> getDatas() {
		return this.datas;
	}
	
	public void setDatas(List<Datas> datas) {
		this.datas=datas;
	}
	
	public void setJbxx(Jbxx jbxx)
	{
		this.jbxx=jbxx;
	}
	
	public Jbxx getJbxx()
	{
		return this.jbxx;
	}
	
	/**
	 * Six String fields; this Jbxx is its own type, distinct from Sybxdyxxcx_ReturnBody.Jbxx even
	 * though the field names match, so a value of one cannot be assigned to a variable of the
	 * other.
	 */
	public static class Jbxx extends BaseModel
	{
		private String sbno;
		private String sex;
		private String name;
		private String brithday;
		private String minzu;
		private String sfzno;
		
		public void setSbno(String sbno)
		{
			this.sbno=sbno;
		}
		
		public String getSbno()
		{
			return this.sbno;
		}
		
		public void setSex(String sex)
		{
			this.sex=sex;
		}
		
		public String getSex()
		{
			return this.sex;
		}
		
		public void setName(String name)
		{
			this.name=name;
		}
		
		public String getName()
		{
			return this.name;
		}
		
		/**
		 * The parameter is named birthday but the value lands in brithday, the spelling that
		 * getBrithday reads back.
		 */
		public void setBrithday(String birthday)
		{
			this.brithday=birthday;
		}
		
		public String getBrithday()
		{
			return this.brithday;
		}
		
		public void setMinzu(String minzu)
		{
			this.minzu=minzu;
		}
		
		public String getMinzu()
		{
			return this.minzu;
		}
		
		public void setSfzno(String sfzno)
		{
			this.sfzno=sfzno;
		}
		
		public String getSfzno()
		{
			return this.sfzno;
		}
	}
	
	/**
	 * Seven private String fields, with accessors in a different order from the declarations.
	 */
	public static class Datas extends BaseModel
	{
		private String dyxm;
		private String dyje;
		private String khh;
		private String yhzh;
		private String lqfs;
		private String ffdw;
		private String lqjgmc;
		
		public String getFfdw() {
			return ffdw;
		}

		public void setFfdw(String ffdw) {
			this.ffdw = ffdw;
		}

		public String getLqfs() {
			return lqfs;
		}

		public void setLqfs(String lqfs) {
			this.lqfs = lqfs;
		}

		public String getYhzh() {
			return yhzh;
		}

		public void setYhzh(String yhzh) {
			this.yhzh = yhzh;
		}

		public String getKhh() {
			return khh;
		}

		public void setKhh(String khh) {
			this.khh = khh;
		}

		public String getDyje(){
			return this.dyje;
		}
		
		public void setDyje(String dyje)
		{
			this.dyje=dyje;
		}
		
		public String getDyxm()
		{
			return this.dyxm;
		}
		
		public void setDyxm(String dyxm)
		{
			this.dyxm=dyxm;
		}

		public String getLqjgmc() {
			return lqjgmc;
		}

		public void setLqjgmc(String lqjgmc) {
			this.lqjgmc = lqjgmc;
		}
	}
}
