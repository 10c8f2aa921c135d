/*
 * Holds a single public String, GUESTBOOKCTGID, which can be reached directly or through its
 * getter and setter.
 */
package com.weltevex.shanwei.modal;

/**
 * 问题类型发送消息
 */
public class WtlxBody extends BaseModel{
	public String GUESTBOOKCTGID;

	public String getGUESTBOOKCTGID() {
		return this.GUESTBOOKCTGID;
	}

	public void setGUESTBOOKCTGID(String GUESTBOOKCTGID) {
		this.GUESTBOOKCTGID = GUESTBOOKCTGID;
	}
	
}
