/*
 * Runs the launch screen: on the first run it shows a three-page guide pager, and on later runs it
 * shows the splash layout. After the splash it opens MainActivity after a two-second timer. The
 * first-run mark is saved through AppUtil as soon as the guide is shown. The activity finishes
 * itself whenever it is paused, and the back key is ignored.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.FragmentListAdapter;
import com.weltevex.shanwei.fragment.ydpager.FragmentPageone;
import com.weltevex.shanwei.fragment.ydpager.FragmentPageothree;
import com.weltevex.shanwei.fragment.ydpager.FragmentPagetwo;
import com.weltevex.shanwei.util.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity {

    private ViewPager viewPager;
    private FragmentListAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentPageone pageOne;
    private FragmentPagetwo pageTwo;
    private FragmentPageothree pageThree;
    private RelativeLayout ydPagerLayout;
    private LinearLayout qdPagerLayout;
    /**
     * Created only on the splash path; on the guide path it stays null.
     */
    private Timer timer;

    @Override
    protected void initContent(Bundle savedInstanceState) {

        // Full screen and fixed portrait are set before setContentView, so the layout is built
        // with them applied.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, // 全屏
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_welcome);

        // Registers a fixed push alias with sequence number 1 on every launch.
        JPushInterface.setAlias(this, 1, "sans");

        qdPagerLayout = (LinearLayout) findViewById(R.id.qdpager);
        ydPagerLayout = (RelativeLayout) findViewById(R.id.ydpager);
        viewPager = (ViewPager) findViewById(R.id.viewpager_yd);

        // An empty stored value means the guide has not been shown yet.
        if (AppUtil.getYdData(this).equals("")) {

            qdPagerLayout.setVisibility(View.GONE);
            ydPagerLayout.setVisibility(View.VISIBLE);

            // 标记为1
            AppUtil.setYdData(this, "1");

            pageOne = new FragmentPageone();
            pageTwo = new FragmentPagetwo();
            pageThree = new FragmentPageothree();
            fragments.add(pageOne);
            fragments.add(pageTwo);
            fragments.add(pageThree);

            // The adapter pages the three fragments in the order they were added.
            pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
        } else {

            qdPagerLayout.setVisibility(View.VISIBLE);
            ydPagerLayout.setVisibility(View.GONE);

            // 非首次运行，延迟进入主界面
            startMainDelayed();
        }
    }


    /**
     * The task runs once after 2000 ms on the Timer's own thread.
     */
    public void startMainDelayed() { // 延迟2秒进入主界面

        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {

                // Cancelling inside the task ends the timer thread once this single run is over.
                timer.cancel();
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity(intent);
                WelcomeActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }, 2000);
    }

    /**
     * Starting MainActivity pauses this screen, and this finish removes it from the back stack;
     * any other pause also ends it.
     */
    protected void onPause() {

        super.onPause();
        finish();
    }

    protected void onResume() {

        super.onResume();
    }

    protected void onDestroy() {

        super.onDestroy();
    }

    // 不响应返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so super never closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
