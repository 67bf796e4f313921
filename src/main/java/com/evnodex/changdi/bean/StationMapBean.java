/*
 * Models a station response made of a message, an integer status and a list of DataEntity rows,
 * where each row is a station with counts, opening hours, charge fields, region ids and
 * coordinates. Every member is a private field behind a setter and a getter that store and return
 * values unchanged, with no parsing, validation or defaults. Unlike StationListBean it does not
 * implement Parcelable. It keeps coordinates as doubles but counts and charges as Strings, so
 * callers convert those themselves.
 */
package com.evnodex.changdi.bean;

import java.util.List;

public class StationMapBean {

    private String msg;
    private int status;
    /**
     * Null until setData assigns it, so code iterating getData must check for null first.
     */
    private List<DataEntity> data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list show through
     * getData.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored reference, so a caller that changes the list changes this bean's data.
     */
    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One station row. Fields named as counts are Strings, so any sum or comparison needs parsing
     * first. For example, Integer.parseInt on a vacantCount of "3" gives 3, but on null it throws
     * NumberFormatException.
     */
    public static class DataEntity {

        private String chargingCount;
        private String cityId;
        private String companyBelong;
        private String distance;
        /**
         * Charge values are kept as text with no format check and must be parsed before
         * arithmetic. Each setter replaces only its own field.
         */
        private String electricChargeA;
        private String electricChargeB;
        private String electricChargeC;
        private String electricChargeD;
        private String faultyCount;
        /**
         * A String, not a boolean, so a caller testing it has to compare exact text and handle
         * null.
         */
        private String isOpen;
        /**
         * latitude and longitude are primitives, so an unset value reads as 0.0 rather than null.
         * A row with both at 0.0 cannot be told apart from one never filled.
         */
        private double latitude;
        private String location;
        private double longitude;
        private String offlineCount;
        private String openTimeEnd;
        private String openTimeStart;
        private String orderingCount;
        private String picturePath;
        private String pileCount;
        private String provinceId;
        private String reginId;
        private String serviceCharge;
        private String serviceChargeA;
        private String serviceChargeB;
        private String serviceChargeC;
        private String serviceChargeD;
        /**
         * Primitive int, so an unset id reads as 0.
         */
        private int stationId;
        private String stationName;
        private String stationStatus;
        private String statusId;
        /**
         * Four start and end string pairs, first to fourth. Nothing here checks that a start comes
         * before its end or that the pairs are in order.
         */
        private String timeFirstEnd;
        private String timeFirstStart;
        private String timeFourthEnd;
        private String timeFourthStart;
        private String timeSecondEnd;
        private String timeSecondStart;
        private String timeThirdEnd;
        private String timeThirdStart;
        private String vacantCount;

