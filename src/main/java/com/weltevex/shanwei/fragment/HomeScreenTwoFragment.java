/*
 * Runs the home screen: it shows the privacy agreement until the user accepts, wires each tile to
 * a login-gated screen, and at start requests the server time, an update check and banner data.
 * Every ApiEndpoint reply comes back through onSuccess or onError, which branch on the endpoint.
 * The e-card flow goes queryEsscInfo, then API_ESSC_CXYHXX, then startSign, then API_ESSC_SIGN,
 * then an SDK page whose JSON results arrive in onResult. The callbacks share esscMode,
 * pendingAction and startTime. A Handler repeats requestDzsbk every 2 seconds until a payment
 * result arrives or the poll is cancelled.
 */
package com.weltevex.shanwei.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.squareup.picasso.Picasso;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.SurvivalCertifiction.SurvivalCertificationActivity;
import com.weltevex.shanwei.activity.JiuYeFuWuActivity;
import com.weltevex.shanwei.activity.LoginSWActivity;
import com.weltevex.shanwei.activity.RenShiRenCaiActivity;
import com.weltevex.shanwei.activity.WebViewActivity;
import com.weltevex.shanwei.activity.cbpzcx.CbzmcxActivity;
import com.weltevex.shanwei.activity.homepage.cbpzcx.CbpzCxActivity;
import com.weltevex.shanwei.activity.homepage.ybydzf.YyListcxActivity;
import com.weltevex.shanwei.activity.homepage.yljjsq.YljjsqAcitivty;
import com.weltevex.shanwei.activity.personalcenter.CywdActivity;
import com.weltevex.shanwei.activity.sbjb.SheBaoJSQActivity;
import com.weltevex.shanwei.activity.sbkyw.SheBaoKaYeWuActivity;
import com.weltevex.shanwei.activity.sbkyw.wddzsbk.DzsbkPaySuccessActivity;
import com.weltevex.shanwei.activity.shbx.ShbxActivity;
import com.weltevex.shanwei.activity.shbx.sydyba.SydybaActivity;
import com.weltevex.shanwei.activity.ydjyba.YdjybaXzActivity;
import com.weltevex.shanwei.bean.UpdateInfo;
import com.weltevex.shanwei.essc.EsscApi;
import com.weltevex.shanwei.essc.EsscCallback;
import com.weltevex.shanwei.essc.EsscRequest;
import com.weltevex.shanwei.essc.model.EsscQueryData;
import com.weltevex.shanwei.essc.model.EsscSignRequest;
import com.weltevex.shanwei.essc.model.EssSignBody;
import com.weltevex.shanwei.essc.model.SignQueryResult;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_LunboBody;
import com.weltevex.shanwei.modal.Down_LunboBody.Lbtinfo;
import com.weltevex.shanwei.modal.DzsbkBody;
import com.weltevex.shanwei.modal.DzsbkReturnBody;
import com.weltevex.shanwei.modal.IsSmrzBody;
import com.weltevex.shanwei.modal.IsSmrzReturnBody;
import com.weltevex.shanwei.modal.QueryTimeReturnBody;
import com.weltevex.shanwei.modal.SybaBody;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.util.UrlConfig;
import com.weltevex.shanwei.view.AgreementAlertDialog;
import com.weltevex.shanwei.view.MessageDialog;
import com.weltevex.shanwei.view.UpdateDialog;

import java.util.List;

import org.json.JSONObject;

