// Stands in for the Baidu map SDK's MapView: no map service is rebuilt, so it shows the last marker's image and the centre's coordinates.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final ImageView markerView;
    private final TextView centreView;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xffeeeeee);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        markerView = new ImageView(context);
        centreView = new TextView(context);
        centreView.setGravity(Gravity.CENTER);
        box.addView(markerView);
        box.addView(centreView);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    void refresh() {
        MarkerOptions marker = null;
        for (OverlayOptions o : map.getOverlays()) {
            if (o instanceof MarkerOptions) {
                marker = (MarkerOptions) o;
            }
        }
        if (marker != null && marker.getIcon() != null) {
            markerView.setImageResource(marker.getIcon().resourceId);
        }
        MapStatus status = map.getMapStatus();
        if (status != null && status.target != null) {
            centreView.setText(status.target.toString());
        } else if (marker != null && marker.getPosition() != null) {
            centreView.setText(marker.getPosition().toString());
        }
    }

    /**
     * Empty in this stub, unlike the Baidu MapView, which resumes its map drawing here.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Only drops the child views here, while the Baidu MapView also releases its map.
     */
    public void onDestroy() {
        removeAllViews();
    }
}
