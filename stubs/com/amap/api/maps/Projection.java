// Stand-in for the AMap map SDK (a native map renderer that cannot load here): turns places into
// points of the map view and back, with plain Web Mercator math (256 px tiles, 2^zoom of them
// across the world) from the camera's target and zoom and the view's size.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {
    static final double TILE = 256;
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    static double worldX(double longitude, double scale) {
        return (longitude + 180) / 360 * scale;
    }

    static double worldY(double latitude, double scale) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
    }

    private double scale() {
        return TILE * Math.pow(2, camera.zoom);
    }

    /**
     * Tilt and bearing are ignored here, unlike AMap, whose projection follows a rotated or tilted
     * camera.
     */
    public Point toScreenLocation(LatLng latLng) {
        double scale = scale();
        return new Point(
                (int) Math.round(worldX(latLng.longitude, scale) - worldX(camera.target.longitude, scale) + width / 2.0),
                (int) Math.round(worldY(latLng.latitude, scale) - worldY(camera.target.latitude, scale) + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = scale();
        double x = point.x - width / 2.0 + worldX(camera.target.longitude, scale);
        double y = point.y - height / 2.0 + worldY(camera.target.latitude, scale);
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / scale)))), x / scale * 360 - 180);
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(fromScreenLocation(new Point(0, height)), fromScreenLocation(new Point(width, height)),
                fromScreenLocation(new Point(0, 0)), fromScreenLocation(new Point(width, 0)));
    }
}
