/* Stand-in for Samsung Apps in-app purchase (Plasma): the app's listener for Plasma's answers. */
package com.samsungapps.plasma;

import java.util.ArrayList;

public interface PlasmaListener {
	void onItemInformationListReceived(int transactionId, int statusCode, ArrayList itemInformationList);

	void onPurchaseItemFinished(int transactionId, int statusCode, PurchasedItemInformation purchasedItemInformation);

	void onPurchasedItemInformationListReceived(int transactionId, int statusCode, ArrayList purchasedItemInformationList);
}
