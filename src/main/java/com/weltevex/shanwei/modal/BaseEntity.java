/*
 * Generic response envelope in which Gson maps the JSON keys head and body onto these fields.
 */
package com.weltevex.shanwei.modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseEntity<T> implements Serializable {
    @SerializedName("head")
    public DownHead head;
    @SerializedName("body")
    public T body;
}
