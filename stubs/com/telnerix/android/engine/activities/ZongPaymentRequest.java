// Stand-in for the Zong payment engine: the payment request handed to and returned by the Zong screen.
package com.telnerix.android.engine.activities;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

public class ZongPaymentRequest implements Parcelable
{
	private boolean simulationMode;
	private boolean debugMode;
	private String country = "";
	private String appName;
	private String customerKey;
	private String lang = "en";
	private String transactionRef;
	private String phoneNumber;
	private String mno;
	private String currency;
	private String url;
	private final ArrayList<ZongPricePointsElement> pricePoints = new ArrayList<ZongPricePointsElement>();
	private int selection;

	public ZongPaymentRequest()
	{
	}

	public void setSimulationMode(boolean simulationMode) { this.simulationMode = simulationMode; }
	public boolean getSimulationMode() { return simulationMode; }
	public void setDebugMode(boolean debugMode) { this.debugMode = debugMode; }
	public boolean getDebugMode() { return debugMode; }
	public void setCountry(String country) { this.country = country; }
	public String getCountry() { return country; }
	public void setAppName(String appName) { this.appName = appName; }
	public void setCustomerKey(String customerKey) { this.customerKey = customerKey; }
	public void setLang(String lang) { this.lang = lang; }
	public void setTransactionRef(String transactionRef) { this.transactionRef = transactionRef; }
	public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
	public String getPhoneNumber() { return phoneNumber; }
	public void setMno(String mno) { this.mno = mno; }
	public void setCurrency(String currency) { this.currency = currency; }
	public void setUrl(String url) { this.url = url; }

	public void addPricePoint(String itemRef, float amount, int quantity, String itemDesc, String label)
	{
		pricePoints.add(new ZongPricePointsElement(itemRef, amount, quantity, itemDesc, label));
	}

	public ArrayList<ZongPricePointsElement> getPricepointsList()
	{
		return pricePoints;
	}

	public void setPricePointsSelection(int selection)
	{
		this.selection = selection;
	}

	public ZongPricePointsElement getCurrentPricePoint()
	{
		return pricePoints.get(selection);
	}

	public NumberFormat getCurrencyFormatter()
	{
		NumberFormat format = NumberFormat.getCurrencyInstance(new Locale(lang, country));
		if (currency != null)
		{
			format.setCurrency(Currency.getInstance(currency));
		}
		return format;
	}

	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel out, int flags)
	{
		out.writeInt(simulationMode ? 1 : 0);
		out.writeInt(debugMode ? 1 : 0);
		out.writeString(country);
		out.writeString(appName);
		out.writeString(customerKey);
		out.writeString(lang);
		out.writeString(transactionRef);
		out.writeString(phoneNumber);
		out.writeString(mno);
		out.writeString(currency);
		out.writeString(url);
		out.writeInt(pricePoints.size());
		for (ZongPricePointsElement element : pricePoints)
		{
			out.writeString(element.itemRef);
			out.writeFloat(element.amount);
			out.writeInt(element.quantity);
			out.writeString(element.itemDesc);
			out.writeString(element.label);
		}
		out.writeInt(selection);
	}

	public static final Parcelable.Creator<ZongPaymentRequest> CREATOR = new Parcelable.Creator<ZongPaymentRequest>()
	{
		public ZongPaymentRequest createFromParcel(Parcel in)
		{
			ZongPaymentRequest request = new ZongPaymentRequest();
			request.simulationMode = in.readInt() != 0;
			request.debugMode = in.readInt() != 0;
			request.country = in.readString();
			request.appName = in.readString();
			request.customerKey = in.readString();
			request.lang = in.readString();
			request.transactionRef = in.readString();
			request.phoneNumber = in.readString();
			request.mno = in.readString();
			request.currency = in.readString();
			request.url = in.readString();
			for (int i = in.readInt(); i > 0; i--)
			{
				request.addPricePoint(in.readString(), in.readFloat(), in.readInt(), in.readString(), in.readString());
			}
			request.selection = in.readInt();
			return request;
		}

		public ZongPaymentRequest[] newArray(int size)
		{
			return new ZongPaymentRequest[size];
		}
	};
}
