/*
 * Holds a parsed collection-list reply: a status and rows, each with a station's name, location
 * text, picture path, pile count, rating and coordinates. Only getters exist, so the fields are
 * filled by whatever builds the object from the reply, not by this code.
 */
package com.evnodex.changdi.bean;

import java.util.List;

/**
 * The user's collected stations. id is the collection record's id, stationId the station's.
 */
public class MyCollectionBean {

    private int status;
    private List<DataEntity> data;

    public int getStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One collected station. equals is not overridden: the screens remove rows by identity.
     */
    public static class DataEntity {
        private String id;
        /**
         * stationId is an int while id is a String, so using one where the other is expected needs
         * a conversion.
         */
        private int stationId;
        private String stationName;
        private String location;
        private String picturePath;
        private String pileCount;
        private double star;
        private double latitude;
        private double longitude;

        public String getId() {
            return id;
        }

        public int getStationId() {
            return stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public String getLocation() {
            return location;
        }

        public String getPicturePath() {
            return picturePath;
        }

        public String getPileCount() {
            return pileCount;
        }

        public double getStar() {
            return star;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
