/*
 * Holds one insured-person reply: scalar String fields on the outer object and two lists, one of
 * Individualinforecords and one of Insuredinforecords. The two record types are independent
 * holders with their own String fields. Nothing pairs an entry in one list with an entry in the
 * other, so any matching must be done by the caller. Every accessor simply assigns or returns its
 * field.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

/** 参保人员 个人信息 bean */
public  class Down_PersonDataBody  extends BaseModel{

	/**
	 * Both lists are null until their setters are called, and each setter stores the passed
	 * reference rather than a copy.
	 */
	private List<Individualinforecords> individualinforecords;
	private List<Insuredinforecords> insuredinforecords;
	private String message;
	private String ms;
	private String result;
	private String sbkh;
	private String status;
    /**
     * yxjssj and yxkssj are plain Strings, and nothing here relates or validates them.
     */
    private String yxjssj;
    private String yxkssj;
    /**
     * zjhm and zjlx are stored separately; setting one leaves the other unchanged and possibly
     * null.
     */
    private String zjhm;
    private String zjlx;
	
    public void setIndividualinforecords(List<Individualinforecords> individualinforecords) {
		this.individualinforecords = individualinforecords;
	}
	
	public List<Individualinforecords> getIndividualinforecords() {
		return individualinforecords;
	}
	
	public void setInsuredinforecords(List<Insuredinforecords> insuredinforecords) {
		this.insuredinforecords = insuredinforecords;
	}
	
	public List<Insuredinforecords> getInsuredinforecords() {
		return insuredinforecords;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setMs(String ms) {
		this.ms = ms;
	}
	
	public String getMs() {
		return ms;
	}
	
	public void setResult(String result) {
		this.result = result;
	}
	
	public String getResult() {
		return result;
	}
	
	public void setSbkh(String sbkh) {
		this.sbkh = sbkh;
	}
	
	public String getSbkh() {
		return sbkh;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setYxjssj(String yxjssj) {
		this.yxjssj = yxjssj;
	}
	
	public String getYxjssj() {
		return yxjssj;
	}
	
	public void setYxkssj(String yxkssj) {
		this.yxkssj = yxkssj;
	}
	
	public String getYxkssj() {
		return yxkssj;
	}
	
	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
	
	public String getZjhm() {
		return zjhm;
	}
	
	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}
	
	public String getZjlx() {
		return zjlx;
	}

	public static class Individualinforecords extends BaseModel{
		private String csrq;
		private String dwmc;
		private String glsbjgmc;
		/**
		 * Same field name as grsbh on Down_Pay_inforBody, but the two classes are unrelated and
		 * share no value.
		 */
		private String grsbh;
		private String shbzh;
		private String xb;
		private String xm;

		public void setCsrq(String csrq) {
			this.csrq = csrq;
		}

		public String getCsrq() {
			return csrq;
		}

		public void setDwmc(String dwmc) {
			this.dwmc = dwmc;
		}

		public String getDwmc() {
			return dwmc;
		}
		
		
		public void setGlsbjgmc(String glsbjgmc) {
			this.glsbjgmc = glsbjgmc;
		}

		public String getGlsbjgmc() {
			return glsbjgmc;
		}

		public void setGrsbh(String grsbh) {
			this.grsbh = grsbh;
		}

		public String getGrsbh() {
			return grsbh;
		}

		public void setShbzh(String shbzh) {
			this.shbzh = shbzh;
		}

		public String getShbzh() {
			return shbzh;
		}

		public void setXb(String xb) {
			this.xb = xb;
		}

		public String getXb() {
			return xb;
		}

		public void setXm(String xm) {
			this.xm = xm;
		}

		public String getXm() {
			return xm;
		}

	}

	/**
	 * Every field is a String, so any numeric use needs parsing and a null check first.
	 */
	public static class Insuredinforecords extends BaseModel{
		private String cbbllxmc;
		private String fl;
		/**
		 * jfjs, jfys and xzzx repeat field names found in the payment record classes, yet they are
		 * stored here independently.
		 */
		private String jfjs;
		private String jfys;
		private String qfys;
		private String xzzx;

		public void setCbbllxmc(String cbbllxmc) {
			this.cbbllxmc = cbbllxmc;
		}

		public String getCbbllxmc() {
			return cbbllxmc;
		}
		
		
		public void setFl(String fl) {
			this.fl = fl;
		}

		public String getFl() {
			return fl;
		}
		
		
		public void setJfjs(String jfjs) {
			this.jfjs = jfjs;
		}

		public String getJfjs() {
			return jfjs;
		}
		
		
		public void setJfys(String jfys) {
			this.jfys = jfys;
		}

		public String getJfys() {
			return jfys;
		}
		
		
		public void setQfys(String qfys) {
			this.qfys = qfys;
		}

		public String getQfys() {
			return qfys;
		}
		
		
		public void setXzzx(String xzzx) {
			this.xzzx = xzzx;
		}

		public String getXzzx() {
			return xzzx;
		}
	}
}
