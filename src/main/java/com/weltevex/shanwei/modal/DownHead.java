package com.weltevex.shanwei.modal;

/**
 * The head of a backend reply: result code ("0000" on success) and its text.
 */
public class DownHead extends BaseModel {
    private String code;
    private String text;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
