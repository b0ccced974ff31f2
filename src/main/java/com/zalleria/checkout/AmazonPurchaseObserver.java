/*
 * Receives Amazon in-app purchasing callbacks for one AmazonPayment. Once the user ID response
 * arrives, a purchase is requested for the SKU stored in AppSession. The purchase response closes
 * the payment dialog and then either sends the receipt's purchase token to the main activity's
 * verify task or cancels the payment. AmazonSkuTask registers this observer before it requests the
 * user ID.
 */
package com.zalleria.checkout;

import android.app.Activity;
import android.content.Context;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.zalleria.activities.ZalleRiaMainActivity;
import com.zalleria.model.AppSession;
import com.zalleria.payment.PaymentHelper;

final class AmazonPurchaseObserver extends BasePurchasingObserver {
    private AmazonPayment payment;

    public AmazonPurchaseObserver(AmazonPayment amazonPayment, Context paramContext) {
        super(paramContext);
        payment = amazonPayment;
    }

    // the Appstore's user buys the SKU the backend gave for the product
    public void onGetUserIdResponse(GetUserIdResponse response) {
        // The response contents are not read, so any user ID response leads to a purchase request.
        PurchasingManager.initiatePurchaseRequest(AppSession.getInstance().getAmazonSku());
    }

    public void onPurchaseResponse(PurchaseResponse response) {
        payment.dialog.dismiss();
        if (response.getPurchaseRequestStatus() == PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL) {
            // The cast requires the payment's context to be a ZalleRiaMainActivity; only
            // SUCCESSFUL reaches verification, and every other status cancels.
            new ZalleRiaMainActivity.AmazonVerifyTask((ZalleRiaMainActivity) payment.context).execute(response.getReceipt().getPurchaseToken());
        } else {
            PaymentHelper.cancelPayment((Activity) payment.context, null);
        }
    }
}
