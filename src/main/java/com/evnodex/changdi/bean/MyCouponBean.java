/*
 * Holds a coupon-list reply: an int status, a message and a List of DataEntity records. Each
 * record is a flat set of String values for one coupon, such as its fee, minimum spend, dates,
 * type, and the station, region and user level tied to it. Setters store what they receive, and
 * getters return the stored references with no parsing or checks, so callers own all conversion
 * and validation.
 */
package com.evnodex.changdi.bean;

import java.util.List;

public class MyCouponBean {

    /**
     * Defaults to 0 until setStatus runs.
     */
    private int status;
    private String msg;
    /**
     * Null until setData is called, and possibly empty after. setData keeps the caller's list
     * object rather than copying it, so adding to or clearing that list afterwards changes what
     * getData returns.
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
         * couponFee and minConsumption are Strings, not numbers. Comparing a charge against
         * minConsumption means parsing both first, and nothing here guarantees that they parse.
         */
        private String couponFee;
        /**
         * Dates are kept as unparsed text with no format check. A startDate later than endDate is
         * accepted as is.
         */
        private String endDate;
        private String startDate;
        private String couponName;
        private String minConsumption;
        private String stationId;
        private String couponId;
        private String stationName;
        /**
         * Each id or type field has a companion field: couponType with couponTypeCN, provinceId
         * with provinceName, and so on. The two are set separately, so they can disagree.
         */
        private String couponType;
        private String couponTypeCN;
        private String provinceId;
        private String provinceName;
        private String cityId;
        private String cityName;
        private String areaId;
        private String areaName;
        private String userLevel;
        private String userLevelCN;


        /**
         * validDate is a separate field from startDate and endDate; no setter derives it from
         * them, or them from it.
         */
        private String validDate;

        public void setCouponFee(String couponFee) {
            this.couponFee = couponFee;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setMinConsumption(String minConsumption) {
            this.minConsumption = minConsumption;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public void setCouponTypeCN(String couponTypeCN) {
            this.couponTypeCN = couponTypeCN;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public void setUserLevelCN(String userLevelCN) {
            this.userLevelCN = userLevelCN;
        }

        /**
         * Like every setter here, it accepts null and overwrites the earlier value.
         */
        public void setValidDate(String validDate) {
            this.validDate = validDate;
        }

        public String getCouponFee() {
            return couponFee;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getMinConsumption() {
            return minConsumption;
        }

        public String getStationId() {
            return stationId;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getStationName() {
            return stationName;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getCouponTypeCN() {
            return couponTypeCN;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public String getUserLevelCN() {
            return userLevelCN;
        }

        /**
         * Returns the stored value or null. The entity has no equals or hashCode, so list lookups
         * such as contains or indexOf match records only by identity.
         */
        public String getValidDate() {
            return validDate;
        }
    }
}
