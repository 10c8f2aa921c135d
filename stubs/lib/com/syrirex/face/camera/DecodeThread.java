// Stands in for the AE-Face liveness SDK's DecodeThread: a looper thread that would decode camera frames (none arrive without a camera).
package com.syrirex.face.camera;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syrirex.face.view.RecognizeActivity;

import java.util.concurrent.CountDownLatch;

final class DecodeThread extends Thread {
    private final RecognizeActivity activity;
    private final CountDownLatch ready = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(RecognizeActivity activity) {
        this.activity = activity;
    }

    Handler getHandler() {
        try {
            ready.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    void end() {
        Handler h = getHandler();
        if (h != null) {
            h.getLooper().quit();
        }
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 1) {
                    Looper.myLooper().quit();
                }
            }
        };
        ready.countDown();
        Looper.loop();
    }
}
