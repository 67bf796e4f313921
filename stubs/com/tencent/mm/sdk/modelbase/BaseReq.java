// Stand-in for the WeChat SDK's request base class (billing service, not served under this
// package name): a type only, as the app's callers use it.
package com.tencent.mm.sdk.modelbase;

/**
 * Empty here, while the SDK's BaseReq carries a transaction and a type.
 */
public abstract class BaseReq {
}
