package com.evnodex.changdi.bean;

/**
 * Reply to the score query; the wallet screen reads only the status (0 = ok).
 */
public class MyScoreBean {

    /**
     * The only field parsed. Gson drops any other field in the reply, the score included.
     */
    private int status;

    public int getStatus() {
        return status;
    }
}
