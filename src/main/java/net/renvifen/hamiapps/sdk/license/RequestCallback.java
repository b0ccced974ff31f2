package net.renvifen.hamiapps.sdk.license;

/**
 * request callback
 */
public interface RequestCallback {
	/** unknown error */
	public static final int ERROR_UNKNOWN = 0;
	
	/** timeout error */
	public static final int ERROR_TIMEOUT = 1;
	
	/** not found application manager error */
	public static final int ERROR_NOT_FOUND_AM = 2;
	
	/** need update application manager error */
	public static final int ERROR_NEED_UPDATE_AM = 3;
	
	/** no IMEI error */
	public static final int ERROR_NO_IMEI = 4;
	
	/**
	 * on request error event
	 * @param errorMessage error message
	 * @param errorCode error code
	 */
	void onError(String errorMessage, int errorCode);
}