public class HomeScreenTwoFragment extends HomeBaseFragment implements View.OnClickListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, EsscCallback, ResponseCallback {
	public LinearLayout dzsbkLayout;
	public TextView djckText;
	private ConvenientBanner banner;
	public ImageView zfewmImage;
	public TextView sbcxText;
	public TextView dqdyzgrzText;
	public TextView ydjybaText;
	public TextView dzsbkText;
	public TextView ybydzfText;
	public LinearLayout shbxLayout;
	public LinearLayout sbkywLayout;
	public LinearLayout jyfwLayout;
	public LinearLayout rsrcLayout;
	public LinearLayout sbjsqLayout;
	public LinearLayout cywdLayout;
	public LinearLayout cbpzLayout;
	public LinearLayout cbzmLayout;
	public LinearLayout yljjsqLayout;
	/**
	 * Set by a tile before queryEsscInfo and read only when the replies arrive: 0 opens the SDK
	 * index page, 1 adds IsIndep "1" in startSign and opens the QR-code page. A second tap before
	 * the sign reply therefore changes which page opens.
	 */
	public int esscMode;
	/**
	 * Read when the API_SMRZ_ISSMRZ reply passes: 1 opens YdjybaXzActivity, 2 runs
	 * checkSybaStatus, 3 opens the mobile-payment web page; the payment tile sets it to 3.
	 */
	private int pendingAction;
	/**
	 * Banner entries from the API_V1_APP_LUNBO reply; null until that reply arrives, and banner
	 * positions index straight into it.
	 */
	private List<Lbtinfo> lbtinfo;
	/**
	 * Lower time bound sent by requestDzsbk; holds the server time, or local time as "yyyy-MM-dd
	 * HH:mm:ss" when the server value is empty or the time request fails; null until either
	 * happens.
	 */
	public String startTime;
	public HomeScreenTwoFragment(){}
	/**
	 * Created without a Looper argument, so it posts to the Looper of the thread that constructs
	 * the fragment; it carries only refreshRunnable.
	 */
	private Handler handler = new Handler();
	/** The open SDK page; it is also the reply handler of ECARD_SAVE (stores the e-card id). */
	private EsscRequest esscRequest;
	/**
	 * One poll step only; the next run is posted by the API_DZSBK_ZGJG reply in onSuccess or
	 * onError, so at most one further step follows each reply.
	 */
	private Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {

			requestDzsbk();
		}
	};
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	protected void onInitView(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_home_screen);
		checkPrivacyPolicy();
		initView();
		ApiEndpoint.API_QUERY_TIME.newRequest(null, getActivity(), this).onStart();
		ApiEndpoint.API_V1_APP_UPDATE.newRequest(null,getActivity(), this).onStart();
		ApiEndpoint.API_V1_APP_LUNBO.newRequest(null,getActivity(), this).onStart();
	}
	/**
	 * Shows the dialog while the stored flag is "no" or empty. Agreeing stores "yes", which stops
	 * it appearing again. Refusing stores "no" and finishes the host activity, so the dialog
	 * returns on the next launch.
	 */
	private void checkPrivacyPolicy() {
		if(AppUtil.getYsqxData(getActivity()).equals("no") || AppUtil.getYsqxData(getActivity()).equals("")){
			new AgreementAlertDialog(getActivity())
					.build()
					.setMessage("欢迎使用海川政务！在您使用海川政务，请认真阅读并了解我们的《海川政务用户协议和隐私政策》，我们将为你提供公开信息、社保信息以及业务办理类服务。\n\n当您开始使用本软件时我们可能对您的部分个人信息进行收集、使用和共享。请您仔细阅读《海川政务用户协议和隐私政策》，并确定了解我们对您个人信息的处理规则，包括:\n" +
							"我们如何收集您的个人信息\n" +
							"我们如何使用您的个人信息\n" +
							"我们如何共享、转让、公开披露您的个人信息\n" +
							"您如何管理自己的信息\n" +
							"Cookie和类似技术的使用\n" +
							"我们如何保存信息\n" +
							"您的个人信息保护\n" +
							"未成年人保护\n" +
							"本隐私政策的修订\n" +
							"如何来联系我们\n" +
							"\n" +
							"如您同意", "《海川政务用户协议和隐私协议》", "，请点击“同意”开始使用我的产品和服务，我们尽全力保护您的个人信息安全。")
					.setTitle("《海川政务用户协议和隐私政策》")
					.setPositiveButton("同意", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							AppUtil.setYsqxData(getActivity(),"yes");
						}
					}).setNegativeButton("不同意", new View.OnClickListener() {
				@Override
	            public void onClick(View v) {
	                	AppUtil.setYsqxData(getActivity(),"no");
						getActivity().finish();
	            }
	        }).show();


		}
	}
	/**
	 * The banner's layout params are cast to LinearLayout.LayoutParams, so its parent in the
	 * layout must be a LinearLayout. Integer maths sets the height: a 1080 px wide screen gives
	 * 540 px, and 1081 px also gives 540.
	 */
	public void initView(){
		banner=(ConvenientBanner) findViewById(R.id.vp_title_container);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) banner.getLayoutParams();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		lp.height = dm.widthPixels * 1 / 2;//高度为屏幕宽度的一半
		banner.setLayoutParams(lp);
		dzsbkLayout=(LinearLayout) findViewById(R.id.ll_dzsbk);
		dzsbkLayout.setOnClickListener(this);
		djckText=(TextView)findViewById(R.id.tv_home_djck);
		djckText.setOnClickListener(this);
		zfewmImage=(ImageView)findViewById(R.id.tv_home_zfewm);
		zfewmImage.setOnClickListener(this);
		sbcxText=(TextView)findViewById(R.id.tv_home_sbcx);
		sbcxText.setOnClickListener(this);
		dqdyzgrzText=(TextView)findViewById(R.id.tv_home_dqdyzgrz);
		dqdyzgrzText.setOnClickListener(this);
		ydjybaText=(TextView)findViewById(R.id.tv_home_ydjyba);
		ydjybaText.setOnClickListener(this);
		dzsbkText=(TextView)findViewById(R.id.tv_home_dzsbk);
		dzsbkText.setOnClickListener(this);
		ybydzfText=(TextView)findViewById(R.id.tv_home_ybydzf);
		ybydzfText.setOnClickListener(this);
		shbxLayout=(LinearLayout) findViewById(R.id.ll_home_shbx);
		shbxLayout.setOnClickListener(this);
		sbkywLayout=(LinearLayout) findViewById(R.id.ll_home_sbkyw);
		sbkywLayout.setOnClickListener(this);
		jyfwLayout=(LinearLayout) findViewById(R.id.ll_home_jyfw);
		jyfwLayout.setOnClickListener(this);
		rsrcLayout=(LinearLayout) findViewById(R.id.ll_home_rsrc);
		rsrcLayout.setOnClickListener(this);
		sbjsqLayout=(LinearLayout) findViewById(R.id.ll_home_sbjsq);
		sbjsqLayout.setOnClickListener(this);
		cywdLayout=(LinearLayout) findViewById(R.id.ll_home_cywd);
		cywdLayout.setOnClickListener(this);
		cbpzLayout=(LinearLayout) findViewById(R.id.ll_home_cbpz);
		cbpzLayout.setOnClickListener(this);
		cbzmLayout=(LinearLayout) findViewById(R.id.ll_home_cbzm);
		cbzmLayout.setOnClickListener(this);
		yljjsqLayout=(LinearLayout)findViewById(R.id.ll_home_yljjsq);
		yljjsqLayout.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.ll_dzsbk://电子社保卡
			case R.id.tv_home_djck:
				// Mode 0 makes the later API_ESSC_SIGN reply open the SDK index page.
				esscMode=0;
				if (!AppUtil.isFastClick()) {
					if (AppUtil.isLogin(getActivity())) {
							queryEsscInfo();
					} else {
						startActivity(new Intent(getActivity(), LoginSWActivity.class));
					}
				}
				break;
			case R.id.ll_home_cbpz://参保凭证查询
				if (!AppUtil.isFastClick()) {
					if (AppUtil.isLogin(getActivity())) {
						// A liveAc value of 2 shows a not-insured notice and opens nothing; the
						// dialog's button listener is empty.
						if(AppUtil.getLiveAc(getActivity()) == 2){
							new MessageDialog(getActivity())
									.builder()
									.setMessage("您在海川市还没有参保，但是可以查询公共信息哦～")
									.setPositiveButton("我知道了", new View.OnClickListener() {
										@Override
										public void onClick(View view) {

										}
									})
									.show();
						}else{
							startActivity(new Intent(getActivity(), CbpzCxActivity.class));
						}
					} else {
						startActivity(new Intent(getActivity(), LoginSWActivity.class));
					}
				}
				break;
			case R.id.ll_home_cbzm://参保证明
				if (!AppUtil.isFastClick()) {
					if (AppUtil.isLogin(getActivity())) {
						if(AppUtil.getLiveAc(getActivity()) == 2){
							new MessageDialog(getActivity()).builder().setMessage("您在海川市还没有参保，但是可以查询公共信息哦～")
									.setPositiveButton("我知道了", new View.OnClickListener() {
										@Override
										public void onClick(View view) {
										}
									})
									.show();
						}else{
							startActivity(new Intent(getActivity(), CbzmcxActivity.class));
						}
					} else {
						startActivity(new Intent(getActivity(), LoginSWActivity.class));
					}
				}
				break;
			case R.id.ll_home_cywd://常用问答
				if (!AppUtil.isFastClick()) {
					startActivity(new Intent(getActivity(), CywdActivity.class));
				}
				break;
			case R.id.ll_home_jyfw://就业服务
				if (!AppUtil.isFastClick()) {
					startActivity(new Intent(getActivity(), JiuYeFuWuActivity.class));
				}
				break;
			case R.id.ll_home_rsrc://人事人才
				if (!AppUtil.isFastClick()) {
					startActivity(new Intent(getActivity(), RenShiRenCaiActivity.class));
				}
				break;
			case R.id.ll_home_sbjsq://社保计算器
				if (!AppUtil.isFastClick()) {
					startActivity(new Intent(getActivity(), SheBaoJSQActivity.class));
				}
				break;
			case R.id.ll_home_sbkyw://社保卡业务
				if (!AppUtil.isFastClick()) {
					startActivity(new Intent(getActivity(), SheBaoKaYeWuActivity.class));
				}
				break;
			case R.id.ll_home_shbx://社会保险
				if (!AppUtil.isFastClick()) {
					Intent intentA=new Intent(getActivity(), ShbxActivity.class);
					// ShbxActivity is shared with the social-security query tile, which passes
					// lxType false instead.
					intentA.putExtra("lxType", true);
					startActivity(intentA);
				}
				break;
			case R.id.ll_home_yljjsq://养老金计算器
				intent=new Intent(getActivity(), YljjsqAcitivty.class);
				startActivity(intent);
				break;
			// Only a suspension notice is shown; this tile opens no screen.
			case R.id.tv_home_dqdyzgrz://生育待遇备案已暂停
				if (!AppUtil.isFastClick()) {
							new MessageDialog(getActivity()).builder().setTitle("提示")
							.setMessage("因医疗、生育业务切换到“广东省医保信息平台”办理，原海川市社保信息系统不再办理医疗、生育业务。对接海川市社保信息系统的“海川政务”APP和微信小程序将不再提供生育待遇备案业务办理，自今日起暂停使用。不便之处，敬请谅解。")
							.setPositiveButton("我知道了", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							})
							.show();
				}
				break;
			case R.id.tv_home_dzsbk://电子社保卡
				esscMode=0;
				if (!AppUtil.isFastClick()) {
					if (AppUtil.isLogin(getActivity())) {
							queryEsscInfo();
					} else {
						startActivity(new Intent(getActivity(), LoginSWActivity.class));
					}
				}
				break;
			case R.id.tv_home_sbcx://社保查询
				if (!AppUtil.isFastClick()) {
					Intent intentB=new Intent(getActivity(), ShbxActivity.class);
					intentB.putExtra("lxType", false);
					startActivity(intentB);
				}
				break;
			case R.id.tv_home_ybydzf://医保移动支付
				if (!AppUtil.isFastClick()) {
					if (AppUtil.isLogin(getActivity())) {
						// With liveAc 0 the real-name check runs first; pendingAction 3 lets its
						// reply open the payment page. That reply also sets liveAc to 1, so the
						// next tap goes straight to YyListcxActivity.
						if(AppUtil.getLiveAc(getActivity()) == 0){
							pendingAction=3;
							checkRealNameAuth();
						}else if(AppUtil.getLiveAc(getActivity()) == 2){
							new MessageDialog(getActivity())
									.builder()
									.setMessage("您在海川市还没有参保，但是可以查询公共信息哦～")
									.setPositiveButton("我知道了", new View.OnClickListener() {
										@Override
										public void onClick(View view) {

										}
									})
									.show();
						}else{
							startActivity(new Intent(getActivity(), YyListcxActivity.class));
							}
					} else {
						startActivity(new Intent(getActivity(), LoginSWActivity.class));
					}
				}
				break;
			case R.id.tv_home_ydjyba://异地就医备案已暂停
							// Like the other suspended tile it only shows a notice, here without
							// the fast-click guard.
							new MessageDialog(getActivity()).builder().setTitle("提示")
							.setMessage("因医疗、生育业务切换到“广东省医保信息平台”办理，原海川市社保信息系统不再办理医疗、生育业务。对接海川市社保信息系统的“海川政务”APP和微信小程序将不再提供异地就医备案业务办理，自今日起暂停使用。不便之处，敬请谅解。")
							.setPositiveButton("我知道了", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							})
							.show();

				break;
			case R.id.tv_home_zfewm://二维码
				// Mode 1 makes startSign request an independent page and the sign reply open the
				// QR-code page.
				esscMode=1;
				if (!AppUtil.isFastClick()) {
					if (AppUtil.isLogin(getActivity())){
						if(AppUtil.getLiveAc(getActivity()) == 2){
							new MessageDialog(getActivity())
									.builder()
									.setMessage("您在海川市还没有参保，但是可以查询公共信息哦～")
									.setPositiveButton("我知道了", new View.OnClickListener() {
										@Override
										public void onClick(View view) {

										}
									})
									.show();
						}else {
							queryEsscInfo();
						}
					} else {
						startActivity(new Intent(getActivity(), LoginSWActivity.class));
					}
				}
				break;
			default:
				break;
		}
	}
	/**
	 * 初始化Banner
	 */
	private void initBanner() {
		// Rebuilt on each banner reply. Each page inflates item_banner and loads its entry's image
		// with Picasso, using icon_lunbo as the placeholder and the error image. The two drawables
		// mark the selected and unselected indicator dots.
		banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
			@Override
			public com.bigkoo.convenientbanner.holder.Holder createHolder() {
				return createBannerHolder();
			}
			public com.bigkoo.convenientbanner.holder.Holder createBannerHolder(){
				return new com.bigkoo.convenientbanner.holder.Holder<Lbtinfo>() {

					private ImageView bannerImage;
					@Override
					public View createView(Context context) {
						View view  = LayoutInflater.from(context).inflate(R.layout.item_banner,banner,false);
						bannerImage  = view.findViewById(R.id.iv_banner);
						return view;
					}

					@Override
					public void UpdateUI(Context context, int position, Lbtinfo data) {
						// An empty image URL starts no load, so the image view keeps what it
						// already shows.
						if (!TextUtils.isEmpty(lbtinfo.get(position).getMobtitileimg())) {
							Picasso.with(context).load(lbtinfo.get(position).getMobtitileimg()).fit().placeholder(R.drawable.icon_lunbo).error(R.drawable.icon_lunbo).into(bannerImage);
						}
					}
				};
			}
		}, lbtinfo)
				.setOnItemClickListener(this).setPageIndicator(new int[]{R.drawable.dots_selecte,R.drawable.dots_default});
	}

	@Override
	public void onResume() {
		super.onResume();
		//开始轮播
		banner.startTurning(4000L);
	}
	@Override
	public void onPause() {
		super.onPause();
		//结束广告条
		banner.stopTurning();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Leaving the screen ends the payment-result poll.
		handler.removeCallbacks(refreshRunnable);
	}
	@Override
	public void onItemClick(int position) {
		Lbtinfo data = lbtinfo.get(position);
		if (data == null || TextUtils.isEmpty(data.getClick())||data.getClick().equals("0")) {
			return;
		}
		Intent intent = new Intent(getActivity(),WebViewActivity.class);
		intent.putExtra(Constants.TITLE, "资讯详情");
		if(data.getClick().equals("2")){//0：静态显示，不做任何操作；1：文章；2：外部URL；
			if(TextUtils.isEmpty(data.getOutlink())){
				return;
			}
			intent.putExtra(Constants.webUrlKey, data.getOutlink());
			startActivity(intent);
		}else if(data.getClick().equals("1")){
			if(TextUtils.isEmpty(data.getContentid())){
				return;
			}
			intent.putExtra(Constants.webUrlKey, UrlConfig.zxxqUrl+data.getContentid());
			startActivity(intent);
		}

	}
	/**
	 * Sends the personal number from AppUtil.getGrno; any non-null reply opens SydybaActivity
	 * whatever its head code. It is reached through pendingAction 2.
	 */
	public void checkSybaStatus() {

		SybaBody body = new SybaBody();
		body.setAac001(AppUtil.getGrno(getActivity()));

		ApiEndpoint.API_SHBX_ISSYBA.newRequest(body,getActivity(),this).onStart();
	}
	@Override
	public void onSuccess(ApiEndpoint endpoint, BaseEntity data) {
		switch (endpoint){
			// An empty server time falls back to local time in the same format, so startTime is
			// set either way.
			case API_QUERY_TIME:
				if (data!=null) {
					QueryTimeReturnBody contant = (QueryTimeReturnBody) data.body;
					if(contant.getServerTime().equals("")){
						startTime=AppUtil.formatCurrentTime("yyyy-MM-dd HH:mm:ss");
					}else{
						startTime=contant.getServerTime();
					}
				}
				break;
			// The old list is emptied and replaced with the new one, then the banner pages are
			// rebuilt from it.
			case API_V1_APP_LUNBO:
				Down_LunboBody contant = (Down_LunboBody) data.body;
				if (contant!=null) {
					if (lbtinfo!=null&&lbtinfo.size()>0) {
						lbtinfo.clear();
					}
					lbtinfo=contant.getLbtinfo();
					initBanner();
				}
				break;
			// Head code "8888" with a non-empty isbx shows the update dialog, and isbx is parsed
			// to an int as the button mode. Confirm opens updateurl in the system browser; when
			// isbx is "1" it also finishes the host activity. Head code "0000" only shows a toast
			// saying the app is up to date.
			case API_V1_APP_UPDATE:
				UpdateInfo update = (UpdateInfo)data.body;
				if (data.head.getCode().equals("8888")){
					if (!TextUtils.isEmpty(update.getIsbx())) {
						int flag =Integer.parseInt(update.getIsbx().toString());

						new UpdateDialog(getActivity())
								.create()
								.setContent(update.getText().toString().trim())
								.setButtonMode(flag)
								.setConfirmListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {

										//使用系统自带浏览器打开
										Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUpdateurl()));
										startActivity(intent);
										if (update.getIsbx().equals("1")) {
											getActivity().finish();
										}
									}
								})
								.setCancelListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
									}
								})
								.show();




					}
				}else if(data.head.getCode().equals("0000")){
					AppUtil.showToastCenter(getActivity(),"已是最新版本");

				}

				break;
			// Code "0000" opens SurvivalCertificationActivity with rzlx 1. The second putExtra
			// uses the same key, so the activity reads 3. Code "8888" shows the server's head
			// text.
			case API_V1_APP_ZC_ISYL:
				if(data!=null){
					if (data.head.getCode().equals("0000")) {
						Intent intent = new Intent();
						intent.setClass(getActivity(), SurvivalCertificationActivity.class);
						intent.putExtra(Constants.enterShuaLianAction, 0);
						intent.putExtra(Constants.enterShuaLianAction, 3);
						intent.putExtra("rzlx", 1);
						startActivity(intent);

					}else if (data.head.getCode().equals("8888")) {
						new MessageDialog(getActivity()).builder().setMessage(data.head.getText())
								.setPositiveButton("我知道了", new View.OnClickListener() {
									@Override
									public void onClick(View view) {

									}
								})
								.show();
					}
				}
				break;
			// The signed URL, or "" when it is missing, opens the SDK page chosen by esscMode. The
			// page is kept in esscRequest so that onResult can make it the handler of
			// API_ESSC_OPERATE replies; any other mode opens nothing.
			case API_ESSC_SIGN:
				EssSignBody body= (EssSignBody) data.body;
				switch (esscMode){
					case 0:
						(esscRequest = EsscApi.ESSC_API_INDEX_URL.newEsscRequest(getActivity(),TextUtils.isEmpty(body.getUrl())?"":body.getUrl(), this)).onStart();
						break;
					case 1:
						(esscRequest = EsscApi.ESSC_API_QR_CODE.newEsscRequest(getActivity(),TextUtils.isEmpty(body.getUrl())?"":body.getUrl(), this)).onStart();

						break;
					default:
						break;
				}

				break;
			// Only the first record is used; an empty list stops the flow here. The error path
			// instead calls startSign with empty values.
			case API_ESSC_CXYHXX:
				if(data!=null){
					SignQueryResult res = (SignQueryResult)data.body;
					if(res!=null&&res.getDatas().size()>0){
						startSign(res.getDatas().get(0).getPhone(), res.getDatas().get(0).getAab301(), res.getDatas().get(0).getSignNo(), res.getDatas().get(0).getHistoryFlag());
					}
				}
				break;
			// An empty realauthtype logs an analytics event and opens
			// SurvivalCertificationActivity with action 2, and pendingAction is not run. Otherwise
			// liveAc becomes 1 and the pending action runs.
			case API_SMRZ_ISSMRZ:
				if(data!=null){
					IsSmrzReturnBody contants = (IsSmrzReturnBody)data.body;
					if(!AppUtil.isNull(contants.getUserinfo())){
						if (contants.getUserinfo().getRealauthtype().equals("")) {
							com.analytics.agent.AnalyticsAgent.onEvent(getActivity()," register_identify_start");
							Intent intent = new Intent();
							intent.putExtra(Constants.enterShuaLianAction, 2);
							intent.setClass(getActivity(), SurvivalCertificationActivity.class);
							startActivity(intent);
						} else {
							AppUtil.setLiveAc(getActivity(),1);
							switch (pendingAction){
								case 1:
									startActivity(new Intent(getActivity(), YdjybaXzActivity.class));
									break;
								case 2:
									checkSybaStatus();
									break;
								case 3:
									Intent intent = new Intent(getActivity(), WebViewActivity.class);
									intent.putExtra(Constants.TITLE, "医保移动支付");
									intent.putExtra(Constants.webUrlKey, "https://mobile-pay.example/ybydzf/phone/phoneQueryAction.do?bac002="+AppUtil.getCardId(getActivity())+"&bac003="+AppUtil.getName(getActivity())+"&key=YOUR_API_KEY");
									startActivity(intent);
									break;
								default:
									break;
							}
						}
					}
				}
				break;
			// A non-null result stops the poll and opens DzsbkPaySuccessActivity with the result.
			// A null result schedules another requestDzsbk in 2000 ms, so polling continues until
			// a result arrives or the view is destroyed.
			case API_DZSBK_ZGJG:
				if(data!=null){
					DzsbkReturnBody.Datas contants = (DzsbkReturnBody.Datas)data.body;
					if(!AppUtil.isNull(contants)){
						if (handler != null) {
							handler.removeCallbacks(refreshRunnable);
						}
						Intent intent = new Intent(getActivity(), DzsbkPaySuccessActivity.class);
						intent.putExtra("data", contants);
						getActivity().startActivity(intent);
					}else{
						handler.postDelayed(refreshRunnable, 2000);
					}
				}
				break;
			// Any non-null reply opens SydybaActivity; the head code is not checked.
			case API_SHBX_ISSYBA:
				if (data!=null) {
					startActivity(new Intent().setClass(getActivity(),SydybaActivity.class));
				}
				break;
			default:
				break;
		}
	}
	@Override
	public boolean onError(ApiEndpoint endpoint, int errCode, String errMsg) {
		boolean isPost=true;

		switch (endpoint) {
			case API_QUERY_TIME:
				startTime=AppUtil.formatCurrentTime("yyyy-MM-dd HH:mm:ss");
				break;
			case API_ESSC_CXYHXX:
				startSign("", "", "", "");
				break;
			case API_DZSBK_ZGJG:
				handler.postDelayed(refreshRunnable, 2000);
				break;
			default:
				isPost=false;
				break;
		}
		return isPost;
	}
	@Override
	public void onCancel(ApiEndpoint endpoint) {}

	/**
	 * 查询电子社保卡签发信息
	 */
	public void queryEsscInfo(){
		// Identifies the user by the stored card id and name plus the region channel; the reply is
		// handled under API_ESSC_CXYHXX.
		EsscSignRequest param = new EsscSignRequest();
		param.setAac002(AppUtil.getCardId(getActivity()));
		param.setAac003(AppUtil.getName(getActivity()));
		param.setChannelNo(Constants.regionCode);
		ApiEndpoint.API_ESSC_CXYHXX.newRequest(param, getActivity(), this).onStart();
	}
	/**
	 * 发起电子社保卡签发请求
	 */
	public void startSign(String aac067, String aab301, String signNo, String historyFlag) {
		// The signing sequence is always sent empty, and the access key and channel come from
		// Constants. The reply is handled under API_ESSC_SIGN.
		EsscSignRequest request = new EsscSignRequest();
		request.setAccessKey(Constants.secretKey);
		request.setChannelNo(Constants.regionCode);
		request.setAab301(aab301);
		request.setSignSeq("");
		request.setSignNo(signNo);
		request.setAac002(AppUtil.getCardId(getActivity()));
		request.setAac003(AppUtil.getName(getActivity()));
		request.setAac067(aac067);
		request.setHistoryFlag(historyFlag);
		if(esscMode==1){//二维码
			request.setIsIndep("1");//独立页面
		}
		ApiEndpoint.API_ESSC_SIGN.newRequest(request,getActivity(),this).onStart();
	}
	/**
	 * Receives JSON from the SDK page opened in the API_ESSC_SIGN branch. Absent fields become "",
	 * and each non-empty date is passed through AppUtil.normalizeDate and given a " 00:00:00"
	 * suffix. Card id, name and aac002 come from AppUtil, not from the SDK's aac002 or aac003.
	 */
	@Override
	public void onResult(EsscApi endpoint, String data) {
		switch (endpoint) {
			case ESSC_API_INDEX_URL:
			case ESSC_API_QR_CODE:
				try {
					JSONObject result = new JSONObject(data);
					String actionType = result.optString("actionType");
					String aab301 = result.optString("aab301");
					String aac002 = result.optString("aac002");
					String aac003 = result.optString("aac003");
					String aac067 = result.optString("aac067");
					String signLevel = result.optString("signLevel");
					String historyFlag = result.optString("historyFlag");
					String regionName = result.optString("regionName");
					String signFlag = result.optString("signFlag");
					String signNo = result.optString("signNo");
					String signSeq = result.optString("signSeq");
					String validDate = result.optString("validDate");
					String signDate = result.optString("signDate");
					String userID = result.optString("userID");
					String userName = result.optString("userName");

					EsscQueryData queryData = new EsscQueryData();
					queryData.setChannelno(Constants.regionCode);
					queryData.setAab301(TextUtils.isEmpty(aab301) ? "":aab301);
					queryData.setAac067(TextUtils.isEmpty(aac067) ? "":aac067);
					queryData.setSignlevel(TextUtils.isEmpty(signLevel) ? "":signLevel);
					queryData.setHistoryflag(TextUtils.isEmpty(historyFlag) ? "":historyFlag);
					queryData.setRegionname(TextUtils.isEmpty(regionName) ? "":regionName);
					queryData.setSignflag(TextUtils.isEmpty(signFlag) ? "":signFlag);
					queryData.setSignno(TextUtils.isEmpty(signNo) ? "":signNo);
					queryData.setSignseq(TextUtils.isEmpty(signSeq) ? "":signSeq);
					queryData.setValiddate(TextUtils.isEmpty(validDate) ? "":AppUtil.normalizeDate(validDate)+" 00:00:00");
					queryData.setSigndate(TextUtils.isEmpty(signDate) ? "":AppUtil.normalizeDate(signDate)+" 00:00:00");
					queryData.setActiontype(actionType);

					queryData.setCardid(AppUtil.getCardId(getActivity()));
					queryData.setAac002(AppUtil.getCardId(getActivity()));
					queryData.setAac003(AppUtil.getName(getActivity()));

					// Codes "001", "002" and "005" send the operation with islogout "0", and "003"
					// sends it with "1". Each reply goes to the open SDK page through esscRequest,
					// not to this fragment.
					switch (actionType) {
						case "001":
							queryData.setIslogout("0");
							ApiEndpoint.API_ESSC_OPERATE.newRequest(queryData, getActivity(), esscRequest).onStart();
							break;
						case "002":
							queryData.setIslogout("0");
							ApiEndpoint.API_ESSC_OPERATE.newRequest(queryData, getActivity(), esscRequest).onStart();
							break;
						case "003":
							queryData.setIslogout("1");
							ApiEndpoint.API_ESSC_OPERATE.newRequest(queryData, getActivity(), esscRequest).onStart();
							break;
						case "005":
							queryData.setIslogout("0");
							ApiEndpoint.API_ESSC_OPERATE.newRequest(queryData, getActivity(), esscRequest).onStart();
							break;
						case "007":
							// Starts the payment-result poll; the first requestDzsbk runs 2000 ms
							// later.
							handler.postDelayed(refreshRunnable, 2000);
							break;
						// Cancels any pending poll step.
						case "111":
							if (handler != null) {
								handler.removeCallbacks(refreshRunnable);
							}
							break;
						default:
							// Unlisted codes set the flag but send no request.
							queryData.setIslogout("0");
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}
	private void checkRealNameAuth() {
		// The stored card id is the login id; the reply is handled under API_SMRZ_ISSMRZ.
		IsSmrzBody IsSmrz = new IsSmrzBody();
		IsSmrz.setLoginid(AppUtil.getCardId(getActivity()));

		ApiEndpoint.API_SMRZ_ISSMRZ.newRequest(IsSmrz,getActivity(),this).onStart();

	}
	/**
	 * Sends one poll request with the personal number and startTime; startTime is null if the time
	 * query has not yet replied.
	 */
	public void requestDzsbk() {

		DzsbkBody body = new DzsbkBody();
		body.setAac001(AppUtil.getGrno(getActivity()));
		body.setStartTime(startTime);
		ApiEndpoint.API_DZSBK_ZGJG.newRequest(body,getActivity(),this).onStart();
	}
}
