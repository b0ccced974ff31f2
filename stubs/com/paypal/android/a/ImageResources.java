/* Stand-in for the PayPal Mobile Express Payment (MEP) library: its bundled images, read by resource id and variant. */
package com.paypal.android.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageResources {
	public static byte[] getImageBytes(int resourceId, int variant) throws IOException {
		InputStream in = ImageResources.class.getResourceAsStream("/com/paypal/android/a/res/" + resourceId + "_" + variant + ".png");
		if (in == null) {
			throw new IOException("No PayPal image " + resourceId + "." + variant);
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
