/*
 * Keeps one lazily created PaymentDialogs that the payment tasks share, with static helpers that
 * open each dialog type. The tasks read its public context, dialog and activity fields, so callers
 * set these before starting a task.
 */
package com.zalleria.payment;

import android.app.Dialog;
import android.content.Context;

import com.zalleria.activities.DashboardView;
import com.zalleria.dialog.ConfirmDialog;
import com.zalleria.dialog.RegisterDialog;
import com.zalleria.dialog.ChangePinDialog;
import com.zalleria.dialog.AmountDialog;

public final class PaymentDialogs
{
    public Context context;
    public Dialog dialog;
    private static PaymentDialogs instance;
    public DashboardView activity = null;
    public String currentPin = "";

    public static PaymentDialogs getInstance()
    {
        if (instance == null)
        {
            instance = new PaymentDialogs();
        }

        return instance;
    }

    private PaymentDialogs()
    {

    }


    public static void showEmailDialog(Context context)
    {
        new RegisterDialog(context).show();
    }

    public static void showPinDialog(Context context)
    {
        new ChangePinDialog(context).show();
    }

    public static void showLimitDialog(Context context)
    {
        new AmountDialog(context).show();
    }

    public static void showInfoDialog(Context context)
    {
        new ConfirmDialog(context).show();
    }

    /**
     * The context is stored first because the task constructor reads it to pick strings and build
     * its progress dialog; the given dialog is passed to the task as its only parameter.
     */
    public final void updateParentalControl(Context context, Dialog dialog)
    {
        this.context = context;
        final ParentalControlUpdateTask task = new ParentalControlUpdateTask(this);
        task.execute(new Dialog[]{dialog});
    }
}
