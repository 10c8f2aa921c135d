package com.weltevex.shanwei.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时文本：setTimes({天, 时, 分, 秒}) 后 start() 每秒减一并显示 时:分:秒（天折算进小时）。
 * 到 0 或调用 stop() 时停止，并把剩余的 时、分、秒 交给 OnStopListener.onFinish。
 */
public class CountDownTimerView extends TextView {
    private long remainingSeconds;
    private boolean running;
    private OnStopListener onStopListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (remainingSeconds > 0) {
                remainingSeconds--;
            }
            showTime();
            if (remainingSeconds <= 0) {
                stop();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public interface OnStopListener {
        void onFinish(long hour, long minute, long second);
    }

    public CountDownTimerView(Context context) {
        super(context);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTimes(long[] times) {
        remainingSeconds = ((times[0] * 24 + times[1]) * 60 + times[2]) * 60 + times[3];
        showTime();
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
        if (onStopListener != null) {
            onStopListener.onFinish(remainingSeconds / 3600, remainingSeconds % 3600 / 60, remainingSeconds % 60);
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void setOnStopListener(OnStopListener onStopListener) {
        this.onStopListener = onStopListener;
    }

    private void showTime() {
        setText(String.format(Locale.getDefault(), "%02d:%02d:%02d",
                remainingSeconds / 3600, remainingSeconds % 3600 / 60, remainingSeconds % 60));
    }
}
