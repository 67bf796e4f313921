/*
 * Holds the reply of a charging-pile query. The top level carries a status code, message, token,
 * order id and pile serial number, plus a DataEntity with the readings of one charging session.
 * Every reading is a String kept as received, so callers parse numbers and codes themselves and
 * must allow for null. Both levels carry an order id and a pile serial number, and nothing here
 * keeps the two copies in step.
 */
package com.evnodex.changdi.bean;

public class FindPileBean {
    /**
     * Status is the only numeric field of the reply; this class gives its values no meaning.
     */
    private int status;
    /**
     * Starts as null unless assigned, so check getData for null before reading any session value.
     */
    private DataEntity data;
    /**
     * The token is stored and returned unchanged; nothing here checks it.
     */
    private String token;
    private String msg;
    /**
     * Set and read independently of DataEntity's orderId, so a reply may fill one and leave the
     * other null.
     */
    private String orderId;
    /**
     * Independent of DataEntity's pileSN in the same way as orderId above.
     */
    private String pileSN;


    public String getPileSN() {
        return pileSN;
    }

    public void setPileSN(String pileSN) {
        this.pileSN = pileSN;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns the stored DataEntity instance itself, so changes made through its setters show in
     * this reply too.
     */
    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }


    /**
     * Every field is a String, so a voltage or SOC must be parsed before comparison or arithmetic.
     * Double.parseDouble on 380.5 gives 380.5, but it throws NumberFormatException on non-numeric
     * text and NullPointerException on null.
     */
    public static class DataEntity {
        /**
         * No unit is given here, so code that counts this time down must know the server's format.
         */
        private String remainedChargeTime;//	剩余充电时间
        private String BMSMonitorVoltage;//	BMS监测电压
        /**
         * Each Code field names the cell behind the matching reading. minCellTemperatureCode goes
         * with minCellTemperature, maxCellTemperatureCode with maxCellTemperature,
         * minCellVoltageCode with minCellVoltage and maxCellVoltageCode with maxCellVoltage.
         */
        private String minCellTemperatureCode;//	最小温度电池单体代码
        private String maxCellVoltage;//	最高端电压
        /**
         * No currency or decimal places are enforced, so display code shows the amount as received
         * or parses it first.
         */
        private String consumption;//	消费金额
        private String maxCellTemperature;//	最高温度
        private String minCellTemperature;//	最低温度
        private String usedTime;//	已用时间
        /**
         * ICBalance, ICType and ICNO describe one card but are stored independently, so any of
         * them may be null while the others are set.
         */
        private String ICBalance;//	IC卡余额
        private String id;//	ID
        /**
         * usedPower and totalElectricity are separate strings; nothing here derives one from the
         * other or checks that the used amount stays within the total.
         */
        private String usedPower;//	已用电量
        private String pileSN;//	充电桩编号
        private String electricCurrent;//	电流
        private String totalElectricity;//	总电量
        private String batteryCapacity;//	电池容量
        private String minCellVoltage;//	最小电压
        private String orderId;//	订单ID
        /**
         * gunCurrentSOC and gunChargedSOC are both kept. If gunChargedSOC counts what this session
         * added, the starting level is their difference after parsing: 80 minus 30 gives 50.
         */
        private String gunCurrentSOC;//	当前SOC
        private String minCellVoltageCode;//	最小电压单体代码
        /**
         * The lower-case o in gunoutputCurrent differs from gunOutputVoltage. The accessors follow
         * each field's spelling, so they are getGunoutputCurrent and getGunOutputVoltage.
         */
        private String gunoutputCurrent;//	充电枪输出电流
        private String gunCode;//	充电枪代码
        private String batteryType;//	电池类型
        /**
         * Charger and gun fault codes are kept apart as raw codes; this class has no lookup for
         * them.
         */
        private String chargerFaultyCode;//	充电机故障代码
        private String chargeRate;//	充电倍率
        private String maxCellTemperatureCode;//	最大温度电池单体代码
        private String gunOutputVoltage;//	充电枪输出电压
        /**
         * gunStatus and gunChargeStatus are separate codes stored as received. This class neither
         * maps them to names nor checks that they agree.
         */
        private String gunStatus;//	充电枪状态
        private String batteryRatedVoltage;//	电池额定电压
        private String gunChargeStatus;//	充电枪充电状态
        private String ICType;//	IC卡类型
        private String ICNO;//	IC卡卡号
        /**
         * Stored as received; nothing here ties it to gunStatus.
         */
        private String offlineReason;//	离线原因
        /**
         * The BMS fields pair need with monitored values: BMSNeedCurrent with BMSMonitorCurrent,
         * and BMSNeedVoltage with BMSMonitorVoltage. Each is its own string.
         */
        private String BMSNeedCurrent;//	BMS需求电流
        private String voltage;//	电压
        private String BMSMonitorCurrent;//	BMS监测电流
        private String gunChargedSOC;//	所充SOC
        /**
         * Both gunChargePattern and chargePattern are kept; nothing here decides which one
         * applies.
         */
        private String gunChargePattern;//	充电枪充电模式
        private String maxCellVoltageCode;//	最大电压单体代码
        private String gunFaultyCode;//	充电枪故障代码
        private String BMSNeedVoltage;//	BMS需求电压
        private String chargePattern;//	充电模式

