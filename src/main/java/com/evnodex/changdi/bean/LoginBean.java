/*
 * Server reply with status, message and data; WalletActivity reads status.
 */
package com.evnodex.changdi.bean;

public class LoginBean {
    public int status;
    public String msg;
    public String data;
}
