/*
 * Wraps a public list of OptionItem in votes; the getter returns that same list, which is null
 * until set.
 */
package com.weltevex.shanwei.modal;

import com.weltevex.shanwei.bean.OptionItem;

import java.util.List;

public class WtlxReturnBody extends BaseModel{
	public List<OptionItem> votes;

	public List<OptionItem> getVotes() {
		return this.votes;
	}

	public void setVotes(List<OptionItem> votes) {
		this.votes = votes;
	}
}
