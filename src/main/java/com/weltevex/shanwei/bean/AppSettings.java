/*
 * Keeps the capture and liveness options in one shared object that getInstance creates on first
 * use and then reuses. Callers must run load with a Context before reading any value. Until then
 * every field keeps its Java default of false, 0 or null, and language is the only field set
 * explicitly, to 0. load reads each key from the private SharedPreferences file "DB" and
 * substitutes a built-in default for any key that was never written.
 */
package com.weltevex.shanwei.bean;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public class AppSettings {
    /**
     * Null until the first getInstance call, then the same object is returned on every later call.
     */
    private static AppSettings instance = null;
    private String serverAddr;
    private boolean alive;
    private boolean voice, track, quality, sideMotion;
    private boolean introduce;
    private float threshold;
    private int poseNum, aliveFirstMotion, timeout, sideTimeout, lostFace, aliveLevel, language=0;

    public int getPoseNum() {
        return poseNum;
    }

    public int getLostFace() {
        return lostFace;
    }

    public int getAliveFirstMotion() {
        return aliveFirstMotion;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getSideTimeout() {
        return sideTimeout;
    }

    public boolean isAlive() {
        return alive;
    }

    public boolean isVoice() {
        return voice;
    }

    public boolean isTrack() {
        return track;
    }

    public boolean isQuality() {
        return quality;
    }

    public boolean isSideMotion() {
        return sideMotion;
    }

    public void load(Context context) {
        // Any code that writes these options must use the same file name "DB" and the exact key
        // spellings below, including the all-lowercase "alivefirstmotion", or load keeps returning
        // the defaults.
        SharedPreferences pref = context.getSharedPreferences("DB", Context.MODE_PRIVATE);
        this.serverAddr = pref.getString("serverAddr", "http://203.0.113.10:8326/bioframe-api");
        this.alive = pref.getBoolean("alive", true);
        this.voice = pref.getBoolean("voice", true);
        this.quality = pref.getBoolean("quality", true);
        this.sideMotion = pref.getBoolean("sideMotion", false);
        this.track = pref.getBoolean("track", true);
        this.introduce = pref.getBoolean("introduce", false);
        this.threshold = pref.getFloat("threshold", 0.512f);
        this.poseNum = pref.getInt("poseNum", 1);
        // With no stored value this draws a fresh number from 0 to 5, because nextInt(6) excludes
        // 6. load never writes the value back, so each load can pick a different number.
        this.aliveFirstMotion = pref.getInt("alivefirstmotion", new Random().nextInt(6));
        this.timeout = pref.getInt("timeout", 30);
        this.sideTimeout = pref.getInt("sideTimeout", 15);
        this.lostFace = pref.getInt("lostFace", 5);
        this.aliveLevel = pref.getInt("aliveLevel", 1);
        this.language=pref.getInt("language",0);
    }

    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }
}
