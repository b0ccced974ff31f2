/* Stand-in for the legacy AdMob SDK (com.google.ads): a request for an ad. The stand-in serves every request, so no
 * error code is ever given. */
package com.google.ads;

public class AdRequest {

	public enum ErrorCode {
	}
}
