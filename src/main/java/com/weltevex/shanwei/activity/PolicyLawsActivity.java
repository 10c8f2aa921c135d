/*
 * Shows one of two tabbed article lists, picked by the "title" intent extra, with tab names that
 * come from a server request. initContent sets the layout, derives category from the title, binds
 * the views and then fires the request for that category. onSuccess turns each returned category
 * into a tab title and a ZiXunItemFragment, and setupViewPager binds them to the ViewPager and
 * TabLayout. The titles and fragments lists are shared state rebuilt on every success, and onError
 * checks titles to decide whether to show the error panel.
 */
package com.weltevex.shanwei.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.fragment.ZiXunItemFragment;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_ZcfgBody;
import com.weltevex.shanwei.modal.UpPolicyLawsBody;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class PolicyLawsActivity extends BaseActivity implements View.OnClickListener,ResponseCallback {

	private LinearLayout nullLayout, zcfgLayout;
	private TextView noteText, refreshText;
	private ImageView nullImage;
	private TabLayout tabLayout;
	private ViewPager mViewPager;
	private FragmentPagerAdapter pagerAdapter;
	private List<String> titles = new ArrayList<>(); // tab头部名字
	private List<ZiXunItemFragment> fragments = new ArrayList<>(); // viewPage的Fragment
	private List<String> pendingTitles = new ArrayList<>();
	private int pageIndex = 1, pageNumber = 1, pageSize = 10, rowCount = 10;
	private int category;	//由标题决定：1 政策法规，2 办事指南

	@Override
	protected void initContent(Bundle arg0) {
		setContentView(R.layout.activity_policy_laws);
		initTitle();
		initViews();
		// Runs last because category must already be set by initTitle to choose the endpoint, and
		// the views must be bound because onSuccess and onError write to them.
		loadData();
	}

	private void loadData(){
		UpPolicyLawsBody body = new UpPolicyLawsBody();
		// When the title matches neither expected string, category keeps its default 0 and no
		// request is sent, so the screen stays as laid out.
		if (category == 1){
			ApiEndpoint.API_V1_APP_ZCFG.newRequest(body, this, this).onStart();
		}else if (category == 2){
			ApiEndpoint.API_V1_APP_BSZN.newRequest(body, this, this).onStart();
		}
	}

	private void initViews() {
		noteText = findViewById(R.id.tv_note);
		refreshText = findViewById(R.id.tv_refresh);
		nullImage = findViewById(R.id.iv_null);
		refreshText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loadData();
			}
		});
		nullLayout = findViewById(R.id.ll_null);
		zcfgLayout = findViewById(R.id.linear_zcfg);
		mViewPager = findViewById(R.id.viewPager);
		tabLayout = findViewById(R.id.tabLayout);
	}

	private void initTitle() {
		setTitle(getIntent().getStringExtra("title"));
		if (TextUtils.equals(getIntent().getStringExtra("title"),"政策法规")){
			category = 1;
		}else if (TextUtils.equals(getIntent().getStringExtra("title"),"办事指南")){
			category = 2;
		}
		showBackButton();
	}

	private void setupViewPager(final List<String> pageTitles) {
		pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				// The adapter reads the fragments field live, so the page count is whatever the
				// last onSuccess built.
				return fragments.size();
			}

			@Override
			public Fragment getItem(int i) {
				return fragments.get(i);
			}

			@Override
			public CharSequence getPageTitle(int position) {
				// pageTitles is the titles field itself, so tab labels and fragments stay
				// index-aligned as long as onSuccess rebuilds both together.
				return pageTitles.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {

			}

			@Override
			public int getItemPosition(Object object) {
				return super.getItemPosition(object);
			}
		};

		// Keeps up to two pages on each side of the current one attached, so swiping between
		// nearby tabs does not recreate their views.
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setAdapter(pagerAdapter);
		// setupWithViewPager takes the tab labels from getPageTitle, one tab per adapter page.
		tabLayout.setupWithViewPager(mViewPager);
		tabLayout.setTabsFromPagerAdapter(pagerAdapter);
	}

	@Override
	public void onClick_(View view) {
		super.onClick_(view);
	}


	@Override
	public void onCancel(ApiEndpoint endpoint) {

	}

	@Override
	public void onSuccess(ApiEndpoint endpoint, BaseEntity data) {
		switch (endpoint){
			case API_V1_APP_ZCFG:
			case API_V1_APP_BSZN:
				Down_ZcfgBody body = (Down_ZcfgBody) data.body;
				titles.clear();
				if (body != null){
					nullLayout.setVisibility(View.GONE);
					zcfgLayout.setVisibility(View.VISIBLE);
					// Each category yields one tab title, and fragment i below is built from the
					// same list index, so title i and fragment i refer to the same channel.
					for (Down_ZcfgBody.Categorys categorys : body.getCategorys()) {
						titles.add(categorys.getChannelname());
					}
					fragments.clear();
					for (int i = 0; i < titles.size(); i++) {
						ZiXunItemFragment fragment = ZiXunItemFragment.newInstance(category, body.getCategorys().get(i).getChannelid());
						fragments.add(fragment);
					}
					// A new adapter is created on each success and replaces the previous one on
					// the ViewPager.
					setupViewPager(titles);
				}else {
					// A null body shows the no-data panel without the refresh link, so the user
					// cannot retry from this state.
					nullLayout.setVisibility(View.VISIBLE);
					refreshText.setVisibility(View.GONE);
					zcfgLayout.setVisibility(View.GONE);
					noteText.setVisibility(View.VISIBLE);
					noteText.setText("暂无数据");
					nullImage.setImageResource(R.drawable.nodata);
				}
				break;
		}
	}

	@Override
	public boolean onError(ApiEndpoint endpoint, int errCode, String head) {
		boolean status = false;
		zcfgLayout.setVisibility(View.GONE);
		// The error panel with its refresh link appears only when no tabs have been loaded yet,
		// and the method returns true only in that case.
		if (titles == null || titles.size() <= 0) {
			// Error code 405 gets its own image and message; every other code gets the generic
			// load-failure text.
			if (errCode == 405) {
				nullImage.setImageResource(R.drawable.no);
				noteText.setText("暂时搜索不到网络");
			} else {
				nullImage.setImageResource(R.drawable.icon_error);
				noteText.setText("数据加载失败，请稍后重试");
			}
			nullLayout.setVisibility(View.VISIBLE);
			refreshText.setVisibility(View.VISIBLE);
			status = true;
		}
		return status;
	}
}
