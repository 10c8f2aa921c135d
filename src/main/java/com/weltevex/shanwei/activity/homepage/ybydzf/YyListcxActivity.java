/*
 * Shows a searchable list of records fetched from the API_YBYDZF_YYLB endpoint, and opens a tapped
 * record in WebViewActivity. initContent sets the layout, then initTitle wires the views and the
 * search-box watcher; loadData may only run after that, because its callbacks touch those views.
 * Every request goes through loadData, and its result lands in onSuccess, which refills the shared
 * datas list, or in onError, which swaps in the empty/error panel with a refresh button. The clear
 * icon's visibility is driven both by the focus listener and by the text watcher.
 */
package com.weltevex.shanwei.activity.homepage.ybydzf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.customview.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.activity.WebViewActivity;
import com.weltevex.shanwei.adapter.RecordListAdapter;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.YbydzfListBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class YyListcxActivity extends BaseActivity implements
		View.OnFocusChangeListener, RecordListAdapter.ItemClickListener, ResponseCallback {

	private TextView refreshButton;

	private RecordListAdapter adapter;
	private LinearLayout emptyLayout;
	private LinearLayout contentLayout;
	private CustomRecyclerView recyclerView;
	private TextView noteText;
	private ImageView emptyIcon;
	private EditText searchEdit;
	private ImageView clearButton;
	private ImageView searchButton;
	/**
	 * The same list object is handed to the adapter in onSuccess, and it is emptied before each
	 * new result is added, so rows from an earlier request never stay mixed with new ones.
	 */
	List<YbydzfListBody.Datas> datas = new ArrayList<YbydzfListBody.Datas>();

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_ybydzfyycx);
		initTitle();
	}

	/**
	 * Order matters: initView must find the search box before bindSearchWatcher can attach to it.
	 */
	private void initTitle() {
		setTitle("医保移动支付");
		showBackButton();
		initView();
		bindSearchWatcher();
	}

	/** 初始化控件 */
	public void initView() {
		searchEdit = (EditText) findViewById(R.id.ed_xx);
		searchEdit.setOnFocusChangeListener(this);
		clearButton = (ImageView) findViewById(R.id.iv_clearzh);
		clearButton.setOnClickListener(this);
		searchButton = (ImageView) findViewById(R.id.img_sousuo);
		searchButton.setOnClickListener(this);
		adapter = new RecordListAdapter(this, 17);
		recyclerView = (CustomRecyclerView) findViewById(R.id.rv);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(this);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_null);
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);

		noteText = (TextView) findViewById(R.id.tv_note);
		refreshButton = (TextView) findViewById(R.id.tv_refresh);

		emptyIcon = (ImageView) findViewById(R.id.iv_null);

		refreshButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to this screen reloads with an empty name, whatever the search box holds.
		loadData("");

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.img_sousuo:
			// Old rows are removed at once, so the list is empty while the search request runs.
			if (datas.size() > 0) {
				datas.clear();
				adapter.notifyDataSetChanged();
			}
			loadData(searchEdit.getText().toString().trim());
			break;
		case R.id.iv_clearzh:
			// Setting empty text fires the watcher, which hides the clear icon.
			searchEdit.setText("");
			break;
		case R.id.tv_refresh:
			// Retries with the current search text, the same query the search icon would send.
			loadData(searchEdit.getText().toString().trim());
			break;
		default:
			break;
		}
	}

	/**
	 * The text is sent as the name field of the request body; onResume sends an empty string here.
	 */
	private void loadData(String plateno) {
		YbydzfListBody body = new YbydzfListBody();
		body.setName(plateno);
		ApiEndpoint.API_YBYDZF_YYLB.newRequest(body,
				this, this).onStart();
	}

	@Override
	public void onSuccess(ApiEndpoint api, BaseEntity data) {
		switch (api) {
		case API_YBYDZF_YYLB:
			if (data != null) {
				YbydzfListBody body = (YbydzfListBody) data.body;

				if (datas.size() > 0) {
					datas.clear();
					adapter.notifyDataSetChanged();
				}
				// An empty result shows the no-data panel with no refresh button, whereas onError
				// shows one.
				if (body.getDatas().size() > 0) {
					datas.addAll(body.getDatas());
					adapter.setData(datas);

					emptyLayout.setVisibility(View.GONE);
					contentLayout.setVisibility(View.VISIBLE);
				} else {
					emptyLayout.setVisibility(View.VISIBLE);
					contentLayout.setVisibility(View.GONE);
					emptyIcon.setImageResource(R.drawable.nodata);
					noteText.setText("暂无记录");
					refreshButton.setVisibility(View.GONE);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onError(ApiEndpoint api, int errorCode, String errorMsg) {
		// Code 405 gets a fixed no-network note and icon; any other code shows the server's
		// message with the error icon.
		if (errorCode == 405) {
			emptyIcon.setImageResource(R.drawable.no);
			noteText.setText("暂时搜索不到网络");
		} else {
			emptyIcon.setImageResource(R.drawable.icon_error);
			noteText.setText(errorMsg);
		}
		emptyLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
		refreshButton.setVisibility(View.VISIBLE);
		return false;
	}

	@Override
	public void onCancel(ApiEndpoint api) {

	}

	@Override
	public void onItemClick(List<?> datas, int position) {
		YbydzfListBody.Datas data = (YbydzfListBody.Datas) datas.get(position);
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra(Constants.TITLE, "医保移动支付");
		// The record URL gets a query string with the card id as bac002, the name as bac003, then
		// a key parameter, so a URL u becomes u?bac002=<card id>&bac003=<name>&key=....
		intent.putExtra(Constants.webUrlKey,
				data.getUrl() + "?bac002="
						+ AppUtil.getCardId(this) + "&bac003="
						+ AppUtil.getName(this)
						+ "&key=YOUR_API_KEY");
		startActivity(intent);
	}

	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.ed_xx:
			// On focus the clear icon appears only if the box already holds non-blank text; losing
			// focus always hides it.
			if (hasFocus) {
				if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
					clearButton.setVisibility(View.VISIBLE);
				} else {
					clearButton.setVisibility(View.GONE);
				}
			} else {
				clearButton.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	private void bindSearchWatcher() {
		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Unlike the focus listener, this shows the icon for any non-empty text, including
				// text that is only spaces, and it does not check focus.
				if (s == null) {
					clearButton.setVisibility(View.GONE);
				} else if (s.length() == 0) {
					clearButton.setVisibility(View.GONE);
				} else {
					clearButton.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
}
