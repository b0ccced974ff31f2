/*
 * Handles clicks on the sandbox notice dialog's button. If the box is ticked, it stores the
 * sandbox-notified flag through ProductDatabase, and in every case it then dismisses the dialog.
 * ZalleRiaAPI.getAPIInstance attaches this listener; once the flag is stored, isSandboxNotified
 * lets getAPIInstance skip the notice.
 */
package com.zalleria.api;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.zalleria.database.ProductDatabase;

final class CheckBoxDismissListener implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        // An unticked box only closes the dialog, so the notice appears again on a later sandbox
        // start.
        if(checkBox.isChecked())
        {
            ProductDatabase database = new ProductDatabase();
            database.setSandboxNotification(context, true);
        }
        dialog.dismiss();
    }

    private final CheckBox checkBox;
    private final Context context;
    private final Dialog dialog;

    CheckBoxDismissListener(CheckBox checkbox, Context context, Dialog dialog)
    {
        checkBox = checkbox;
        this.context = context;
        this.dialog = dialog;
    }
}
