package com.zalleria.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Accepts the digits of a PIN only; the fields limit it to four.
 */
class PinKeyListener extends NumberKeyListener {
	private static final char[] DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };

	@Override
	protected char[] getAcceptedChars() {
		return DIGITS;
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
	}
}
