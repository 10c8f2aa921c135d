/*
 * Declares no fields of its own, so it holds only what it inherits from BaseModel.
 */
package com.weltevex.shanwei.modal;

public class KslyReturnBody extends BaseModel {

}
