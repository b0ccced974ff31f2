/*
 * Handles taps in a PaymentDialog's gallery of payment methods. A tap on a method records its
 * index and name and moves the highlight to the tapped view. In the sandbox environment, a method
 * whose marketEnabled or amazonEnabled flag is false only shows its unavailable message. A tap on
 * the trailing extra item opens the method choices, or shows a sandbox message.
 */
package com.zalleria.dialog;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.zalleria.model.AppEnvironment;
import com.zalleria.payment.PaymentHelper;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    private PaymentDialog dialog;

    ListItemClickListener(PaymentDialog paymentDialog) {
        this.dialog = paymentDialog;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {

        // When allOwned is false, the last gallery item is an extra entry, not a method. With 5
        // items, positions 0 to 3 are methods and position 4 takes the else branches.
        if(position < this.dialog.galleryAdapter.getCount() - (this.dialog.allOwned ? 0 : 1)) {
            if(this.dialog.dataStore.getEnvironment(this.dialog.context).equalsIgnoreCase(AppEnvironment.SANDBOX.name())) {
                if((!this.dialog.marketEnabled) && (((String) this.dialog.availableMethods.get(position)).equals(this.dialog.localizedText.marketLabel()))) {
                    PaymentHelper.showDismissableDialog(this.dialog.context, this.dialog.localizedText.getMarketUnavailableMessage());
                    return;
                }

                if((!this.dialog.amazonEnabled) && (((String) this.dialog.availableMethods.get(position)).equals(this.dialog.localizedText.getAmazonName()))) {
                    PaymentHelper.showDismissableDialog(this.dialog.context, this.dialog.localizedText.getAmazonUnavailableMessage());
                    return;
                }
            }

            // selectedName is cleared, so a product picked earlier through the chooser no longer
            // counts once a listed method is chosen.
            this.dialog.selectedIndex = position;
            this.dialog.selectedName = "";
            this.dialog.selectedMethod = (String) this.dialog.availableMethods.get(position);
            // divider holds the previously highlighted view and is null before the first pick, so
            // the white reset is skipped then.
            if(this.dialog.divider != null) {
                this.dialog.divider.setBackgroundColor(Color.WHITE);
            }

            this.dialog.showSelected();
            this.dialog.divider = view;
            this.dialog.divider.setBackgroundColor(Color.rgb(224, 242, 169));
        }
        else if(this.dialog.dataStore.getEnvironment(this.dialog.context).equals(AppEnvironment.SANDBOX.name())) {
            PaymentHelper.showDismissableDialog(this.dialog.context, this.dialog.localizedText.getSandboxUnavailableMessage());
        }
        else {
        	this.dialog.showMethodChoices(this.dialog.context, this.dialog.availableMethods);
        }
    }
}
