/*
 * Hosts a ViewPager with exactly one Ylbxdyxx_jlFragment, whose newInstance argument depends on
 * the "LX" intent extra. The tab row is hidden in both cases. The dyxx and ffjl tabs move the
 * pager, and onPageSelected restyles them and records the selected index in mIndex. A fragment can
 * register a ScrollTopListener through setFragmentListener; tapping the ffjl tab while page 1 is
 * selected then scrolls that fragment to its top.
 */
package com.weltevex.shanwei.activity.sbjb.dyxxcx;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.callback.ScrollTopListener;
import com.weltevex.shanwei.fragment.Ylbxdyxx_jlFragment;

import java.util.ArrayList;
import java.util.List;

public class YlbxdyxxcxActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private TextView dyxxTab, ffjlTab;

    private View dyxxIndicator, ffjlIndicator;

    private FragmentPagerAdapter pagerAdapter;

    private ViewPager mViewPager;

    /**
     * Index of the selected page. It is updated only in onPageSelected and compared in onClick_.
     */
    private int mIndex = 0;

    /**
     * Set only through setFragmentListener; it stays null until a fragment registers.
     */
    private ScrollTopListener fragmentListener;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ylbxdyxxcx);
        initTitle();
        initView();
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        showBackButton();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        dyxxTab = (TextView) findViewById(R.id.tv_dyxx);
        dyxxTab.setOnClickListener(this);
        dyxxIndicator = findViewById(R.id.v_dyxx);

        ffjlTab = (TextView) findViewById(R.id.tv_ffjl);
        ffjlTab.setOnClickListener(this);
        ffjlIndicator = findViewById(R.id.v_ffjl);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_tabs);

        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mViewPager.addOnPageChangeListener(this);
        fragments.clear();

        // The value "2" picks newInstance(0), a different title, and the ffjl tab styled as
        // selected. Any other value picks newInstance(1) and leaves the tabs unstyled.
        if (getIntent().getStringExtra("LX").equals("2")) {
            setTitle("城乡居民养老保险待遇发放记录");
            linearLayout.setVisibility(View.GONE);
            ffjlTab.setTextColor(Color.parseColor("#00B1F5"));
            ffjlTab.setTypeface(Typeface.DEFAULT_BOLD);
            ffjlIndicator.setVisibility(View.VISIBLE);
            // Either branch adds a single fragment, so the pager's count is 1.
            fragments.add(new Ylbxdyxx_jlFragment().newInstance(0));
        } else {
            setTitle("城镇职工养老保险待遇发放记录");
            linearLayout.setVisibility(View.GONE);
            fragments.add(new Ylbxdyxx_jlFragment().newInstance(1));
        }

        setupPager();
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.tv_dyxx:
                if (mIndex != 0) {
                    mViewPager.setCurrentItem(0, true);
                }
                break;
            case R.id.tv_ffjl:
                if (mIndex != 1) {
                    mViewPager.setCurrentItem(1, true);
                }
                // Tapping the tab of the page already shown scrolls its content to the top instead
                // of switching pages.
                if (mIndex == 1 && fragmentListener != null) {
                    fragmentListener.scrollToTop();
                }
                break;
        }
    }

    /**
     * setup ViewPager
     */
    private void setupPager() {
        // The adapter reads the activity's fragments list, so getCount and getItem follow that
        // list.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }

            // The body is empty, so the base adapter never detaches a fragment that leaves the
            // pager.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        };

        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The colour, bold typeface and indicator move to the tab matching the page. Page 0
        // selects dyxx, and any other page selects ffjl.
        mIndex = position;
        if (position == 0) {
            dyxxTab.setTextColor(Color.parseColor("#00B1F5"));
            dyxxTab.setTypeface(Typeface.DEFAULT_BOLD);
            dyxxIndicator.setVisibility(View.VISIBLE);
            ffjlTab.setTextColor(Color.parseColor("#666666"));
            ffjlTab.setTypeface(Typeface.DEFAULT);
            ffjlIndicator.setVisibility(View.INVISIBLE);
        } else {
            ffjlTab.setTextColor(Color.parseColor("#00B1F5"));
            ffjlTab.setTypeface(Typeface.DEFAULT_BOLD);
            ffjlIndicator.setVisibility(View.VISIBLE);
            dyxxTab.setTextColor(Color.parseColor("#666666"));
            dyxxTab.setTypeface(Typeface.DEFAULT);
            dyxxIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Lets a hosted fragment register the ScrollTopListener that onClick_ calls.
     */
    public void setFragmentListener(ScrollTopListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

}
