/* Stand-in for the Smaato SOMA ad SDK: why no ad came. */
package com.smaato.SOMA;

public enum ErrorCode {
	NO_ERROR, NO_AD_AVAILABLE, UNKNOWN_PUBLISHER_OR_ADSPACE_ID, NO_CONNECTION_ERROR
}
