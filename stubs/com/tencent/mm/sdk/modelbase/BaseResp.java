// Stand-in for the WeChat SDK's response (billing service, not served under this package name):
// the result WeChat hands back to WXPayEntryActivity; errCode 0 means paid.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
    public String errStr;
}
