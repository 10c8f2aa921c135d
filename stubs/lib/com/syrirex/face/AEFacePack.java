// Stands in for the AE-Face liveness SDK's AEFacePack: keeps the settings, but as the camera and the SDK's native algorithms are absent, every recognition run finishes with the "no camera" error.
package com.syrirex.face;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AEFacePack {
    /** Reported to onFinish when no camera can be opened. */
    public static final int AEYE_ERROR_NO_CAMERA = 10003;

    private static AEFacePack instance;

    private Context context;
    private AEFaceInterface listener;
    private Bundle parameter = new Bundle();

    public static synchronized AEFacePack getInstance() {
        if (instance == null) {
            instance = new AEFacePack();
        }
        return instance;
    }

    public void AEYE_Init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void AEYE_SetListener(AEFaceInterface listener) {
        this.listener = listener;
    }

    public void AEYE_SetParameter(Bundle bundle) {
        parameter = bundle == null ? new Bundle() : bundle;
    }

    public void AEYE_BeginRecog(Context context) {
        final AEFaceInterface target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onFinish(AEYE_ERROR_NO_CAMERA, "no camera");
            }
        });
    }

    public int getPictureNumber() {
        return parameter.getInt("FetchImageNum", 1);
    }

    public boolean isModelAllSide() {
        return parameter.getInt("ModelMutiAngleSwitch", 0) == 1;
    }

    public boolean isAliveOff() {
        return parameter.getInt("AliveSwitch", 1) == 0;
    }

    public int getAliveMotions() {
        return parameter.getInt("AliveMotionNum", 1);
    }

    public int getAliveFirstMotion() {
        return parameter.getInt("AliveFirstMotion", 0);
    }

    public int getMotionTime() {
        return parameter.getInt("SingleAliveMotionTime", 10);
    }
}
