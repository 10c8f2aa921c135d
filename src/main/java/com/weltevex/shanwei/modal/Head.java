/*
 * Declares an empty subclass of BaseModel with no members of its own, so it carries only what
 * BaseModel provides.
 */
package com.weltevex.shanwei.modal;

public class Head extends BaseModel{
	
	
	
}
