// Stands in for the AE-Face liveness SDK's CameraManager. No camera exists here, so no preview frame or focus result is ever delivered.
package com.syrirex.face.camera;

import android.os.Handler;

public final class CameraManager {
    private static final CameraManager instance = new CameraManager();

    public static CameraManager get() {
        return instance;
    }

    public void startPreview() {
    }

    public void stopPreview() {
    }

    public void requestPreviewFrame(Handler handler, int message) {
    }

    public void requestAutoFocus(Handler handler, int message) {
    }
}
