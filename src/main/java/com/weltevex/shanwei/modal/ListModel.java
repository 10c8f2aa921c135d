/*
 * Generic holder for an ArrayList of T, filled either by copying an array into a new list or by
 * keeping a given ArrayList as is.
 */
package com.weltevex.shanwei.modal;

import java.util.ArrayList;

public class ListModel<T> extends BaseModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<T> mdata;

	/**
	 * A null array gives an empty list, not null: setList((String[]) null) leaves getList() with
	 * size 0. A bare null argument matches both overloads and does not compile without a cast.
	 */
	public void setList(T[] list) {
		 mdata = new ArrayList<T>();
		if (list != null) {
			for (T t : list) {
				mdata.add(t);
			}
		}
	}

	/**
	 * Returns null until either setList overload has run.
	 */
	public ArrayList<T> getList() {
		return mdata;
	}

	/**
	 * Keeps the given list itself, so changes made through getList() also reach the caller's list.
	 */
	public void setList(ArrayList<T> plist) {
		mdata = plist;
	}
}
