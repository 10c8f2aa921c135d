/*
 * Holds six public strings with get/set pairs: an idcard/name pair, a second bjidcard/bjname pair,
 * plus type and xzlb. The two pairs are independent fields, so setting one pair never fills the
 * other, and any unset value reads as null. No check ties the values together.
 */
package com.weltevex.shanwei.modal;

public class IsylrzBody extends BaseModel{
	public String idcard;
	public String name;
	public String bjidcard;
	public String bjname;
	public String type;
	public String xzlb;

	public void setBjidcard(String bjidcard){
		this.bjidcard=bjidcard;
	}
	public void setBjname(String bjname){
		this.bjname=bjname;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getBjidcard(){
		return bjidcard;
	}
	public String getBjname(){
		return this.bjname;
	}
	public String getType(){
		return this.type;
	}
	public String getXzlb(){
		return this.xzlb;
	}

	public void setXzlb(String xzlb){
		this.xzlb=xzlb;
	}

	public String getName() {
		return name;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public void setName(String name) {
		this.name = name;
	}
}
