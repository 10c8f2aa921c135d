/*
 * Exposes grno, startrow and endrow as public String fields that callers read and write directly,
 * with no accessors.
 */
package com.weltevex.shanwei.modal;

public class Up_RootBody extends BaseModel{
	public String grno;
	public String startrow;
	public String endrow;
}
