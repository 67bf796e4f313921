// Stand-in for the AMap navigation SDK (a navigation service): route strategies. The stand-in
// plans the same straight route for each.
package com.amap.api.navi.enums;

public class PathPlanningStrategy {
    public static final int DRIVING_DEFAULT = 0;
    public static final int DRIVING_SAVE_MONEY = 1;
    public static final int DRIVING_SHORT_DISTANCE = 2;
    public static final int DRIVING_NO_EXPRESS_WAYS = 3;
    public static final int DRIVING_AVOID_CONGESTION = 4;
    public static final int DRIVING_FASTEST_TIME = 5;
}
