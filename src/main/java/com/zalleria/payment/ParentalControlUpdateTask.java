/*
 * Runs a parental-control update through PurchaseHelper on a background thread while a progress
 * dialog is shown, then reports the outcome on the UI thread. The constructor reads the shared
 * PaymentDialogs context, so PaymentDialogs.updateParentalControl sets that context before
 * building the task. The background step stores the given dialog and its PurchaseHelper in fields.
 * onPostExecute then reads them to fetch the error code and message, or to close the dialog on
 * success.
 */
package com.zalleria.payment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.Toast;

import com.zalleria.config.AppPreferences;
import com.zalleria.ui.SandboxLayout;

import java.util.Locale;

final class ParentalControlUpdateTask extends AsyncTask
{
    private PurchaseHelper client;
    private PaymentDialogs manager;
    private ProgressDialog progress;
    private com.zalleria.strings.Strings strings;
    private Dialog dialog;
    private Locale locale;

    private Boolean updateParentalControl(Dialog... params)
    {
        Boolean ret;

        // Only the first element is used; it is kept so onPostExecute can close it after a
        // successful update.
        dialog = params[0];

        try
        {
            // Looper.prepare throws if this worker thread already has a Looper, which happens when
            // a pooled AsyncTask thread is reused, so the exception is ignored and the work
            // continues.
            Looper.prepare();
        }
        catch (Exception e)
        {
            // Looper exception.
        }

        client = new PurchaseHelper(manager.context);

        ret = client.updateParentalControl(manager.context);

        return ret;
    }

    ParentalControlUpdateTask(PaymentDialogs fragment)
    {
        manager = fragment;

        locale = manager.context.getResources().getConfiguration().locale;
        strings = SandboxLayout.selectStrings(locale);

        progress = PaymentHelper.createProgressDialog(manager.context, strings.progressTitle(), strings.dashboardLoadingMessage());
    }

    @Override
    protected final Object doInBackground(Object... params)
    {
        return updateParentalControl(((Dialog[]) params));
    }

    @Override
    protected final void onPostExecute(Object o)
    {
        Boolean success;
        String errorCode;
        String errorMesssage;

        success = (Boolean) o;

        super.onPostExecute(success);

        progress.dismiss();

        errorCode = client.getErrorCode();
        errorMesssage = client.getErrorMessage();

        // On failure the passed dialog stays open; code PCE002 shows the localized PIN error text,
        // and any other code shows the message from PurchaseHelper.
        if (!success)
        {
            if (errorCode.equals("PCE002"))
            {
                PaymentHelper.showDismissableDialog(manager.context, strings.getPinErrorMessage());
            }
            else
            {
                PaymentHelper.showDismissableDialog(manager.context, errorMesssage);
            }

            return;
        }

        dialog.dismiss();

        Toast.makeText(manager.context, strings.getSuccessMessage(), Toast.LENGTH_SHORT).show();

        // The logged-in flag and the menu rebuild only apply when a DashboardView is attached to
        // PaymentDialogs.
        if (manager.activity != null)
        {
            final AppPreferences appPreferences = AppPreferences.getInstance();

            appPreferences.setLoggedIn(true);
            manager.activity.populateMenu();
        }
    }

    @Override
    protected final void onPreExecute()
    {
        progress.show();
        super.onPreExecute();
    }
}
