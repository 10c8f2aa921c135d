// Stands in for the iFlytek speech SDK's Session (one service session's active and running flags).
package com.iflytek.cloud.base;

public class Session {
    private volatile boolean active;
    private volatile boolean running;

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isRunning() {
        return running;
    }
}
