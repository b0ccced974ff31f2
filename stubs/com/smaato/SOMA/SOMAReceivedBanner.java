/* Stand-in for the Smaato SOMA ad SDK: a downloaded ad. */
package com.smaato.SOMA;

public class SOMAReceivedBanner {
	SOMAReceivedBanner() {
	}
}