        /**
         * Setters store the argument as given, null included, with no trimming or checks, so the
         * last call for a field wins.
         */
        public void setRemainedChargeTime(String remainedChargeTime) {
            this.remainedChargeTime = remainedChargeTime;
        }

        public void setBMSMonitorVoltage(String BMSMonitorVoltage) {
            this.BMSMonitorVoltage = BMSMonitorVoltage;
        }

        public void setMinCellTemperatureCode(String minCellTemperatureCode) {
            this.minCellTemperatureCode = minCellTemperatureCode;
        }

        public void setMaxCellVoltage(String maxCellVoltage) {
            this.maxCellVoltage = maxCellVoltage;
        }

        public void setConsumption(String consumption) {
            this.consumption = consumption;
        }

        public void setMaxCellTemperature(String maxCellTemperature) {
            this.maxCellTemperature = maxCellTemperature;
        }

        public void setMinCellTemperature(String minCellTemperature) {
            this.minCellTemperature = minCellTemperature;
        }

        public void setUsedTime(String usedTime) {
            this.usedTime = usedTime;
        }

        public void setICBalance(String ICBalance) {
            this.ICBalance = ICBalance;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUsedPower(String usedPower) {
            this.usedPower = usedPower;
        }

        public void setPileSN(String pileSN) {
            this.pileSN = pileSN;
        }

        public void setElectricCurrent(String electricCurrent) {
            this.electricCurrent = electricCurrent;
        }

        public void setTotalElectricity(String totalElectricity) {
            this.totalElectricity = totalElectricity;
        }

        public void setBatteryCapacity(String batteryCapacity) {
            this.batteryCapacity = batteryCapacity;
        }

        public void setMinCellVoltage(String minCellVoltage) {
            this.minCellVoltage = minCellVoltage;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setGunCurrentSOC(String gunCurrentSOC) {
            this.gunCurrentSOC = gunCurrentSOC;
        }

        public void setMinCellVoltageCode(String minCellVoltageCode) {
            this.minCellVoltageCode = minCellVoltageCode;
        }

        public void setGunoutputCurrent(String gunoutputCurrent) {
            this.gunoutputCurrent = gunoutputCurrent;
        }

        public void setGunCode(String gunCode) {
            this.gunCode = gunCode;
        }

        public void setBatteryType(String batteryType) {
            this.batteryType = batteryType;
        }

        public void setChargerFaultyCode(String chargerFaultyCode) {
            this.chargerFaultyCode = chargerFaultyCode;
        }

        public void setChargeRate(String chargeRate) {
            this.chargeRate = chargeRate;
        }

        public void setMaxCellTemperatureCode(String maxCellTemperatureCode) {
            this.maxCellTemperatureCode = maxCellTemperatureCode;
        }

        public void setGunOutputVoltage(String gunOutputVoltage) {
            this.gunOutputVoltage = gunOutputVoltage;
        }

        public void setGunStatus(String gunStatus) {
            this.gunStatus = gunStatus;
        }

        public void setBatteryRatedVoltage(String batteryRatedVoltage) {
            this.batteryRatedVoltage = batteryRatedVoltage;
        }

        public void setGunChargeStatus(String gunChargeStatus) {
            this.gunChargeStatus = gunChargeStatus;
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

        public void setBMSNeedCurrent(String BMSNeedCurrent) {
            this.BMSNeedCurrent = BMSNeedCurrent;
        }

        public void setVoltage(String voltage) {
            this.voltage = voltage;
        }

        public void setBMSMonitorCurrent(String BMSMonitorCurrent) {
            this.BMSMonitorCurrent = BMSMonitorCurrent;
        }

        public void setGunChargedSOC(String gunChargedSOC) {
            this.gunChargedSOC = gunChargedSOC;
        }

        public void setGunChargePattern(String gunChargePattern) {
            this.gunChargePattern = gunChargePattern;
        }

        public void setMaxCellVoltageCode(String maxCellVoltageCode) {
            this.maxCellVoltageCode = maxCellVoltageCode;
        }

        public void setGunFaultyCode(String gunFaultyCode) {
            this.gunFaultyCode = gunFaultyCode;
        }

        public void setBMSNeedVoltage(String BMSNeedVoltage) {
            this.BMSNeedVoltage = BMSNeedVoltage;
        }

        public void setChargePattern(String chargePattern) {
            this.chargePattern = chargePattern;
        }

        /**
         * Getters return the stored string itself, or null when the field was never set.
         */
        public String getRemainedChargeTime() {
            return remainedChargeTime;
        }

        public String getBMSMonitorVoltage() {
            return BMSMonitorVoltage;
        }

        public String getMinCellTemperatureCode() {
            return minCellTemperatureCode;
        }

        public String getMaxCellVoltage() {
            return maxCellVoltage;
        }

        public String getConsumption() {
            return consumption;
        }

        public String getMaxCellTemperature() {
            return maxCellTemperature;
        }

        public String getMinCellTemperature() {
            return minCellTemperature;
        }

        public String getUsedTime() {
            return usedTime;
        }

        public String getICBalance() {
            return ICBalance;
        }

        public String getId() {
            return id;
        }

        public String getUsedPower() {
            return usedPower;
        }

        public String getPileSN() {
            return pileSN;
        }

        public String getElectricCurrent() {
            return electricCurrent;
        }

        public String getTotalElectricity() {
            return totalElectricity;
        }

        public String getBatteryCapacity() {
            return batteryCapacity;
        }

        public String getMinCellVoltage() {
            return minCellVoltage;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getGunCurrentSOC() {
            return gunCurrentSOC;
        }

        public String getMinCellVoltageCode() {
            return minCellVoltageCode;
        }

        public String getGunoutputCurrent() {
            return gunoutputCurrent;
        }

        public String getGunCode() {
            return gunCode;
        }

        public String getBatteryType() {
            return batteryType;
        }

        public String getChargerFaultyCode() {
            return chargerFaultyCode;
        }

        public String getChargeRate() {
            return chargeRate;
        }

        public String getMaxCellTemperatureCode() {
            return maxCellTemperatureCode;
        }

        public String getGunOutputVoltage() {
            return gunOutputVoltage;
        }

        public String getGunStatus() {
            return gunStatus;
        }

        public String getBatteryRatedVoltage() {
            return batteryRatedVoltage;
        }

        public String getGunChargeStatus() {
            return gunChargeStatus;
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

        public String getBMSNeedCurrent() {
            return BMSNeedCurrent;
        }

        public String getVoltage() {
            return voltage;
        }

        public String getBMSMonitorCurrent() {
            return BMSMonitorCurrent;
        }

        public String getGunChargedSOC() {
            return gunChargedSOC;
        }

        public String getGunChargePattern() {
            return gunChargePattern;
        }

        public String getMaxCellVoltageCode() {
            return maxCellVoltageCode;
        }

        public String getGunFaultyCode() {
            return gunFaultyCode;
        }

        public String getBMSNeedVoltage() {
            return BMSNeedVoltage;
        }

        /**
         * Adding a reading means adding its field, setter and getter to the three blocks above.
         */
        public String getChargePattern() {
            return chargePattern;
        }
    }
}
