/*
 * Text holder; getString copies chars into a new String, or returns null.
 */
package com.iflytek.cloud.base;

public abstract class TextBuffer {

    public char[] chars = null;

    public String text = null;

    public String getString() {
        return chars != null ? new String(chars) : null;
    }
}
