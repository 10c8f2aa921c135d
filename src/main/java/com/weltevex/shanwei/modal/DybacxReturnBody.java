/*
 * Wraps a list of Datas rows, each with seven public string fields and accessor pairs. The list is
 * stored and returned by reference and reads null, not empty, until set, so callers must check it
 * before iterating.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class DybacxReturnBody extends BaseModel{

	
	public List<Datas> datas;

	public List<Datas> getDatas() {
		return datas;
	}

	public void setDatas(List<Datas> datas) {
		this.datas = datas;
	}
	public static class Datas extends BaseModel{
		public String ymc004;//就诊人
		public String aab001;//参保单位
		public String aac001;//个人编号
		public String aaz238;//就诊登记号
		public String aae127;//就诊证号
		public String amc026;//总费用
		/**
		 * The underscore belongs to both the field name and the accessor names (getYmc056_desc and
		 * setYmc056_desc). Renaming one without the others breaks the get/set pairing.
		 */
		public String ymc056_desc;//备案状态

		public String getYmc056_desc() {
			return ymc056_desc;
		}

		public void setYmc056_desc(String ymc056_desc) {
			this.ymc056_desc = ymc056_desc;
		}

		public String getAab001() {
			return aab001;
		}

		public void setAab001(String aab001) {
			this.aab001 = aab001;
		}

		public String getAaz238() {
			return aaz238;
		}

		public void setAaz238(String aaz238) {
			this.aaz238 = aaz238;
		}

		public String getAae127() {
			return aae127;
		}

		public void setAae127(String aae127) {
			this.aae127 = aae127;
		}

		public String getAmc026() {
			return amc026;
		}

		public void setAmc026(String amc026) {
			this.amc026 = amc026;
		}

		public String getAac001() {
			return aac001;
		}

		public void setAac001(String aac001) {
			this.aac001 = aac001;
		}

		public String getYmc004() {
			return ymc004;
		}

		public void setYmc004(String ymc004) {
			this.ymc004 = ymc004;
		}

	}
}
