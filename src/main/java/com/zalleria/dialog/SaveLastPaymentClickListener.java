/*
 * Starts the chosen payment once the agreement box is ticked. First it stores the selected method
 * under a "Last Payment" key in the "Gamebox" preferences, opened with mode 0, private.
 */
package com.zalleria.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.zalleria.model.AppEnvironment;
import com.zalleria.database.ProductDatabase;
import com.zalleria.payment.PaymentHelper;

final class SaveLastPaymentClickListener implements View.OnClickListener {
    private PaymentDialog dialog;

    SaveLastPaymentClickListener(PaymentDialog paymentDialog) {
        this.dialog = paymentDialog;
    }

    public final void onClick(View view) {
        // With the box unticked, only the agreement warning shows; nothing is saved or started.
        if(!this.dialog.agreeCheckBox.isChecked()) {
            PaymentHelper.showDismissableDialog(this.dialog.context, this.dialog.localizedText.getAgreementWarning());
        }
        else {
        	ProductDatabase dataStore = this.dialog.dataStore;
        	Context context = this.dialog.context;
        	String key = "Last Payment";
        	String lastPayment = this.dialog.selectedMethod;
        	
        	try {
        		ProductDatabase productDatabase = new ProductDatabase();
        		String environment = productDatabase.getEnvironment(context).trim();
        		
                // In sandbox the enum name is prepended, giving the key "SANDBOXLast Payment", so
                // sandbox and live choices are kept apart.
                if(environment.equalsIgnoreCase(AppEnvironment.SANDBOX.name())) {
                	StringBuilder stringBuilder = new StringBuilder("Last Payment");
                	key = stringBuilder.insert(0, AppEnvironment.SANDBOX.name()).toString();
                }
                
                SharedPreferences.Editor editor = context.getSharedPreferences("Gamebox", 0).edit();
                editor.putString(key, lastPayment);
                // commit writes synchronously, so the value is stored before the payment starts.
                editor.commit();
            }
            catch(Exception e) {
            }
        	
            // This runs even when reading the environment or saving failed, because the catch
            // swallows every exception.
            Log.i("<< PayKit >>", "Starting " + this.dialog.selectedMethod + "...");
            this.dialog.paymentHandler.startPayment(0f);
        }
    }
}
