// Stand-in for Alipay's PayTask (billing; no Alipay app or server here). payV2 answers as the user
// cancelling (resultStatus 6001), so nothing is paid through it, unless a test's own call to answerPaid
// has set it to pay: then it hands the order's out_trade_no to the given notice (Alipay's notice to the
// server, which the test makes pay the order there) and answers paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
    private static volatile Consumer<String> paidNotice;

    public PayTask(Activity activity) {
    }

    /** For a test only: null answers unpaid again. */
    public static void answerPaid(Consumer<String> notice) {
        paidNotice = notice;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        Consumer<String> notice = paidNotice;
        Matcher order = Pattern.compile("out_trade_no=([^&]+)").matcher(orderInfo == null ? "" : orderInfo);
        if (notice != null && order.find()) {
            notice.accept(order.group(1));
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"" + order.group(1) + "\"}}");
            result.put("memo", "");
            return result;
        }
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
