/*
 * Shows the loss-report notice for the type given in gsType and keeps the next button disabled
 * until a countdown ends. A Timer created with the activity ticks once a second. Each tick moves
 * to the UI thread, decrements time and updates the button. The next button forwards gsType to
 * SbkgsActivity, and onDestroy cancels the timer.
 */
package com.weltevex.shanwei.activity.sbkyw.wdsbk.sbkgs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.ShanWeiApplication;
import com.weltevex.shanwei.activity.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @ClassName: SbkgsXzActivity
 * @Description： 社保卡挂失须知
 */
public class SbkgsXzActivity extends BaseActivity {

    TextView tipText;
    TextView titleText6;
    TextView nextButton;
    public int gsType;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        ShanWeiApplication.getInstance().addActivity(SbkgsXzActivity.this);
        setContentView(R.layout.activity_ydjyba_xz);
        gsType = getIntent().getIntExtra("gsType", 0);
        initView();
    }

    public void initView() {
        titleText6 = (TextView) findViewById(R.id.tv_title);
        tipText = (TextView) findViewById(R.id.tv_wxts);
        nextButton = (TextView) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        /* 启动倒计时 */
        timer.schedule(task, time, 1000); /* 每1000ms 更新一次 */
        switch (gsType) {
            case 1:
                setTitle("社保卡临时挂失");
                tipText.setText("1、您正在办理社保卡临时挂失，7天内未办理正式挂失的，社保卡将恢复正常状态。社保卡金融账户挂失须本人携有效证件前往服务银行办理。\n\n"
                        + "2、如需解挂社保卡，可在“汕尾人社”APP、微信小程序等线上办理。\n\n");
                break;
            case 2:
                setTitle("社保卡正式挂失");
                tipText.setText("1、您正在办理社保卡正式挂失，金融账户挂失须本人携有效证件前往服务银行办理。\n\n"
                        + "2、为了不影响您使用社保卡，正式挂失后应尽快前往服务银行重新补办。\n\n"
                        + "3、如需解挂社保卡，可在“汕尾人社”APP、微信小程序等线上办理。\n\n");
                break;

        }

        showBackButton();
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.btn_next:
                Intent intent = new Intent(SbkgsXzActivity.this, SbkgsActivity.class);
                // Passes the same type on, so the loss-report screen shows the matching title and
                // sends the matching type.
                intent.putExtra("gsType", gsType);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks, which would otherwise keep posting UI updates after the activity is
        // gone.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Seconds left on the countdown. Starting at 1, the first tick lowers it to 0 and the button
     * is enabled at once. Later ticks take it to -1, -2 and so on, each briefly disabling and then
     * re-enabling the button within the same UI update.
     */
    private int time = 1;
    private java.util.Timer timer = new java.util.Timer();
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // Timer runs its tasks on its own background thread, so the view changes are posted to
            // the UI thread.
            runOnUiThread(new Runnable() { // UI thread
                @Override
                public void run() {
                    time--;
                    nextButton.setText("我已阅读，下一步(" + String.valueOf(time) + "S)");
                    nextButton.setEnabled(false);
                    if (time <= 0) {
                        nextButton.setBackgroundResource(R.drawable.recycler_but_bg);
                        nextButton.setEnabled(true);
                        nextButton.setText("我已阅读，下一步");
                    }
                }
            });
        }
    };
}
