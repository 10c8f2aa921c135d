/*
 * Holds a list of Lminfo entries, each carrying String fields such as description, title, the
 * image fields and publishdate, all set and read through plain accessors.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class Down_MessagersBody extends BaseModel {

	/**
	 * Null until setLminfo is called, so callers must check it before iterating; the list itself
	 * is stored by reference.
	 */
	private List<Lminfo> lminfo;

	public void setLminfo(List<Lminfo> lminfo) {
		this.lminfo = lminfo;
	}

	public List<Lminfo> getLminfo() {
		return lminfo;
	}

	public static class Lminfo extends BaseModel{
		private String description;
		private String contentid;
		private String mobtitileimg;
		private String pctitleimg;
		/**
		 * Kept as a String; any date parsing or ordering is up to the caller.
		 */
		private String publishdate;
	    private String title;

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getTitle() {
			return title;
		}

		public void setContentid(String contentid) {
			this.contentid = contentid;
		}

		public String getContentid() {
			return contentid;
		}

		public void setMobtitileimg(String mobtitileimg) {
			this.mobtitileimg = mobtitileimg;
		}

		public String getMobtitileimg() {
			return mobtitileimg;
		}

		public void setPctitleimg(String pctitleimg) {
			this.pctitleimg = pctitleimg;
		}

		public String getPctitleimg() {
			return pctitleimg;
		}

		public void setPublishdate(String publishdate) {
			this.publishdate = publishdate;
		}

		public String getPublishdate() {
			return publishdate;
		}

	}
}
