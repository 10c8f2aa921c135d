// Stands in for the AE-Face liveness SDK's RecognizeActivity (its camera screen). The camera is absent and the stand-in AEFacePack never opens this screen; it keeps the members the SDK's handler calls.
package com.syrirex.face.view;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;

import com.syrirex.face.camera.CaptureActivityHandler;

public class RecognizeActivity extends Activity {
    private CaptureActivityHandler handler;
    private boolean decoding;

    public Handler getHandler() {
        if (handler == null) {
            handler = new CaptureActivityHandler(this);
        }
        return handler;
    }

    public void finishActivityBySuccessful() {
        setResult(RESULT_OK);
        finish();
    }

    public void finishActivityByFail() {
        setResult(RESULT_CANCELED);
        finish();
    }

    public void showFaceRect(Rect faceRect, int width, int height, boolean show) {
        Log.d("RecognizeActivity", "face " + faceRect + " in " + width + "x" + height);
    }

    public void resetData() {
        decoding = false;
    }

    public void setDecodeStatus(boolean decoding) {
        this.decoding = decoding;
    }

    public void setMovie(int pose, boolean voice) {
        Log.d("RecognizeActivity", "pose " + pose);
    }

    public void restartTimer(int seconds) {
        Log.d("RecognizeActivity", "timer " + seconds);
    }

    public void showHint(String hint, int duration) {
        Log.d("RecognizeActivity", "hint " + hint);
    }
}
