/* Stand-in for Amazon In-App Purchasing: the Appstore's answer to a user id request. */
package com.amazon.inapp.purchasing;

public final class GetUserIdResponse {
	private final String requestId;
	private final String userId;

	GetUserIdResponse(String requestId, String userId) {
		this.requestId = requestId;
		this.userId = userId;
	}

	public String getRequestId() {
		return requestId;
	}

	public String getUserId() {
		return userId;
	}
}
