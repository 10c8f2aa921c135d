/*
 * Builds a two-tab header over a ViewPager. initView2 inflates the layout, wires the tab views to
 * click handling and fills the pager from pageFragments through an anonymous FragmentPagerAdapter.
 * A tab click asks the pager to move to page 0 or 1. onPageSelected then records the page in
 * mIndex and recolors the tabs, so the tabs' look follows the pager rather than the click.
 */
package com.weltevex.shanwei.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltevex.shanwei.R;

import java.util.ArrayList;
import java.util.List;

public class PersonInformationFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private TextView tabNoticeText;
    private View tabNoticeIndicator;
    private TextView tabNewsText;
    private View tabNewsIndicator;

    private ViewPager mViewPager;
    private FragmentPagerAdapter pagerAdapter;
    private List<Fragment> pageFragments = new ArrayList<>();
    /**
     * Index of the page last reported by onPageSelected. It starts at 0, and tab clicks compare
     * against it to skip a move to the page already shown.
     */
    private int mIndex = 0;


    @Override
    protected void initView2(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_person_information);
        initView();
    }

    private void initView() {
        tabNoticeText = (TextView) findViewById(R.id.tv_zxgg);
        tabNoticeText.setOnClickListener(this);
        tabNoticeIndicator = findViewById(R.id.tv_zxgg_view);
        tabNewsText = (TextView) findViewById(R.id.tv_xwdt);
        tabNewsText.setOnClickListener(this);
        tabNewsIndicator = findViewById(R.id.tv_xwdt_view);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mViewPager.addOnPageChangeListener(this);

        // Emptying the list first keeps a repeated initView from adding a second copy of each page
        // before the new adapter reads the list.
        pageFragments.clear();
        pageFragments.add(new ZiXunItemFragment().newInstance(3, 3742));
        setupViewPager();
    }

    private void setupViewPager() {
        // getCount and getItem read pageFragments directly, so the list must be filled before
        // setAdapter is called.
        pagerAdapter = new FragmentPagerAdapter(getFragmentManager()) {
            @Override
            public int getCount() {
                return pageFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return pageFragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }

            // Left empty and never calling super, so the base class never detaches a page that
            // scrolls out of range, and every page fragment stays attached.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }
        };
        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onClick_(View view) {
        super.onClick_(view);
        switch (view.getId()) {
            case R.id.tv_zxgg:
                // The pager's onPageSelected updates mIndex and the tab colors after the animated
                // move, so the click only changes the page.
                if (mIndex != 0)
                    mViewPager.setCurrentItem(0, true);
                break;
            case R.id.tv_xwdt:
                if (mIndex != 1)
                    mViewPager.setCurrentItem(1, true);
                break;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        mIndex = arg0;
        // Each branch colors the chosen tab blue and shows its indicator, and grays the other tab.
        // The other indicator is made INVISIBLE rather than GONE, so it keeps its space and the
        // header does not shift.
        if (arg0 == 0) {
            tabNoticeText.setTextColor(getActivity().getResources().getColor(R.color.text_color02_blue));
            tabNoticeIndicator.setVisibility(View.VISIBLE);
            tabNewsText.setTextColor(getActivity().getResources().getColor(R.color.text_color01));
            tabNewsIndicator.setVisibility(View.INVISIBLE);
        } else if (arg0 == 1) {
            tabNewsText.setTextColor(getActivity().getResources().getColor(R.color.text_color02_blue));
            tabNewsIndicator.setVisibility(View.VISIBLE);
            tabNoticeText.setTextColor(getActivity().getResources().getColor(R.color.text_color01));
            tabNoticeIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
