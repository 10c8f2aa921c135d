// Stands in for the AE-Face liveness SDK's native AliveDetect (liveness check). The native library is absent: init reports failure and a check never passes.
package com.syrirex.android.face;

public class AliveDetect {
    private static final AliveDetect instance = new AliveDetect();
    /** Status returned while the native library is missing. */
    private static final long NOT_AVAILABLE = 11001;

    public static AliveDetect getInstance() {
        return instance;
    }

    public String getVersion() {
        return "stand-in";
    }

    public long InitAliveModel(String poseModelPath, String aliveModelPath) {
        return NOT_AVAILABLE;
    }

    /** Sets the status to 1 (failed): without the native check no face can be judged alive. */
    public long DetectAliveStatus(int[] isFirst, int faceDetected, int[] pose, int[] aliveStatus, double[] poseValue,
                                  byte[] nv21, int width, int height, int[] faceInfo, int[] detectTimes,
                                  int[] msgInfo, double[] threshold) {
        aliveStatus[0] = 1;
        return 0;
    }

    public void UnInitAliveModel() {
    }
}
