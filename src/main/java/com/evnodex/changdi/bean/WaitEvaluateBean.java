package com.evnodex.changdi.bean;

import java.util.List;

/**
 * Paid orders that still wait for a comment. data may be null.
 */
public class WaitEvaluateBean {

    private int status;
    private List<DataEntity> data;

    public int getStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One order; userStation is the id of the station the order was charged at.
     */
    public static class DataEntity {
        private String orderId;
        private String stationName;
        private String pileName;
        private String chargingPeriod;
        private String totalConsumption;
        private String userStation;

        public String getOrderId() {
            return orderId;
        }

        public String getStationName() {
            return stationName;
        }

        public String getPileName() {
            return pileName;
        }

        public String getChargingPeriod() {
            return chargingPeriod;
        }

        public String getTotalConsumption() {
            return totalConsumption;
        }

        public String getUserStation() {
            return userStation;
        }
    }
}
