// Stand-in for the AMap location SDK (a device location service that needs its maker's servers).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
