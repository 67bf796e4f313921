// Stand-in for the WeChat SDK (billing service: WeChat cannot run here, and the served SDK has
// another package name). sendReq hands the request to "WeChat", which answers the app's
// <package>.wxapi.WXPayEntryActivity as the real one does, with a result that says the payment did
// not go through.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
    private static final String ERR_CODE = "stand_in_wxapi_errcode", ERR_STR = "stand_in_wxapi_errstr";

    /**
     * appId is ignored and sendReq never checks the request, while the SDK's sendReq rejects
     * invalid requests.
     */
    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, -1);
                resp.errStr = intent.getStringExtra(ERR_STR);
                handler.onResp(resp);
                return true;
            }

            @Override
            public int getWXAppSupportAPI() {
                return 0x22000001; // a WeChat that supports payment
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(ERR_CODE, -1)
                        .putExtra(ERR_STR, "支付未完成");
                context.startActivity(answer);
                return true;
            }
        };
    }
}
