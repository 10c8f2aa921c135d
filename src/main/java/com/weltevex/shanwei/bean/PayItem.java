/*
 * Holds one payment option as plain mutable state: an int drawable, the pay type, tips and
 * content-type strings, and a selected flag. They are set through the five-argument constructor or
 * the setters. Nothing is checked, so nulls and any int pass through unchanged. Selection is only
 * this field, so the caller must set or clear it on each item itself.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;

public class PayItem extends BaseModel {

    private int drawable;
    private String payType;
    private String payTips;
    private String contentType;

    private boolean selected;

    public PayItem() {
    }

    public PayItem(int drawable, String payType, String payTips, String contentType, boolean selected) {
        this.drawable = drawable;
        this.payType = payType;
        this.payTips = payTips;
        this.contentType = contentType;
        this.selected = selected;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTips() {
        return payTips;
    }

    public void setPayTips(String payTips) {
        this.payTips = payTips;
    }

    /**
     * The Cttype accessor pair reads and writes the contentType field; the names differ, but there
     * is no other content-type field.
     */
    public String getCttype() {
        return contentType;
    }

    public void setCttype(String contentType) {
        this.contentType = contentType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
