package com.evnodex.changdi.bean;

import java.util.HashMap;
import java.util.List;

/**
 * Recharge history. Success is status 1 here, not 0. Each row is a map read by the keys "MONEY",
 * "TYPE" and "TIME".
 */
public class RechargeInfoBean {

    private int status;
    /**
     * Values are whatever Gson parses into Object; numbers arrive as Double, so MONEY 50 reads as
     * 50.0.
     */
    private List<HashMap<String, Object>> data;

    public int getStatus() {
        return status;
    }

    public List<HashMap<String, Object>> getData() {
        return data;
    }
}
