/*
 * Holds an order-list reply as plain data: an int status, a message and a List of DataEntity
 * records. Each record is a flat set of String values for one charging order, covering pile,
 * station, times, charges, status and user details. Its record has the same fields as
 * NoPayBean.DataEntity but is a separate type. Code handling both replies needs either two paths
 * or a field-by-field copy. Nothing in the class computes, converts or validates.
 */
package com.evnodex.changdi.bean;

import java.util.List;

public class OrderBean {

    /**
     * Defaults to 0 until setStatus runs.
     */
    private int status;
    private String msg;
    /**
     * Null until setData is called. The list passed in is kept by reference and returned as the
     * same object, so changes made through either reference are shared.
     */
    private List<DataEntity> data;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * All values are Strings, so duration, charge and price fields arrive unparsed. A caller
         * summing serviceCharge and electricityAmount must convert both first.
         */
        private String chargingPeriod;
        private String pileName;
        private String stationName;
        private String serviceCharge;
        private String pileTypeCN;
        /**
         * orderId is a plain String with no uniqueness check. A list may hold several records with
         * the same id.
         */
        private String orderId;
        private String totalConsumption;
        private String createTime;
        private String electricityAmount;
        private String location;
        /**
         * orderStatusCN and orderStatus are set independently, so one may be updated without the
         * other.
         */
        private String orderStatusCN;
        private String endTime;
        private String orderStatus;
        private String userNickName;
        /**
         * Spelled electricityConsuption, and its accessors use that spelling. It is separate from
         * totalConsumption and not derived from it.
         */
        private String electricityConsuption;
        /**
         * startTime, endTime and createTime are unparsed text; no ordering between them is
         * enforced.
         */
        private String startTime;
        private String electricityPrice;
        /**
         * userStation and userPile are stored apart from stationName and pileName, with nothing
         * linking them.
         */
        private String userStation;
        private String pileType;
        private String userPile;
        private String userName;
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

        /**
         * Stores the phone value without any format check; null is accepted.
         */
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

        /**
         * Getter name follows the field's spelling, electricityConsuption.
         */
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
         * Returns the stored value or null. The record has no equals or hashCode, so records are
         * compared by identity in collections.
         */
        public String getUserPhone() {
            return userPhone;
        }
    }
}
