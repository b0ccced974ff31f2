// Stand-in for the Zong payment engine: the SIM card and the numbers it can bill.
package com.telnerix.android.engine.provider;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

public class PhoneState
{
	private final TelephonyManager telephony;

	PhoneState(Context context)
	{
		telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public boolean isSimReady()
	{
		return telephony.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	public String getSimIsoCountry()
	{
		return telephony.getSimCountryIso();
	}

	public String getSimOp()
	{
		return telephony.getSimOperator();
	}

	// the SIM's own number in international form, or null when the SIM does not give a valid one
	public String getMsisdn(String country)
	{
		return getMsisdn(telephony.getLine1Number(), country);
	}

	// the given number in international form, or null when it is no valid number for the country
	public String getMsisdn(String number, String country)
	{
		if (number == null)
		{
			return null;
		}
		return PhoneNumberUtils.formatNumberToE164(number, country.toUpperCase());
	}

	public String formatMobileNumber(String country, String number)
	{
		if (number == null)
		{
			return "";
		}
		String formatted = PhoneNumberUtils.formatNumber(number, country.toUpperCase());
		return formatted != null ? formatted : number;
	}
}
