/*
 * Builds the home screen on top of HomeBaseFragment: onInitView fills the content area, sets the
 * title and starts two requests, one for an app update check and one for banner data. Results come
 * back through onSuccess, which either shows an update dialog or toast, or stores the banner list
 * in lbtinfo and builds the auto-scrolling banner from it. Taps on the service tiles go to
 * onClick, which opens a matching activity, and taps on banner pages go to onItemClick, which
 * opens a web page built from the item. The banner scrolls only between onResume and onPause.
 */
package com.weltevex.shanwei.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.squareup.picasso.Picasso;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.SurvivalCertifiction.SurvivalCertificationActivity;
import com.weltevex.shanwei.activity.DingqizgrzActivity;
import com.weltevex.shanwei.activity.JiuYeFuWuActivity;
import com.weltevex.shanwei.activity.RenShiRenCaiActivity;
import com.weltevex.shanwei.activity.SheBaoJingBanActivity;
import com.weltevex.shanwei.activity.WebViewActivity;
import com.weltevex.shanwei.activity.ZhengMinHuDongActivity;
import com.weltevex.shanwei.activity.sbkyw.SheBaoKaYeWuActivity;
import com.weltevex.shanwei.activity.selfpay.SelfPayActivity;
import com.weltevex.shanwei.bean.UpdateInfo;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_LunboBody;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.util.UrlConfig;
import com.weltevex.shanwei.view.MessageDialog;
import com.weltevex.shanwei.view.UpdateDialog;

import java.util.List;

public class HomeScreenFragment extends HomeBaseFragment implements View.OnClickListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, ResponseCallback {

	private TextView shebaoQueryView;   //社保查询
	private TextView officialWeixinView;
	private TextView yanglaoView;       //人事人才
	private TextView healthServiceView;  //就业服务
	private TextView interactionView;  //社会保险卡业务
	private LinearLayout newContainer;
	private TextView zmhdView;

