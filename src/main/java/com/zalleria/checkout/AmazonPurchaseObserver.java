package com.zalleria.checkout;

import android.content.Context;

import com.amazon.inapp.purchasing.BasePurchasingObserver;

final class AmazonPurchaseObserver extends BasePurchasingObserver {
    public AmazonPurchaseObserver(AmazonPayment amazonPayment, Context paramContext) {
        super(paramContext);
    }
}
