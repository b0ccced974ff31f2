/*
 * Handles clicks on the sandbox notice that purchaseProduct shows, then resumes the purchase that
 * purchaseProduct held back. If the box is ticked, it stores the notified flag. It then launches
 * ZalleRiaMainActivity with the Task_Purchase task for a result under ZalleRiaAPI.REQUEST_CODE,
 * and finally dismisses the dialog. The outcome reaches the given activity's onActivityResult.
 */
package com.zalleria.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.zalleria.activities.ZalleRiaMainActivity;
import com.zalleria.database.ProductDatabase;
import com.zalleria.model.ActionState;
import com.zalleria.payment.Logger;

final class PurchaseDialogListener implements android.view.View.OnClickListener {

	public PurchaseDialogListener(ZalleRiaAPI zalleRiaAPI, CheckBox checkBox,
			Activity ctx, Dialog dialog) {
		
		   this.checkBox = checkBox;
	       activity = ctx;
	       this.dialog = dialog;
	}

	public final void onClick(View view)
    {
        // A ticked box stores the flag, so later purchases skip the dialog and launch directly
        // from purchaseProduct.
        if(checkBox.isChecked())
        {
            ProductDatabase database = new ProductDatabase();
            database.setSandboxNotification(activity, true);
        }
        // Sets the shared ActionState context before launching, just as purchaseProduct does on
        // its direct path.
        ActionState.getInstance().setContext(activity);
        Intent i = new Intent(activity, ZalleRiaMainActivity.class);
        i.putExtra("Task", "Task_Purchase");
        // startActivityForResult is called on the Activity, so the result comes back to that
        // activity with request code 55654.
        activity.startActivityForResult(i, ZalleRiaAPI.REQUEST_CODE);
        Logger.log("<< ZalleRia >>", "purchaseProduct --> Finished.");
        Log.i("<< ZalleRia >>","purchaseProduct --> Initiating Purchase...");
        dialog.dismiss();
    }

    private final CheckBox checkBox;
    private final Activity activity;
    private final Dialog dialog;
}
