/*
 * Shows the maternity insurance benefit payment record screen. It is a ViewPager over the
 * fragments list, which holds a single Sybxdyxx_jl_Fragment, while the tab row stays hidden. Tab
 * taps move the pager, and onPageSelected keeps mIndex and the tab styling in step with the shown
 * page. A ScrollTopListener set through setRefreshListener is called when the second tab is tapped
 * while it is already selected.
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
import com.weltevex.shanwei.fragment.Sybxdyxx_jl_Fragment;

import java.util.ArrayList;
import java.util.List;

public class Sybxdyxxcx_Activity extends BaseActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * The two tab labels and the indicator views shown under whichever tab is selected.
     */
    private TextView dyxxTab, ffjlTab;
    private View dyxxIndicator, ffjlIndicator;
    private ViewPager mViewPager;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Index of the selected page; it changes only in onPageSelected and is read by onClick_ to
     * skip redundant moves.
     */
    private int mIndex = 0;
    /**
     * Pages served by the adapter's getCount and getItem.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Stays null until setRefreshListener; onClick_ checks for null before using it.
     */
    private ScrollTopListener refreshListener;


    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gsdyxxcx_);
        initTitle();
        initView();
    }

    private void initTitle() {
        showBackButton();
        setTitle("生育保险待遇发放记录");
    }

    private void initView() {
        //功能标签
        dyxxTab = (TextView) findViewById(R.id.tv_dyxx);
        dyxxTab.setOnClickListener(this);
        dyxxIndicator = findViewById(R.id.v_dyxx);
        ffjlTab = (TextView) findViewById(R.id.tv_ffjl);
        ffjlTab.setOnClickListener(this);
        ffjlIndicator = findViewById(R.id.v_ffjl);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mViewPager.addOnPageChangeListener(this);
        LinearLayout ll_tabs= (LinearLayout) findViewById(R.id.ll_tabs);
        // Clearing first keeps the list at exactly one page; the tab row is hidden since only one
        // page exists.
        fragments.clear();
        ll_tabs.setVisibility(View.GONE);
        fragments.add(new Sybxdyxx_jl_Fragment());
        setupPager();
    }

    @Override
    public void onClick_(View v){
        super.onClick_(v);
        switch(v.getId()){
            case R.id.tv_dyxx:
                if (mIndex != 0) {
                    mViewPager.setCurrentItem(0, true);
                }
                break;
            case R.id.tv_ffjl:
                if (mIndex != 1) {
                    mViewPager.setCurrentItem(1, true);
                }
                // Reached with mIndex at 1, for example when the second page was already showing,
                // so that a repeated tap asks the listener to scroll to the top.
                if (mIndex ==1 && refreshListener!=null) {
                    refreshListener.scrollToTop();
                }
                break;
        }
    }

    private void setupPager() {
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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

            // With no body, the base class's detach is skipped, so created pages stay attached to
            // the pager.
            @Override
            public void destroyItem(ViewGroup container, int position,
                          Object object) {

            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

        };

        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {
        // Records the index before restyling; 0 highlights the first tab in bold with its
        // indicator, and any other value highlights the second tab.
        mIndex = index;
        if (index == 0) {
            dyxxTab.setTextColor(Color.parseColor("#00B1F5"));
            dyxxTab.setTypeface(Typeface.DEFAULT_BOLD);
            dyxxIndicator.setVisibility(View.VISIBLE);
            ffjlTab.setTextColor(Color.parseColor("#666666"));
            ffjlTab.setTypeface(Typeface.DEFAULT);
            ffjlIndicator.setVisibility(View.GONE);
        } else {
            ffjlTab.setTextColor(Color.parseColor("#00B1F5"));
            ffjlTab.setTypeface(Typeface.DEFAULT_BOLD);
            ffjlIndicator.setVisibility(View.VISIBLE);
            dyxxTab.setTextColor(Color.parseColor("#666666"));
            dyxxTab.setTypeface(Typeface.DEFAULT);
            dyxxIndicator.setVisibility(View.GONE);
        }
    }

    public  void setRefreshListener(ScrollTopListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
