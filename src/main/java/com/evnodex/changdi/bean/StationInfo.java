/*
 * Defines two Parcelable records so tariff bands and pile details can be put into Intents. Each
 * writeToParcel writes its fields in one fixed order, and the matching Parcel constructor reads
 * them back in that same order. CREATOR links that constructor to the framework. Both records hold
 * only strings, and null values pass through because writeString and readString carry nulls.
 */
package com.evnodex.changdi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holder of two Parcelable station records that travel between screens: a tariff time band
 * (ListEntity) and a pile (DataEntity). The outer class itself carries nothing.
 */
public class StationInfo {

    /**
     * One tariff time band: the period ("HH:mm-HH:mm") with its electricity and service price
     * in yuan per kWh.
     */
    public static class ListEntity implements Parcelable {
        private String chargePeroid;
        /**
         * Both prices are text, not numbers, so any arithmetic must parse them first.
         */
        private String eCharge;
        private String sCharge;

        public String getChargePeroid() {
            return chargePeroid;
        }

        public String getECharge() {
            return eCharge;
        }

        public String getSCharge() {
            return sCharge;
        }

        public ListEntity() {
        }

        /**
         * Reads in exactly writeToParcel's order; adding a field means adding it at the same place
         * in both, or values shift into the wrong fields.
         */
        protected ListEntity(Parcel in) {
            chargePeroid = in.readString();
            eCharge = in.readString();
            sCharge = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(chargePeroid);
            dest.writeString(eCharge);
            dest.writeString(sCharge);
        }

        /**
         * The framework looks up this static field, by this exact name, to rebuild a ListEntity,
         * and PileBean's createTypedArrayList uses it directly.
         */
        public static final Creator<ListEntity> CREATOR = new Creator<ListEntity>() {
            @Override
            public ListEntity createFromParcel(Parcel in) {
                return new ListEntity(in);
            }

            @Override
            public ListEntity[] newArray(int size) {
                return new ListEntity[size];
            }
        };
    }

    /**
     * One pile with its station; pileStatusCN is the status label shown to the user ("空闲中"
     * when free).
     */
    public static class DataEntity implements Parcelable {
        /**
         * Ids and electrical limits are kept as strings, as received; this code fixes no unit for
         * them.
         */
        private String stationId;
        private String pileId;
        private String pileName;
        private String pileSN;
        private String voltageMax;
        private String electricCurrentMax;
        private String pileStatusCN;

        public String getStationId() {
            return stationId;
        }

        public String getPileId() {
            return pileId;
        }

        public String getPileName() {
            return pileName;
        }

        public String getPileSN() {
            return pileSN;
        }

        public String getVoltageMax() {
            return voltageMax;
        }

        public String getElectricCurrentMax() {
            return electricCurrentMax;
        }

        public String getPileStatusCN() {
            return pileStatusCN;
        }

        public DataEntity() {
        }

        /**
         * Seven strings are read in the order writeToParcel writes them; for example, swapping
         * pileId and pileName in only one method would show the id as the name.
         */
        protected DataEntity(Parcel in) {
            stationId = in.readString();
            pileId = in.readString();
            pileName = in.readString();
            pileSN = in.readString();
            voltageMax = in.readString();
            electricCurrentMax = in.readString();
            pileStatusCN = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(stationId);
            dest.writeString(pileId);
            dest.writeString(pileName);
            dest.writeString(pileSN);
            dest.writeString(voltageMax);
            dest.writeString(electricCurrentMax);
            dest.writeString(pileStatusCN);
        }

        /**
         * PileBean's readParcelable finds this through the class loader it passes and uses it to
         * rebuild the pile.
         */
        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel in) {
                return new DataEntity(in);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }
}
