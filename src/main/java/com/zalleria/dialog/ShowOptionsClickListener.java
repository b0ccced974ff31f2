/*
 * Switches the PaymentDialog back to its gallery: the gallery becomes visible, the method
 * container is set to View.GONE and the adapter refreshes.
 */
package com.zalleria.dialog;

import android.view.View;

final class ShowOptionsClickListener implements View.OnClickListener {
    private PaymentDialog dialog;

    ShowOptionsClickListener(PaymentDialog paymentDialog) {
        this.dialog = paymentDialog;
    }

    public final void onClick(View view) {
        this.dialog.gallery.setVisibility(0);
        this.dialog.methodContainer.setVisibility(8);
        this.dialog.galleryAdapter.notifyDataSetChanged();
    }
}
