// Stands in for the AE-Face liveness SDK's native QualityAssessmentUtil (image quality). The native library is absent: init reports failure and results are left unset.
package com.syrirex.android.util.recog;

public class QualityAssessmentUtil {
    private static final QualityAssessmentUtil instance = new QualityAssessmentUtil();
    /** Status returned while the native library is missing. */
    private static final long NOT_AVAILABLE = 11001;

    public static QualityAssessmentUtil getInstance() {
        return instance;
    }

    public String getVersion() {
        return "stand-in";
    }

    public long _InitImageQAParams(boolean a, boolean b) {
        return NOT_AVAILABLE;
    }

    public void _ImageQAProcessAfterDet(byte[] nv21, int width, int height, int[] result, int[] faceRegion,
                                        float[] score, boolean light, boolean distance, boolean front) {
    }

    public long _DestroyImageQAParams() {
        return 0;
    }
}
