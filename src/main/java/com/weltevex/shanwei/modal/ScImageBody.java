/*
 * Upload request tying an image to a transid, with a fileName and a type string; all four fields
 * are plain strings.
 */
package com.weltevex.shanwei.modal;

/**
 * Image upload request; image is the base64 text of the picture.
 */
public class ScImageBody extends BaseModel {

    private String transid;
    private String fileName;
    /**
     * Holds the whole encoded picture in one String, so a large image means a large body held in
     * memory.
     */
    private String image;
    private String type;

    public String getTransid() {
        return transid;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
