/*
 * Base fragment that inflates a shared layout with a title bar and an empty content container,
 * which subclasses then fill. onCreateView inflates and wires the views only on its first call,
 * then calls initView2, where a subclass can call setContentView, setTitle and setRight. Later
 * calls return the cached rootView, and onDestroyView detaches it from its parent so it can be
 * attached again. Back and right-button taps go through one shared listener to the interceptBack
 * and onRightClick hooks. onClick passes taps to onClick_ unless AppUtil.isFastClick returns true.
 */
package com.weltevex.shanwei.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.util.AppUtil;

/**
 * 基类fragment，提供通用标题栏和内容容器
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * 标题栏
     */
    private View titleBar;
    /**
     * 返回按钮
     */
    private TextView backButton;
    /**
     * 右侧按钮
     */
    private TextView rightButton;

    // 主页图标
    private ImageView homeIcon;
    /**
     * 标题
     */
    private TextView titleText;

    private View rootView = null;
    private ViewGroup contentContainer = null;

    /**
     * 监听事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        // Back taps are not debounced; right-button taps are dropped when AppUtil.isFastClick
        // returns true.
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                // 返回按钮
                if (!interceptBack(v)) {
                    getActivity().onBackPressed();
                }
            } else if (v == rightButton) {
                // 标题右边的按钮
                if(!AppUtil.isFastClick()){
                    // 子类可重写
                    onRightClick(v);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up once per fragment instance, so initView2 runs only on the first
        // onCreateView and the fields stay bound to the same views afterwards.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_base, container, false);
            titleBar = rootView.findViewById(R.id.common_title);
            contentContainer = (ViewGroup) rootView.findViewById(R.id.activity_content);
            backButton = (TextView) rootView.findViewById(R.id.tv_goback);
            titleText = (TextView) rootView.findViewById(R.id.tv_title_name);
            homeIcon = (ImageView) rootView.findViewById(R.id.iv_home);
            rightButton = (TextView) rootView.findViewById(R.id.title_right);
            backButton.setOnClickListener(clickListener);
            rightButton.setOnClickListener(clickListener);
            initView2(savedInstanceState);
        }
        return rootView;
    }



    /**
     * 初始化布局
     *
     * @param savedInstanceState
     */
    protected abstract void initView2(Bundle savedInstanceState);

    /**
     * @param id root view中的id
     * @return
     */
    protected View findViewById(int id) {
        // rootView is null until onCreateView has run, so this works only from initView2 onward.
        return rootView.findViewById(id);
    }

    /**
     * 设置内容布局
     *
     * @param resId R.layout.xxx
     */
    public void setContentView(int resId) {
        // Inflating against contentContainer gives the view that container's layout params, while
        // addView does the attaching; each call appends another child rather than replacing the
        // previous one.
        View internalView = LayoutInflater.from(getActivity()).inflate(resId, contentContainer, false);
        contentContainer.addView(internalView);
    }


    public void setRight(int resId) {
        rightButton.setVisibility(View.VISIBLE);
        // The icon is drawn to the right of the text, and the text is cleared so only the icon
        // shows.
        rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        rightButton.setText("");
    }

    /**
     * 设置title
     *
     * @param text
     */
    public void setTitle(CharSequence text) {
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
        }
        // An empty title clears the text but leaves the visibility of the title text and home icon
        // as they were.
        if (!TextUtils.isEmpty(text)) {
            titleText.setVisibility(View.VISIBLE);
            homeIcon.setVisibility(View.GONE);
            titleText.setText(text);
        } else {
            titleText.setText("");
        }
    }

    /**
     * 拦截返回键功能监听
     *
     * @param v
     * @return 如果重写的此方法return false, 即返回键功能不被拦截, 而默认执行通用导航栏返回功能;
     * 如果重写的此方法return true, 即返回键功能被拦截, 而默认不执行通用导航栏返回功能;
     */
    protected boolean interceptBack(View v) {
        return false;
    }

    /**
     * 点击标题右边按钮响应事件
     *
     * @param v
     */
    protected void onRightClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view can have only one parent; detaching the cached rootView lets the next
        // onCreateView hand it to a new container.
        if (rootView.getParent() != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
    }
    @Override
    public void onClick(View v) {
        if(!AppUtil.isFastClick()){
            onClick_(v);
        }
    }

    public void onClick_(View v){}
}
