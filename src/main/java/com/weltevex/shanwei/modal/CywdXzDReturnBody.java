package com.weltevex.shanwei.modal;

/**
 * Declares no fields, so any body content has nowhere to be kept here.
 */
public class CywdXzDReturnBody extends BaseModel {
}
