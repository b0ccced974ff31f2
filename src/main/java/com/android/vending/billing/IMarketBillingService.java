package com.android.vending.billing;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The Market's in-app billing service: one call that takes a request Bundle and answers with a response Bundle.
 */
public interface IMarketBillingService extends IInterface {

	Bundle sendBillingRequest(Bundle request) throws RemoteException;
}
