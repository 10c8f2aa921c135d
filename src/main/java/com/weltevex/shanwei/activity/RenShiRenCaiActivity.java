/*
 * Shows a personnel and talent menu screen with four fixed rows and a list of grouped link rows
 * built from server data. Each fixed row opens CertificateQueryActivity with its own type code.
 * When an API_V1_APP_ItemLists response arrives, onSuccess replaces the groups field with the
 * response's nested list. It then rebuilds listContainer with one vertical layout per group and
 * one inflated item_list row per entry. Each row's click listener reads groups by index when
 * tapped and opens WebViewActivity with that entry's title and URL.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

public class RenShiRenCaiActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {
    private LinearLayout listContainer;
    /**
     * Outer list holds groups and inner lists hold rows; it is replaced wholesale on each
     * item-list response, and the row listeners index into whatever list it holds at tap time.
     */
    private List<List<Down_ItemListsBody.Datas>> groups = new ArrayList<>();
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_renshirencai);
        initTitle();
        initView();
    }

    private void initView() {
    	((LinearLayout)findViewById(R.id.ll_gxjszscx)).setOnClickListener(this);
    	((LinearLayout)findViewById(R.id.ll_gjzyzgzscx)).setOnClickListener(this);
    	((LinearLayout)findViewById(R.id.ll_zxnlzscx)).setOnClickListener(this);
    	((LinearLayout)findViewById(R.id.ll_jxbyzscx)).setOnClickListener(this);
    	// Parent for the generated group layouts; it sits separately from the four fixed rows
    	// wired above.
    	listContainer = (LinearLayout) findViewById(R.id.ll_groups);
    }

    private void initTitle() {
        setTitle("人事人才");
        showBackButton();
    }

    @Override
    public void onClick_(View v) {
        // The base class handles the click first, then each fixed row id maps to a type code:
        // ll_gxjszscx gives "1", ll_gjzyzgzscx "2", ll_zxnlzscx "3" and ll_jxbyzscx "4"; other ids
        // do nothing.
        super.onClick_(v);
        Intent it = new Intent();
        switch (v.getId()) {
		case R.id.ll_gjzyzgzscx:
			startCertificateQuery("2");
			break;
		case R.id.ll_gxjszscx:
			startCertificateQuery("1");
			break;
		case R.id.ll_jxbyzscx:
			startCertificateQuery("4");
			break;
		case R.id.ll_zxnlzscx:
			startCertificateQuery("3");
			break;
		default:
			break;
		}
    }
   
    /**
     * 启动证书查询页
     */
    private void startCertificateQuery(String title) {
    	Intent it = new Intent();
    	// The type code travels under the "title" extra key, so the query screen reads it from
    	// there.
    	it.putExtra("title", title);
    	it.setClass(RenShiRenCaiActivity.this, CertificateQueryActivity.class);
		startActivity(it);
	}
    
    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity result) {
        switch (api) {
        case API_V1_APP_ItemLists:
            if(result != null) {
                Down_ItemListsBody urlBodys = (Down_ItemListsBody) result.body;
                String imgurl =urlBodys.getImgurl();
                groups.clear();
                // Old group views are removed before rebuilding, so a repeated response replaces
                // the list instead of appending a second copy.
                listContainer.removeAllViews();

                groups = urlBodys.getDatas();

                if (groups != null && groups.size()>0) {
                    for (int i = 0; i < groups.size(); i++) {
                        LinearLayout layout = new LinearLayout(this);
                        layout.setOrientation(LinearLayout.VERTICAL);
                        if(i != 0) {
                            // Every group except the first gets a 20dp top gap, converted to
                            // pixels by AppUtil.dip2px, to separate it from the group above.
                            layout.setPadding(0, AppUtil.dip2px(this, 20.0F), 0, 0);
                        }
                        layout.removeAllViews();

                        // 每组的datas
                        for (int j = 0; j < groups.get(i).size(); j++) {
                            View itemView = View.inflate(this, R.layout.item_list, null);
                            TextView title = (TextView)itemView.findViewById(R.id.tv_item);
                            ImageView icon = (ImageView)itemView.findViewById(R.id.image_list);
                            View diver = itemView.findViewById(R.id.v_diver);

                            // Only the last row of each group hides its divider; a group of three
                            // shows dividers under rows 0 and 1 only.
                            if(groups.get(i).size() == 1 || j+1 == groups.get(i).size()) {
                                diver.setVisibility(View.GONE);
                            }

                            title.setText(groups.get(i).get(j).getTitle());

                            // The icon URL is plain string concatenation of the response's image
                            // base and the entry's icon path, so any separator must come from the
                            // data.
                            Picasso.with(this)
                                    .load(imgurl+groups.get(i).get(j).getIcon())
                                    .into(icon);

                            // Final copies of the loop indices let the anonymous listener capture
                            // them.
                            final int i_ = i;
                            final int j_ = j;
                            itemView.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Taps for which AppUtil.isFastClick reports true are dropped.
                                    if(AppUtil.isFastClick()) {
                                        return;
                                    }

                                    // The web screen opens only when both title and URL are
                                    // non-empty; otherwise the tap does nothing.
                                    if(!TextUtils.isEmpty(groups.get(i_).get(j_).getTitle().toString())
                                            && !TextUtils.isEmpty(groups.get(i_).get(j_).getUrl())) {
                                        Intent it = new Intent(RenShiRenCaiActivity.this, WebViewActivity.class);
                                        it.putExtra(Constants.TITLE, groups.get(i_).get(j_).getTitle().toString());
                                        it.putExtra(Constants.webUrlKey, groups.get(i_).get(j_).getUrl());
                                        startActivity(it);
                                    }
                                }
                            });
                            // Inserting at index j keeps the row order the same as the data order.
                            layout.addView(itemView, j);
                        }
                        listContainer.addView(layout);
                    }
                }
            }
            break;
        default:
            break;
        }

    }

    @Override
    public boolean onError(ApiEndpoint api, int errorCode, String errorMsg) {
        // Returns false for every endpoint and takes no other action.
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint api) {

    }

}
