/*
 * Supplies a reusable shell for fragments: a title bar with back and right buttons above a content
 * area that subclasses fill. onCreateView inflates the shell once, caches it in rootView, wires
 * both buttons to one listener and then calls onInitView, where a subclass calls setContentView,
 * setTitle or setTitleIcon and finds its own views through findViewById. Back taps go to
 * onBackIntercept and fall through to the activity's back handling unless it returns true, while
 * right taps go to onRightClick. onDestroyView detaches the cached root so the same view can be
 * returned again.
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

public abstract class HomeBaseFragment extends Fragment {
	private View rootView = null;
	private TextView backButton;
	private ViewGroup contentContainer = null;
	private TextView titleText;
	private ImageView homeIcon;
	private TextView rightButton;
	private View titleBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The view tree is built only on the first call; later calls return the cached rootView
		// with its content and listeners intact, and onInitView does not run again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.activity_home_base, container,
					false);
			titleBar = rootView.findViewById(R.id.common_title);
			titleBar.setClickable(true);
			contentContainer = (ViewGroup) rootView
					.findViewById(R.id.activity_content);
			backButton = (TextView) rootView.findViewById(R.id.tv_goback);
			titleText = (TextView) rootView.findViewById(R.id.tv_title_name);
			homeIcon = (ImageView) rootView.findViewById(R.id.iv_home);
			rightButton = (TextView) rootView.findViewById(R.id.title_right);

			backButton.setOnClickListener(navListener);
			rightButton.setOnClickListener(navListener);
			onInitView(savedInstanceState);
		}
		return rootView;

	}

	/**
	 * Works only after onCreateView has set rootView, so subclasses use it from onInitView onward.
	 */
	protected View findViewById(int viewId) {
		return rootView.findViewById(viewId);
	}

	private View.OnClickListener navListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == backButton) {
				if (!onBackIntercept(v)) {
					getActivity().onBackPressed();
				}
			} else if (v == rightButton) {
				onRightClick(v);
			}
		}

	};

	/**
	 * Needs contentContainer, so it must run from onInitView or later; each call appends another
	 * child rather than replacing earlier content.
	 */
	public void setContentView(int contentId) {
		View contentView = LayoutInflater.from(getActivity()).inflate(
				contentId, contentContainer, false);
		contentContainer.addView(contentView);
	}

	protected abstract void onInitView(Bundle savedInstanceState);

	/**
	 * 左按钮 是否拦截
	 *
	 * @param v
	 * @return : TRUE 拦截  FALSE 不拦截
	 */
	protected boolean onBackIntercept(View v) {
		return false;
	}

	/**
	 * 右按钮 回调
	 *
	 * @param v
	 */
	protected void onRightClick(View v) {

	}

	/**
	 * 设置titlebar
	 */
	public void setTitle(CharSequence title) {
		if (titleBar != null) {
			titleBar.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(title)) {
			titleText.setVisibility(View.VISIBLE);
			homeIcon.setVisibility(View.GONE);
			titleText.setText(title);
		} else {
			// An empty title only clears the text and leaves the visibility of the text and the
			// icon as they were.
			titleText.setText("");
		}
	}

	public void setTitleIcon(int res) {
		titleBar.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.GONE);
		homeIcon.setVisibility(View.VISIBLE);
		homeIcon.setBackgroundResource(res);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removing the cached root from its old parent is what lets the next onCreateView hand the
		// same view to a new container.
		if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}
}
