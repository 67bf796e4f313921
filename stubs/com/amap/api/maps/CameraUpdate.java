// Stand-in for the AMap map SDK (a native map renderer that cannot load here): a camera move,
// worked out from the camera before it and the map view's size.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition apply(CameraPosition from, int width, int height);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
