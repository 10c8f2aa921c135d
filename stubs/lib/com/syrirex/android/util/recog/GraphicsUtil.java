// Stands in for the AE-Face liveness SDK's native GraphicsUtil (face detection). The native detector is absent, so no face is found.
package com.syrirex.android.util.recog;

import android.graphics.Rect;

public class GraphicsUtil {
    private static final GraphicsUtil instance = new GraphicsUtil();

    public static GraphicsUtil getInstance() {
        return instance;
    }

    public String getVersion() {
        return "stand-in";
    }

    /** Null: no face is detected without the native detector. */
    public Rect[] Facedetect_Frontal_Surveillance(byte[] nv21, int width, int height, int stride, float scale,
                                                  int neighbours, int minSize, int flags) {
        return null;
    }
}
