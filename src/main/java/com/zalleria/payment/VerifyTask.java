/*
 * Passes a code to PurchaseHelper.deleteParentalControl on a background thread behind a progress
 * dialog, then handles the Boolean result on the UI thread. execute takes the code as its first
 * String parameter. The constructor reads the shared PaymentDialogs context, and onPostExecute
 * reads manager.dialog and manager.activity. The PurchaseHelper created in the background is kept
 * in a field so its error code and message can be read after a failure.
 */
package com.zalleria.payment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Looper;

import com.zalleria.config.AppPreferences;
import com.zalleria.ui.SandboxLayout;

import java.util.Locale;

public final class VerifyTask extends AsyncTask
{
    private PurchaseHelper client;
    private PaymentDialogs manager;
    private ProgressDialog progress;
    private com.zalleria.strings.Strings strings;
    private Locale locale;

    private Boolean verifyCode(String... code)
    {
        String check = code[0];

        try
        {
            // Exceptions are ignored because Looper.prepare throws when a reused pooled thread
            // already has a Looper.
            Looper.prepare();
        }
        catch (Exception e)
        {

        }

        client = new PurchaseHelper(manager.context);

        return client.deleteParentalControl(manager.context, check);
    }

    public VerifyTask(PaymentDialogs fragment)
    {
        manager = fragment;
        locale = manager.context.getResources().getConfiguration().locale;
        strings = SandboxLayout.selectStrings(locale);
        progress = PaymentHelper.createProgressDialog(manager.context, strings.progressTitle(), strings.dashboardLoadingMessage());
    }

    @Override
    protected final Object doInBackground(Object... params)
    {
        return verifyCode(((String[]) params));
    }

    @Override
    protected final void onPostExecute(Object o)
    {
        Boolean result;

        result = (Boolean) o;

        progress.dismiss();

        Logger.log("Result", result);

        // On failure manager.dialog stays open; code PCE002 shows the localized PIN error, and any
        // other code shows the message from PurchaseHelper.
        if (!result)
        {
            final String errorCode = client.getErrorCode();
            final String errorMessage = client.getErrorMessage();

            if (errorCode.equals("PCE002"))
            {
                PaymentHelper.showDismissableDialog(manager.context, strings.getPinErrorMessage());
            }
            else
            {
                PaymentHelper.showDismissableDialog(manager.context, errorMessage);
            }
        }
        else
        {
            // On success the logged-in flag is cleared and the menu rebuilt only if a
            // DashboardView is attached. The shared dialog is then closed and preferences
            // refreshed, which needs manager.dialog to be set.
            if (manager.activity != null)
            {
                final AppPreferences appPreferences = AppPreferences.getInstance();

                appPreferences.setLoggedIn(false);
                manager.activity.populateMenu();
            }

            manager.dialog.dismiss();

            final AppPreferences appPreferences = AppPreferences.getInstance();
            appPreferences.refresh();
        }

        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute()
    {
        progress.show();
        super.onPreExecute();
    }
}
