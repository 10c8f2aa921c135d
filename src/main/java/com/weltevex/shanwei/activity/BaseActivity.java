/*
 * Base for the app's activities. It installs a shared layout with a title bar and a content
 * container, then calls the subclass's initContent to fill that container. setContentView is
 * redirected into the container, the title-bar helpers adjust the bar's views, and back and
 * right-side clicks are routed to hooks that subclasses can override. A touch outside a focused
 * EditText closes the soft keyboard, each resume and pause is reported to an analytics agent, and
 * helper methods register a receiver keyed by the class name and send broadcasts.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.receiver.ActivityReceiver;
import com.weltevex.shanwei.util.AppUtil;

import java.util.List;

/**
 * BaseActivity:所有Activity的基础类
 * 包含：1、统一Title的选择和显示
 * 2、统一Activity内容布局的容器
 * 3、定义监听
 */
public abstract class BaseActivity extends FragmentActivity implements OnClickListener {

    /**
     * The click listener
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Back calls onBackPressed unless a subclass's interceptBackClick returns true. The
            // right text and the right image share onRightClick, which is skipped when
            // AppUtil.isFastClick() returns true.
            if (v == backButton) {
                if (!interceptBackClick(v)) {
                    onBackPressed();
                }
            } else if (v == rightText || v == rightImage) {
                if (!AppUtil.isFastClick()) {
                    onRightClick(v);
                }
            }
        }
    };
    /**
     * 统一布局容器
     */
    private ViewGroup contentContainer;
    /**
     * The title bar.
     */
    private View titleBar;
    /**
     * The back button.
     */
    private TextView backButton;
    /**
     * The right text.
     */
    private TextView rightText;
    /**
     * The title text.
     */
    private TextView titleText;

    private ImageView rightImage;
    private ImageView homeIcon;
    private EditText searchEditText;


