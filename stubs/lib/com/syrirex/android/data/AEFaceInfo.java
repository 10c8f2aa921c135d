// Stands in for the AE-Face liveness SDK's AEFaceInfo (one camera frame and the face found in it).
package com.syrirex.android.data;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

public class AEFaceInfo {
    public boolean isAlive;
    public byte[] grayByteA;
    public int width;
    public int height;
    public byte[] imgByteA;
    public Rect imgRect;
    public int imgWidth;
    public int imgHeight;
    public int direction;

    /** Cuts the NV21 frame in imgByteA down to the face rectangle, leaving a JPEG of the face in imgByteA. */
    public void cutFaceImage() {
        if (imgByteA == null || imgRect == null || imgWidth <= 0 || imgHeight <= 0) {
            return;
        }
        Rect rect = new Rect(imgRect);
        if (!rect.intersect(0, 0, imgWidth, imgHeight)) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(imgByteA, ImageFormat.NV21, imgWidth, imgHeight, null).compressToJpeg(rect, 90, out);
        imgByteA = out.toByteArray();
        imgWidth = rect.width();
        imgHeight = rect.height();
    }
}
