/* Stand-in for the Smaato SOMA ad SDK: the medium-rectangle (300x250) banner view. */
package com.smaato.SOMA;

import android.content.Context;

public class SOMAMedRectBanner extends SOMABanner {
	public SOMAMedRectBanner(Context context) {
		super(context);
	}
}
