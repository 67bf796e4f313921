/*
 * Holds a server reply: status code, message and data string.
 */
package com.evnodex.changdi.bean;

public class AllnewForcarBean {
    public int status;
    public String msg;
    public String data;
}
