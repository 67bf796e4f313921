/*
 * Holds one charging-monitor reply as plain mutable data. The outer object has an int status, a
 * text message and a single nested DataEntity. The entity keeps one String per reported value,
 * such as voltages, currents, cell extremes, fault codes and the order id. Nothing here computes,
 * parses or checks anything. Each setter stores its argument as given, and each getter hands back
 * that same reference, so the object reads back exactly what was last written into it. Callers may
 * fill it through the setters in any order, because no field depends on another.
 */
package com.evnodex.changdi.bean;

public class MonitorChargingBean {

    /**
     * Defaults to 0 until setStatus runs, so a freshly built bean cannot be told apart from one
     * that was explicitly given status 0.
     */
    private int status;
    /**
     * Holds a single entity, not a list. It stays null until setData is called, so
     * getData().getVoltage() on an unfilled bean throws NullPointerException.
     */
    private DataEntity data;
    /**
     * Null until setMsg is called; there is no default text.
     */
    private String msg;

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stores the caller's object itself, not a copy. Later changes made through that reference
     * therefore show up in what getData returns.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Static nested, so it can be created without an outer MonitorChargingBean. It has only the
     * implicit no-argument constructor and is filled through setters. It defines no equals,
     * hashCode or toString. Two entities holding identical values are therefore unequal under
     * equals and print in Object's default form.
     */
    public static class DataEntity {

        /**
         * Every field is a String, including the numeric readings. No unit, range or number format
         * is enforced, so callers must parse values such as voltage or usedTime themselves. They
         * must also handle null or text that is not a number.
         */
        private String id;
        private String pileSN;
        private String gunCode;
        private String electricCurrent;
        private String voltage;
        private String usedPower;
        /**
         * These four names start with capital letters, and their accessors keep that spelling, as
         * in getBMSNeedVoltage and setBMSMonitorCurrent. Code that refers to them by name must use
         * it exactly.
         */
        private String BMSNeedVoltage;
        private String BMSNeedCurrent;
        /**
         * The Need and Monitor values are stored side by side, but nothing here compares them or
         * derives one from the other.
         */
        private String BMSMonitorVoltage;
        private String BMSMonitorCurrent;
        private String chargePattern;
        private String chargeRate;
        private String consumption;
        private String totalElectricity;
        private String remainedChargeTime;
        private String usedTime;
        /**
         * Each cell extreme is kept as a pair: a Code field and a value field. The two are set
         * independently, so nothing keeps a Code in step with its value, and updating one leaves
         * the other as it was.
         */
        private String maxCellVoltageCode;
        private String maxCellVoltage;
        private String minCellVoltageCode;
        private String minCellVoltage;
        private String maxCellTemperatureCode;
        private String maxCellTemperature;
        private String minCellTemperatureCode;
        private String minCellTemperature;
        /**
         * ICBalance, ICType and ICNO also start with capital letters, and their accessors use that
         * spelling, for example getICNO.
         */
        private String ICBalance;
        private String batteryType;
        private String batteryCapacity;
        private String batteryRatedVoltage;
        private String ICType;
        private String ICNO;
        /**
         * offlineReason and the two fault codes are free text with no fixed set of values enforced
         * here.
         */
        private String offlineReason;
        private String gunFaultyCode;
        private String chargerFaultyCode;
        private String orderId;
        /**
         * Spelled gunoutputCurrent with a lower-case o, unlike gunOutputVoltage below. Its
         * accessors are setGunoutputCurrent and getGunoutputCurrent, so callers must use that
         * exact spelling.
         */
        private String gunoutputCurrent;
        private String gunCurrentSOC;
        private String gunChargedSOC;
        private String gunOutputVoltage;
        private String gunStatus;
        private String gunChargeStatus;
        /**
         * gunChargePattern is stored apart from chargePattern, and neither setter touches the
         * other field.
         */
        private String gunChargePattern;