	private ConvenientBanner bannerView;
	/**
	 * Banner items from the last banner response; both the page holder and onItemClick read it by
	 * position.
	 */
	private List<Down_LunboBody.Lbtinfo> lbtinfo;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	protected void onInitView(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_home_screen);
		// Calling setTitle with a non-empty string right after this makes the text visible and
		// hides the icon again, so the text title is what ends up shown.
		setTitleIcon(R.drawable.ishebao_logo);
		setTitle("汕尾人社");
		bannerView = ((ConvenientBanner) findViewById(R.id.vp_title_container));
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
		int scrrenWidth = getResources().getDisplayMetrics().widthPixels;
		// Keeps the banner at half the screen width, for example 1080 px wide gives 540 px high.
		params.height = ((scrrenWidth * 1) / 2);
		bannerView.setLayoutParams(params);
		newContainer = (LinearLayout) findViewById(R.id.include_main_new);
		shebaoQueryView = (TextView) findViewById(R.id.linear_shebaichaxun);
		officialWeixinView = (TextView) findViewById(R.id.linear_guanfangweixin);
		healthServiceView = (TextView) findViewById(R.id.image_jiankangfuwu);
		interactionView = (TextView) findViewById(R.id.image_hudongjiaoliu);
		yanglaoView = (TextView) findViewById(R.id.linear_yanglao);
		zmhdView = (TextView) findViewById(R.id.image_zmhd);
        healthServiceView.setOnClickListener(this);
		interactionView.setOnClickListener(this);
		shebaoQueryView.setOnClickListener(this);
		officialWeixinView.setOnClickListener(this);
		// The label check in onClick compares against this text.
		officialWeixinView.setText("定期\n待遇认证");
		officialWeixinView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gfwx, 0, 0, 0);
		yanglaoView.setOnClickListener(this);
		zmhdView.setOnClickListener(this);
		// Both requests report back to this fragment through onSuccess, onCancel and onError
		// below.
		ApiEndpoint.API_V1_APP_UPDATE.newRequest(null, getActivity(), this).onStart();
		ApiEndpoint.API_V1_APP_LUNBO.newRequest(null, getActivity(), this).onStart();

	}

	/**
	 * 根据轮播数据源,创建指示器,创建轮播图
	 */
	private void initBanner() {
		// lbtinfo must be set before this call, because the banner takes it as its page data.
		bannerView.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
			@Override
			public Object createHolder() {
				return createBannerHolder();
			}

			public com.bigkoo.convenientbanner.holder.Holder createBannerHolder() {
				return new com.bigkoo.convenientbanner.holder.Holder<Down_LunboBody.Lbtinfo>() {
					private ImageView imageView;

					@Override
					public View createView(Context context) {
						View inflate = LayoutInflater.from(context).inflate(
								R.layout.item_banner, bannerView, false);
						imageView = (ImageView) inflate.findViewById(R.id.iv_banner);
						return inflate;
					}

					// Looks the image URL up in lbtinfo by position rather than using data; an
					// empty URL leaves the view unchanged, and Picasso shows icon_lunbo while
					// loading or on failure.
					@Override
					public void UpdateUI(Context context, int position, Down_LunboBody.Lbtinfo data) {
						//根据数据源, 赋值显示
						if (!TextUtils.isEmpty(lbtinfo.get(position).getMobtitileimg()))
						Picasso.with(context).load(lbtinfo.get(position).getMobtitileimg())
								.fit().placeholder(R.drawable.icon_lunbo).error(R.drawable.icon_lunbo).into(imageView);
					}
				};
			}
		}, lbtinfo).setOnItemClickListener(this).setPageIndicator(new int[]{R.drawable.dots_selecte, R.drawable.dots_default});
	}

	/**
	 * 开启轮播
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Pages advance every 4000 ms, that is every 4 seconds.
		bannerView.startTurning(4000);
	}

	/**
	 * 停止轮播
	 */
	@Override
	public void onPause() {
		super.onPause();
		bannerView.stopTurning();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.linear_shebaichaxun://社保查询

				// When AppUtil.isFastClick reports true the tap is dropped with no navigation;
				// every tile case below does the same.
				if (AppUtil.isFastClick())
					return;
					Intent shebaoJingBanIntent = new Intent(getActivity(), SheBaoJingBanActivity.class);
					shebaoJingBanIntent.putExtra("CLASSES", "1");
					shebaoJingBanIntent.putExtra("TITLE_BAR", "社保经办");
					startActivity(shebaoJingBanIntent);

				break;
			case R.id.linear_guanfangweixin:

				if (AppUtil.isFastClick())
					return;
					// With the label set in onInitView, "定期\n待遇认证", this test fails and
					// DingqizgrzActivity opens; SelfPayActivity opens only if the trimmed label
					// reads exactly 自助缴费.
					if (officialWeixinView.getText().toString().trim().equals("自助缴费")){
						Intent selfPayIntent = new Intent(getActivity(), SelfPayActivity.class);
						startActivity(selfPayIntent);
					}else {
						Intent dingqiIntent=new Intent(getActivity(),DingqizgrzActivity.class);
						startActivity(dingqiIntent);
					}


				break;
			case R.id.image_jiankangfuwu:
				if (AppUtil.isFastClick())
					return;
				Intent jiuYeFuWuIntent = new Intent(getActivity(), JiuYeFuWuActivity.class);
				startActivity(jiuYeFuWuIntent);
				break;
			case R.id.image_hudongjiaoliu:
				if (AppUtil.isFastClick())
					return;
				Intent kyywIntent = new Intent(getActivity(), SheBaoKaYeWuActivity.class);
				startActivity(kyywIntent);
				break;
			case R.id.linear_yanglao:
				if (AppUtil.isFastClick())
					return;
				Intent renshiRenCaiIntent=new Intent(getActivity(), RenShiRenCaiActivity.class);
				startActivity(renshiRenCaiIntent);
				break;
			case R.id.image_zmhd:
				if (AppUtil.isFastClick())
					return;
				Intent zmhdIntent=new Intent(getActivity(), ZhengMinHuDongActivity.class);
				startActivity(zmhdIntent);
				break;
		}
	}

	@Override
	public void onItemClick(int position) {
		Down_LunboBody.Lbtinfo lbtinfos=lbtinfo.get(position);
		if (lbtinfos != null) {
			// A missing or "0" click value makes the item inert; "2" opens the outer link and "1"
			// opens UrlConfig.zxxqUrl with contentid appended, so contentid 123 adds "123". Any
			// other value, or an empty link or id, starts nothing.
			if (!TextUtils.isEmpty(lbtinfos.getClick()) && !lbtinfos.getClick().equals("0")) {
				Intent Intent = new Intent(getActivity(), WebViewActivity.class);
				Intent.putExtra(Constants.TITLE, "资讯详情");
				if (lbtinfos.getClick().equals("2")) {
					if (!TextUtils.isEmpty(lbtinfos.getOutlink())) {
						Intent.putExtra(Constants.webUrlKey, lbtinfos.getOutlink());
						startActivity(Intent);
					}
				} else if (lbtinfos.getClick().equals("1")) {
					if (!TextUtils.isEmpty(lbtinfos.getContentid())) {
						String zxxqUrl = UrlConfig.zxxqUrl + lbtinfos.getContentid();
						Intent.putExtra(Constants.webUrlKey, zxxqUrl);
						startActivity(Intent);
					}
				}
			}

		}
	}
	@Override
	public void onSuccess(ApiEndpoint api, BaseEntity data) {
		switch (api) {
			case API_V1_APP_LUNBO:
				Down_LunboBody down_lunboBody=(Down_LunboBody)data.body;
				if (down_lunboBody!=null){
					// The old list is emptied before the reference is replaced by the list from
					// the new response.
					if (lbtinfo!=null&&lbtinfo.size()>0)
						lbtinfo.clear();
					lbtinfo=down_lunboBody.getLbtinfo();
					initBanner();
				}
				break;

			case API_V1_APP_UPDATE:// app软件升级

				final UpdateInfo updateInfo=(UpdateInfo)data.body;
				// Code 8888 means an update is offered; isbx must be numeric text, since it is
				// parsed with Integer.parseInt and passed to setButtonMode.
				if (data.head.getCode().equals("8888")) {
					if (!TextUtils.isEmpty(updateInfo.getIsbx())) {
						final int isbx = Integer.parseInt(updateInfo.getIsbx().toString());
						UpdateDialog updateDialog=new UpdateDialog(getActivity());
						updateDialog.create().setContent(updateInfo.getText().toString().trim()).setButtonMode(isbx)
								.setConfirmListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo.getUpdateurl()));
										startActivity(intent);
										// When isbx is "1" the hosting activity is finished right
										// after the download link is opened.
										if (updateInfo.getIsbx().equals("1")){
											getActivity().finish();
										}
									}
								}).setCancelListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

							}
						}).show();
					}
				}if (data.head.getCode().equals("0000")){
					// Reached when the update check returns 0000; this test runs separately from
					// the 8888 branch above.
					AppUtil.showToastCenter(getActivity(), "已是最新版本");
				}
				break;
			case API_V1_APP_ZC_ISYL:
				if (data!=null) {
					if (data.head.getCode().equals("0000")) {
						Intent intent_goSurvivalCertification = new Intent();
						intent_goSurvivalCertification.setClass(getActivity(), SurvivalCertificationActivity.class);
						// Both puts use the same key, so the later value 3 replaces 0 in the
						// intent's extras.
						intent_goSurvivalCertification.putExtra(Constants.enterShuaLianAction, 0);
						intent_goSurvivalCertification.putExtra(Constants.enterShuaLianAction, 3);
						intent_goSurvivalCertification.putExtra("rzlx",1);
						startActivity(intent_goSurvivalCertification);
					}else if (data.head.getCode().equals("8888")){
						new MessageDialog(getActivity()).builder().setMessage(data.head.getText()).setPositiveButton("我知道了", new View.OnClickListener() {
							@Override
							public void onClick(View v) {

							}
						}).show();
					}
				}
				break;

		}
	}

	@Override
	public void onCancel(ApiEndpoint callbackType) {

	}

	@Override
	public boolean onError(ApiEndpoint api, int errorCode, String errorMessage) {
		// Returns false for every endpoint and shows nothing to the user.
		return false;
	}
}
