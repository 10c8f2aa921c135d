/*
 * Shows a notice screen whose next button stays disabled during a countdown before it opens
 * YdjyaTxxxActivity. initView starts a Timer whose task posts a UI-thread update about once a
 * second; each update decrements the shared time field, rewrites the button label and disables the
 * button. Once time reaches zero the task enables the button and cancels the Timer. onDestroy
 * cancels the same Timer so no tick is posted after the screen is gone.
 */
package com.weltevex.shanwei.activity.ydjyba;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.ShanWeiApplication;
import com.weltevex.shanwei.activity.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class YdjybaXzActivity extends BaseActivity {

    /*=============================================================下一步按钮================================================================*/
    TextView nextButton;
    /*=============================================================下一步按钮================================================================*/

    /*========================================================定时=========================================================*/
    //（倒计时 下一步按钮可点击前剩余的秒数）
    private int time = 10;
    //计时器
    private Timer timer = new Timer();
    /*========================================================定时=========================================================*/

    @Override
    protected void initContent(Bundle savedInstanceState) {

        // The layout must be set before initView runs, because initView looks up btn_next in it.
        ShanWeiApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_ydjyba_xz);
        initView();

    }

    public void initView() {

        setTitle("异地就医备案");
        showBackButton();

        nextButton = (TextView) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);

        // The initial delay is the value of time read as milliseconds, so the first tick comes 10
        // ms after setup and each later tick a second apart. Until that first tick the button is
        // still clickable.
        timer.schedule(countDownTask, time, 1000);
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.btn_next:
                startActivity(new Intent(this, YdjyaTxxxActivity.class));
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any pending tick from posting a label update after destroy. A Timer
        // that is already cancelled ignores further cancel calls, so this also works after the
        // countdown has cancelled it itself.
        timer.cancel();
        super.onDestroy();
    }


    /*========================================================计时器==============================================================*/
    TimerTask countDownTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // time is only changed here on the UI thread, so the counter and the label
                    // stay in step; starting from 10, the first tick shows 9S.
                    time--;
                    nextButton.setText("我已阅读，下一步(" + String.valueOf(time) + "S)");
                    nextButton.setEnabled(false);
                    // This runs after the disabling lines so it overrides them once time reaches
                    // 0. Starting from 10, the tenth tick shows the plain label and enables the
                    // button, and the timer then stops.
                    if (time <= 0) {
                        nextButton.setBackgroundResource(R.drawable.recycler_but_bg);
                        nextButton.setEnabled(true);
                        nextButton.setText("我已阅读，下一步");
                        timer.cancel();
                    }

                }
            });
        }
    };
     /*========================================================计时器==============================================================*/
}
