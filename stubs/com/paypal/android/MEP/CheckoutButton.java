/* Stand-in for the PayPal Mobile Express Payment (MEP) library: its "Pay with PayPal" button. */
package com.paypal.android.MEP;

import android.content.Context;
import android.widget.Button;

public class CheckoutButton extends Button {
	private final int buttonType;
	private final int textType;

	CheckoutButton(Context context, int buttonType, int textType) {
		super(context);
		this.buttonType = buttonType;
		this.textType = textType;
		setText(textType == 0 ? "Pay with PayPal" : "Donate with PayPal");
	}

	public int getButtonType() {
		return buttonType;
	}
}
