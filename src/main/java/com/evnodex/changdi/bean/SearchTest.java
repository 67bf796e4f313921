package com.evnodex.changdi.bean;

import java.io.Serializable;

/**
 * A station's name and id as the map hands them to the search screen (a Serializable list extra).
 */
public class SearchTest implements Serializable {
    /**
     * No serialVersionUID. The extra is written and read by the same build, so the computed one
     * matches.
     */
    private String staName;
    private String STATION_ID;

    public String getStaName() {
        return staName;
    }

    public void setStaName(String staName) {
        this.staName = staName;
    }

    public String getSTATION_ID() {
        return STATION_ID;
    }

    public void setSTATION_ID(String STATION_ID) {
        this.STATION_ID = STATION_ID;
    }
}
