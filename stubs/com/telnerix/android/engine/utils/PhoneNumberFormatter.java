// Stand-in for the Zong payment engine: phone number clean-up.
package com.telnerix.android.engine.utils;

import android.telephony.PhoneNumberUtils;

public final class PhoneNumberFormatter
{
	// keeps the digits and a leading '+', drops spaces, dashes and brackets
	public static String normalize(String number)
	{
		return PhoneNumberUtils.normalizeNumber(number);
	}
}
