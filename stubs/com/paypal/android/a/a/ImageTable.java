/* Stand-in for the PayPal Mobile Express Payment (MEP) library: its image table (image name to resource id and variant). */
package com.paypal.android.a.a;

import java.util.Hashtable;

public class ImageTable {
	public static final Hashtable<String, Integer> resourceIds = new Hashtable<String, Integer>();
	public static final Hashtable<String, Integer> variants = new Hashtable<String, Integer>();
}
