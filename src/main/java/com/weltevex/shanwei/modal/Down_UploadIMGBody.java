/*
 * Holds a list of Imgs, each pairing an imgname String with an imgurl String; the list and every
 * field stay null until their setters are called.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class Down_UploadIMGBody extends BaseModel {
	private List<Imgs> imgs;

	public void setImgs(List<Imgs> imgs) {
		this.imgs = imgs;
	}

	public List<Imgs> getImgs() {
		return imgs;
	}

	public static class Imgs extends BaseModel {
		private String imgname;
		private String imgurl;

		public void setImgname(String imgname) {
			this.imgname = imgname;
		}

		public String getImgname() {
			return imgname;
		}

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		public String getImgurl() {
			return imgurl;
		}

	}

}
