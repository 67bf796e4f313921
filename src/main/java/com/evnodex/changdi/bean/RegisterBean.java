package com.evnodex.changdi.bean;

/**
 * Reply to register and password login. Read through public fields like LoginBean; num is the
 * user's phone, which the password login keeps as the signed-in identity.
 */
public class RegisterBean {
    public int status;
    public String msg;
    /**
     * A string, so a phone number keeps leading zeros and a plus sign.
     */
    public String num;
}
