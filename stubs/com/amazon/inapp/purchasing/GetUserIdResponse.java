/* Stand-in for Amazon In-App Purchasing: the Appstore's answer to a user id request. */
package com.amazon.inapp.purchasing;

public final class GetUserIdResponse {
	GetUserIdResponse() {
	}
}
