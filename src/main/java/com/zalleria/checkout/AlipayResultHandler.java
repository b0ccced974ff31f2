/*
 * Handles Alipay client callbacks delivered as Messages to the payment's handler. For what == 1,
 * the message object's text is parsed into a key/value map, and its resultStatus entry decides the
 * outcome. A status containing 9000 runs the completion runnable, one containing 6001 is logged as
 * a user cancellation, and anything else is only logged. Other message codes are ignored.
 */
package com.zalleria.checkout;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zalleria.payment.Logger;

import java.util.HashMap;

final class AlipayResultHandler extends Handler {
    /**
     * Package-visible so AlipayCompleteRunnable can reach the payment and its context.
     */
    AlipayPayment payment;

    AlipayResultHandler(AlipayPayment paramAlipayPayment) {
        payment = paramAlipayPayment;
    }

    public final void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 1:
                Logger.log("Alipay return string", paramMessage.obj
                        .toString());
                HashMap localHashMap = new HashMap();
                String str1 = paramMessage.obj.toString();
                // Segments are separated by ";". Each segment holding "=" is split into key and
                // value, with braces removed from the value; only the text between the first and
                // second "=" is kept. Example: resultStatus={6001};memo={} yields resultStatus ->
                // 6001 and memo -> empty string.
                String[] arrayOfString1 = str1.split(";");
                int i = arrayOfString1.length;
                for (int j = 0; j < i; j++) {
                    String str3 = arrayOfString1[j];
                    if (str3.contains("=")) {
                        String[] arrayOfString2 = str3.split("=");
                        localHashMap.put(arrayOfString2[0],
                                arrayOfString2[1].replace("{", "").replace("}",
                                        ""));
                    }
                }
                Logger.log("alipay result", (String) localHashMap
                        .get("resultStatus"));
                String str2 = (String) localHashMap.get("resultStatus");
                // contains is used rather than equals, so a status with extra text around the code
                // still matches.
                if (str2.trim().contains("9000")) {
                    try {
                        AlipayCompleteRunnable localPurchaseRunnable = new AlipayCompleteRunnable(this);
                        // run() is called directly, so the runnable executes on this handler's
                        // thread and only starts the asynchronous purchase task.
                        localPurchaseRunnable.run();
                    } catch (Exception localException) {
                        Logger.log("Alipay Complete exception", localException
                                .getMessage());
                    }
                } else if (str2.trim().contains("6001")) {
                    Log.i("PayKitAPI --> ", "Alipay transaction cancelled by the user");
                    Logger.log("PayKitAPI -->", "result =" + str2
                            + " Alipay transaction cancelled");
                } else {
                    Logger.log("PayKitAPI -->", "result ="
                            + str2);
                }
                break;
            default:
                break;
        }
    }
}
