// Stand-in for the unserved Alipay SDK (com.alipay.sdk.app): no Alipay here, so every payment
// answers "6001" (the user left without paying). Only code among the tests, in this package, may
// make it answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String CANCELLED = "6001";
    /** Set by tests alone ("9000" = paid); null answers "6001". */
    static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = testResultStatus == null ? CANCELLED : testResultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", CANCELLED.equals(status) ? "用户中途取消" : "");
        return result;
    }
}
