// Stand-in for the AMap navigation SDK (a navigation service): a guidance detail the stand-in never sends.
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
