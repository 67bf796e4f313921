/*
 * Holds a reply listing orders as plain data: a message, an int status and a List of DataEntity
 * records. Each record is a flat set of String values about one charging order, covering its pile
 * and station, its times, amounts and prices, and the user on it. The nested record declares the
 * same fields in the same order as OrderBean.DataEntity. The two are still distinct types and
 * cannot be assigned to each other, so copying between them has to go field by field. Setters
 * store what they receive and getters return it unchanged.
 */
package com.evnodex.changdi.bean;

import java.util.List;

public class NoPayBean {
    private String msg;
    /**
     * Null until setData is called. The caller's list is kept by reference, so later changes to it
     * are visible through getData.
     */
    private List<DataEntity> data;
    /**
     * Defaults to 0 until setStatus runs, so an unfilled bean reports status 0.
     */
    private int status;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public static class DataEntity {

        /**
         * Every field is a String, including money, price and consumption values. Sums or
         * comparisons need the caller to parse them, and nothing here checks that they are
         * numbers.
         */
        private String chargingPeriod;
        private String pileName;
        private String stationName;
        private String serviceCharge;
        /**
         * pileTypeCN and pileType are set independently, so one can change without the other.
         */
        private String pileTypeCN;
        private String orderId;
        private String totalConsumption;
        private String createTime;
        private String electricityAmount;
        private String location;
        /**
         * orderStatusCN and orderStatus are likewise stored apart, with nothing keeping them
         * consistent.
         */
        private String orderStatusCN;
        /**
         * endTime, startTime and createTime are separate unparsed strings, so an endTime earlier
         * than startTime is accepted.
         */
        private String endTime;
        private String orderStatus;
        private String userNickName;
        /**
         * Spelled electricityConsuption, and its accessors setElectricityConsuption and
         * getElectricityConsuption keep that spelling. It is stored apart from totalConsumption
         * and is not derived from it.
         */
        private String electricityConsuption;
        private String startTime;
        private String electricityPrice;
        /**
         * userStation and userPile are held apart from stationName and pileName, with no check
         * that they refer to the same things.
         */
        private String userStation;
        private String pileType;
        private String userPile;
        private String userName;
        /**
         * userName, userPhone and userNickName are stored exactly as given; no format check is
         * applied to the phone value.
         */
        private String userPhone;


        public void setChargingPeriod(String chargingPeriod) {
            this.chargingPeriod = chargingPeriod;
        }

        public void setPileName(String pileName) {
            this.pileName = pileName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public void setServiceCharge(String serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public void setPileTypeCN(String pileTypeCN) {
            this.pileTypeCN = pileTypeCN;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setTotalConsumption(String totalConsumption) {
            this.totalConsumption = totalConsumption;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setElectricityAmount(String electricityAmount) {
            this.electricityAmount = electricityAmount;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setOrderStatusCN(String orderStatusCN) {
            this.orderStatusCN = orderStatusCN;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        /**
         * Keeps the field's own spelling; there is no setElectricityConsumption.
         */
        public void setElectricityConsuption(String electricityConsuption) {
            this.electricityConsuption = electricityConsuption;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setElectricityPrice(String electricityPrice) {
            this.electricityPrice = electricityPrice;
        }

        public void setUserStation(String userStation) {
            this.userStation = userStation;
        }

        public void setPileType(String pileType) {
            this.pileType = pileType;
        }

        public void setUserPile(String userPile) {
            this.userPile = userPile;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getChargingPeriod() {
            return chargingPeriod;
        }

        public String getPileName() {
            return pileName;
        }

        public String getStationName() {
            return stationName;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        public String getPileTypeCN() {
            return pileTypeCN;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getTotalConsumption() {
            return totalConsumption;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getElectricityAmount() {
            return electricityAmount;
        }

        public String getLocation() {
            return location;
        }

        public String getOrderStatusCN() {
            return orderStatusCN;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getElectricityConsuption() {
            return electricityConsuption;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getElectricityPrice() {
            return electricityPrice;
        }

        public String getUserStation() {
            return userStation;
        }

        public String getPileType() {
            return pileType;
        }

        public String getUserPile() {
            return userPile;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Returns the stored value or null. The record defines no equals or hashCode, so two
         * records with identical fields are still different under equals.
         */
        public String getUserPhone() {
            return userPhone;
        }
    }
}
