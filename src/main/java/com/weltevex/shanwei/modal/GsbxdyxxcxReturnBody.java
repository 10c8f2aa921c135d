/*
 * Combines a list of Datas rows with one Jbxx record. Datas holds nine private strings and Jbxx
 * holds six, each behind a getter and setter with no checks. Every value, amounts included, stays
 * text, and unset fields read as null. The list and the record are independent, so either may be
 * set without the other.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class GsbxdyxxcxReturnBody extends BaseModel {
	/**
	 * Stored by reference; getDatas returns null, not an empty list, until setDatas runs.
	 */
	private List<Datas> datas; // 待遇记录
	private Jbxx jbxx; // 基本信息

	public List<Datas> getDatas() {
		return datas;
	}

	public void setDatas(List<Datas> datas) {
		this.datas = datas;
	}

	public void setJbxx(Jbxx jbxx) {
		this.jbxx = jbxx;
	}

	public Jbxx getJbxx() {
		return jbxx;
	}
	/**
	 * Shares yhzh, yhhm and dyje with Gsbxdyxxcx_jlReturnBody.Datas, but the types are unrelated,
	 * so converting between them requires copying field by field.
	 */
	public static class Datas extends BaseModel {
		private String gsdylb; // 工伤待遇类别
		/**
		 * Held as a String, so sums or comparisons need parsing at the caller; a null or
		 * non-numeric value is not caught here.
		 */
		private String dyje; // 待遇金额
		private String yhzh; // 银行账号
		private String yhhm; // 银行户名
		private String lqfs; // 领取方属
		private String lqjgmc; // 领取机构
		private String yhmc; // 银行名称
		private String ywzt; // 业务状态
		private String gsdyhdlb; // 工伤待遇核定类别
		public String getGsdyhdlb() {
			return gsdyhdlb;
		}
		public void setGsdyhdlb(String gsdyhdlb) {
			this.gsdyhdlb = gsdyhdlb;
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
		public String getDyje() {
			return dyje;
		}
		public void setDyje(String dyje) {
			this.dyje = dyje;
		}
		public String getGsdylb() {
			return gsdylb;
		}
		public void setGsdylb(String gsdylb) {
			this.gsdylb = gsdylb;
		}
		public String getYhmc() {
			return yhmc;
		}
		public void setYhmc(String yhmc) {
			this.yhmc = yhmc;
		}
		public String getYwzt() {
			return ywzt;
		}
		public void setYwzt(String ywzt) {
			this.ywzt = ywzt;
		}
		public String getYhhm() {
			return yhhm;
		}
		public void setYhhm(String yhhm) {
			this.yhhm = yhhm;
		}
		public String getLqjgmc() {
			return lqjgmc;
		}
		public void setLqjgmc(String lqjgmc) {
			this.lqjgmc = lqjgmc;
		}

	}
	public static class Jbxx extends BaseModel {
		private String sbno; // 社会保障号
		private String sex;
		private String name;
		/**
		 * The brithday spelling is part of getBrithday and setBrithday, so field and accessor
		 * names must change together to stay paired.
		 */
		private String brithday;
		private String minzu;
		private String sfzno;

		public void setSbno(String sbno) {
			this.sbno = sbno;
		}

		public String getSbno() {
			return sbno;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getSex() {
			return sex;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setBrithday(String brithday) {
			this.brithday = brithday;
		}

		public String getBrithday() {
			return brithday;
		}

		public void setMinzu(String minzu) {
			this.minzu = minzu;
		}

		public String getMinzu() {
			return minzu;
		}

		public void setSfzno(String sfzno) {
			this.sfzno = sfzno;
		}

		public String getSfzno() {
			return sfzno;
		}

	}

}
