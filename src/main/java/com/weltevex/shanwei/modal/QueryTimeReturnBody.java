/*
 * Holds serverTime as a raw String; nothing here parses it into a date or time.
 */
package com.weltevex.shanwei.modal;

public class QueryTimeReturnBody extends BaseModel {
	public String serverTime;

	public String getServerTime() {
		return serverTime;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}
}
