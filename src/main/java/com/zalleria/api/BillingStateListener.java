/*
 * Receives billing callbacks from BillingObserver and keeps only the billing-supported answer.
 * onBillingSupportChanged writes that answer into the shared AppConfig singleton, clears its
 * checking marker, and unbinds the static billing service held by ZalleRiaAPI. The purchase-state
 * and purchase-response callbacks have empty bodies, so those events are ignored.
 * ZalleRiaAPI.getAPIInstance creates and registers this listener.
 */
package com.zalleria.api;

import android.app.Activity;
import android.os.Handler;

import com.zalleria.model.AppConfig;
import com.zalleria.market_billing.PurchaseItem;
import com.zalleria.market_billing.PurchaseState;
import com.zalleria.market_billing.ResponseCode;
import com.zalleria.market_billing.BillingObserver;

final class BillingStateListener extends BillingObserver
{

    public BillingStateListener(Activity activity, Handler handler)
    {
        super(activity, handler);
    }

    @Override
    public final void onPurchaseStateChange(PurchaseState purchaseState, String productId, int quantity, long purchaseTime)
    {
    }

    @Override
    public final void onRequestPurchaseResponse(PurchaseItem item, ResponseCode response)
    {
    }

    @Override
    public final void onBillingSupportChanged(boolean supported)
    {
        if(supported)
        {
        	AppConfig.getInstance().setBillingSupported(true);
        } else
        {
        	AppConfig.getInstance().setBillingSupported(false);
        }
    	// The flag is stored first, so anything that reads checking as false afterwards also finds
    	// the supported value already set.
    	AppConfig.getInstance().checking = false;
        // ZalleRiaAPI.billingService is set only by getAPIInstance, so this callback depends on
        // that setup having run before it fires.
        ZalleRiaAPI.billingService.unbind();
    }
}
