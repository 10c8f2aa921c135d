/*
 * Shows its content in a ViewPager that holds one Gsdyxx_jlFragment, with the tab strip hidden.
 * Tab clicks move the pager, and onPageSelected stores the index in mIndex and restyles the two
 * tab labels. A fragment may register a ScrollTopListener through setCallback; it is called when
 * the second tab is tapped while mIndex is already 1.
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
import com.weltevex.shanwei.fragment.Gsdyxx_jlFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 工伤待遇信息查询Activity
 */
public class Gsdyxxcx_Activity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private TextView tabDetailText;// 待遇信息按钮
	private View tabDetailLine;// 待遇信息下划条
	private TextView tabFlowText;// 发放记录按钮
	private View tabFlowLine;// 发放记录下划条
	private ViewPager mViewPager;
	private FragmentPagerAdapter pagerAdapter;
	/**
	 * Kept in step by onPageSelected and read by onClick_ to tell a tab switch from a tap on the
	 * current tab.
	 */
	private int mIndex = 0;// 当前页索引
	/**
	 * Null until setCallback is called; onClick_ checks for null before using it.
	 */
	private ScrollTopListener callback;
	/**
	 * Backs the pager adapter, so its size is the page count and getItem returns these same
	 * instances.
	 */
	private List<Fragment> fragments = new ArrayList<>();

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_gsdyxxcx_);
		initTitle();
		initView();
	}
	
	private void initTitle() {
		showBackButton();
		setTitle("工伤保险待遇发放记录");
	}

	private void initView() {
		tabDetailText = (TextView) findViewById(R.id.tv_dyxx);
		tabDetailText.setOnClickListener(this);
		
		tabDetailLine = findViewById(R.id.v_dyxx);
		tabFlowText = (TextView) findViewById(R.id.tv_ffjl);
		tabFlowText.setOnClickListener(this);
		tabFlowLine = findViewById(R.id.v_ffjl);
		
		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		mViewPager.addOnPageChangeListener(this);
		LinearLayout ll_tabs = (LinearLayout) findViewById(R.id.ll_tabs);
		// Emptied first so running initView again does not add the fragment twice.
		fragments.clear();
		ll_tabs.setVisibility(View.GONE);
		fragments.add(new Gsdyxx_jlFragment());
		initViewPager();
	}
	
	@Override
	public void onClick_(View v){
		super.onClick_(v);
		switch(v.getId()){
		case R.id.tv_dyxx:
			// Moves only when another page is shown, with a smooth scroll.
			if (mIndex != 0) {
				mViewPager.setCurrentItem(0, true);
			}
			break;
		case R.id.tv_ffjl:
			if (mIndex != 1) {
				mViewPager.setCurrentItem(1, true);
			}
			// A tap on the already-current second tab asks the registered listener to scroll to
			// the top.
			if (mIndex == 1 && callback != null) {
				callback.scrollToTop();
			}
			break;
		default:
			break;
	}
	}
	
	private void initViewPager() {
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
			
			// Overridden without calling super, so a fragment stays attached when it leaves the
			// offscreen range.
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
	public void onPageScrollStateChanged(int state) {
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}
	
	@Override
	public void onPageSelected(int index) {
		// Blue bold text and a visible underline mark the current tab; the other tab gets grey
		// plain text and no underline.
		mIndex = index;
		if (index == 0) {
			tabDetailText.setTextColor(Color.parseColor("#00B1F5"));
			tabDetailText.setTypeface(Typeface.DEFAULT_BOLD);
			tabDetailLine.setVisibility(View.VISIBLE);

			tabFlowText.setTextColor(Color.parseColor("#666666"));
			tabFlowText.setTypeface(Typeface.DEFAULT);
			tabFlowLine.setVisibility(View.GONE);
		} else {
			tabFlowText.setTextColor(Color.parseColor("#00B1F5"));
			tabFlowText.setTypeface(Typeface.DEFAULT_BOLD);
			tabFlowLine.setVisibility(View.VISIBLE);

			tabDetailText.setTextColor(Color.parseColor("#666666"));
			tabDetailText.setTypeface(Typeface.DEFAULT);
			tabDetailLine.setVisibility(View.GONE);
		}
	}

	/**
	 * Replaces any earlier listener, and null turns the scroll-to-top tap off.
	 */
	public void setCallback(ScrollTopListener callback) {
		this.callback = callback;
	}
}
