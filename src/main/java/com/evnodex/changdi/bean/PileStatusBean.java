package com.evnodex.changdi.bean;

import java.util.List;

/**
 * Piles of one station. The per-station query fills dataList; the query by coordinates fills
 * stationName and alllist.datapileList instead.
 */
public class PileStatusBean {

    public int status;
    public String msg;
    private String stationName;
    /**
     * Null after the per-station query; only the query by coordinates fills it.
     */
    private AllList alllist;
    /**
     * Null after the query by coordinates.
     */
    private List<StationData> dataList;

    public String getStationName() {
        return stationName;
    }

    public AllList getAlllist() {
        return alllist;
    }

    public List<StationData> getDataList() {
        return dataList;
    }

    public static class AllList {
        private List<StationData> datapileList;

        public List<StationData> getDatapileList() {
            return datapileList;
        }
    }

    /**
     * One pile: pileType "AC" or "DC"; pileStatus "VACANT", "CHARGING", "OFFLINE" or "FAULTY";
     * currentSoc only for a charging DC pile; pileSN at least 7 characters.
     */
    public static class StationData {
        public String pileSN;
        public String pileType;
        public String pileStatus;
        public String currentSoc;
    }
}
