/*
 * An unchanging pair of coordinates, set only in the constructor; the constructor takes longitude
 * first, then latitude.
 */
package com.evnodex.changdi.bean;

/**
 * 定位事件：最近一次定位的经纬度，以粘性事件发送，订阅者注册时即收到最后一次位置
 */
public class LocationEvent {

    private double longitude;//经度
    private double latitude;//纬度

    public LocationEvent(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
