package com.weltevex.shanwei;

import android.app.Activity;
import android.app.Application;

import com.weltevex.shanwei.api.LogInterceptor;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The application: keeps the activities of a multi-screen flow so that exit() can close them
 * together, and supplies the HTTP client settings for ApiEndpoint.
 */
public class ShanWeiApplication extends Application {

    private static ShanWeiApplication instance;
    private List<Activity> activityList = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static ShanWeiApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * Finishes every registered activity and forgets them.
     */
    public void exit() {
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }

    public static OkHttpClient.Builder getHttpClientBuilder() {
        return new OkHttpClient.Builder()
                .addInterceptor(new LogInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
    }
}
