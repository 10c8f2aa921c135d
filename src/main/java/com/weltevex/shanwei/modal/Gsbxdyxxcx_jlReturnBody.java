/*
 * Wraps a list of Datas rows, each with nine private strings in getter/setter pairs and no logic.
 * Unlike GsbxdyxxcxReturnBody, there is no Jbxx record alongside the list.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class Gsbxdyxxcx_jlReturnBody extends BaseModel {
	private List<Datas> datas;

	public void setDatas(List<Datas> datas) {
		this.datas = datas;
	}

	/**
	 * Returns the stored reference, which is null until setDatas runs.
	 */
	public List<Datas> getDatas() {
		return datas;
	}

	public static class Datas extends BaseModel {
		private String gslb; // 工伤类别
		/**
		 * Kept as a String; no date or month parsing happens here, so the value keeps whatever
		 * format the setter received.
		 */
		private String jzrq; // 结算年月
		/**
		 * Text rather than a number, so callers must parse it before arithmetic and handle null
		 * themselves.
		 */
		private String dyje; // 待遇金额
		private String ffdw; // 发放单位
		private String fkss;
		private String tzzt; // 台帐状态
		private String yhhm;
		private String yhzh;
		private String zfzt;
		public String getZfzt() {
			return zfzt;
		}

		public void setZfzt(String zfzt) {
			this.zfzt = zfzt;
		}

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

		public String getFfdw() {
			return ffdw;
		}

		public void setFfdw(String ffdw) {
			this.ffdw = ffdw;
		}

		public String getDyje() {
			return dyje;
		}

		public void setDyje(String dyje) {
			this.dyje = dyje;
		}

		public String getTzzt() {
			return tzzt;
		}

		public void setTzzt(String tzzt) {
			this.tzzt = tzzt;
		}

		public String getFkss() {
			return fkss;
		}

		public void setFkss(String fkss) {
			this.fkss = fkss;
		}

		public String getGslb() {
			return gslb;
		}

		public void setGslb(String gslb) {
			this.gslb = gslb;
		}

		public String getJzrq() {
			return jzrq;
		}

		public void setJzrq(String jzrq) {
			this.jzrq = jzrq;
		}
	}

}
