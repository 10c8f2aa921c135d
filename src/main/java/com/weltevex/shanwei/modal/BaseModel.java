/*
 * Serializable base for model classes, with an explicit serialVersionUID of 1.
 */
package com.weltevex.shanwei.modal;

import java.io.Serializable;

public class BaseModel implements Serializable {
    private static final long serialVersionUID = 1L;
}
