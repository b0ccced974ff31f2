package com.zalleria.payment;

import java.util.Base64;

public final class Codec {

	/** Converts raw bytes into their Base64 form, as stored in the database */
	public static byte[] encode(byte[] data) {
		return Base64.getEncoder().encode(data);
	}

	/** Converts a stored Base64 value back into its raw bytes */
	public static byte[] decode(String data) {
		return Base64.getDecoder().decode(data.trim());
	}
}
