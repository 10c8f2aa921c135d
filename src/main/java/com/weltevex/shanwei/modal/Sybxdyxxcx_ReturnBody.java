/*
 * Pairs one Jbxx record with a list of Datas rows as a data object extending BaseModel, storing
 * both by reference and returning the same objects from the getters. Jbxx has six private String
 * fields and Datas has nine, all with getter and setter pairs and no parsing or checks, so every
 * value stays null until set.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class Sybxdyxxcx_ReturnBody extends BaseModel{
	private List<Datas> datas;
	private Jbxx jbxx;


	public List<Datas> getDatas() {
		return datas;
	}

	public void setDatas(List<Datas> datas) {
		this.datas = datas;
	}

	public Jbxx getJbxx() {
		return jbxx;
	}

	public void setJbxx(Jbxx jbxx) {
		this.jbxx = jbxx;
	}

	/**
	 * Declared inside this class, so it is a different type from SybxdyxxcxReturnBody.Jbxx despite
	 * the identical fields, and a value of one cannot be assigned to a variable of the other.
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
		 * Writes the birthday parameter into the field brithday, which getBrithday returns
		 * unchanged.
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
	 * Rows of nine String values; nothing ties them to the Jbxx of the same object beyond being
	 * held together.
	 */
	public static class Datas extends BaseModel
	{
		private String dyze;
		private String jhsy;
		private String syjt;
		private String syrq;
		private String lcbz;
		private String ylbz;
		private String qtdy;
		private String tzzt;
		private String cjts;
		
		public void setDyze(String dyze)
		{
			this.dyze=dyze;
		}
		
		public String getDyze()
		{
			return this.dyze;
		}
		
		public void setLcbz(String lcbz) {
			this.lcbz=lcbz;
		}
		
		public String getLcbz() {
			return this.lcbz;
		}
		
		public void setYlbz(String ylbz) {
			this.ylbz=ylbz;
		}
		
		public String getYlbz() {
			return this.ylbz;
		}
		
		public void setSyrq(String syrq) {
			this.syrq=syrq;
		}
		
		public String getSyrq() {
			return this.syrq;
		}
		
		public void setSyjt(String syjt) {
			this.syjt=syjt;
		}
		
		public String getSyjt() {
			return this.syjt;
		}
		
		public void setJhsy(String jhsy) {
			this.jhsy=jhsy;
		}
		
		public String getJhsy() {
			return this.jhsy;
		}
		
		public void setTzzt(String tzzt) {
			this.tzzt=tzzt;
		}
		
		public String getTzzt() {
			return this.tzzt;
		}
		
		public void setQtdy(String qtdy) {
			this.qtdy=qtdy;
		}
		
		public String getQtdy() {
			return this.qtdy;
		}
		
		public void setCjts(String cjts) {
			this.cjts=cjts;
		}
		
		public String getCjts() {
			return this.cjts;
		}
	}
}
