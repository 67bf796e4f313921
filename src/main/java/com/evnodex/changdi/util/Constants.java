/*
 * Holds app-wide constants: string keys for values such as location, charge state, station and
 * pile data, a result code, and label arrays that are read by index.
 */
package com.evnodex.changdi.util;

public class Constants {
    /**
     * Zero equals Activity.RESULT_CANCELED in the Android API, so a check for RESULT_OK will not
     * match this code.
     */
    public static final int RESULT_CODE = 0;
    /** 微信APPID */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /** 充电桩充电状态 */
    public static final String CHARGE_STATE = "charge_state";
    /** 传递本地的经纬度 */
    public static final String LOCATION = "location";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String ISCHARGING = "ischarging";
    public static final String MONEY = "money";
    public static final String ORDER_ID = "order_id";

    /** 传递地图界面的状态 */
    // 地图未定位状态
    public static final String NAVI = "navi";
    // 按钮开始充电
    public static final String START = "start";

    // 充电桩信息
    public static final String PILE_INFO = "pileInfo";
    public static final String PILE_SN = "pileSN";

    // 充电桩拍照
    public static final String PILE_PICPATH = "pile_picpath";

    // 充电站id
    public static final String STATIONID = "stationId";
    // 充电站来源
    public static final String STATIONID_FROM = "from";

    // common interface
    public static final String COMEFROM = "comefrom";
    public static final String SUCCESS = "success";

    public static final String TOKEN = "token";
    public static final String USER_PHONE = "user_phone";

    public final static String STATUS = "status";

    public final static String STATION_NAME = "station_name";
    /**
     * The string "station_id" is a different key from STATIONID's "stationId", so a value stored
     * under one cannot be read back with the other.
     */
    public final static String STATION_ID = "station_id";
    public final static String STATION_PILEID = "station_pileid";
    public final static String STATION_ADDRESS = "station_address";
    public final static String STATION_INFO = "station_info";

    /**
     * Read by position, so order matters: index 0 is 直流 (DC) and 1 is 交流 (AC), and any other index
     * throws.
     */
    public static final String[] PORT = {"直流", "交流"};
    /**
     * Three entries, so valid indexes are 0 to 2.
     */
    public static final String[] PROPERTY = {"公共充电站", "私人充电站", "专用充电站"};
    public static final String[] STATE = {"空闲", "联网"};
}
