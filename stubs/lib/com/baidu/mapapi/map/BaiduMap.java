// Stands in for the Baidu map SDK's BaiduMap (no map tiles are drawn: it keeps the map type, markers and centre and shows them on its MapView).
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView mapView;
    private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
    private int mapType = 1;
    private MapStatus mapStatus;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
        mapView.refresh();
    }

    public List<OverlayOptions> getOverlays() {
        return overlays;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
        mapView.refresh();
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }
}
