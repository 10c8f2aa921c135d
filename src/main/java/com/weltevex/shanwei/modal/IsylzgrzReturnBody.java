/*
 * Holds a set of String values and one nested UserInfo record, extending BaseModel, with no logic
 * beyond getting and setting. Every field is public, so callers can read or write it directly and
 * skip the accessors; both routes touch the same storage. UserInfo is a static nested type, so a
 * UserInfo instance is built on its own and then attached through setUserInfo.
 */
package com.weltevex.shanwei.modal;

public class IsylzgrzReturnBody extends BaseModel {

	/**
	 * nextDate and lastTime are kept as raw Strings; nothing in this class parses, compares or
	 * orders them.
	 */
	public String nextDate;
	/**
	 * Stays null until assigned, so a caller reading getUserInfo().getName() on an unfilled object
	 * gets a NullPointerException; no accessor here guards against that.
	 */
	public UserInfo userInfo;
	public String cblb;
	public String sysNo;
	public String xzlb;
	public String lastTime;
	public String batchId;
	public String xtbh;
	public String hdsj;

	public String getHdsj() {
		return hdsj;
	}

	public void setHdsj(String hdsj) {
		this.hdsj = hdsj;
	}

	public String getXtbh() {
		return xtbh;
	}

	public void setXtbh(String xtbh) {
		this.xtbh = xtbh;
	}

	public String getCblb() {
		return cblb;
	}

	public void setCblb(String cblb) {
		this.cblb = cblb;
	}

	public String getBatchId() {
		return batchId;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}

	public String getSysNo() {
		return sysNo;
	}

	public void setSysNo(String sysNo) {
		this.sysNo = sysNo;
	}

	public String getXzlb() {
		return xzlb;
	}

	public void setXzlb(String xzlb) {
		this.xzlb = xzlb;
	}

	public String getLastTime() {
		return lastTime;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	/**
	 * Static, so it holds no link to an outer IsylzgrzReturnBody and can be created without one;
	 * like its outer class it extends BaseModel.
	 */
	public static class UserInfo extends BaseModel {

		public String name;
		public String sex;
		/**
		 * Stored as given text; no date format is checked on set.
		 */
		public String brithday;
		public String sfzno;
		public String sbno;
		public String tcqbm;
		public String phone;

		public String getSbno() {
			return sbno;
		}

		public void setSbno(String sbno) {
			this.sbno = sbno;
		}

		public String getSfzno() {
			return sfzno;
		}

		public void setSfzno(String sfzno) {
			this.sfzno = sfzno;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getBrithday() {
			return brithday;
		}

		public void setBrithday(String brithday) {
			this.brithday = brithday;
		}

		public String getTcqbm() {
			return tcqbm;
		}

		public void setTcqbm(String tcqbm) {
			this.tcqbm = tcqbm;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * Stores the reference passed in, so later changes to that UserInfo object are visible through
	 * this one.
	 */
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public String getNextDate() {
		return nextDate;
	}

	public void setNextDate(String nextDate) {
		this.nextDate = nextDate;
	}

	/**
	 * Declared after the nested class but these are ordinary instance fields like the ones above;
	 * where a field is declared has no effect on access.
	 */
	public String grbh;
	public String rzinfoid;

	public String getGrbh() {
		return grbh;
	}

	public void setGrbh(String grbh) {
		this.grbh = grbh;
	}

	public String getRzinfoid() {
		return rzinfoid;
	}

	public void setRzinfoid(String rzinfoid) {
		this.rzinfoid = rzinfoid;
	}
}
