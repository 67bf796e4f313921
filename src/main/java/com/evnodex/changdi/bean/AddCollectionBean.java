package com.evnodex.changdi.bean;

/**
 * Status-only reply shared by the collection and fault report calls (0 = ok).
 */
public class AddCollectionBean {

    /**
     * Gson leaves it 0 when the reply has no status, and 0 reads as ok.
     */
    private int status;

    public int getStatus() {
        return status;
    }
}
