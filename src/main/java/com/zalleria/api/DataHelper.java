/*
 * Turns a string into a lowercase hex SHA-1 digest, which ZalleRiaAPI uses to check stored
 * verification codes. Also creates the Products table in the private PlaymoData database. On any
 * exception, the hash method returns the literal "error" and the table method returns false.
 */
package com.zalleria.api;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.security.MessageDigest;

public class DataHelper {

	/**
	 * Each digest byte gives two characters, so a 20-byte SHA-1 yields 40 hex characters. For
	 * example, byte 0xA5 gives high nibble 10, printed as 'a', then low nibble 5, printed as '5'.
	 */
	public static String toSha1Hex (String input) {
		String strm = "error";
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			md.update (input.getBytes("UTF-8"), 0, input.length());
			byte[] sha1hash = md.digest();
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < sha1hash.length; i++) {
				int value = (int) sha1hash[i];
				// The unsigned shift followed by the mask gives 0..15 even for negative bytes,
				// because the sign-extended bits are masked off.
				int value1 = ((value >>> 4) & 0xf);
				int l = 0;
				// Two hex digits per byte: high nibble, then low nibble
				while (true) {
					if (value1 < 0 || value1 > 9) {
						buffer.append((char) ('a' + (value1 - 10)));
					} else {
						buffer.append((char) ('0' + value1));
					}
					// The second pass prints the low nibble; l counts the passes, and the loop
					// stops after two.
					value1 = sha1hash[i] & 0x0f;
					l = l+1;
					if (l > 1) break;
				}
			}
			return buffer.toString();
		} catch (Exception ex) {
			return strm;
		}
	}
	
	/**
	 * Synchronized so calls on the same instance do not open the database at the same time. IF NOT
	 * EXISTS makes a repeat call succeed and return true without altering an existing table.
	 */
	public synchronized boolean createProductsTable(Context ctx) {
		boolean dat = true;
		SQLiteDatabase db = null;
		try {
			db = ctx.openOrCreateDatabase("PlaymoData", Context.MODE_PRIVATE, null);
			String sql = "CREATE TABLE IF NOT EXISTS Products (APP1 VARCHAR,APP2 VARCHAR,APP3 VARCHAR,APP4 VARCHAR,APP5 VARCHAR,APP6 VARCHAR,APP8 VARCHAR,APP7 VARCHAR,APP9 VARCHAR,APP10 VARCHAR,APP12 VARCHAR,APP11 VARCHAR )";
			db.execSQL(sql);
			dat = true;
		} catch (Exception ex) {
				dat = false;
		} finally {
			// Runs on both the success and the failure path, so the handle is closed even when
			// execSQL throws.
			if (db != null)	{ db.close(); }
		}
		return dat;
	}
}
