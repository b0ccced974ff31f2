/* Stand-in for the PayPal Mobile Express Payment (MEP) library: its text styles. */
package com.paypal.android.a;

public enum TextStyle {
	HELVETICA_16_BOLD, HELVETICA_16_NORMAL, HELVETICA_14_BOLD, HELVETICA_14_NORMAL, HELVETICA_12_BOLD, HELVETICA_12_NORMAL,
	HELVETICA_10_BOLD, HELVETICA_10_NORMAL
}
