// Stands in for the AE-Face liveness SDK's native LandmarkUtil. The native algorithm is absent: init fails and no landmark is found.
package com.syrirex.android.util.recog;

public class LandmarkUtil {
    private static final LandmarkUtil instance = new LandmarkUtil();

    public static LandmarkUtil getInstance() {
        return instance;
    }

    public String getVersion() {
        return "stand-in";
    }

    /** False: the landmark model cannot be loaded without the native library. */
    public boolean DetectionInit(String modelPath) {
        return false;
    }

    public void DetectLandmarks(byte[] nv21, int width, int height, int left, int right, int top, int bottom,
                                int[] landmarks) {
    }

    public void DetectionDestroy() {
    }
}
