/*
 * Shows a contact screen with a Baidu map centered on one marked location and two tappable phone
 * numbers. initContent initializes the map SDK, inflates the layout, binds the map and places the
 * marker. Tapping a number strips its label and opens a confirmation dialog that launches the
 * dialer, and the reset icon recenters the map. The MapView's resume, pause and destroy calls are
 * forwarded from the activity lifecycle.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.view.MessageDialog;

public class PolitiPersonInteractAct extends BaseActivity implements android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback {

	private MapView mapView;
	private BaiduMap baiduMap;
	private ImageView resetImage;
	private String selectedPhone = "";
	private TextView phone1Text,phone2Text;
	@SuppressWarnings("unused")
	private int selectedIndex = -1;

	@Override
	protected void initContent(Bundle arg0) {
		// The Baidu SDK is initialized with the application context before the layout that holds
		// the MapView is inflated.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.act_politi_person_interact);
		initTitle();

		mapView = findViewById(R.id.mv);
		resetImage = findViewById(R.id.iv_reset);
		phone1Text = findViewById(R.id.tv_phone1);
		// These ids, and iv_reset below, are handled by the switch in onClick_.
		phone1Text.setOnClickListener(this);
		phone2Text = findViewById(R.id.tv_phone2);
		phone2Text.setOnClickListener(this);

		resetImage.setOnClickListener(this);

		// baiduMap must be obtained before showLocationMarker runs, because that method adds the
		// overlay and sets the camera through it.
		baiduMap = mapView.getMap();
		showLocationMarker();
	}

	private void initTitle() {
		setTitle("联系我们");
		showBackButton();
	}

	@Override
	public void onClick_(View view) {
		super.onClick_(view);
		switch (view.getId()) {
			case R.id.iv_reset: {
				showLocationMarker();
				break;
			}
			case R.id.tv_phone1: {
				// Drops the first three characters of the trimmed label and keeps the rest as the
				// number; for example, a trimmed text "ABC0123" yields "0123".
				selectedPhone = phone1Text.getText().toString().trim().substring(3, phone1Text.getText().toString().trim().length());
				dialPhone(selectedPhone);
				break;
			}
			case R.id.tv_phone2: {
				selectedPhone = phone2Text.getText().toString().trim().substring(3, phone2Text.getText().toString().trim().length());
				dialPhone(selectedPhone);
				break;
			}
		}
	}

	public void dialPhone(final String phone) {
		new MessageDialog(this).builder().setMessage(phone)
				.setNegativeButton("取消", null)
				.setPositiveButton("拨打", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// ACTION_DIAL opens the dialer with the number filled in, and the call is
						// placed only if the user confirms there.
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
				})
				.show();
	}

	/**
	 * 位置与标记
	 */
	public void showLocationMarker() {
		// 显示标记
		LatLng point = new LatLng(22.7863112846, 115.3829138914);
		// 构建Marker图标
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.dizhi);
		// 构建MarkerOption，用于在地图上添加Marker
		MarkerOptions option = new MarkerOptions().position(point).icon(
				bitmap);
		// 在地图上添加Marker，并显示
		baiduMap.addOverlay(option);

		// Centers the camera on the same point as the marker at zoom level 18.5; each call,
		// including each tap on the reset icon, also adds another marker overlay at that point.
		MapStatus mMapStatus = new MapStatus.Builder().target(point)
				.zoom(18.5f).build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		this.baiduMap.setMapStatus(mMapStatusUpdate);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
		mapView.onDestroy();
		// Cleared after onDestroy so the activity no longer holds the destroyed map view.
		mapView = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 在activity执行onResume时执行mapView.onResume()，实现地图生命周期管理
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 在activity执行onPause时执行mapView.onPause()，实现地图生命周期管理
		mapView.onPause();
	}
}
