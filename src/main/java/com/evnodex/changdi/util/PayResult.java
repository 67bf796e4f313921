/*
 * Splits the raw result string into its resultStatus, result and memo values; any field whose key
 * is absent, and every field when the input is null or empty, stays null.
 */
package com.evnodex.changdi.util;

import android.text.TextUtils;

/**
 * 支付宝支付结果：解析 PayTask.pay 返回的 resultStatus={…};memo={…};result={…}
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // Splitting on "};" leaves each piece as key={value, except the last, which keeps its
        // closing brace. Example: "a={1};b={2}" gives "a={1" and "b={2}"; the trailing brace is
        // removed below. Pieces without "={" and unknown keys are skipped.
        for (String param : rawResult.split("\\};")) {
            int i = param.indexOf("={");
            if (i < 0) {
                continue;
            }
            String key = param.substring(0, i);
            String value = param.substring(i + 2);
            if (value.endsWith("}")) {
                value = value.substring(0, value.length() - 1);
            }
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            } else if (key.equals("memo")) {
                memo = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
