/*
 * Serves a fixed list of Fragments to a ViewPager through FragmentStatePagerAdapter: the page
 * position indexes straight into the list, and the page count is the list's size.
 */
package com.weltevex.shanwei.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *fragment的适配器
 */
public class FragmentListAdapter extends FragmentStatePagerAdapter {
	// 碎片的集合
	List<Fragment> fragments = new ArrayList<Fragment>();

	// 构造方法
	public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		// The caller's list is stored as given, not copied.
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// 通过位置获取对应的对象
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// 获取集合的大小,即碎片的数量
		return fragments.size();
	}
}
