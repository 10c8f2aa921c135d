/*
 * Holds five private String values as a data object extending BaseModel, each with a getter and
 * setter. Nothing here parses datetime or the other values, so their format is whatever the caller
 * sets.
 */
package com.weltevex.shanwei.modal;

public class UpSBJSQBody  extends BaseModel{
	private String gsfl;
	private String idcard;
	private String yljs;
	private String qtxzjs;
	private String datetime;

	public String getGsfl() {
		return gsfl;
	}

	public void setGsfl(String gsfl) {
		this.gsfl = gsfl;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getYljs() {
		return yljs;
	}

	public void setYljs(String yljs) {
		this.yljs = yljs;
	}

	public String getQtxzjs() {
		return qtxzjs;
	}

	public void setQtxzjs(String qtxzjs) {
		this.qtxzjs = qtxzjs;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
}
