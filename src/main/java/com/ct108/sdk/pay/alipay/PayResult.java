/*
 * Wraps the key-value map the Alipay SDK returns after a payment into three read-only strings; a
 * null map leaves all three null.
 */
package com.ct108.sdk.pay.alipay;

import java.util.Map;

/** Alipay's answer: resultStatus ("9000" paid, "6001" cancelled, "8000" pending), result, memo. */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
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

    @Override
    public String toString() {
        // Text for logs; a field the map lacked prints as null, e.g.
        // resultStatus={9000};memo={null};result={...}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
