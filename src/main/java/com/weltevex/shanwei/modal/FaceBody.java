/*
 * Holds five public string fields with get/set pairs. fastjson's JSONField annotation maps id_ to
 * a different JSON key, while the other four keep their field names.
 */
package com.weltevex.shanwei.modal;

import com.alibaba.fastjson.annotation.JSONField;

public class FaceBody extends BaseModel {
	public String idcard;
	public String name;
	public String img;
	public String regtype;
	
	// serialized under the key "id"
	@JSONField(name="id")
	public String id_;
	
	
	
	/**
	 * Java callers use the id_ name, while the JSON key comes from the annotation. Renaming the
	 * field or these accessors leaves that key unchanged.
	 */
	public String getId_() {
		return id_;
	}

	public void setId_(String id_) {
		this.id_ = id_;
	}

	public String getRegtype() {
		return regtype;
	}

	public void setRegtype(String regtype) {
		this.regtype = regtype;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setImg(String img) {
		this.img = img;
	}
	public String getIdcard(){
		return this.idcard;
	}
	public String getName(){
		return this.name;
	}
	public String getImg(){
		return this.img;
	}
}
