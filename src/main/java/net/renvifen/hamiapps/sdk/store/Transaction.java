package net.renvifen.hamiapps.sdk.store;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * in-app purchase transaction
 */
public class Transaction implements Parcelable {
	private final String mIdentifier;
	private final String mProductIdentifier;
	private final int mQuantity;
	private final String mReceipt;
	private final String mDate;
	private final String mRefundDueDate;

	public Transaction(String identifier, String productIdentifier, int quantity, String receipt, String date, String refundDueDate) {
		mIdentifier = identifier;
		mProductIdentifier = productIdentifier;
		mQuantity = quantity;
		mReceipt = receipt;
		mDate = date;
		mRefundDueDate = refundDueDate;
	}

	public String getIdentifier() {
		return mIdentifier;
	}

	public String getProductIdentifier() {
		return mProductIdentifier;
	}

	public int getQuantity() {
		return mQuantity;
	}

	public String getReceipt() {
		return mReceipt;
	}

	public String getDate() {
		return mDate;
	}

	public String getRefundDueDate() {
		return mRefundDueDate;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mIdentifier);
		dest.writeString(mProductIdentifier);
		dest.writeInt(mQuantity);
		dest.writeString(mReceipt);
		dest.writeString(mDate);
		dest.writeString(mRefundDueDate);
	}

	public static final Parcelable.Creator<Transaction> CREATOR = new Parcelable.Creator<Transaction>() {
		public Transaction createFromParcel(Parcel source) {
			return new Transaction(source.readString(), source.readString(), source.readInt(), source.readString(), source.readString(), source.readString());
		}

		public Transaction[] newArray(int size) {
			return new Transaction[size];
		}
	};
}
