/*
 * Holds the label and the color string of one sheet entry; both are stored as given, and the color
 * value is not parsed.
 */
package com.weltevex.shanwei.modal;

/**
 * One entry of a photo action sheet.
 */
public class PhotoBody extends BaseModel {

    private String name;
    private String color;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
