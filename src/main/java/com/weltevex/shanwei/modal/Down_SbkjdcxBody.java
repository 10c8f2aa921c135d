/*
 * Wraps one CardInfo object under row, null until setRow is called.
 */
package com.weltevex.shanwei.modal;

import com.weltevex.shanwei.bean.CardInfo;

public class Down_SbkjdcxBody extends BaseModel {
	private CardInfo row;

	public CardInfo getRow() {
		return row;
	}

	public void setRow(CardInfo row) {
		this.row = row;
	}

	
}
