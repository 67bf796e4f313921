// Stand-in for Alipay's PayTask (billing service: the Alipay app or page cannot run here). pay()
// answers in Alipay's result format that the payment did not go through (resultStatus 4000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * This ignores orderInfo and always reports an unfinished payment, unlike Alipay, which really
     * pays.
     */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={4000};memo={支付未完成};result={}";
    }
}