    private ActivityReceiver activityReceiver;//广播接收者


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base layout goes in through super.setContentView on purpose: this class's override
        // adds into contentContainer, which stays null until the lookups below.
        super.onCreate(savedInstanceState);
        //定义基本的Activity视图
        super.setContentView(R.layout.activity_base);
        //控件初始化
        titleBar = findViewById(R.id.common_title);
        backButton = (TextView) findViewById(R.id.tv_goback);
        rightText = (TextView) findViewById(R.id.title_right);
        titleText = (TextView) findViewById(R.id.tv_title_name);
        homeIcon = (ImageView) findViewById(R.id.iv_home);
        rightImage = (ImageView) findViewById(R.id.title_right_img);
        contentContainer = (ViewGroup) findViewById(R.id.activity_content);
        searchEditText = (EditText) findViewById(R.id.ed_search);
        //定义基本的点击
        rightImage.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        // initContent runs after these listeners, once every title-bar view and contentContainer
        // have been found, so subclasses can call setContentView and the title helpers from it.
        rightText.setOnClickListener(clickListener);
        // 初始化内容区域
        initContent(savedInstanceState);
    }

    /**
     * 标题栏返回按钮的点击拦截回调
     * 要拦截请return true，不拦截可return false
     *
     * @param v 被点击的View
     * @return 是否拦截事件
     */
    public boolean interceptBackClick(View v) {
        return false;
    }

    /**
     * 初始化内容区域,由子类实现
     *
     * @param savedInstanceState the saved instance state
     */
    protected abstract void initContent(Bundle savedInstanceState);

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated with contentContainer as its parent but not attached (false), so
        // its root layout params are resolved against the container before setContentView(View)
        // adds it.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, contentContainer, false));
    }

    @Override
    public void setContentView(View view) {
        contentContainer.addView(view);
    }

    /**
     * This overload ignores the call, so a view passed with explicit params is never shown.
     */
    @Deprecated
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // 禁用掉该方法
    }

    /**
     * 显示搜索框
     *
     * @param hint hint文字
     */
    public void showSearch(String hint) {
        searchEditText.setHint(TextUtils.isEmpty(hint) ? "" : hint);
        searchEditText.setVisibility(View.VISIBLE);
        searchEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the search box hides the back button and shows "取消" on the right.
                backButton.setVisibility(View.GONE);
                setRightText("取消");
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        titleBar.setVisibility(View.VISIBLE);
        homeIcon.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        // A null or empty title falls back to a fixed default text, and the home icon is hidden
        // whenever a title is set.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        } else {
            titleText.setText("市民服务");
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    public void showBackButton() {
        backButton.setVisibility(View.VISIBLE);
    }

    public void showRightButton() {
        rightText.setVisibility(View.VISIBLE);
    }

    public void disableRightButton() {
        rightText.setVisibility(View.INVISIBLE);
        rightText.setClickable(false);
    }

    public void setRightIcon(int drawableRight) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setCompoundDrawablesWithIntrinsicBounds(drawableRight, 0, 0, 0);
        rightText.setText("");
    }

    public void hideRightButton() {
        rightText.setVisibility(View.GONE);
        rightText.setText("");
    }

    public void setRightText(String text) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);

    }

    public void setRightTextColor(int textColor) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(textColor);

    }

    public void setRightTextSize(int unit, float size) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextSize(unit, size);

    }

    public void setRightImageResource(int imageResId) {
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setBackgroundResource(imageResId);

    }

    /**
     * Title Bar的右侧按钮的回调
     *
     * @param v the v
     */
    public void onRightClick(View v) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean superDispatchResult;
        // Only ACTION_DOWN is checked, so a tap outside the focused EditText closes the keyboard
        // and clears its focus before the event is dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (shouldHideKeyboard(currentFocus, ev)) {
                InputMethodManager service = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (service != null) {
                    service.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    if (currentFocus.isFocused()) {
                        currentFocus.clearFocus();
                    }
                }
            }
            superDispatchResult = super.dispatchTouchEvent(ev);
        } else {
            // Other actions bypass super and do what Activity.dispatchTouchEvent does for events
            // other than down: let the window dispatch the event, and otherwise fall back to
            // onTouchEvent.
            superDispatchResult = getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
        return superDispatchResult;
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v     当前选中的View
     * @param event 触摸事件
     * @return true代表可以隐藏键盘
     */
    private boolean shouldHideKeyboard(View v, MotionEvent event) {
        boolean result = false;
        if (v != null && (v instanceof EditText)) {
            // The bounds are strict, so a touch exactly on an edge counts as outside. For example,
            // an EditText at (100,200) sized 300x50 covers x 100–400 and y 200–250, so a touch at
            // (50,220) returns true and hides the keyboard.
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            //不在有效坐标范围之内
            result = !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return result;
    }

    /**
     * 注册BaseActivity的广播接收器
     */
    public void registerActivityReceiver() {
        activityReceiver = new ActivityReceiver(this);
        IntentFilter filter = new IntentFilter();
        // The filter's only action is this class's full name, so broadcastActions with that name
        // reaches this activity's receiver.
        filter.addAction(this.getClass().getName());
        registerReceiver(activityReceiver, filter);
    }

    /**
     * 解除ActivityBaseReceiver注册
     */
    public void unregisterActivityReceiver() {
        // Calling this before registerActivityReceiver throws NullPointerException.
        if (activityReceiver == null) {
            throw new NullPointerException("ActivityReceiver is NullPointerException-----");
        }
        unregisterReceiver(activityReceiver);
    }

    /**
     * 用于发送Activity广播
     *
     * @param actions 包含所有需要广播的Action域总和的列表
     */
    public void broadcastActions(List<String> actions) {
        for (String action : actions) {
            sendBroadcast(new Intent().setAction(action));//使用广播
        }
    }

    @Override
    public void onClick(View v) {
        // Subclasses get clicks filtered through isFastClick by overriding onClick_ rather than
        // onClick; the call is dropped when isFastClick returns true.
        if (!AppUtil.isFastClick()) {
            onClick_(v);
        }
    }

    /**
     * 注意：使用这一方法以处理点击事件，不再使用onClick
     *
     * @param v
     */
    public void onClick_(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subclasses that override onResume or onPause must call super, or these analytics reports
        // are skipped.
        com.analytics.agent.AnalyticsAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.analytics.agent.AnalyticsAgent.onPause(this);
    }
}
