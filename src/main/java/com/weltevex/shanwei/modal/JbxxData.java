/*
 * Holds a flat record of private String fields, each reachable only through its getter and setter
 * pair, with no validation or derived values. It shares several field names with
 * IsylzgrzReturnBody.UserInfo, yet the two are unrelated types, so moving data between them means
 * copying field by field.
 */
package com.weltevex.shanwei.modal;

public class JbxxData extends BaseModel {
	/**
	 * All fields start as null, so any getter returns null for a value that was never set.
	 */
	private String zgye;
	private String sbno;
	private String sex;
	private String name;
	/**
	 * Kept as text; no date format is enforced.
	 */
	private String brithday;
	private String nation;
	private String sfzno;
	private String sno;
	private String whcd;
	private String zygz;
	private String jg1;

	public String getZgye() {
		return zgye;
	}

	public void setZgye(String zgye) {
		this.zgye = zgye;
	}

	public String getSbno() {
		return sbno;
	}

	public void setSbno(String sbno) {
		this.sbno = sbno;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBrithday() {
		return brithday;
	}

	public void setBrithday(String brithday) {
		this.brithday = brithday;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getSfzno() {
		return sfzno;
	}

	public void setSfzno(String sfzno) {
		this.sfzno = sfzno;
	}

	public String getSno() {
		return sno;
	}

	public void setSno(String sno) {
		this.sno = sno;
	}

	public String getWhcd() {
		return whcd;
	}

	public void setWhcd(String whcd) {
		this.whcd = whcd;
	}

	public String getZygz() {
		return zygz;
	}

	public void setZygz(String zygz) {
		this.zygz = zygz;
	}

	public String getJg1() {
		return jg1;
	}

	public void setJg1(String jg1) {
		this.jg1 = jg1;
	}

}
