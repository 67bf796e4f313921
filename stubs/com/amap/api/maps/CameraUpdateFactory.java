// Stand-in for the AMap map SDK (a native map renderer that cannot load here): makes camera moves.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((from, w, h) -> new CameraPosition(from.target, zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate((from, w, h) -> new CameraPosition(target, zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((from, w, h) -> position);
    }

    /** Centres the box and takes the highest zoom (at most 17) that shows it inside the padding. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((from, w, h) -> {
            double dx = Projection.worldX(bounds.northeast.longitude, 1) - Projection.worldX(bounds.southwest.longitude, 1);
            double dy = Projection.worldY(bounds.southwest.latitude, 1) - Projection.worldY(bounds.northeast.latitude, 1);
            double scale = Math.min((w - 2 * padding) / Math.max(dx, 1e-9), (h - 2 * padding) / Math.max(dy, 1e-9));
            float zoom = (float) Math.min(17, Math.log(scale / Projection.TILE) / Math.log(2));
            LatLng centre = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            return new CameraPosition(centre, zoom, from.tilt, from.bearing);
        });
    }
}