        /**
         * Setters store their arguments without trimming or checks. Null is accepted and replaces
         * any earlier value.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setPileSN(String pileSN) {
            this.pileSN = pileSN;
        }

        public void setGunCode(String gunCode) {
            this.gunCode = gunCode;
        }

        public void setElectricCurrent(String electricCurrent) {
            this.electricCurrent = electricCurrent;
        }

        public void setVoltage(String voltage) {
            this.voltage = voltage;
        }

        public void setUsedPower(String usedPower) {
            this.usedPower = usedPower;
        }

        public void setBMSNeedVoltage(String BMSNeedVoltage) {
            this.BMSNeedVoltage = BMSNeedVoltage;
        }

        public void setBMSNeedCurrent(String BMSNeedCurrent) {
            this.BMSNeedCurrent = BMSNeedCurrent;
        }

        public void setBMSMonitorVoltage(String BMSMonitorVoltage) {
            this.BMSMonitorVoltage = BMSMonitorVoltage;
        }

        public void setBMSMonitorCurrent(String BMSMonitorCurrent) {
            this.BMSMonitorCurrent = BMSMonitorCurrent;
        }

        public void setChargePattern(String chargePattern) {
            this.chargePattern = chargePattern;
        }

        public void setChargeRate(String chargeRate) {
            this.chargeRate = chargeRate;
        }

        public void setConsumption(String consumption) {
            this.consumption = consumption;
        }

        public void setTotalElectricity(String totalElectricity) {
            this.totalElectricity = totalElectricity;
        }

        public void setRemainedChargeTime(String remainedChargeTime) {
            this.remainedChargeTime = remainedChargeTime;
        }

        public void setUsedTime(String usedTime) {
            this.usedTime = usedTime;
        }

        public void setMaxCellVoltageCode(String maxCellVoltageCode) {
            this.maxCellVoltageCode = maxCellVoltageCode;
        }

        public void setMaxCellVoltage(String maxCellVoltage) {
            this.maxCellVoltage = maxCellVoltage;
        }

        public void setMinCellVoltageCode(String minCellVoltageCode) {
            this.minCellVoltageCode = minCellVoltageCode;
        }

        public void setMinCellVoltage(String minCellVoltage) {
            this.minCellVoltage = minCellVoltage;
        }

        public void setMaxCellTemperatureCode(String maxCellTemperatureCode) {
            this.maxCellTemperatureCode = maxCellTemperatureCode;
        }

        public void setMaxCellTemperature(String maxCellTemperature) {
            this.maxCellTemperature = maxCellTemperature;
        }

        public void setMinCellTemperatureCode(String minCellTemperatureCode) {
            this.minCellTemperatureCode = minCellTemperatureCode;
        }

        public void setMinCellTemperature(String minCellTemperature) {
            this.minCellTemperature = minCellTemperature;
        }

        public void setICBalance(String ICBalance) {
            this.ICBalance = ICBalance;
        }

        public void setBatteryType(String batteryType) {
            this.batteryType = batteryType;
        }

        public void setBatteryCapacity(String batteryCapacity) {
            this.batteryCapacity = batteryCapacity;
        }

        public void setBatteryRatedVoltage(String batteryRatedVoltage) {
            this.batteryRatedVoltage = batteryRatedVoltage;
        }

        public void setICType(String ICType) {
            this.ICType = ICType;
        }

        public void setICNO(String ICNO) {
            this.ICNO = ICNO;
        }

        public void setOfflineReason(String offlineReason) {
            this.offlineReason = offlineReason;
        }

        public void setGunFaultyCode(String gunFaultyCode) {
            this.gunFaultyCode = gunFaultyCode;
        }

        public void setChargerFaultyCode(String chargerFaultyCode) {
            this.chargerFaultyCode = chargerFaultyCode;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }


        /**
         * Keeps the lower-case o of its field name.
         */
        public void setGunoutputCurrent(String gunoutputCurrent) {
            this.gunoutputCurrent = gunoutputCurrent;
        }

