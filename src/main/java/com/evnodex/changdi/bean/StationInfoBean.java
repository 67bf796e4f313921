package com.evnodex.changdi.bean;

import java.util.List;

/**
 * Station detail: the station (one entry), its tariff bands, its latest comments, its piles and
 * whether the asking user has collected it. The key "ifConllected" keeps the server's spelling.
 */
public class StationInfoBean {

    public int status;
    /**
     * The server sends the station as a one-element list. Gson binds every field by its exact
     * name, so none of these may be renamed.
     */
    private List<StationInfo> stationInfo;
    private List<TimeList> timeList;
    private List<CommenList> commentList;
    private List<PList> pList;
    private boolean ifConllected;

    public List<StationInfo> getStationInfo() {
        return stationInfo;
    }

    public List<TimeList> getTimeList() {
        return timeList;
    }

    public List<CommenList> getCommentList() {
        return commentList;
    }

    /**
     * The lowercase p after "get" is part of the name that callers use.
     */
    public List<PList> getpList() {
        return pList;
    }

    public boolean getIfConllected() {
        return ifConllected;
    }

    public void setIfConllected(boolean ifConllected) {
        this.ifConllected = ifConllected;
    }

    /**
     * STAR is the mean rating as a number string; PILE_COUNT is an integer string.
     */
    public static class StationInfo {
        public String STATION_ID;
        public String STATION_NAME;
        public String LOCATION;
        public String STAR;
        public String ALERT;
        public String OPERATORS;
        public String PILE_COUNT;
        public String COMMENT_COUNT;
    }

    /**
     * One tariff band; prices are yuan per kWh as number strings.
     */
    public static class TimeList {
        /**
         * Gson binds by field name, so the spelling chargePeroid has to match the reply key.
         */
        public String chargePeroid;
        public String eCharge;
        public String sCharge;
    }

    public static class CommenList {
        public String COMMENT_CONTENT;
        public String USER_NAME;
        public String COMMENT_TIME;
    }

    /**
     * One pile of the station; the detail screen reads none of its values.
     */
    public static class PList {
    }
}
