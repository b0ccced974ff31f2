/*
 * Shows the method gallery, takes the method container out of the layout with View.GONE, and tells
 * the gallery adapter to redraw.
 */
package com.zalleria.dialog;

import android.view.View;

final class ShowListClickListener implements View.OnClickListener {
    private PaymentDialog dialog;

    ShowListClickListener(PaymentDialog paymentDialog) {
        this.dialog = paymentDialog;
    }

    public final void onClick(View view) {
        this.dialog.gallery.setVisibility(0);
        this.dialog.methodContainer.setVisibility(8);
        this.dialog.galleryAdapter.notifyDataSetChanged();
    }
}
