/*
 * Shows the details of one institution, filled either from a server lookup or from an object
 * passed in the launching intent. initTitle runs before initView and stores the id that picks the
 * path: a non-empty id sends a detail request whose outcome arrives in onSuccess or onError, and
 * an empty id renders the serialized "data" extra directly. Both paths fill the same text views,
 * hide the empty-state layout and show the main layout. Both also turn the phone text into
 * tap-to-dial spans through linkifyPhones, createDialSpan and findSeparators. The address opens a
 * map screen only when its coordinates are positive.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.AgencyInfo;
import com.weltevex.shanwei.bean.InstitutionResult;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.JgxxcxBody;
import com.weltevex.shanwei.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构详情内容
 */
public class JgxxcxContentActivity extends BaseActivity implements
						ResponseCallback{
	
	// 结算等级
	private TextView gradeText;
	// 定点性质
	private TextView natureText;
	// 是否联网结算
	private TextView onlineText;
	// 机构名称
	private TextView nameText;
	// 机构介绍
	private TextView introText;
	// 机构地址
	private TextView addressText;
	// 机构电话
	private TextView phoneText;
	// id
	private String id;
	private String title;
	// 分隔线
	private View divider;
	// 数据为空布局
	private LinearLayout emptyLayout;
	// 主内容布局
	private LinearLayout mainLayout;
	// 网络状态
	private ImageView emptyImage;
	// 提示语
	private TextView emptyNote;
	// 重新刷新
	private TextView refreshButton;
	
	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_content_jgxxcx);
		initTitle();
		initView();
	}
	
	/***
	 * 
	 * @description 初始化应用标题
	 */
	public void initTitle() {
		// With no intent, id stays null, so initView later takes the local-data path.
		Intent intent = getIntent();
		if (intent != null) {
			id = intent.getStringExtra("id");
			title = intent.getStringExtra("detailTitle");
			setTitle(TextUtils.isEmpty(title) ? "机构详情" : title);
		} else {
			setTitle("机构详情");
		}
		showBackButton();
	}
	
	public void initView() {
		
		// Read before the views are looked up and kept final so the address listener can capture
		// it; it is ignored whenever id is non-empty.
		final AgencyInfo data = (AgencyInfo)getIntent().getSerializableExtra("data");
		// 数据为空-网络状态
		emptyImage = (ImageView)findViewById(R.id.iv_null);
		// 数据为空-提示语
		emptyNote = (TextView)findViewById(R.id.tv_note);
		// 数据为空-刷新
		refreshButton = (TextView)findViewById(R.id.tv_refresh);
		// The activity itself is the listener; the refresh case in onClick_ reissues the request
		// with the stored id.
		refreshButton.setOnClickListener(this);
		// 数据为空布局
		emptyLayout = (LinearLayout)findViewById(R.id.ll_null);
		// 机构结算等级
		gradeText = (TextView)findViewById(R.id.tv_dingdian);
		// 机构定点性质
		natureText = (TextView)findViewById(R.id.tv_ddxz);
		// 机构是否连网
		onlineText = (TextView)findViewById(R.id.tv_sflw);
		// 机构主内容布局
		mainLayout = (LinearLayout)findViewById(R.id.layout_main);
		// 机构主内容布局初始化隐藏
		mainLayout.setVisibility(View.INVISIBLE);
		// 机构名称
		nameText = (TextView)findViewById(R.id.tv_name);
		// 机构介绍
		introText = (TextView)findViewById(R.id.tv_jgjs);
		// 机构地址
		addressText = (TextView)findViewById(R.id.tv_dizhi);
		// 机构电话
		phoneText = (TextView)findViewById(R.id.tv_phone);
		divider = findViewById(R.id.view_id);
		// A non-empty id wins over the data extra; if both are missing nothing is filled and the
		// main layout stays invisible.
		if(!TextUtils.isEmpty(id)){
			requestDetail(id);
		}else{
			if(data!=null){
				emptyLayout.setVisibility(View.GONE);
				mainLayout.setVisibility(View.VISIBLE);
				
				if(!TextUtils.isEmpty(data.getYylx())){
					gradeText.setVisibility(View.VISIBLE);
					// Only the first 5 characters, the label "结算等级：", are colored; the value after
					// it keeps the default color.
					gradeText.setText(buildColoredLabel("结算等级：" + data.getYylx(), 5));
				}else{
					gradeText.setVisibility(View.GONE);
				}
				if(!TextUtils.isEmpty(data.getDdxz())){
					natureText.setVisibility(View.VISIBLE);
					natureText.setText(buildColoredLabel("定点性质：" + data.getDdxz(), 5));
				}else{
					natureText.setVisibility(View.GONE);
				}
				if(!TextUtils.isEmpty(data.getIslw())){
					onlineText.setVisibility(View.VISIBLE);
					// Length 7 covers the longer label "是否联网结算：".
					onlineText.setText(buildColoredLabel("是否联网结算：" + data.getIslw(), 7));
				}else{
					onlineText.setVisibility(View.GONE);
				}
				// The divider is shown when at least one of the three label rows is visible and
				// hidden when all three are empty.
				divider.setVisibility(gradeText.getVisibility() == View.VISIBLE || natureText.getVisibility() == View.VISIBLE || onlineText.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
			
				if(!TextUtils.isEmpty(data.getName())){
					nameText.setText(data.getName());
				}else{
					nameText.setText("暂无");
				}
				if(!TextUtils.isEmpty(data.getJgjs())){
					introText.setText(data.getJgjs());
				}else{
					introText.setText("暂无");
				}
				if(!TextUtils.isEmpty(data.getAddress())){
					addressText.setText(data.getAddress());
				}else{
					addressText.setText("暂无");
				}
				//地址
				if(!TextUtils.isEmpty(data.getAddress())){
					// No listener is attached when the address is empty, so the "暂无" placeholder
					// is not tappable.
					addressText.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(AppUtil.isFastClick())return;
							// Both coordinates must be strictly positive; a zero or negative value
							// makes the tap do nothing.
							if(!(data.getLatitude() > 0 && data.getLongitude() > 0))return;
							Intent intent = new Intent(JgxxcxContentActivity.this,AdressActivity.class);
							intent.putExtra("latitude", data.getLatitude());
							intent.putExtra("longitude", data.getLongitude());
							// The map title comes from the displayed name, so it is "暂无" when the
							// name was empty.
							intent.putExtra("title", (nameText.getText().toString().trim()));
							startActivity(intent);
						}
					});
				}
				// Whitespace-only values count as empty. The SPANNABLE buffer type lets
				// linkifyPhones cast the text to Spannable, and LinkMovementMethod is what
				// delivers taps to the ClickableSpans.
				if(data.getMobile() != null && !TextUtils.isEmpty(data.getMobile().toString().trim())){
					phoneText.setText(data.getMobile(),TextView.BufferType.SPANNABLE);
					linkifyPhones(phoneText);
					phoneText.setMovementMethod(LinkMovementMethod.getInstance());
				}else{
					phoneText.setText("暂无");
				}
			}
		}
	}
	
	/**
	 * 
	 * 设置spannableString
	 *
	 */
	public SpannableString buildColoredLabel(String textStr, int len) {
		SpannableString ss = new SpannableString(textStr);
		// The span covers characters [0, len); len must not exceed textStr.length() or setSpan
		// throws.
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color02)), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}
	
	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		switch (v.getId()) {
		case R.id.tv_refresh:// 重新加载
			requestDetail(id);
			break;
		// 机构电话
		case R.id.tv_phone:
			// Builds the tel: URI from the whole phone text, unlike the per-number spans made by
			// createDialSpan.
			Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ phoneText.getText()));
			callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(callIntent);
			break;
		}
	}
	
	
	/**
	 *
	 * 请求详情
	 *
	 */
	private void requestDetail(String id){
		JgxxcxBody body = new JgxxcxBody();
		body.setId(id);
		// This activity is passed as both arguments and receives the outcome through onSuccess,
		// onError or onCancel.
		ApiEndpoint.API_V1__APP_XXGK_QSRSJGCXXQ_TEST.newRequest(body, this, this).onStart();
	}
	
	@Override
	public void onSuccess(ApiEndpoint endpoint, BaseEntity data) {
		// A null entity or null body leaves the screen unchanged; only a body whose datas is null
		// switches to the no-data state.
		if (data != null) {
			InstitutionResult bodys =  (InstitutionResult)data.body;
			if (bodys != null ) {
				emptyLayout.setVisibility(View.GONE);
				mainLayout.setVisibility(View.VISIBLE);
				//数据
				final InstitutionResult.InstitutionInfo result = bodys.getDatas();
				if(result!=null){
					mainLayout.setVisibility(View.VISIBLE);
					// 结算等级
					if(TextUtils.isEmpty(result.getGrade())){
						// Here the divider follows only the grade row, and the grade is shown as
						// plain text without the colored label used on the local path.
						divider.setVisibility(View.GONE);
						gradeText.setVisibility(View.GONE);
					}else{
						divider.setVisibility(View.VISIBLE);
						gradeText.setVisibility(View.VISIBLE);
						gradeText.setText(result.getGrade());
					}
					// 机构名称
					if(!TextUtils.isEmpty(result.getName())){
						nameText.setText(result.getName());
					}else{
						nameText.setText("暂无");
					}
					//机构介绍
					if(!TextUtils.isEmpty(result.getIntroduc())){
						introText.setText(result.getIntroduc());
					}else{
						introText.setText("暂无");
					}
					//机构地址
					if(!TextUtils.isEmpty(result.getAddress())){
						addressText.setText(result.getAddress());
						addressText.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if(AppUtil.isFastClick())return;
								if(!(result.getLatitude() > 0 && result.getLongitude() > 0))return;
								Intent intent = new Intent(JgxxcxContentActivity.this,AdressActivity.class);
								intent.putExtra("latitude", result.getLatitude());
								intent.putExtra("longitude", result.getLongitude());
								intent.putExtra("title", (nameText.getText().toString().trim()));
								startActivity(intent);
							}
						});
					}else{
						addressText.setText("暂无");
					}
					// 机构电话
					if(!TextUtils.isEmpty(result.getPhone())){
						phoneText.setVisibility(View.VISIBLE);
						phoneText.setText(result.getPhone(),TextView.BufferType.SPANNABLE);
						linkifyPhones(phoneText);
						phoneText.setMovementMethod(LinkMovementMethod.getInstance());
					}else{
						// The phone row is made visible in both branches, unlike the grade row.
						phoneText.setVisibility(View.VISIBLE);
						phoneText.setText("暂无");
					}
			} else {
				// 无数据
				emptyLayout.setVisibility(View.VISIBLE);
				mainLayout.setVisibility(View.GONE);
				emptyImage.setImageResource(R.drawable.nodata);
				emptyNote.setText("暂无数据");
				refreshButton.setVisibility(View.GONE);
			}	
			}
		}
	}
	
	@Override
	public boolean onError(ApiEndpoint endpoint, int statusCode, String message) {
		// 请求失败处理
		emptyLayout.setVisibility(View.VISIBLE);
		mainLayout.setVisibility(View.GONE);
		// 405 shows the no-network state, 9999 the no-data state without a refresh button, and any
		// other code a generic failure with refresh available.
		if (statusCode == 405) {
			emptyImage.setImageResource(R.drawable.no);
			emptyNote.setText("暂时搜索不到网络");
			refreshButton.setVisibility(View.VISIBLE);
		}else if (statusCode == 9999) {//数据为空
			emptyLayout.setVisibility(View.VISIBLE);
			mainLayout.setVisibility(View.GONE);
			emptyImage.setImageResource(R.drawable.nodata);
			emptyNote.setText("暂无数据");
			refreshButton.setVisibility(View.GONE);
		}else{
			emptyImage.setImageResource(R.drawable.icon_error);
			emptyNote.setText("数据加载失败，请稍后重试");
			refreshButton.setVisibility(View.VISIBLE);
		}
		return true;
	}
	
	
	@Override
	public void onCancel(ApiEndpoint endpoint) {
	}

	/**
	 * 链接电话号码
	 */
	public void linkifyPhones(TextView txtView) {
		// The cast requires the text to have been set with BufferType.SPANNABLE, as both callers
		// do.
		Spannable spannable = (Spannable) txtView.getText();
		Integer[] a = findSeparators(txtView.getText().toString().trim(),'、');
		int startIndex = 0;
		ClickableSpan span;
		// Runs once more than there are separators so the last segment, ending at the text length,
		// also gets a span. Example: "123、456" has a separator at 3, giving spans [0,3) and [4,7);
		// with no separator the whole text becomes one span.
		for (int i = 0; i <= a.length; i++) {
			// A fresh span is needed for each segment, since setting an already-attached span
			// object again would move it instead of adding a second one.
			span = createDialSpan();
			int endIndex;
			if (i < a.length)
				endIndex = a[i];
			else
				endIndex = spannable.length();
			spannable.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Skips the one-character separator so the next span starts on the following number.
			startIndex = endIndex + 1;
		}
	}
	
	/**
	 * 创建点击事件
	 */
	private ClickableSpan createDialSpan() {
		return new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				if(AppUtil.isFastClick())return;
				// LinkMovementMethod selects the touched span's range on touch-down, so the
				// selection here covers exactly the tapped number.
				int start = ((TextView) widget).getSelectionStart();
				int end = ((TextView) widget).getSelectionEnd();
				StringBuilder number = new StringBuilder(((TextView) widget).getText().subSequence(start, end).toString());
				Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+number));

				callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(callIntent);
			}

			@Override
			public void updateDrawState(TextPaint ds) { }
		};
	}
	
	/**
	 * 获得特定字符在字符串中的位置
	 */
	public Integer[] findSeparators(String haystack, char needle) {
		// Collects every index of needle in ascending order, or an empty array when it never
		// occurs. Example: "1、2、3" gives [1, 3].
		int location = haystack.indexOf(needle, 0);
		List<Integer> locations = new ArrayList<Integer>();
		while (location != -1) {
			locations.add(location);
			// Searching from location + 1 moves past the match just found, so the loop always
			// ends.
			location = haystack.indexOf(needle, location + 1);
		}
		return locations.toArray(new Integer[0]);
	}
}
