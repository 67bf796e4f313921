/*
 * Models a station-list response made of a station list bound from the JSON key "data", an integer
 * status and a msg string, with StationData holding one station's fields under both upper-case and
 * camel-case names. A caller can pick one station through setStationData. That station, status and
 * msg are what StationListBean writes to a Parcel. StationData flattens itself into a Parcel as a
 * fixed sequence of strings and rebuilds from that same sequence, so its write order and read
 * order must stay identical.
 */
package com.evnodex.changdi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StationListBean implements Parcelable {

    /**
     * Gson binds the JSON key "data" to this list. Without the annotation it would look for a key
     * named dataList. The list stays null when the key is absent, since nothing in this class
     * assigns it.
     */
    @SerializedName("data")
    public List<StationData> dataList;
    public int status;
    public String msg;

    /**
     * Holds one station chosen by the caller. It is the station carried when this bean is
     * parceled, and it may be null.
     */
    private StationData stationData;

    /**
     * Stores the reference itself, so later changes to that StationData show through the getter.
     * Passing null clears it, and it is then parceled as null.
     */
    public void setStationData(StationData stationData) {
        this.stationData = stationData;
    }

    public StationData getStationData() {
        return stationData;
    }

    public static class StationData implements Parcelable {
        public String STATION_NAME;
        public String STATION_ID;
        public String OPEN_TIME_START;
        public String OPEN_TIME_END;
        public String OFFLINE_COUNT;
        public String VACANT_COUNT;
        public String CHARGING_COUNT;
        public String FAULTY_COUNT;
        public String ORDERING_COUNT;
        public String DC_COUNT;     // 快充数量
        public String AC_COUNT;     // 慢充数量
        public String LATITUDE;     // 纬度
        public String LONGITUDE;    // 经度
        public String distance;     // 距离
        public String picturePath;  // 图片地址
        public String chargingCount;// 充电中桩数量
        public String vacantCount;  // 空闲桩数量
        public String offlineCount; // 无服务桩数量
        public String orderingCount;// 已预约桩数量
        public String faultyCount;  // 故障桩数量
        public String stationStatus;// 站点状态
        public String latitude;
        public String longitude;
        public String reginId;
        /**
         * An int, unlike the String STATION_ID, so an absent value reads as 0 rather than null.
         */
        public int stationId;
        public String stationName;
        public String pileCount;    // 充电桩数量
        public String location;     // 地址
        public String companyBelong;    // 运营商
        public String START;
        public String ISOPEN;       // 是否有可用桩
        public String ALERT;       // 是否有故障
        public String PICTURE_PATH;
        public String OPERATORS;

        /**
         * Getters exist only for upper-case fields and return them unchanged, null when unset; the
         * camel-case fields are read directly.
         */
        public String getSTART() {
            return START;
        }

        public String getCOMPANY_BELONG() {
            return COMPANY_BELONG;
        }

        public String getOPERATORS() {
            return OPERATORS;
        }

        public String getALERT() {
            return ALERT;
        }

        public String getAC_COUNT() {
            return AC_COUNT;
        }

        public String getSTATION_ID() {
            return STATION_ID;
        }

        public String getISOPEN() {
            return ISOPEN;
        }

        public String getSTATION_NAME() {

            return STATION_NAME;
        }

        public String getLOCATION() {
            return LOCATION;
        }

        public String getOPEN_TIME_START() {

            return OPEN_TIME_START;
        }

        public String getOPEN_TIME_END() {
            return OPEN_TIME_END;
        }

        public String getCHARGING_COUNT() {

            return CHARGING_COUNT;
        }

        public String getDC_COUNT() {

            return DC_COUNT;
        }

        public String getFAULTY_COUNT() {

            return FAULTY_COUNT;
        }

        public String getOFFLINE_COUNT() {
            return OFFLINE_COUNT;
        }

        public String getORDERING_COUNT() {
            return ORDERING_COUNT;
        }

        public String getPILE_COUNT() {
            return PILE_COUNT;
        }

        public String getVACANT_COUNT() {
            return VACANT_COUNT;
        }

        /**
         * Declaring these after the getters has no effect on access. Their places in the Parcel
         * come from writeToParcel: PILE_COUNT is 14th, LOCATION 15th and COMPANY_BELONG 16th.
         */
        public String LOCATION; //	充电站地址	string
        public String COMPANY_BELONG;    //	充电站面向的用户群体

        public String PILE_COUNT;//充电站桩的数量

        /**
         * Returns 0, meaning the parceled data holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 21 strings in a fixed order, and each may be null. A Parcel keeps no field names,
         * so createFromParcel must read in exactly this order: dropping the first write would put
         * STATION_ID's value into STATION_NAME. Only these fields survive a round trip, while the
         * camel-case fields come back null and stationId comes back 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.STATION_NAME);
            dest.writeString(this.STATION_ID);
            dest.writeString(this.OPEN_TIME_START);
            dest.writeString(this.OPEN_TIME_END);
            dest.writeString(this.OFFLINE_COUNT);
            dest.writeString(this.VACANT_COUNT);
            dest.writeString(this.CHARGING_COUNT);
            dest.writeString(this.FAULTY_COUNT);
            dest.writeString(this.ORDERING_COUNT);
            dest.writeString(this.DC_COUNT);
            dest.writeString(this.AC_COUNT);
            dest.writeString(this.START);
            dest.writeString(this.ISOPEN);
            dest.writeString(this.PILE_COUNT);
            dest.writeString(this.LOCATION);
            dest.writeString(this.COMPANY_BELONG);
            // LONGITUDE is written before LATITUDE, the reverse of their declaration order, and
            // the reader mirrors this.
            dest.writeString(this.LONGITUDE);
            dest.writeString(this.LATITUDE);
            dest.writeString(this.ALERT);
            dest.writeString(this.PICTURE_PATH);
            dest.writeString(this.OPERATORS);
        }

        /**
         * Builds a StationData with the no-arg constructor, then assigns each field from the next
         * string in the stream.
         */
        public static final Creator<StationData> CREATOR = new Creator<StationData>() {
            @Override
            public StationData createFromParcel(Parcel in) {
                StationData st = new StationData();
                st.STATION_NAME = in.readString();
                st.STATION_ID = in.readString();
                st.OPEN_TIME_START = in.readString();
                st.OPEN_TIME_END = in.readString();
                st.OFFLINE_COUNT = in.readString();
                st.VACANT_COUNT = in.readString();
                st.CHARGING_COUNT = in.readString();
                st.FAULTY_COUNT = in.readString();
                st.ORDERING_COUNT = in.readString();
                st.DC_COUNT = in.readString();
                st.AC_COUNT = in.readString();
                st.START = in.readString();
                st.ISOPEN = in.readString();
                st.PILE_COUNT = in.readString();
                st.LOCATION = in.readString();
                st.COMPANY_BELONG = in.readString();
                // Longitude is read before latitude to match the writer.
                st.LONGITUDE = in.readString();
                st.LATITUDE = in.readString();
                st.ALERT = in.readString();
                st.PICTURE_PATH = in.readString();
                st.OPERATORS = in.readString();
                return st;
            }

            @Override
            public StationData[] newArray(int size) {
                // Returns an array of nulls of the requested size.
                return new StationData[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the order writeToParcel writes: the station, then status, then msg. readParcelable
     * returns null when a null station was written, so stationData may be null after unparceling.
     */
    protected StationListBean(Parcel in) {
        this.stationData = in.readParcelable(StationListBean.class.getClassLoader());
        this.status = in.readInt();
        this.msg = in.readString();
    }

    /**
     * Writes the selected station first, then status and msg. writeParcelable stores the station's
     * class name ahead of its data so the reader can locate StationData.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.stationData, flags);
        dest.writeInt(this.status);
        dest.writeString(this.msg);
    }

    /**
     * Gson and callers use this constructor; the Parcel path uses the protected one instead.
     */
    public StationListBean() {
    }

    /**
     * Delegates to the protected constructor so the read order lives in one place.
     */
    public static final Creator<StationListBean> CREATOR = new Creator<StationListBean>() {
        @Override
        public StationListBean createFromParcel(Parcel source) {
            return new StationListBean(source);
        }

        @Override
        public StationListBean[] newArray(int size) {
            return new StationListBean[size];
        }
    };


}
