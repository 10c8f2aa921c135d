/*
 * Lists downloadable documents from the API_PERSON_TCYWD endpoint, and lets each row be downloaded
 * through the system DownloadManager or opened in FileDisplayActivity. onResume empties docs and
 * calls initData, whose result arrives in onSuccess or onError to fill the list or show the
 * empty/error panel. A tap on a row's download label either enqueues a download, registering a
 * receiver that relabels the row when that download completes, or opens the file when the label
 * already reads 查看. Each receiver registered is kept in downloadReceivers so that onDestroy can
 * unregister it.
 */
package com.weltevex.shanwei.activity.personalcenter;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.customview.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.adapter.RecordListAdapter;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.CywdBody;
import com.weltevex.shanwei.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class CywdActivity extends BaseActivity implements RecordListAdapter.DownloadClickListener,RecordListAdapter.ItemClickListener,ResponseCallback {

	private TextView refreshButton;

	private LinearLayout emptyLayout;
	private LinearLayout contentLayout;
	private CustomRecyclerView recyclerView;
	private TextView noteText;
	private ImageView emptyIcon;

	private RecordListAdapter adapter;

	/**
	 * The backing list given to the adapter; onResume clears it before each reload because
	 * onSuccess only appends to it.
	 */
	private ArrayList<CywdBody.Datas> docs=new ArrayList<CywdBody.Datas>();
    /**
     * Holds only the most recently registered receiver; the full set is kept in downloadReceivers.
     */
    BroadcastReceiver downloadReceiver;
	private final List<BroadcastReceiver> downloadReceivers=new ArrayList<BroadcastReceiver>();
	
	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_cywd);
		setTitle("常用文档");
		showBackButton();
		initView();
	}

	/** 初始化控件 */
	public void initView() {
		adapter=new RecordListAdapter(this,13);
		recyclerView = (CustomRecyclerView) findViewById(R.id.rv);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(this);
		adapter.setOnDownloadClickListener(this);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_null);
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
		contentLayout.setOnClickListener(this);
		noteText = (TextView) findViewById(R.id.tv_note);
		refreshButton = (TextView) findViewById(R.id.tv_refresh);
		emptyIcon = (ImageView) findViewById(R.id.iv_null);
		refreshButton.setOnClickListener(this);
	}

	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		switch (v.getId()) {
		 case R.id.tv_refresh:
			   initData();
			break;
		default:
			break;
		}
	}

	
	public void initData() {
		CywdBody body=new CywdBody();
		ApiEndpoint.API_PERSON_TCYWD.newRequest(body, this,
				this).onStart();
	}

	@Override
	public void onSuccess(ApiEndpoint api, BaseEntity data) {
		switch (api) {
		case API_PERSON_TCYWD:
			CywdBody body=(CywdBody) data.body;
			
			emptyLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
			
			// A null body shows the no-data panel without a refresh button; a body with an empty
			// list leaves the content panel showing.
			if (body!=null) {
				if (body.getDatas().size()>0) {
					docs.addAll(body.getDatas());
					adapter.setData(docs);
					emptyLayout.setVisibility(View.GONE);
					contentLayout.setVisibility(View.VISIBLE);
				}
			} else {
				emptyLayout.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.GONE);
				emptyIcon.setImageResource(R.drawable.nodata);
				noteText.setText("暂无记录");
				refreshButton.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onError(ApiEndpoint api, int errorCode, String errorMsg) {
		// Code 405 gets a fixed no-network note; other codes show the server message, and the
		// refresh button reruns initData.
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
	protected void onResume() {
		super.onResume();
		if (docs.size()>0) {
			docs.clear();
		}
		initData();
	}

	public void registerDownloadReceiver(final TextView text,final long downloadId){
		// Each call registers a separate receiver; this action is broadcast for every finished
		// download, so the id check below narrows it to this row's download.
		IntentFilter intentFilter=new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		downloadReceiver=new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				// -1 is the value used when the broadcast carries no download id extra.
				long completeDonwloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
				if (completeDonwloadId == downloadId) {  
					// Relabelling the row to 查看 sends its next tap in onDownloadClick to the view
					// branch.
					text.setText("查看");
					AppUtil.showToastCenter(getApplicationContext(), "文件下载完成!");
				}  
			}
		};
		registerReceiver(downloadReceiver, intentFilter);
		downloadReceivers.add(downloadReceiver);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The list is empty when no download was started, because it is only filled in
		// registerDownloadReceiver.
		for (BroadcastReceiver receiver : downloadReceivers) {
			unregisterReceiver(receiver);
		}
		downloadReceivers.clear();
	}

	
	@Override
	public void onItemClick(List<?> datas, int position) {
		ArrayList<CywdBody.Datas> _datas=new ArrayList<CywdBody.Datas>();
		_datas.addAll((ArrayList<CywdBody.Datas>)datas);
		// The path points at the same place onDownloadClick saves to, so a row opens its local
		// copy; without mounted storage only a toast is shown.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent intent=new Intent(this, FileDisplayActivity.class);
			 intent.putExtra("path", Environment.getExternalStorageDirectory()+"/Download/"+_datas.get(position).getName());
			 intent.putExtra("name",_datas.get(position).getName());
			 intent.putExtra("filename",_datas.get(position).getFileName());
			 startActivity(intent);
		} else {
			AppUtil.showToastCenter(this, "需要访问手机存储权限！");
		}
		
	}

	@Override
	public void onDownloadClick(TextView downloadText,List<?> datas, int position) {
		ArrayList<CywdBody.Datas> _datas=new ArrayList<CywdBody.Datas>();
		_datas.addAll((ArrayList<CywdBody.Datas>)datas);
		// The row label chooses the action: 查看 opens the file from the server URL, 下载 starts a
		// download, and any other label does nothing.
		if (downloadText.getText().equals("查看")) {
			Intent intent=new Intent(this, FileDisplayActivity.class);
			 intent.putExtra("path", ApiEndpoint.getHost(3)+"download/"+_datas.get(position).getName());
			 intent.putExtra("name",_datas.get(position).getName());
			 intent.putExtra("filename",_datas.get(position).getFileName());
			 startActivity(intent);
		} else if (downloadText.getText().equals("下载")) {
			DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);  
            Uri uri = Uri.parse(ApiEndpoint.getHost(3)+"download/"+_datas.get(position).getName());  
            DownloadManager.Request request = new DownloadManager.Request(uri);  
            // The file is saved under the public "/Download/" directory with the document name.
            // The returned id is what the receiver matches on completion.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, _datas.get(position).getName());  
			registerDownloadReceiver(downloadText,downloadManager.enqueue(request));
		}
		
	}
}
