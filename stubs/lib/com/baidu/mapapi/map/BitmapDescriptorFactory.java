// Stands in for the Baidu map SDK's BitmapDescriptorFactory (makes marker images from resources).
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
