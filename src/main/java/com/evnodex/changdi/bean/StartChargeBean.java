package com.evnodex.changdi.bean;

/**
 * Reply to a start charging request. Status 0 means started; otherwise msg carries the reason
 * ("unavailable", "unpayed", "charging", "fail") or, with status 2, a text to show.
 */
public class StartChargeBean {

    private int status;
    private String msg;
    private String orderId;
    private String token;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getToken() {
        return token;
    }
}
