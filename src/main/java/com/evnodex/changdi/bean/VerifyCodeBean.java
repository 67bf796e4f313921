/*
 * Holds status, securityCode and msg as public fields with no methods.
 */
package com.evnodex.changdi.bean;

/**
 * 验证码Bean
 */
public class VerifyCodeBean {
    public int status;
    public String securityCode;
    public String msg;
}
