/*
 * Holds six private String values as a data object extending BaseModel, each with a getter and
 * setter, declared in a different order from the accessors.
 */
package com.weltevex.shanwei.modal;

public class Up_DdcxBody extends BaseModel{
	private String idcard;
	private String startrow;
	private String endrow;
	/**
	 * timeStart and timeEnd are plain text, so no format is enforced and nothing checks that the
	 * start comes before the end.
	 */
	private String timeStart;
	private String timeEnd;
	private String jfridcard;

	public String getTimeEnd() {
		return timeEnd;
	}

	public void setTimeEnd(String timeEnd) {
		this.timeEnd = timeEnd;
	}

	public String getJfridcard() {
		return jfridcard;
	}

	public void setJfridcard(String jfridcard) {
		this.jfridcard = jfridcard;
	}

	public String getTimeStart() {
		return timeStart;
	}

	public void setTimeStart(String timeStart) {
		this.timeStart = timeStart;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getStartrow() {
		return startrow;
	}

	public void setStartrow(String startrow) {
		this.startrow = startrow;
	}

	public String getEndrow() {
		return endrow;
	}

	public void setEndrow(String endrow) {
		this.endrow = endrow;
	}
}
