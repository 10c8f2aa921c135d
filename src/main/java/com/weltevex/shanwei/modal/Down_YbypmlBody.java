/*
 * Holds a list of YbypmlData rows under datas; each row has six String fields with plain accessors
 * and no validation.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class Down_YbypmlBody extends BaseModel{

	/**
	 * Null until setDatas is called; the setter keeps the caller's list reference, so edits to
	 * that list are visible through getDatas.
	 */
	private List<YbypmlData> datas;

	public List<YbypmlData> getDatas() {
		return datas;
	}

	public void setDatas(List<YbypmlData> datas) {
		this.datas = datas;
	}

	public static class YbypmlData extends BaseModel{
		private String guige;
		private String sbypbm;
		private String yblx;
		private String yjjbm;
		private String yplb;
		/**
		 * Every field here defaults to null, so display code must handle a missing value for any
		 * of them.
		 */
		private String zwm;


		public String getZwm() {
			return zwm;
		}

		public void setZwm(String zwm) {
			this.zwm = zwm;
		}

		public String getYplb() {
			return yplb;
		}

		public void setYplb(String yplb) {
			this.yplb = yplb;
		}

		public String getSbypbm() {
			return sbypbm;
		}

		public void setSbypbm(String sbypbm) {
			this.sbypbm = sbypbm;
		}

		public String getGuige() {
			return guige;
		}

		public void setGuige(String guige) {
			this.guige = guige;
		}

		public String getYblx() {
			return yblx;
		}

		public void setYblx(String yblx) {
			this.yblx = yblx;
		}

		public String getYjjbm() {
			return yjjbm;
		}

		public void setYjjbm(String yjjbm) {
			this.yjjbm = yjjbm;
		}

	}
}
