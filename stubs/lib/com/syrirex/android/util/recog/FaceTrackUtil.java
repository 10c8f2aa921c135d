// Stands in for the AE-Face liveness SDK's native FaceTrackUtil (face tracking). The native tracker is absent, so no face is tracked.
package com.syrirex.android.util.recog;

public class FaceTrackUtil {
    private static final FaceTrackUtil instance = new FaceTrackUtil();

    public static FaceTrackUtil getInstance() {
        return instance;
    }

    public String getVersion() {
        return "stand-in";
    }

    public void TrackerInit(float[] config) {
    }

    /** 0: no face is tracked without the native tracker. */
    public int TrackFaces(byte[] nv21, int width, int height, int[] faceIn, int count, int[] faceOut) {
        return 0;
    }
}
