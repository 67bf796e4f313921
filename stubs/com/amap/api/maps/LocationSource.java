// Stand-in for the AMap map SDK (a native map renderer that cannot load here): who tells the map
// where the user is. The map activates it when its location layer is on and the view resumes.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
