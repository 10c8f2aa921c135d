package com.weltevex.shanwei.modal;

import com.d.a.a.c_2;

import java.io.Serializable;

/**
 * Java serialization fails unless head and the body's runtime type are serializable.
 */
public class BaseEntity<T> implements Serializable {
    @c_2("head")
    public DownHead head;
    @c_2("body")
    public T body;
}
