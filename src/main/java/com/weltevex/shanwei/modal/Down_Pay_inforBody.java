/*
 * Holds one payment-record reply: status strings on the outer object plus a list of
 * Residentpaymentrecords, each a row of String fields. A second nested type, Staffpaymentrecords,
 * has its own set of fields. The outer class and both nested classes only store and return values
 * through matching getters and setters, with no checks or conversions. Fields stay null until they
 * are set.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

/** 缴费记录bean */
public class Down_Pay_inforBody extends BaseModel{

	private String grsbh;
	private String message;
	/**
	 * result, status and message are three separate Strings; nothing here keeps them consistent
	 * with each other.
	 */
	private String  result;
	private String status;
	/**
	 * Distinct from the xzzx field inside each record; setting one never changes the others.
	 */
	private String xzzx;
	/**
	 * Null until setResidentpaymentrecords is called; an empty list and a missing list are
	 * different states that a caller must handle.
	 */
	private List<Residentpaymentrecords> residentpaymentrecords;

	public void setGrsbh(String grsbh) {
		this.grsbh = grsbh;
	}

	public String getGrsbh() {
		return grsbh;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setResidentpaymentrecords(
			List<Residentpaymentrecords> residentpaymentrecords) {
		this.residentpaymentrecords = residentpaymentrecords;
	}

	public List<Residentpaymentrecords> getResidentpaymentrecords() {
		return residentpaymentrecords;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getResult() {
		return result;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public void setXzzx(String xzzx) {
		this.xzzx = xzzx;
	}

	public String getXzzx() {
		return xzzx;
	}

	/**
	 * Each record keeps all its values as Strings, so arithmetic needs parsing and a null check on
	 * each field.
	 */
	public static class Residentpaymentrecords extends BaseModel{ // 居民
		private String cjwbh;
		private String cjwmc;
		private String dzbz;
		private String grjf;
		private String hkxz;
		private String jffs;
		/**
		 * Has the same name and type as jfqzny in Staffpaymentrecords, but the two classes are
		 * unrelated and share no state.
		 */
		private String jfqzny;
		private String mzhb;
		private String qczbt;
		private String qtzfbt;
		private String rylb;
		private String xzzx;
		private String zczbt;

		public void setCjwbh(String cjwbh) {
			this.cjwbh = cjwbh;
		}

		public String getCjwbh() {
			return cjwbh;
		}

		public void setCjwmc(String cjwmc) {
			this.cjwmc = cjwmc;
		}

		public String getCjwmc() {
			return cjwmc;
		}
		
		
		public void setDzbz(String dzbz) {
			this.dzbz = dzbz;
		}

		public String getDzbz() {
			return dzbz;
		}

		public void setGrjf(String grjf) {
			this.grjf = grjf;
		}

		public String getGrjf() {
			return grjf;
		}

		public void setHkxz(String hkxz) {
			this.hkxz = hkxz;
		}

		public String getHkxz() {
			return hkxz;
		}

		public void setJffs(String jffs) {
			this.jffs = jffs;
		}

		public String getJffs() {
			return jffs;
		}

		public void setJfqzny(String jfqzny) {
			this.jfqzny = jfqzny;
		}

		public String getJfqzny() {
			return jfqzny;
		}

		public void setMzhb(String mzhb) {
			this.mzhb = mzhb;
		}

		public String getMzhb() {
			return mzhb;
		}

		public void setQczbt(String qczbt) {
			this.qczbt = qczbt;
		}

		public String getQczbt() {
			return qczbt;
		}

		public void setQtzfbt(String qtzfbt) {
			this.qtzfbt = qtzfbt;
		}

		public String getQtzfbt() {
			return qtzfbt;
		}

		public void setRylb(String rylb) {
			this.rylb = rylb;
		}

		public String getRylb() {
			return rylb;
		}

		public void setXzzx(String xzzx) {
			this.xzzx = xzzx;
		}

		public String getXzzx() {
			return xzzx;
		}

		public void setZczbt(String zczbt) {
			this.zczbt = zczbt;
		}

		public String getZczbt() {
			return zczbt;
		}

		
	}
	
	
	/**
	 * Built like Residentpaymentrecords, extending BaseModel with String fields only, but with its
	 * own field names; an instance of one type cannot stand in for the other.
	 */
	public static class Staffpaymentrecords extends BaseModel{ // 职工
		private String dwjfy;
		private String dwjfz;
		private String dwmc;
		private String grjfy;
		private String grjfz;
		private String jfjs;
		private String jfqzny;
		/**
		 * jfy, jfys and jfz are separate Strings, and nothing keeps them linked.
		 */
		private String jfy;
		private String jfys;
		private String jfz;
		/**
		 * Same name as the outer xzzx and the resident record's xzzx, yet each is a separate
		 * field.
		 */
		private String xzzx;

		public void setDwjfy(String dwjfy) {
			this.dwjfy = dwjfy;
		}

		public String getDwjfy() {
			return dwjfy;
		}

		public void setDwjfz(String dwjfz) {
			this.dwjfz = dwjfz;
		}

		public String getDwjfz() {
			return dwjfz;
		}

		public void setDwmc(String dwmc) {
			this.dwmc = dwmc;
		}

		public String getDwmc() {
			return dwmc;
		}
		
		
		public void setGrjfy(String grjfy) {
			this.grjfy = grjfy;
		}

		public String getGrjfy() {
			return grjfy;
		}

		public void setGrjfz(String grjfz) {
			this.grjfz = grjfz;
		}

		public String getGrjfz() {
			return grjfz;
		}

		public void setJfjs(String jfjs) {
			this.jfjs = jfjs;
		}

		public String getJfjs() {
			return jfjs;
		}

		public void setJfqzny(String jfqzny) {
			this.jfqzny = jfqzny;
		}

		public String getJfqzny() {
			return jfqzny;
		}

		public void setJfy(String jfy) {
			this.jfy = jfy;
		}

		public String getJfy() {
			return jfy;
		}

		public void setJfys(String jfys) {
			this.jfys = jfys;
		}

		public String getJfys() {
			return jfys;
		}

		public void setJfz(String jfz) {
			this.jfz = jfz;
		}

		public String getJfz() {
			return jfz;
		}

		public void setXzzx(String xzzx) {
			this.xzzx = xzzx;
		}

		public String getXzzx() {
			return xzzx;
		}

		
	}
	
}