        public void setGunCurrentSOC(String gunCurrentSOC) {
            this.gunCurrentSOC = gunCurrentSOC;
        }

        public void setGunChargedSOC(String gunChargedSOC) {
            this.gunChargedSOC = gunChargedSOC;
        }

        public void setGunOutputVoltage(String gunOutputVoltage) {
            this.gunOutputVoltage = gunOutputVoltage;
        }

        public void setGunStatus(String gunStatus) {
            this.gunStatus = gunStatus;
        }

        public void setGunChargeStatus(String gunChargeStatus) {
            this.gunChargeStatus = gunChargeStatus;
        }

        public void setGunChargePattern(String gunChargePattern) {
            this.gunChargePattern = gunChargePattern;
        }

        /**
         * Each getter returns the stored field directly, or null if its setter was never called.
         */
        public String getId() {
            return id;
        }

        public String getPileSN() {
            return pileSN;
        }

        public String getGunCode() {
            return gunCode;
        }

        public String getElectricCurrent() {
            return electricCurrent;
        }

        public String getVoltage() {
            return voltage;
        }

        public String getUsedPower() {
            return usedPower;
        }

        public String getBMSNeedVoltage() {
            return BMSNeedVoltage;
        }

        public String getBMSNeedCurrent() {
            return BMSNeedCurrent;
        }

        public String getBMSMonitorVoltage() {
            return BMSMonitorVoltage;
        }

        public String getBMSMonitorCurrent() {
            return BMSMonitorCurrent;
        }

        public String getChargePattern() {
            return chargePattern;
        }

        public String getChargeRate() {
            return chargeRate;
        }

        public String getConsumption() {
            return consumption;
        }

        public String getTotalElectricity() {
            return totalElectricity;
        }

        public String getRemainedChargeTime() {
            return remainedChargeTime;
        }

        public String getUsedTime() {
            return usedTime;
        }

        public String getMaxCellVoltageCode() {
            return maxCellVoltageCode;
        }

        public String getMaxCellVoltage() {
            return maxCellVoltage;
        }

        public String getMinCellVoltageCode() {
            return minCellVoltageCode;
        }

        public String getMinCellVoltage() {
            return minCellVoltage;
        }

        public String getMaxCellTemperatureCode() {
            return maxCellTemperatureCode;
        }

        public String getMaxCellTemperature() {
            return maxCellTemperature;
        }

        public String getMinCellTemperatureCode() {
            return minCellTemperatureCode;
        }

        public String getMinCellTemperature() {
            return minCellTemperature;
        }

        public String getICBalance() {
            return ICBalance;
        }

        public String getBatteryType() {
            return batteryType;
        }

        public String getBatteryCapacity() {
            return batteryCapacity;
        }

        public String getBatteryRatedVoltage() {
            return batteryRatedVoltage;
        }

        public String getICType() {
            return ICType;
        }

        public String getICNO() {
            return ICNO;
        }

        public String getOfflineReason() {
            return offlineReason;
        }

        public String getGunFaultyCode() {
            return gunFaultyCode;
        }

        public String getChargerFaultyCode() {
            return chargerFaultyCode;
        }

        public String getOrderId() {
            return orderId;
        }


        /**
         * Returns the field spelled with a lower-case o; there is no getGunOutputCurrent.
         */
        public String getGunoutputCurrent() {
            return gunoutputCurrent;
        }

        public String getGunCurrentSOC() {
            return gunCurrentSOC;
        }

        public String getGunChargedSOC() {
            return gunChargedSOC;
        }

        public String getGunOutputVoltage() {
            return gunOutputVoltage;
        }

        /**
         * gunStatus and gunChargeStatus are separate fields, each set on its own, so reading one
         * says nothing about the other.
         */
        public String getGunStatus() {
            return gunStatus;
        }

        public String getGunChargeStatus() {
            return gunChargeStatus;
        }

        public String getGunChargePattern() {
            return gunChargePattern;
        }
    }
}
