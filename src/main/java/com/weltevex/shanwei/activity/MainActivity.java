/*
 * Hosts three bottom tabs in a FragmentTabHost, each with a text indicator carrying a selector
 * icon and opening its own fragment. On creation it requests runtime permissions, builds the tabs
 * and registers a local broadcast receiver, which onDestroy unregisters. Back or Home pressed
 * twice within two seconds ends the process. A static flag in Constants, read and reset on each
 * resume, forces a switch to a fixed tab index.
 */
package com.weltevex.shanwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.fragment.HomeScreenTwoFragment;
import com.weltevex.shanwei.fragment.PersonCenterSWFragment;
import com.weltevex.shanwei.fragment.XinXIGongKaiFragment;
import com.weltevex.shanwei.receiver.ReceiverStringUtils;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

public class MainActivity extends FragmentActivity {


    public static  boolean pendingTabSwitch = false; // 是否有待切换Tab标志

    public FragmentTabHost tabHost;

    private TabWidget tabWidget;

    @Override
    protected void onCreate(Bundle paramBundle) {
        // 运行时权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
            };
            for (String str : permissions) {
                if (ContextCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                    // 申请权限
                    ActivityCompat.requestPermissions(this, permissions, 200);
                }
            }
        }

        super.onCreate(paramBundle);
        setContentView(R.layout.bottom_fragment);
        registerMessageReceiver();  // 注册广播接收者

        // FragmentTabHost needs these framework ids, android.R.id.tabhost, tabs and tabcontent, to
        // be present in the bottom_fragment layout.
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabWidget = (TabWidget) findViewById(android.R.id.tabs);


        // 实例化
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        FragmentManager supportFManager = getSupportFragmentManager();
        FragmentTransaction supportFTransaction = supportFManager.beginTransaction();
        supportFTransaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);   // 窗口切换效果添加
        supportFTransaction.commit();

        // 初始化Tabs
        initTabs();
    }

    private void initTabs() {
        // Array index i decides both the icon selector and the fragment class in the switch below:
        // 0 is HomeScreenTwoFragment, 1 is XinXIGongKaiFragment, 2 is PersonCenterSWFragment.
        String[] tab = {"", "", ""};
        for (int i = 0; i < tab.length; i++) {
            String title = tab[i];
            TextView text = new TextView(this);
            text.setText(title);
            text.setTextColor(getResources().getColor(
                    R.color.selector_textcolor));
            // Replaces the single color set just above with a state list, so the label color
            // follows the tab's selected state.
            text.setTextColor(getResources().getColorStateList(
                    R.color.selector_textcolor));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            text.setGravity(Gravity.CENTER);
            // Padding values are given in dp and converted with AppUtil.dip2px, so the spacing
            // scales with screen density.
            text.setPadding(0, AppUtil.dip2px(this, 7f), 0,
                    AppUtil.dip2px(this, 3f));
            text.setCompoundDrawablePadding(AppUtil.dip2px(this, 2f));
            text.setBackgroundResource(R.drawable.recycler_bg);
            switch (i) {
                case 0:
                    text.setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.home_page_selector, 0, 0);
                    // The tag joins the title and index, which keeps each tab tag distinct even
                    // when titles repeat.
                    tabHost.addTab(tabHost.newTabSpec(title + i).setIndicator(text),
                            HomeScreenTwoFragment.class, null);

                    break;
                case 1:
                    text.setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.information_selector, 0, 0);
                    tabHost.addTab(tabHost.newTabSpec(title + i).setIndicator(text),
                            XinXIGongKaiFragment.class, null);
                    break;
                case 2:
                    text.setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.personal_center_selector, 0, 0);
                    tabHost.addTab(tabHost.newTabSpec(title + i).setIndicator(text),
                            PersonCenterSWFragment.class, null);
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * 连续按两次home、back键直接退出程序
     */
    private long lastBackPressTime = 0;// 第一次点击back键的时间

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK)
                || (keyCode == KeyEvent.KEYCODE_HOME)) {

            // For example, a first press at time 10000 ms stores that time. A second press at
            // 11500 ms is 1500 ms later, which is within 2000, so the app exits. A second press at
            // 12500 ms is 2500 ms later, so it only shows the toast again and resets the time.
            if (System.currentTimeMillis() - lastBackPressTime <= 2000) {
                moveTaskToBack(true);
                finish();
                System.exit(0);
            } else {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
                lastBackPressTime = System.currentTimeMillis();
            }

            // Returning true consumes Back and Home here, so the default Back handling never runs
            // for these keys.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Constants.flagDisabled) {
            // The flag is reset before switching, so one setting of it causes only one tab switch.
            Constants.flagDisabled = false;
            tabHost.setCurrentTab(3);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the same LocalBroadcastManager that registerMessageReceiver used.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 2:
                if (AppUtil.isLogin(this)) {
                }
                break;
            default:
                break;
        }

    }



    private MessageReceiver messageReceiver;



    public void registerMessageReceiver() {
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Registered locally, so only broadcasts sent through LocalBroadcastManager in this app
        // with this action reach the receiver.
        filter.setPriority(1000);
        filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Builds a text from the message extra, and adds the extras line only when that
                // value is non-empty. Any exception during handling is caught and ignored.
                if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                    String messge = intent.getStringExtra("message");
                    String extras = intent.getStringExtra("extras");
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + messge + "\n");
                    if (!ReceiverStringUtils.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                }
            } catch (Exception e) {
            }
        }
    }


}
