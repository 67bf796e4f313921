/*
 * A caller builds a cluster from one marker, adds every later marker whose position falls inside
 * getBounds(), then calls setpositionAndIcon() before reading getOptions(). The bounds are fixed
 * when the cluster is built, so they reflect the map projection (zoom and camera) at that moment.
 */
package com.evnodex.changdi.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * One cluster of station markers: the markers that fall within gridSize pixels of its first
 * marker on the screen. A cluster of one keeps that marker (its title is the station id); a
 * cluster of several becomes one marker at their centre showing how many stations it holds.
 */
public class MyMarkerCluster {
    private final Context context;
    private final LatLngBounds bounds;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private MarkerOptions options;

    /**
     * The bounds form a square 2*gridSize pixels wide around the first marker's screen point;
     * screen y grows downward, so south takes y + gridSize. Example: gridSize 50 at point (200,
     * 300) gives a southwest corner from (150, 350) and a northeast corner from (250, 250).
     */
    public MyMarkerCluster(Context context, MarkerOptions first, Projection projection, int gridSize) {
        this.context = context;
        markers.add(first);
        Point point = projection.toScreenLocation(first.getPosition());
        LatLng southwest = projection.fromScreenLocation(new Point(point.x - gridSize, point.y + gridSize));
        LatLng northeast = projection.fromScreenLocation(new Point(point.x + gridSize, point.y - gridSize));
        bounds = new LatLngBounds(southwest, northeast);
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    /**
     * Only stores the marker; the caller must already have checked it against getBounds().
     */
    public void addMarker(MarkerOptions markerOptions) {
        markers.add(markerOptions);
    }

    /**
     * Must run after every marker is added, because the count and the centre are computed once
     * here and not updated by later addMarker calls.
     */
    public void setpositionAndIcon() {
        if (markers.size() == 1) {
            options = markers.get(0);
            return;
        }
        // The centre is the plain mean of the latitudes and longitudes; for example, markers at
        // latitudes 30 and 32 give 31. Dividing by the size is safe here because a cluster always
        // holds at least its first marker, and this path is reached only with two or more.
        double latitude = 0, longitude = 0;
        for (MarkerOptions markerOptions : markers) {
            latitude += markerOptions.getPosition().latitude;
            longitude += markerOptions.getPosition().longitude;
        }
        // The count label draws as a blue circle at least 36dp across with a 2dp white ring, and
        // the view is turned into the marker's bitmap.
        int size = DensityUtil.dip2px(context, 36);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFF1E88E5);
        circle.setStroke(DensityUtil.dip2px(context, 2), Color.WHITE);
        TextView count = new TextView(context);
        count.setText(String.valueOf(markers.size()));
        count.setTextColor(Color.WHITE);
        count.setTextSize(15);
        count.setGravity(Gravity.CENTER);
        count.setMinWidth(size);
        count.setMinHeight(size);
        count.setBackground(circle);
        options = new MarkerOptions()
                .position(new LatLng(latitude / markers.size(), longitude / markers.size()))
                .title(markers.size() + "个充电站")
                .icon(BitmapDescriptorFactory.fromView(count));
    }

    /**
     * Null until setpositionAndIcon() has run.
     */
    public MarkerOptions getOptions() {
        return options;
    }
}
