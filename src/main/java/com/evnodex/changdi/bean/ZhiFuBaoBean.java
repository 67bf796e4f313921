package com.evnodex.changdi.bean;

/**
 * Alipay reply for an order payment or a recharge; data is the order string handed to the Alipay
 * SDK as it is.
 */
public class ZhiFuBaoBean {

    private int status;
    /**
     * This string is handed to the Alipay SDK exactly as received, because it carries its own
     * signature.
     */
    private String data;

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
