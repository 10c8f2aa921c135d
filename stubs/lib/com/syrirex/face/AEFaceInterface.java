// Stands in for the AE-Face liveness SDK's AEFaceInterface (the app's listener for one recognition run).
package com.syrirex.face;

public interface AEFaceInterface {
    void onStart(int code, String message);

    void onPrompt(int code, String message);

    void onProcess(int code, String message);

    void onFinish(int code, String message);
}
