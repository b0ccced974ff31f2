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
	
	/** no permission to bind the application manager store service error */
	public static final int ERROR_SECURITY = 5;
	
	/** application manager store result code 4 to 8 errors */
	public static final int ERROR_STORE_RESULT_4 = 6;
	public static final int ERROR_STORE_RESULT_5 = 7;
	public static final int ERROR_STORE_RESULT_6 = 8;
	public static final int ERROR_STORE_RESULT_7 = 9;
	public static final int ERROR_STORE_RESULT_8 = 10;
	
	/**
	 * on request error event
	 * @param errorMessage error message
	 * @param errorCode error code
	 */
	void onError(String errorMessage, int errorCode);
}
