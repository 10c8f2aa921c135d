// Stands in for the AE-Face liveness SDK's AEFaceAliveListener (the pose, frame and finish callbacks of AEFaceAlive).
package com.syrirex.sdk;

public interface AEFaceAliveListener {
    int onAlivePose(int nPos, boolean bSucc);

    void onAliveFrame(int nPos, double dVal, Object obj);

    int onAliveFinish(int lastAction, Object object);
}
