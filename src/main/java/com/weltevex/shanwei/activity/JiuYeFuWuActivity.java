/*
 * Builds the employment-services menu from two sources: twelve fixed rows set up in initView, and
 * a section rebuilt in onSuccess from a grouped item list returned by the API_V1_APP_ItemLists
 * endpoint. onClick_ sends each fixed row to a query screen, a placeholder screen, or the
 * institution list with a type code. The grouped list is kept in groupedItems so each dynamic
 * row's listener can look up its title and link by group and item index when tapped and open them
 * in a web view.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_ItemListsBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 就业服务
 */
public class JiuYeFuWuActivity extends BaseActivity implements OnClickListener,
						      ResponseCallback{
	/**
	 * Container that onSuccess empties and refills with one vertical block per item group.
	 */
	private LinearLayout contentLayout;
    /**
     * The outer list holds groups and each inner list the items of one group; each successful
     * response replaces it.
     */
    private List<List<Down_ItemListsBody.Datas>> groupedItems = new ArrayList<List<Down_ItemListsBody.Datas>>();
	
    @Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_jiuyefuwu);
		initView();
	}
	
	/**
	 * 
	 * 初始化
	 */
	private void initView() {
		setTitle("就业服务");
		showBackButton();
		contentLayout = (LinearLayout)findViewById(R.id.ll_content);
		LinearLayout pxjgchx = (LinearLayout) findViewById(R.id.ll_pxjgcx);
		pxjgchx.setOnClickListener(this);
		LinearLayout jdjgcx = (LinearLayout) findViewById(R.id.ll_jdjgcx);
		jdjgcx.setOnClickListener(this);
		LinearLayout rlzyfwjgcx = (LinearLayout) findViewById(R.id.ll_rlzyfwjgcx);
		rlzyfwjgcx.setOnClickListener(this);
		LinearLayout jyfwjgcx = (LinearLayout) findViewById(R.id.ll_jyfwjgcx);
		jyfwjgcx.setOnClickListener(this);
		LinearLayout ggzpxxcx = (LinearLayout) findViewById(R.id.ll_ggzpxxcx);
		ggzpxxcx.setOnClickListener(this);
		LinearLayout zphxxcx = (LinearLayout) findViewById(R.id.ll_zphxxcx);
		zphxxcx.setOnClickListener(this);
		LinearLayout qzdj = (LinearLayout) findViewById(R.id.ll_qzdj);
		qzdj.setOnClickListener(this);
		LinearLayout zwsq = (LinearLayout) findViewById(R.id.ll_zwsq);
		zwsq.setOnClickListener(this);
		LinearLayout ldnljnbtcx = (LinearLayout) findViewById(R.id.ll_ldnljnbtcx);
		ldnljnbtcx.setOnClickListener(this);
		LinearLayout zyjnjdggxxcx = (LinearLayout) findViewById(R.id.ll_zyjnjdggxxcx);
		zyjnjdggxxcx.setOnClickListener(this);
		LinearLayout grjyxxcx = (LinearLayout) findViewById(R.id.ll_grjyxxcx);
		grjyxxcx.setOnClickListener(this);
		LinearLayout grsyxxcx = (LinearLayout) findViewById(R.id.ll_grsyxxcx);
		grsyxxcx.setOnClickListener(this);
	}

	@Override
	public void onSuccess(ApiEndpoint endpoint, BaseEntity data) {
		// Only the item-list endpoint is handled; a response from any other endpoint is ignored.
		switch (endpoint) {
		case API_V1_APP_ItemLists:
			if (data != null) {
				Down_ItemListsBody bodys =  (Down_ItemListsBody)data.body;
				// Base URL that each item's icon path is appended to when loading the image.
				String imgUrl = bodys.getImgurl();
				// Emptying the container first keeps repeated responses from stacking duplicate
				// blocks.
				contentLayout.removeAllViews();
				groupedItems.clear();
				groupedItems = bodys.getDatas();
				// A null or empty group list leaves the container empty.
				if(groupedItems!=null&&groupedItems.size()>0){
					for (int j = 0; j < groupedItems.size(); j++) {
						LinearLayout mainLayout = new LinearLayout(this);
						mainLayout.setOrientation(LinearLayout.VERTICAL);//垂直方向
						if(j!=0){
							// Every group after the first gets 20dp of top padding to separate it
							// from the previous block.
							mainLayout.setPadding(0, AppUtil.dip2px(this, 20), 0, 0);
						}
						mainLayout.removeAllViews();
						
						for (int i = 0; i < groupedItems.get(j).size(); i++) {
							View item = View.inflate(JiuYeFuWuActivity.this, R.layout.item_list, null);
							TextView textview = (TextView) item.findViewById(R.id.tv_item);
							ImageView iv = (ImageView)item.findViewById(R.id.image_list);
							View diver = (View)item.findViewById(R.id.v_diver);
							// The divider is hidden only on the last item of a group, and a
							// one-item group is that same case. Example: with three items, items 0
							// and 1 keep the divider and item 2 hides it.
							if(groupedItems.get(j).size()==1){
								diver.setVisibility(View.GONE);
							}else{
								if((i+1)==groupedItems.get(j).size()){
									diver.setVisibility(View.GONE);
								}
							}
							textview.setText(groupedItems.get(j).get(i).getTitle());
							Picasso.with(JiuYeFuWuActivity.this).load(imgUrl+groupedItems.get(j).get(i).getIcon())
							.into(iv);
							
							// Final copies of the loop indices let the listener find its item
							// later; it reads groupedItems at tap time, so it sees whatever list
							// that field holds then.
							final int x = j;final int y = i;
							item.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									if(AppUtil.isFastClick())return;
									// The web view opens only when both title and URL are
									// non-empty; otherwise the tap does nothing.
									if(!TextUtils.isEmpty(groupedItems.get(x).get(y).getTitle().toString())&&!TextUtils.isEmpty(groupedItems.get(x).get(y).getUrl())){
										Intent intent = new Intent(JiuYeFuWuActivity.this,WebViewActivity.class);
										intent.putExtra(Constants.TITLE, groupedItems.get(x).get(y).getTitle().toString());
										intent.putExtra(Constants.webUrlKey, groupedItems.get(x).get(y).getUrl());
										startActivity(intent);
									}
								}
							});
							
							// Inserting at index i keeps the items in the order of the group list.
							mainLayout.addView(item, i);
						}
						contentLayout.addView(mainLayout);
					}
					
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onError(ApiEndpoint endpoint, int statusCode,
			String message) {
		return false;
	}

	@Override
	public void onCancel(ApiEndpoint endpoint) {
		
	}

	@Override
	public void onClick_(View v) {
		// One intent is reused by every branch; each case sets its own target class and extras
		// before starting it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.ll_pxjgcx:
			intent.setClass(this, JgxxcxActivity.class);
			intent.putExtra("title", "培训机构查询");
			intent.putExtra("detailTitle", "培训机构详情");
			// The four institution rows send titleid codes 0, 1, 2 and 6; "detailTitle" is the
			// extra JgxxcxContentActivity reads for its heading.
			intent.putExtra("titleid", 0);
			startActivity(intent);
			break;
		case R.id.ll_jdjgcx:
			intent.setClass(this, JgxxcxActivity.class);
			intent.putExtra("title", "鉴定机构查询");
			intent.putExtra("detailTitle", "鉴定机构详情");
			intent.putExtra("titleid", 1);
			startActivity(intent);
			break;
		case R.id.ll_rlzyfwjgcx:
			intent.setClass(this, JgxxcxActivity.class);
			intent.putExtra("title", "人力资源服务机构查询");
			intent.putExtra("detailTitle", "人力资源服务机构详情");
			intent.putExtra("titleid", 2);
			startActivity(intent);
			break;
		case R.id.ll_jyfwjgcx:
			intent.setClass(this, JgxxcxActivity.class);
			intent.putExtra("title", "就业服务机构查询");
			intent.putExtra("detailTitle", "就业服务机构详情");
			intent.putExtra("titleid", 6);
			startActivity(intent);
			break;
		case R.id.ll_ggzpxxcx:
			// Rows without a screen of their own go to ComingSoonActivity with only a "TITLE"
			// extra.
			intent.setClass(this, ComingSoonActivity.class);
			intent.putExtra("TITLE", "公共招聘信息查询");
			startActivity(intent);
			break;
		case R.id.ll_zphxxcx:// 招聘会信息查询
			intent.setClass(this, JobFairInfoInquiryAct.class);
			intent.putExtra("TITLE", "招聘会信息查询");
			startActivity(intent);
			break;
		case R.id.ll_qzdj:// 企业招聘信息查询
			// Starts QyzpxxcxActivity with no extras.
			intent.setClass(this, QyzpxxcxActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_zwsq:// 职位推荐
			intent.setClass(this, ComingSoonActivity.class);
			intent.putExtra("TITLE", "职位推荐");
			startActivity(intent);
			break;
		case R.id.ll_ldnljnbtcx:
			intent.setClass(this, ComingSoonActivity.class);
			intent.putExtra("TITLE", "劳动能力技能补贴查询");
			startActivity(intent);
			break;
		case R.id.ll_zyjnjdggxxcx:
			intent.setClass(this, ComingSoonActivity.class);
			intent.putExtra("TITLE", "职业技能鉴定公告信息查询");
			startActivity(intent);
			break;
		case R.id.ll_grjyxxcx:
			intent.setClass(this, ComingSoonActivity.class);
			intent.putExtra("TITLE", "个人就业信息查询");
			startActivity(intent);
			break;
		case R.id.ll_grsyxxcx:
			intent.setClass(this, ComingSoonActivity.class);
			intent.putExtra("TITLE", "个人失业信息查询");
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
