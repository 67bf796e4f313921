package com.evnodex.changdi.bean;

/**
 * Area list of the station list's filter; only its row type is named, and no call fills it.
 */
public class AreaListBean {

    /**
     * Holds no fields, so parsed rows carry nothing.
     */
    public static class DataEntity {
    }
}
