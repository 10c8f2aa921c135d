/*
 * Combines a list of Datas rows with one Jbxx record; each nested class holds three private
 * strings behind accessor pairs. Both nested classes declare their own name field, so the name on
 * a row and the name in Jbxx are separate values and setting one never fills the other.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

@SuppressWarnings("serial")
public class GrzhxxReturnBody extends BaseModel {

	private List<Datas> datas;
	private Jbxx jbxx;

	public void setDatas(List<Datas> datas) {
		this.datas = datas;
	}

	public List<Datas> getDatas() {
		return datas;
	}

	public void setJbxx(Jbxx jbxx) {
		this.jbxx = jbxx;
	}

	public Jbxx getJbxx() {
		return jbxx;
	}

	/**
	 * Distinct from the same-named nested classes in GsbxdyxxcxReturnBody. This Jbxx has only
	 * sbno, name and sfzno, so the two types cannot be swapped.
	 */
	public static class Datas extends BaseModel {
		private String name;
		private String xzmz;
		private String zgye;

		public void setZgye(String zgye) {
			this.zgye = zgye;
		}

		public String getZgye() {
			return zgye;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setXzmz(String xzmz) {
			this.xzmz = xzmz;
		}

		public String getXzmz() {
			return xzmz;
		}

	}

	public static class Jbxx extends BaseModel { 
		private String sbno;
		private String name;
		private String sfzno;

		public void setSbno(String sbno) {
			this.sbno = sbno;
		}

		public String getSbno() {
			return sbno;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setSfzno(String sfzno) {
			this.sfzno = sfzno;
		}

		public String getSfzno() {
			return sfzno;
		}

	}

}
