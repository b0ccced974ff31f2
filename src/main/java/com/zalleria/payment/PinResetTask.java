/*
 * Runs a PIN reset through PurchaseHelper in the background behind a progress dialog, then opens a
 * PolicyDialog on the UI thread. The constructor reads the shared PaymentDialogs context, so that
 * context must be set before the task is built.
 */
package com.zalleria.payment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Looper;

import com.zalleria.dialog.PolicyDialog;
import com.zalleria.ui.SandboxLayout;

import java.util.Locale;

public final class PinResetTask extends AsyncTask
{
    private PaymentDialogs manager;
    private PurchaseHelper client;
    private ProgressDialog progress;
    private com.zalleria.strings.Strings strings;
    private Locale locale;

    private Void resetPin()
    {
        try
        {
            // Exceptions are ignored because Looper.prepare throws when a reused worker thread
            // already has a Looper.
            Looper.prepare();
        }
        catch (Exception e)
        {

        }

        client = new PurchaseHelper(manager.context);
        client.resetPin(manager.context);

        // The reset call's result is not used, so the task always yields null.
        return null;
    }

    public PinResetTask(PaymentDialogs fragment)
    {
        manager = fragment;
        locale = manager.context.getResources().getConfiguration().locale;
        strings = SandboxLayout.selectStrings(locale);
        progress = PaymentHelper.createProgressDialog(manager.context, strings.progressTitle(), strings.dashboardLoadingMessage());
    }

    @Override
    protected final Object doInBackground(Object... params)
    {
        return resetPin();
    }

    @Override
    protected final void onPostExecute(Object o)
    {
        super.onPostExecute((Void)o);

        progress.dismiss();

        // The policy dialog opens after every run, because no result from the reset is checked.
        PolicyDialog policyDialog = new PolicyDialog(manager.context);
        policyDialog.show();
    }

    @Override
    protected final void onPreExecute()
    {
        progress.show();
        super.onPreExecute();
    }
}
