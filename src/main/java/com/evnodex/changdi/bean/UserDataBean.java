/*
 * Holds a response with status, msg and a list of DataEntity rows of total consumption, recharge
 * count, energy amount and time values, all Strings exposed through getters only.
 */
package com.evnodex.changdi.bean;

import java.util.List;

public class UserDataBean {

    private String msg;
    private int status;
    private List<DataEntity> uInfoList;

    /**
     * Returns the field uInfoList even though the getter is named getData, and the list is null
     * until something assigns it.
     */
    public List<DataEntity> getData() {
        return uInfoList;
    }
    public String getMsg() {
        return msg;
    }
    public int getStatus() {
        return status;
    }

    public static class DataEntity {

        private String totalConsumption;
        private String rechargeCount;
        private String electricityAmount;
        private String amountTime;

        public String getTotalConsumption() {
            return totalConsumption;
        }

        public String getRechargeCount() {
            return rechargeCount;
        }

        public String getElectricityAmount() {
            return electricityAmount;
        }

        public String getAmountTime() {
            return amountTime;
        }
    }

}
