/*
 * Handles a pick from the chooser of unowned products. The chosen name is appended to the shared
 * list and becomes both the selected name and the selected method. The dialog then refilters,
 * refreshes its gallery, closes the chooser and shows the selection.
 */
package com.zalleria.dialog;

import android.content.DialogInterface;

import java.util.ArrayList;

final class ItemSelectListener implements DialogInterface.OnClickListener {
    private final ArrayList selectedItems;
    private PaymentDialog dialog;

    ItemSelectListener(PaymentDialog paymentDialog, ArrayList paramArrayList) {
        this.dialog = paymentDialog;
        this.selectedItems = paramArrayList;
    }

    /**
     * The index is looked up in unownedProducts, so that list must keep the order the chooser
     * showed.
     */
    public final void onClick(DialogInterface dialogInterface, int index) {
        this.selectedItems.add((String) this.dialog.unownedProducts.get(index));
        this.dialog.selectedName = (String) this.dialog.unownedProducts.get(index);
        this.dialog.filterOwned();
        this.dialog.galleryAdapter.notifyDataSetChanged();
        dialogInterface.dismiss();
        this.dialog.selectedMethod = this.dialog.selectedName;
        this.dialog.showSelected();
    }
}