        /**
         * Each setter below assigns its argument unchanged, accepting null and any text.
         */
        public void setChargingCount(String chargingCount) {
            this.chargingCount = chargingCount;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCompanyBelong(String companyBelong) {
            this.companyBelong = companyBelong;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setElectricChargeA(String electricChargeA) {
            this.electricChargeA = electricChargeA;
        }

        public void setElectricChargeB(String electricChargeB) {
            this.electricChargeB = electricChargeB;
        }

        public void setElectricChargeC(String electricChargeC) {
            this.electricChargeC = electricChargeC;
        }

        public void setElectricChargeD(String electricChargeD) {
            this.electricChargeD = electricChargeD;
        }

        public void setFaultyCount(String faultyCount) {
            this.faultyCount = faultyCount;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
        }

        /**
         * Takes a primitive double, so null cannot be passed. Any double, including one outside
         * the usual -90 to 90 range, is stored as is.
         */
        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setOfflineCount(String offlineCount) {
            this.offlineCount = offlineCount;
        }

        public void setOpenTimeEnd(String openTimeEnd) {
            this.openTimeEnd = openTimeEnd;
        }

        public void setOpenTimeStart(String openTimeStart) {
            this.openTimeStart = openTimeStart;
        }

        public void setOrderingCount(String orderingCount) {
            this.orderingCount = orderingCount;
        }

        public void setPicturePath(String picturePath) {
            this.picturePath = picturePath;
        }

        public void setPileCount(String pileCount) {
            this.pileCount = pileCount;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public void setReginId(String reginId) {
            this.reginId = reginId;
        }

        public void setServiceCharge(String serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public void setServiceChargeA(String serviceChargeA) {
            this.serviceChargeA = serviceChargeA;
        }

        public void setServiceChargeB(String serviceChargeB) {
            this.serviceChargeB = serviceChargeB;
        }

        public void setServiceChargeC(String serviceChargeC) {
            this.serviceChargeC = serviceChargeC;
        }

        public void setServiceChargeD(String serviceChargeD) {
            this.serviceChargeD = serviceChargeD;
        }

        public void setStationId(int stationId) {
            this.stationId = stationId;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public void setStationStatus(String stationStatus) {
            this.stationStatus = stationStatus;
        }

        public void setStatusId(String statusId) {
            this.statusId = statusId;
        }

        public void setTimeFirstEnd(String timeFirstEnd) {
            this.timeFirstEnd = timeFirstEnd;
        }

        public void setTimeFirstStart(String timeFirstStart) {
            this.timeFirstStart = timeFirstStart;
        }

        public void setTimeFourthEnd(String timeFourthEnd) {
            this.timeFourthEnd = timeFourthEnd;
        }

        public void setTimeFourthStart(String timeFourthStart) {
            this.timeFourthStart = timeFourthStart;
        }

        public void setTimeSecondEnd(String timeSecondEnd) {
            this.timeSecondEnd = timeSecondEnd;
        }

        public void setTimeSecondStart(String timeSecondStart) {
            this.timeSecondStart = timeSecondStart;
        }

        public void setTimeThirdEnd(String timeThirdEnd) {
            this.timeThirdEnd = timeThirdEnd;
        }

        public void setTimeThirdStart(String timeThirdStart) {
            this.timeThirdStart = timeThirdStart;
        }

        public void setVacantCount(String vacantCount) {
            this.vacantCount = vacantCount;
        }

        /**
         * Each getter below returns its field directly, so String getters give null for fields
         * never set.
         */
        public String getChargingCount() {
            return chargingCount;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCompanyBelong() {
            return companyBelong;
        }

        public String getDistance() {
            return distance;
        }

        public String getElectricChargeA() {
            return electricChargeA;
        }

        public String getElectricChargeB() {
            return electricChargeB;
        }

        public String getElectricChargeC() {
            return electricChargeC;
        }

        public String getElectricChargeD() {
            return electricChargeD;
        }

        public String getFaultyCount() {
            return faultyCount;
        }

        public String getIsOpen() {
            return isOpen;
        }

        /**
         * Returns 0.0 when setLatitude was never called.
         */
        public double getLatitude() {
            return latitude;
        }

        public String getLocation() {
            return location;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getOfflineCount() {
            return offlineCount;
        }

        public String getOpenTimeEnd() {
            return openTimeEnd;
        }

        public String getOpenTimeStart() {
            return openTimeStart;
        }

        public String getOrderingCount() {
            return orderingCount;
        }

        public String getPicturePath() {
            return picturePath;
        }

        public String getPileCount() {
            return pileCount;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getReginId() {
            return reginId;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        public String getServiceChargeA() {
            return serviceChargeA;
        }

        public String getServiceChargeB() {
            return serviceChargeB;
        }

        public String getServiceChargeC() {
            return serviceChargeC;
        }

        public String getServiceChargeD() {
            return serviceChargeD;
        }

        /**
         * Returns 0 when setStationId was never called.
         */
        public int getStationId() {
            return stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public String getStationStatus() {
            return stationStatus;
        }

        public String getTimeFirstEnd() {
            return timeFirstEnd;
        }

        public String getTimeFirstStart() {
            return timeFirstStart;
        }

        public String getTimeFourthEnd() {
            return timeFourthEnd;
        }

        public String getTimeFourthStart() {
            return timeFourthStart;
        }

        public String getTimeSecondEnd() {
            return timeSecondEnd;
        }

        public String getTimeSecondStart() {
            return timeSecondStart;
        }

        public String getTimeThirdEnd() {
            return timeThirdEnd;
        }

        public String getTimeThirdStart() {
            return timeThirdStart;
        }

        public String getVacantCount() {
            return vacantCount;
        }
    }
}
