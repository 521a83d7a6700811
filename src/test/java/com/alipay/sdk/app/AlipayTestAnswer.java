package com.alipay.sdk.app;

/** Test-only: sets what the Alipay stand-in answers (null = its unpaid default). */
public final class AlipayTestAnswer {

    private AlipayTestAnswer() {
    }

    public static void set(String resultStatus) {
        PayTask.testResultStatus = resultStatus;
    }
}
