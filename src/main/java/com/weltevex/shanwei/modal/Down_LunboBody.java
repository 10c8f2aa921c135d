/*
 * Holds a list of Lbtinfo entries, each a set of String fields read and written through plain
 * getters and setters.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

/** 轮播图 bean */
public class Down_LunboBody extends BaseModel{

	/**
	 * Null until setLbtinfo runs; the setter stores the given list reference, so later changes to
	 * that list show through getLbtinfo.
	 */
	private List<Lbtinfo> lbtinfo;

	public void setLbtinfo(List<Lbtinfo> lbtinfo) {
		this.lbtinfo = lbtinfo;
	}

	public List<Lbtinfo> getLbtinfo() {
		return lbtinfo;
	}

	public static class Lbtinfo extends BaseModel{
		private String click;
		private String contentid;
		private String mobtitileimg;
		private String title;
		/**
		 * Every field here is a String that stays null until its setter is called.
		 */
		private String outlink;

		public String getClick() {
			return click;
		}

		public void setClick(String click) {
			this.click = click;
		}

		public String getOutlink() {
			return outlink;
		}

		public void setOutlink(String outlink) {
			this.outlink = outlink;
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

		public void setTitle(String title) {
			this.title = title;
		}

		public String getTitle() {
			return title;
		}

	}
}
