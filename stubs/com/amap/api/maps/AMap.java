// Stand-in for the AMap map SDK (a native map renderer that cannot load here): the map behind a
// MapView. It keeps the markers, route lines, camera and listeners, draws them plainly on the view
// and calls the listeners back: camera changes (also when the view gets its size), marker and map
// taps, and the location layer, which activates the LocationSource and, in LOCATE mode, moves the
// camera to the user's first fix.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<List<LatLng>> routes = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 14, 0, 0);
    private OnCameraChangeListener cameraListener;
    private OnMarkerClickListener markerListener;
    private OnMapClickListener mapClickListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private Location myLocation;
    private final LocationSource.OnLocationChangedListener locationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            boolean first = myLocation == null;
            myLocation = location;
            if (first && myLocationType == LOCATION_TYPE_LOCATE) {
                moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom));
            } else {
                view.invalidate();
            }
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** The route line RouteOverLay draws. */
    public void addRouteLine(List<LatLng> points) {
        routes.add(points);
        view.invalidate();
    }

    public void clear() {
        markers.clear();
        routes.clear();
        view.invalidate();
    }

    public void clear(boolean keepMyLocation) {
        clear();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(locationListener);
            } else {
                locationSource.deactivate();
            }
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.move.apply(camera, width(), height());
        view.invalidate();
        cameraChanged();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height());
    }

    private int width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    void cameraChanged() {
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    void resume() {
        if (myLocationEnabled && locationSource != null) {
            locationSource.activate(locationListener);
        }
    }

    void destroy() {
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
    }

    /** A tap on the view: the topmost marker under it, else the map itself. */
    void tap(int x, int y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.getPosition() == null || marker.getIcon() == null) continue;
            Bitmap icon = marker.getIcon().getBitmap(view.getContext());
            Point p = projection.toScreenLocation(marker.getPosition());
            if (x >= p.x - icon.getWidth() / 2 && x <= p.x + icon.getWidth() / 2 && y >= p.y - icon.getHeight() && y <= p.y) {
                if (markerListener != null) {
                    markerListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
        }
    }

    /** Route lines, then markers (their image stands on the place), then the user's place. */
    void draw(Canvas canvas) {
        canvas.drawColor(0xFFEDEAE2);
        Projection projection = getProjection();
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setColor(0xFF1E88E5);
        line.setStrokeWidth(8);
        for (List<LatLng> route : routes) {
            for (int i = 1; i < route.size(); i++) {
                Point a = projection.toScreenLocation(route.get(i - 1));
                Point b = projection.toScreenLocation(route.get(i));
                canvas.drawLine(a.x, a.y, b.x, b.y, line);
            }
        }
        for (Marker marker : markers) {
            if (marker.getPosition() == null || marker.getIcon() == null) continue;
            Bitmap icon = marker.getIcon().getBitmap(view.getContext());
            Point p = projection.toScreenLocation(marker.getPosition());
            canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
        }
        if (myLocationEnabled && myLocation != null) {
            Point p = projection.toScreenLocation(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
            if (myLocationStyle != null && myLocationStyle.getMyLocationIcon() != null) {
                Bitmap icon = myLocationStyle.getMyLocationIcon().getBitmap(view.getContext());
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, null);
            } else {
                Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
                dot.setColor(Color.BLUE);
                canvas.drawCircle(p.x, p.y, 10, dot);
            }
        }
    }
}
