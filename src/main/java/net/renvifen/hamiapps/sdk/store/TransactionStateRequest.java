package net.renvifen.hamiapps.sdk.store;

import net.renvifen.hamiapps.sdk.license.Request;

/**
 * transaction state request
 */
public class TransactionStateRequest extends Request {
	private final String mTransactionIdentifier;
	private final String mTransactionReceipt;

	public TransactionStateRequest(String nonce, String transactionIdentifier, String transactionReceipt) {
		super(nonce);
		mTransactionIdentifier = transactionIdentifier;
		mTransactionReceipt = transactionReceipt;
	}

	public String getTransactionIdentifier() {
		return mTransactionIdentifier;
	}

	public String getTransactionReceipt() {
		return mTransactionReceipt;
	}
}
