package com.zalleria.market_billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the Market's billing broadcasts and hands them to BillingService.
 */
public class BillingReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Intent command;
		if (BillingService.ACTION_PURCHASE_STATE_CHANGED.equals(action)) {
			command = new Intent(BillingService.ACTION_PURCHASE_STATE_CHANGED);
			command.putExtra(BillingService.INAPP_SIGNED_DATA, intent.getStringExtra(BillingService.INAPP_SIGNED_DATA));
			command.putExtra(BillingService.INAPP_SIGNATURE, intent.getStringExtra(BillingService.INAPP_SIGNATURE));
		} else if (BillingService.ACTION_NOTIFY.equals(action)) {
			command = new Intent(BillingService.ACTION_GET_PURCHASE_INFORMATION);
			command.putExtra(BillingService.NOTIFICATION_ID, intent.getStringExtra(BillingService.NOTIFICATION_ID));
		} else if (BillingService.ACTION_RESPONSE_CODE.equals(action)) {
			command = new Intent(BillingService.ACTION_RESPONSE_CODE);
			command.putExtra(BillingService.INAPP_REQUEST_ID, intent.getLongExtra(BillingService.INAPP_REQUEST_ID, -1));
			command.putExtra(BillingService.INAPP_RESPONSE_CODE, intent.getIntExtra(BillingService.INAPP_RESPONSE_CODE, ResponseCode.RESULT_ERROR.ordinal()));
		} else {
			return;
		}
		command.setClass(context, BillingService.class);
		context.startService(command);
	}
}
