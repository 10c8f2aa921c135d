/*
 * Flat record of twelve public string fields, each with a setter and a getter that store and
 * return the value unchanged. It is the single payload object held by
 * EnterpriseDetailsReturnBody.datas. Public fields let callers skip the accessors, and unset
 * values read as null.
 */
package com.weltevex.shanwei.modal;

/**
 * The annotation only silences a compiler warning and has no effect at run time.
 */
@SuppressWarnings("serial")
public class EnterPriseDetailsDatas extends BaseModel{

	 public String dwbh; //单位编号
	 public String dwmc; //单位名称
	 public String logo; 
	 public String sshy;	 //所属行业
	 public String dwlx;	 //单位类型
	 public String address; 
	 public String dwjj;
	 public String dwgm;
	 /**
	  * dtx and dty are kept as strings, so any numeric use needs parsing by the caller, with null
	  * returned when unset.
	  */
	 public String  dtx;
	 public String  dty;
	 public String person;
	 public  String mobile;
	 public void setDtx(String dtx){
		 this.dtx=dtx;
	 }
	 public void setDty(String dty){
		 this.dty=dty;
	 }
	 public String getDtx(){
		return  this.dtx;
	 }
	 public String getDty(){
		 return  this.dty;
	 }
		public void setPerson(String person){
			this.person=person;
		}
		public void setMobile(String mobile){
			this.mobile=mobile;
		}
		public String getPerson(){
			return person;
		}
		public String getMobile(){
			return mobile;
		}

	public void setLogo(String logo){
		this.logo=logo;
	}
	public void setDwmc(String dwmc){
		this.dwmc=dwmc;
	}
	public void setSshy(String sshy){
		this.sshy=sshy;
	}
	public void setDwlx(String dwlx){
		this.dwlx=dwlx;
	}
	public void setDwbh(String dwbh){
		this.dwbh=dwbh;
	}
	public void setAddress(String address){
		this.address=address;
	}
	public void setDwjj(String dwjj){
		this.dwjj=dwjj;
	}
	public void setDwgm(String dwgm){
		this.dwgm=dwgm;
	}
		public String getLogo(){
			return logo;
		}
		public String getDwmc(){
			return dwmc;
		}
		public String  getSshy(){
			return sshy;
		}
		public String getDwlx(){
			return dwlx;
		}
		public String getDwbh(){
			return dwbh;
		}
		public String getAddress(){
			return address;
		}
		public String getDwjj(){
			return dwjj;
		}
		public String getDwgm(){
			return dwgm;
		}
}
