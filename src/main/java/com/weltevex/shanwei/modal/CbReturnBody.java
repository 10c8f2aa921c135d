/*
 * Declares no fields or methods of its own, so it carries only what BaseModel supplies.
 */
package com.weltevex.shanwei.modal;

public class CbReturnBody extends BaseModel {

}
