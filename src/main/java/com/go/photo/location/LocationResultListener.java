/*
 * Callbacks through which positioning code reports a fix, nearby places or a timeout; MyLocation
 * implements all three.
 */
package com.go.photo.location;

import android.location.Location;

public interface LocationResultListener {
    // 当发生超时无法获取数据时，调用
    public void locationTimeOut();

    // 结果显示setPlaceInfo
    public void setPlaceInfo(String[] shortAddresses, String[] longAddresses, String[] references, double[] longitudes, double[] latitudes);

    // 位置信息的显示
    public void showLocation(Location location);
}
