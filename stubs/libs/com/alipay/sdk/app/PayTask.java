/*
 * Stand-in for the Alipay SDK's PayTask, which no registry serves. Billing is not rebuilt: every
 * payment answers unpaid ("6001", cancelled by the user) unless a test's own call sets the next result.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextStatus;

    public PayTask(Activity activity) {
    }

    /** Only for tests: the resultStatus that the next payV2 call answers with. */
    public static void setNextResultStatus(String status) {
        nextStatus = status;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", nextStatus != null ? nextStatus : "6001");
        result.put("result", "");
        result.put("memo", nextStatus != null ? "" : "用户中途取消");
        nextStatus = null;
        return result;
    }
}
