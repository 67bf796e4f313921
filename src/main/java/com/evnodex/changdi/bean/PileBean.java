package com.evnodex.changdi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A pile looked up by its SN: the pile (data) and its station's tariff bands (list). Parcelable,
 * because the whole bean goes to the charge screen as an Intent extra.
 */
public class PileBean implements Parcelable {

    private int status;
    private StationInfo.DataEntity data;
    /**
     * Gson fills it as an ArrayList; the screens cast it to ArrayList for an Intent extra.
     */
    private List<StationInfo.ListEntity> list;

    public int getStatus() {
        return status;
    }

    public StationInfo.DataEntity getData() {
        return data;
    }

    public List<StationInfo.ListEntity> getList() {
        return list;
    }

    public PileBean() {
    }

    /**
     * Reads in the order writeToParcel writes: status, data, list. Changing one side alone
     * corrupts the rest.
     */
    protected PileBean(Parcel in) {
        status = in.readInt();
        data = in.readParcelable(StationInfo.DataEntity.class.getClassLoader());
        list = in.createTypedArrayList(StationInfo.ListEntity.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        // data may be null; writeParcelable marks it and readParcelable gives null back.
        dest.writeParcelable(data, flags);
        // A null list is written as empty, so after unparcelling list is never null.
        dest.writeTypedList(list == null ? new ArrayList<StationInfo.ListEntity>() : list);
    }

    public static final Creator<PileBean> CREATOR = new Creator<PileBean>() {
        @Override
        public PileBean createFromParcel(Parcel in) {
            return new PileBean(in);
        }

        @Override
        public PileBean[] newArray(int size) {
            return new PileBean[size];
        }
    };
}
