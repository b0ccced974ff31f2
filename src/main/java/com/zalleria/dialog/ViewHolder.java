/*
 * Holds the three views of one gallery cell so AppListAdapter can rebind a cell without
 * findViewById. It also offers static helpers that make a short random hex id.
 */
package com.zalleria.dialog;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.security.MessageDigest;
import java.util.UUID;

public class ViewHolder {

	public TextView label;
	public ImageView icon;
	public LinearLayout container;
	
	public ViewHolder(AppListAdapter adapter)
	{
	}
	
	public static String createRandomId() {
		// Returns the first 8 hex characters of a SHA-1 over a random UUID string, or "error" if
		// hashing throws.
		String str = "error";
		try {
			String echo = UUID.randomUUID().toString();
			MessageDigest mDigest = MessageDigest.getInstance("SHA-1");
			// A UUID string has 36 ASCII characters, which are 36 UTF-8 bytes, so the character
			// count works as the byte length.
			mDigest.update(echo.toString().getBytes("UTF-8"), 0, echo.toString().length());
			str = toHex(mDigest.digest()).substring(0, 8);
		} catch (Exception ex) {}
		return str;
	}
	
	public static String toHex(byte[] bytes)
    {
        StringBuffer stringbuffer = new StringBuffer();
        int i = 0;
        while (i < bytes.length)
        {
            // high nibble first, then low nibble
            int nibble = 0xf & (bytes[i] >>> 4);
            int half = 0;
            while (true)
            {
                // 48 is '0' and 97 is 'a', so byte 0xA5 becomes "a5": two lowercase digits per
                // byte.
                if (nibble >= 0 && nibble <= 9)
                    stringbuffer.append((char)(48 + nibble));
                else
                    stringbuffer.append((char)(97 + (nibble - 10)));
                nibble = bytes[i] & 0xf;
                // The first pass writes the high nibble and loads the low one; the second writes
                // the low nibble and moves to the next byte.
                if (half++ > 0)
                {
                    i++;
                    break;
                }
            }
        }
        return stringbuffer.toString();
    }
 
}
