/*
 * Shows one location on a Baidu map. The latitude, longitude and title arrive as Intent extras,
 * and a marker is placed at that point with the camera zoomed in on it. The MapView is created in
 * initContent and is then passed each of the activity's resume, pause and destroy calls. The title
 * bar is filled in on every resume from the title read at creation.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.weltevex.shanwei.R;

/**
 * 地址
 */
public class AdressActivity extends BaseActivity {

    private MapView mapView;
    private String title;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_adress);
        mapView = (MapView) findViewById(R.id.mapView);
        BaiduMap baiduMap = mapView.getMap();
        baiduMap.setMapType(1);//设置为普通视图
        // A missing extra leaves its coordinate at 0.0, so with no extras the marker sits at
        // latitude 0, longitude 0.
        double latitude = 0.0;//纬度
        double longitude = 0.0;//经度
        Intent data = getIntent();
        if (data.hasExtra("latitude")) {
            latitude = data.getDoubleExtra("latitude", 0);
        }
        if (data.hasExtra("longitude")) {
            longitude = data.getDoubleExtra("longitude", 0);
        }
        title = data.hasExtra("title") ? data.getStringExtra("title") : "地址详情";
        LatLng latLng = new LatLng(latitude, longitude);//定位的LatLng位置
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.yuan_juli_icon);
        OverlayOptions mOverlayOptions = new MarkerOptions().position(latLng).icon(bitmapDescriptor);
        baiduMap.addOverlay(mOverlayOptions);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 19.0F));//19地图级别
    }

    private void initTitle() {
        showBackButton();
        setTitle(title);
    }

    /**
     * initContent runs from onCreate before the first onResume, so title is already set when
     * initTitle reads it here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        //在onResume时重新初始化标题栏
        initTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }
}
