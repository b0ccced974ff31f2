/* Stand-in for the Smaato SOMA ad SDK: the app's listener for ad downloads. */
package com.smaato.SOMA;

public interface AdListener {
	void onReceiveAd(AdDownloader sender, SOMAReceivedBanner receivedBanner);

	void onFailedToReceiveAd(AdDownloader sender, ErrorCode errorCode);
}
