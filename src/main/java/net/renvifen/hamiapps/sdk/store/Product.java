package net.renvifen.hamiapps.sdk.store;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * in-app product
 */
public class Product implements Parcelable {
	private final String mIdentifier;

	public Product(String identifier) {
		mIdentifier = identifier;
	}

	public String getIdentifier() {
		return mIdentifier;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mIdentifier);
	}

	public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
		public Product createFromParcel(Parcel source) {
			return new Product(source.readString());
		}

		public Product[] newArray(int size) {
			return new Product[size];
		}
	};
}
