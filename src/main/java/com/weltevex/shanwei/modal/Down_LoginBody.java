/*
 * Holds the values of one login result as plain fields: account-level numbers and strings on the
 * outer object, a nested Userinfo with the account record, and a nested Extinfo with profile
 * details. Every field is private and is reached only through a getter and a setter that read or
 * assign it with no checks. The three types share no state, and no call order matters. Unset int
 * fields read 0, and unset String or object fields read null.
 */
package com.weltevex.shanwei.modal;

public class Down_LoginBody extends BaseModel {

	/**
	 * Kept as a String, so any date parsing is left to whoever reads this value.
	 */
	private String acdate;
	/**
	 * The int flags and counters here default to 0 when never set, so a caller cannot tell an
	 * absent value from an explicit 0.
	 */
	private int actype;
	/**
	 * Stays null until setUserinfo is called, so callers must null-check it before reading its
	 * fields.
	 */
	private Userinfo userinfo;
	private Extinfo extinfo;
	private int hasloginpwd;
	private int isfirst;
	private int isidac;
	/**
	 * Independent of Userinfo.mobile: setting one never changes the other, so the two can differ.
	 */
	private String mobile;
	/**
	 * Also separate from Userinfo.sessionid; only this outer value is what getSessionid returns.
	 */
	private String sessionid;
	/**
	 * A count held as a String, so a caller that needs a number must parse it and handle null or
	 * non-numeric text.
	 */
	private String shopcarcount;
	private int showbinding;
	/**
	 * Separate from Userinfo.id; both are ints that default to 0.
	 */
	private int userid;

	public Userinfo getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(Userinfo userinfo) {
		this.userinfo = userinfo;
	}

	public void setAcdate(String acdate) {
		this.acdate = acdate;
	}

	public String getAcdate() {
		return acdate;
	}

	public void setActype(int actype) {
		this.actype = actype;
	}

	public int getActype() {
		return actype;
	}

	public void setExtinfo(Extinfo extinfo) {
		this.extinfo = extinfo;
	}

	public Extinfo getExtinfo() {
		return extinfo;
	}

	public void setHasloginpwd(int hasloginpwd) {
		this.hasloginpwd = hasloginpwd;
	}

	public int getHasloginpwd() {
		return hasloginpwd;
	}

	public void setIsfirst(int isfirst) {
		this.isfirst = isfirst;
	}

	public int getIsfirst() {
		return isfirst;
	}

	public void setIsidac(int isidac) {
		this.isidac = isidac;
	}

	public int getIsidac() {
		return isidac;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMobile() {
		return mobile;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setShopcarcount(String shopcarcount) {
		this.shopcarcount = shopcarcount;
	}

	public String getShopcarcount() {
		return shopcarcount;
	}

	public void setShowbinding(int showbinding) {
		this.showbinding = showbinding;
	}

	public int getShowbinding() {
		return showbinding;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public int getUserid() {
		return userid;
	}

	public static class Userinfo extends BaseModel {// 用户信息
		private int id;
		private String createdate;
		private String idcard;// 身份证
		private String logintime;
		private String mobile;
		private String password;// 密码
		private String sessionid;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getCreatedate() {
			return createdate;
		}

		public void setCreatedate(String createdate) {
			this.createdate = createdate;
		}

		public String getIdcard() {
			return idcard;
		}

		public void setIdcard(String idcard) {
			this.idcard = idcard;
		}

		public String getLogintime() {
			return logintime;
		}

		public void setLogintime(String logintime) {
			this.logintime = logintime;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public String getSessionid() {
			return sessionid;
		}

		public void setSessionid(String sessionid) {
			this.sessionid = sessionid;
		}
	}

	/**
	 * Profile details grouped apart from Userinfo; like it, a plain holder whose getters return
	 * exactly what the matching setter stored, or 0 and null before any set.
	 */
	public static class Extinfo extends BaseModel {
		private String avatar;
		private int canbuymxby;
		private String cityid;// 城市id
		private String icinfo;
		private  int isktzf;// 是否开通支付
		private  int  needpush;
		private  int  needpushzx;
		/**
		 * nickname and nickname_wx are two unrelated fields; reading one never falls back to the
		 * other when it is null.
		 */
		private  String nickname;
		private  String nickname_wx;
		private int pushinday;
		private String realname;// 真实姓名
		private String regphone;
		/**
		 * An int that defaults to 0, so an unset value reads the same as a stored 0.
		 */
		private  int  sex;
		private String sfzno;
		private String smkno;
		
		
		
		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
		public String getAvatar() {
			return avatar;
		}
		public void setCanbuymxby(int canbuymxby) {
			this.canbuymxby = canbuymxby;
		}
		public int getCanbuymxby() {
			return canbuymxby;
		}
		public void setCityid(String cityid) {
			this.cityid = cityid;
		}
		public String getCityid() {
			return cityid;
		}
		public void setIcinfo(String icinfo) {
			this.icinfo = icinfo;
		}
		public String getIcinfo() {
			return icinfo;
		}
		public void setIsktzf(int isktzf) {
			this.isktzf = isktzf;
		}
		public int getIsktzf() {
			return isktzf;
		}
		public void setNeedpush(int needpush) {
			this.needpush = needpush;
		}
		public int getNeedpush() {
			return needpush;
		}
		public void setNeedpushzx(int needpushzx) {
			this.needpushzx = needpushzx;
		}
		public int getNeedpushzx() {
			return needpushzx;
		}
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
		public String getNickname() {
			return nickname;
		}
		public void setNickname_wx(String nickname_wx) {
			this.nickname_wx = nickname_wx;
		}
		public String getNickname_wx() {
			return nickname_wx;
		}
		public void setPushinday(int pushinday) {
			this.pushinday = pushinday;
		}
		public int getPushinday() {
			return pushinday;
		}
		public void setRealname(String realname) {
			this.realname = realname;
		}
		public String getRealname() {
			return realname;
		}
		public void setRegphone(String regphone) {
			this.regphone = regphone;
		}
		public String getRegphone() {
			return regphone;
		}
		public void setSex(int sex) {
			this.sex = sex;
		}
		public int getSex() {
			return sex;
		}
		public void setSfzno(String sfzno) {
			this.sfzno = sfzno;
		}
		public String getSfzno() {
			return sfzno;
		}
		public void setSmkno(String smkno) {
			this.smkno = smkno;
		}
		public String getSmkno() {
			return smkno;
		}
		
		
		
	}
}
