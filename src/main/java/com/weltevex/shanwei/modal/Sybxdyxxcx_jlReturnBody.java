/*
 * Holds only a list of Datas rows as a data object extending BaseModel; setDatas keeps the list
 * reference and getDatas returns it, null until set. Each Datas row has ten private String fields
 * with accessor pairs, so every value is kept as text and any numeric reading happens in the
 * caller.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class Sybxdyxxcx_jlReturnBody extends BaseModel{
	/**
	 * Not copied on set, so edits to the caller's list are visible through getDatas.
	 */
	private List<Datas> datas;

	public void setDatas(List<Datas> datas)
	{
		this.datas=datas;
	}

	public List<Datas> getDatas()
	{
		return this.datas;
	}

	/**
	 * Static nested class, so rows can be built without an outer instance; fields start null and
	 * are returned exactly as stored.
	 */
	public static class Datas extends BaseModel
	{
		private String bffs;
		private String dylb;
		private String sysj;
		private String syyy;
		private String je;
		private String ffyf;
		private String fftype;
		private String yhhm;
		private String yhzh;
		private String ztzt;

		public String getYhhm() {
			return yhhm;
		}

		public void setYhhm(String yhhm) {
			this.yhhm = yhhm;
		}

		public String getYhzh() {
			return yhzh;
		}

		public void setYhzh(String yhzh) {
			this.yhzh = yhzh;
		}

		public String getZtzt() {
			return ztzt;
		}

		public void setZtzt(String ztzt) {
			this.ztzt = ztzt;
		}

		public String getFfyf() {
			return ffyf;
		}

		public void setFfyf(String ffyf) {
			this.ffyf = ffyf;
		}

		public String getJe() {
			return je;
		}

		public void setJe(String je) {
			this.je = je;
		}

		public String getFftype() {
			return fftype;
		}

		public void setFftype(String fftype) {
			this.fftype = fftype;
		}

		public String getBffs(){
			return this.bffs;
		}

		public void setBffs(String bffs){
			this.bffs=bffs;
		}

		public String getDylb(){
			return this.dylb;
		}

		public void setDylb(String dylb){
			this.dylb=dylb;
		}

		public String getSysj(){
			return this.sysj;
		}

		public void setSysj(String sysj){
			this.sysj=sysj;
		}

		public String getSyyy(){
			return this.syyy;
		}

		public void setSyyy(String syyy){
			this.syyy=syyy;
		}
	}
}
