// Stand-in for the Zong payment engine: loads the screen's images.
package com.telnerix.android.engine.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

final class PhotoLoader
{
	// the image at the URL, or null when it cannot be had
	static Bitmap loadBitmap(String url)
	{
		try
		{
			URLConnection connection = new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			InputStream in = connection.getInputStream();
			try
			{
				return BitmapFactory.decodeStream(in);
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			return null;
		}
	}
}
