/*
 * Holds a list of Datas entries, each a row of String fields plus a checked flag exposed through
 * Android's Checkable interface. The String fields have plain accessors. Only the flag has logic,
 * and toggle routes through setChecked.
 */
package com.weltevex.shanwei.modal;

import android.widget.Checkable;

import java.util.List;

public class Down_QYZPXXBody extends BaseModel {

	/**
	 * Null until setDatas runs; the list is stored by reference.
	 */
	private List<Datas> datas;

	public void setDatas(List<Datas> datas) {
		this.datas = datas;
	}

	public List<Datas> getDatas() {
		return datas;
	}

	public static class Datas extends BaseModel implements Checkable {
		private String dwname;
		private String fbsj;
		private String gwbh;
		private String gxrq;
		private String gzdd;
		private String gzfs;
		private String gzyear;
		private String logo;
		private String scno;
		private String sxq;
		private String xcfl;
		private String xlxl;
		private String yxsx;
		private String yxxx;
		private String zwname;

		public void setScno(String scno) {
			this.scno = scno;
		}


		public void setGzdd(String gzdd) {
			this.gzdd = gzdd;
		}

		public void setFbsj(String fbsj) {
			this.fbsj = fbsj;
		}

		public String getScno() {
			return scno;
		}

		public String getGzdd() {
			return gzdd;
		}

		public String getFbsj() {
			return fbsj;
		}

		public String getLogo() {
			return logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public String getXcfl() {
			return xcfl;
		}

		public void setXcfl(String xcfl) {
			this.xcfl = xcfl;
		}

		public void setZwname(String zwname) {
			this.zwname = zwname;
		}

		public String getZwname() {
			return zwname;
		}

		public void setSxq(String sxq) {
			this.sxq = sxq;
		}

		public String getSxq() {
			return sxq;
		}

		public void setGwbh(String gwbh) {
			this.gwbh = gwbh;
		}

		public String getGwbh() {
			return gwbh;
		}

		public void setDwname(String dwname) {
			this.dwname = dwname;
		}

		public String getDwname() {
			return dwname;
		}

		public void setGxrq(String gxrq) {
			this.gxrq = gxrq;
		}

		public String getGxrq() {
			return gxrq;
		}

		public void setXlxl(String xlxl) {
			this.xlxl = xlxl;
		}

		public String getXlxl() {
			return xlxl;
		}

		public void setYxsx(String yxsx) {
			this.yxsx = yxsx;
		}

		public String getYxsx() {
			return yxsx;
		}

		public void setGzfs(String gzfs) {
			this.gzfs = gzfs;
		}

		public String getGzfs() {
			return gzfs;
		}

		public void setGzyear(String gzyear) {
			this.gzyear = gzyear;
		}

		public String getGzyear() {
			return gzyear;
		}

		public void setYxxx(String yxxx) {
			this.yxxx = yxxx;
		}

		public String getYxxx() {
			return yxxx;
		}

		/**
		 * Not one of the String data fields; it starts false on every new instance and changes
		 * only through setChecked or toggle.
		 */
		private boolean mChecked;

		@Override
		public void setChecked(boolean mChecked) {
			// The write happens only when the new value differs, and the field ends with the
			// requested value either way: true stays true, and false becomes true.
			if (this.mChecked != mChecked) {
				this.mChecked = mChecked;
			}
		}

		@Override
		public boolean isChecked() {
			return mChecked;
		}

		@Override
		public void toggle() {
			// Flips the flag through setChecked rather than writing mChecked directly, so toggling
			// twice from false returns it to false.
			setChecked(!mChecked);
		}
	}
}
