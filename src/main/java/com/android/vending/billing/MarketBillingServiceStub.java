package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub that dispatches incoming IMarketBillingService calls.
 */
public abstract class MarketBillingServiceStub extends Binder implements IMarketBillingService
{

    public static IMarketBillingService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }

        IInterface iin = obj.queryLocalInterface("com.android.vending.billing.IMarketBillingService");

        if (iin != null && iin instanceof IMarketBillingService) {
            return (IMarketBillingService) iin;
        } else {
            return new MarketBillingServiceProxy(obj);
        }
    }

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply,
			int flags) throws RemoteException {
		
		boolean result;

		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString("com.android.vending.billing.IMarketBillingService");
			result = true;
		} break;
                case 1: {
                    data.enforceInterface("com.android.vending.billing.IMarketBillingService");
                    Bundle request;
                    if (data.readInt() != 0) {
                        request = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        request = null;
                    }
                    Bundle response = sendBillingRequest(request);
                    reply.writeNoException();
                    if (response != null) {
                        reply.writeInt(1);
                        response.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    result = true;
                }break;
		default:
                result = super.onTransact(code, data, reply, flags);
		}
		return result;
	}
	
}
