/* Stand-in for the Smaato SOMA ad SDK: what downloads and shows ads. */
package com.smaato.SOMA;

public interface AdDownloader {
	enum MediaType {
		ALL, IMG, TXT
	}

	void setPublisherId(long publisherId);

	void setAdSpaceId(long adSpaceId);

	void setMediaType(MediaType mediaType);

	void asyncLoadNewBanner();

	void addAdListener(AdListener listener);
}
