/*
 * Abstract service base holding a context, a session and a handler thread; setActive and isWorking
 * forward to the session, doing nothing or reporting false while it is null.
 */
package com.iflytek.cloud.base;

import android.content.Context;
import android.os.HandlerThread;

import com.iflytek.cloud.core.util.log.Logger;

/**
 * 服务基类，持有Session及其工作线程
 */
public abstract class AsyncWorker extends AbstractService {
    protected Context context;
    protected volatile HandlerThread handlerThread;
    protected volatile Session session;
    protected Object lock;

    public void setActive(boolean active) {
        if (null != session)
            session.setActive(active);
    }

    /**
     * Uses the runtime class name, so log lines name the concrete subclass.
     */
    protected String getTag() {
        return getClass().toString();
    }

    /**
     * Overwrites the field with a newly started thread; an earlier thread is not quit here.
     */
    protected HandlerThread startThread(String threadName) {
        handlerThread = new HandlerThread(threadName);
        handlerThread.start();
        return handlerThread;
    }

    protected boolean isWorking() {
        return null != session && session.isRunning();
    }

    @Override
    protected void finalize() throws Throwable {
        Logger.log(getTag() + " finalize called");
        super.finalize();
    }
}
