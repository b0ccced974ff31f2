package net.renvifen.hamiapps.sdk.license;

/**
 * license request
 */
public class Request {
	/** nonce */
	private String mNonce;
	
	/**
	 * The nonce is kept exactly as given, including null.
	 */
	public Request(String nonce) {
		// save
		mNonce = nonce;
	}
	
	/**
	 * get nonce
	 * @return nonce
	 */
	public String getNonce() {
		return mNonce;
	}
}
