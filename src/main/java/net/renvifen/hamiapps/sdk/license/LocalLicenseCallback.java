package net.renvifen.hamiapps.sdk.license;

/**
 * local license request callback
 */
public interface LocalLicenseCallback
    extends RequestCallback {
    /**
     * on request result event
     * @param data license data
     * @param valid true - licensed, false - unlicensed
     */
    void onResult(String data, boolean valid);
}
