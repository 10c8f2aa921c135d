/*
 * Carries a list of Datas rows, each holding eleven public string fields with matching getter and
 * setter pairs and no other logic. Every value, including the yes/no and time fields noted below,
 * is held as a String. No parsing, default or range check happens here, so an absent value simply
 * reads as null.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class DzsbkReturnBody extends BaseModel{

	/**
	 * The field is public and the setter keeps the given reference, so direct access and getDatas
	 * reach the same list. It stays null until assigned.
	 */
	public List<Datas> datas;

	public List<Datas> getDatas() {
		return datas;
	}

	public void setDatas(List<Datas> datas) {
		this.datas = datas;
	}

	public static class Datas extends BaseModel {
		public String aac001;// 参保人唯一编号
		public String aac002;// 身份证号
		public String aac003;// 姓名
		public String aaa097;// 参保单位名称
		/**
		 * yad001 and yad300 are set independently, so nothing keeps the code and its name in step;
		 * a caller changing one must update the other.
		 */
		public String yad001;// 特殊人员类型
		public String yad300;// 特殊人员类型名称
		public String akb020;// 门/急诊定点医院编码
		public String aae036;// 医院名称
		public String akb021;// 定点开始时间
		/**
		 * Both this field and akc087 are free text rather than boolean, so any yes/no test must
		 * compare string values chosen by the caller, and null must be handled.
		 */
		public String aae058;// 是否使用IC卡
		public String akc087;// 是否开通异地就医结算

		public String getAac001() {
			return aac001;
		}

		public void setAac001(String aac001) {
			this.aac001 = aac001;
		}

		public String getAac002() {
			return aac002;
		}

		public void setAac002(String aac002) {
			this.aac002 = aac002;
		}

		public String getAac003() {
			return aac003;
		}

		public void setAac003(String aac003) {
			this.aac003 = aac003;
		}

		public String getAaa097() {
			return aaa097;
		}

		public void setAaa097(String aaa097) {
			this.aaa097 = aaa097;
		}

		public String getYad001() {
			return yad001;
		}

		public void setYad001(String yad001) {
			this.yad001 = yad001;
		}

		public String getYad300() {
			return yad300;
		}

		public void setYad300(String yad300) {
			this.yad300 = yad300;
		}

		public String getAkb020() {
			return akb020;
		}

		public void setAkb020(String akb020) {
			this.akb020 = akb020;
		}

		public String getAae036() {
			return aae036;
		}

		public void setAae036(String aae036) {
			this.aae036 = aae036;
		}

		public String getAkb021() {
			return akb021;
		}

		public void setAkb021(String akb021) {
			this.akb021 = akb021;
		}

		public String getAae058() {
			return aae058;
		}

		public void setAae058(String aae058) {
			this.aae058 = aae058;
		}

		public String getAkc087() {
			return akc087;
		}

		public void setAkc087(String akc087) {
			this.akc087 = akc087;
		}

	}
}
