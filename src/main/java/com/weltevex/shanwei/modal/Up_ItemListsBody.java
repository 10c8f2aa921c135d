/*
 * Holds two Strings, sfzno and classes, each stored and returned as given; either one is null
 * until its setter runs.
 */
package com.weltevex.shanwei.modal;

public class Up_ItemListsBody extends BaseModel {
    private String sfzno;
	private String classes;
	public String getSfzno() {
		return sfzno;
	}

	public void setSfzno(String sfzno) {
		this.sfzno = sfzno;
	}

    public String getClasses() {
        return classes;
    }
    public void setClasses(String classes) {
        this.classes = classes;
    }

}
