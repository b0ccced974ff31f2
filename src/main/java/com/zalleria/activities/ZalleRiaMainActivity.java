package com.zalleria.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.zalleria.database.ProductDatabase;
import com.zalleria.model.ActionState;
import com.zalleria.model.AppConfig;
import com.zalleria.model.AppSession;
import com.zalleria.model.AppEnvironment;
import com.zalleria.model.PaymentMethod;
import com.zalleria.model.PaymentPrice;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.payment.PurchaseHelper;
import com.zalleria.strings.Strings;
import com.zalleria.ui.SandboxLayout;
import com.samsungapps.plasma.ItemInformation;
import com.samsungapps.plasma.PlasmaListener;
import com.samsungapps.plasma.PurchasedItemInformation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.renvifen.hamiapps.sdk.StoreService;
import net.renvifen.hamiapps.sdk.store.Transaction;

public class ZalleRiaMainActivity extends Activity implements PlasmaListener {
    private static PaymentViewHelper itemCallback = null;
    ProgressDialog progressDialog;
    private PhoneStateListener phoneStateListener;
    private String taskName = null;
    private TelephonyManager telephonyManager;
    Strings texts;

    private static String computeChecksum(InputStream input, String shuffledJarHash, int[] key) {
        MessageDigest sha1;
        try 
        {
        	sha1 = MessageDigest.getInstance("SHA1");
            sha1.update(shuffledJarHash.getBytes());
            byte[] block = new byte[1024];
            
            while (true) 
            {
                int read = input.read(block);
                if (read == -1) 
                {
                    break;
                }
                sha1.update(block, 0, read);
            }
        } catch (Exception e) {
            return null;
        }
            
        byte[] digest = sha1.digest();
        StringBuffer hexStr = new StringBuffer("");
            
        for (int i = 0; i < digest.length; i++) 
        {
            hexStr.append(Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1));
        }
            
        for (int i = key.length - 1; i >= 0; --i) 
        {            	
            hexStr.insert(key[i], shuffledJarHash.charAt(i));
                
        }
        return hexStr.toString();
    }

    private static String unshuffle(String input, int[] key) {
        StringBuffer result = new StringBuffer(key.length);
        int i = 0;
        while (i < key.length) {
            result.append(input.charAt(key[i] + i));
            i++;
        }
        return result.toString();
    }

    static ArrayList removeFromList(ZalleRiaMainActivity activity, ArrayList list, String value) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            if (value.equals((String) iterator.next())) {
                iterator.remove();
            }
        }
        return list;
    }

    public static void setItemCallback(PaymentViewHelper itemCallback) {
        ZalleRiaMainActivity.itemCallback = itemCallback;
    }

    private static boolean verifySignature(Activity activity) 
    {
    	boolean result = false;

        if (PaymentHelper.isKiwiAvailable()) {
            result = true;

        } else {
        	
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            Logger.log("this package name", activity.getApplication().getPackageResourcePath());
            File localPackageFile = new File(activity.getApplication().getPackageResourcePath());

            int[] key = new int[]{2, 3, 8, 16, 18, 21, 28, 29, 36, 39};
            String checkShuffledKeys = null;
            String cs = null;

            try {

                JarFile jf = new JarFile(localPackageFile);
                Enumeration enumEntries, enumEntries1;

                String unshuffledKeys = null;
                String filter = "";

                String hashedEntryName = decodeString("K>JD@>KK$B:");
                String keyEntryName = decodeString("KlR`h]&J[XieW");

                Logger.log("MANIFEST.MF", hashedEntryName);
                Logger.log("ZalleRia.Secure", keyEntryName);

                for (enumEntries = jf.entries(); enumEntries.hasMoreElements();) {
                    JarEntry je = (JarEntry) enumEntries.nextElement();

                    if (!je.getName().contains(keyEntryName)) {
                        continue;
                    }
                    Logger.log("####", je.getName());
                    InputStream is = jf.getInputStream(je);
                    byte[] data = new byte[(int) je.getSize()];
                    int n;
                    int totalRead = 0;
                    while (totalRead < data.length) {
                        n = is.read(data, totalRead, data.length - totalRead);
                        if (n < 0) {
                            break;
                        }
                        totalRead += n;
                    }
                    if (totalRead < data.length) {
                        throw new IOException("Could not completely read file "
                                + je.getName());
                    }
                    is.close();
                    checkShuffledKeys = new String(data);

                    //filter condition
                    String condition = checkShuffledKeys.substring(checkShuffledKeys.length() - 4,
                            checkShuffledKeys.length() - 2);
                    Logger.log("Start filter", condition);
                    if (condition.equals("--")) {
                        filter = checkShuffledKeys.substring(
                                checkShuffledKeys.length() - 2, checkShuffledKeys.length());

                        // removing payment filter.
                        checkShuffledKeys = checkShuffledKeys.substring(0, checkShuffledKeys.length() - 4);
                    } else {
                        filter = "";
                    }


                    Logger.log("Payment Filter", filter);
                    AppConfig.getInstance().paymentFilter = filter;

                    Logger.log("result2 after substring", checkShuffledKeys);

                    // found filter 03 i.e upper layer.
                    if (filter.equals("03")) {
                        return true;
                    }
                }
                for (enumEntries1 = jf.entries(); enumEntries1.hasMoreElements();) {
                    JarEntry je = (JarEntry) enumEntries1.nextElement();

                    if (!je.getName().contains(hashedEntryName)) {
                        continue;
                    }
                    //calculate the checksum of the matching entry
                    unshuffledKeys = unshuffle(checkShuffledKeys, key);
                    cs = computeChecksum(jf.getInputStream(je), unshuffledKeys, key);
                }

            } catch (Exception e) {

                Log.e("Error cs", e.getMessage() + " ");
                return false;
            }
            Logger.log("Resutl 1", cs);
            Logger.log("Result 2", checkShuffledKeys);
            result = cs != null && cs.equals(checkShuffledKeys);
        }
        return result;
    }

    static boolean isSignatureValid(ZalleRiaMainActivity owner, Activity activity) {
        return verifySignature(activity);
    }

    private static String decodeString(String str) 
    {
    	int shift = 2;
        int i;
        byte[] key = str.getBytes();
        for (i = 0; i < key.length; i++) {
            key[i] = (byte) (key[i] + (shift + i));
        }

        return new String(key);
    }

    static void downloadAndInstall(ZalleRiaMainActivity activity) {
        try {
            URL url = new URL(AppConfig.getInstance().apkUrl);
            Logger.log("URl", url.toString());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            connection.connect();
            File storageDir = Environment.getExternalStorageDirectory();
            String[] urlParts = AppConfig.getInstance().apkUrl.split("/");
            String fileName = urlParts[urlParts.length - 1].replaceAll(" ", "_");
            File file = new File(storageDir, fileName);
            InputStream input = connection.getInputStream();
            int contentLength = connection.getContentLength();
            byte[] buffer = new byte[1024];
            FileOutputStream output = new FileOutputStream(file);
            int totalRead = 0;
            while (true) {
                int read = input.read(buffer);
                if (read <= 0) {
                    output.close();
                    input.close();
                    connection.disconnect();
                    // hand the downloaded package over to the installer
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file),
                            "application/vnd.android.package-archive");
                    activity.startActivity(intent);
                    return;
                }
                output.write(buffer, 0, read);
                totalRead += read;
                Logger.log(Integer.toString(totalRead), Integer.toString(contentLength));
            }
        } catch (MalformedURLException e) {
            Logger.log("Error", e.getMessage());
        } catch (IOException e) {
            Logger.log("Error", e.getMessage());
        }
        // reached only when the download failed
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(activity, activity.texts.downloadErrorMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    public final void checkPurchase(String productId) {
        try {
            new LicenseCheckTask(this, (byte) 0).execute(new String[]{productId});
        } catch (Exception e) {
            Logger.log("Error in Check Purchase", e.getMessage());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        AppSession session;
        String paypalOrderNumber;
        
        Logger.log("resultCode = " + resultCode, "requestCode = " + requestCode);
        try {
            PurchaseHelper purchaseHelper = new PurchaseHelper(this);
            switch (requestCode)
            {
	            case 4:
	            {
	                switch (resultCode) 
	                {
	                    case Activity.RESULT_OK:
	                    {
	                        paypalOrderNumber = i.getStringExtra("com.paypal.android.PAY_KEY");
	                        session = AppSession.getInstance();
	                        
	                        Logger.log( "Transaction was finished successfully", paypalOrderNumber );
	                        ProductDatabase productDB = new ProductDatabase();
	                        
	                        if (session.getProductType().equals("CONSUMABLE"))
	                        {
	                            String productIdentifer = session.getProductId();
	                            String deviceId = productDB.getDeviceId(this);
	                            String key = AppConfig.getInstance().appKey;
	                            String sesssionKey = PaymentViewHelper.hexDigest(productIdentifer + deviceId + key);
	                            session.setActivationCode(sesssionKey.toString());
	                            session.save(this);
	                        }
	                        
	                        new PayPalVerifyTask(this, (byte) 0).execute(new String[]{paypalOrderNumber});
	                        break;
	                    }
	                
	                    case Activity.RESULT_CANCELED:
	                        purchaseHelper.handleCancel(this);
	                        break;

	                    case 2: 
	                    {
	                        String errorId = i.getStringExtra("com.paypal.android.ERROR_ID");
	                        String errorMessage = i.getStringExtra("com.paypal.android.ERROR_MESSAGE");
	
	                        Logger.log("errID", errorId);
	                        Logger.log("errMessage", errorMessage);

	                        Toast.makeText(ActionState.getInstance().getContext(), texts.paymentErrorMessage(), 20000).show();
	                        new PurchaseReportTask(this, (byte) 0).execute(new String[]{errorId, errorMessage});
	                        break;
	                    }
	
	                    default:
	                        break;
	                }
	                break;
	            }
	            
	            case 3: 
	            {
	                Logger.log("#######################################################Call Back From Zong", "Call Back From Zong");
	                Logger.logNumber("Result Code", resultCode);
	                Logger.logNumber("Request Code", requestCode);
	
	                if (resultCode == -1) //Success
	                { 
	                    if (purchaseHelper.isPaymentConfirmed(this))
	                    {
	                        PaymentHelper.handleUserCheck(this, (Dialog) null);
	                    } else {
	                        PaymentHelper.cancelPayment(this, (Dialog) null);
	                    }
	                } 
	                else //failure:
	                { 
	                	PaymentHelper.cancelPayment(this, (Dialog) null);
	                }
	                break;
	            }

	            case 7: 
	            {
	                if (resultCode == Activity.RESULT_OK) 
	                { //Intent data
	                    Logger.trace();
	                    if (i == null) 
	                    {
	                        Logger.trace();
	                    } 
	                    else 
	                    {
	                        Bundle bundle = i.getExtras();
	                        Transaction transaction = StoreService.getTransactionInfo(this, bundle);
	
	                        if (transaction == null) {
	                            Logger.log("<< ZalleRia >>", "transaction=null");
	                        } else {
	                            Logger.log("<< ZalleRia >>", "identifier=" + transaction.getIdentifier());
	                            Logger.log("<< ZalleRia >>", "productIdentifier=" + transaction.getProductIdentifier());
	                            Logger.log("<< ZalleRia >>", "quantity=" + transaction.getQuantity());
	                            Logger.log("<< ZalleRia >>", "receipt=" + transaction.getReceipt());
	                            Logger.log("<< ZalleRia >>", "date=" + transaction.getDate());
	                            Logger.log("<< ZalleRia >>", "refundDueDate=" + transaction.getRefundDueDate());
	                            new HamiVerifyTask(this, (byte) 0).execute(new Transaction[]{transaction});
	                        }
	                    }
	                } 
	                else 
	                {
	                	PaymentHelper.cancelPayment(this, (Dialog) null);
	                }
	                break;
	            }
	
	            case 8:
	            { //Unalis:
	                if (Activity.RESULT_OK == resultCode && i != null) 
	                {
	                    String orderNumber = i.getStringExtra("com.unalis.sdk.orderid");
	                    String transactionNumber = i.getStringExtra("com.unalis.sdk.transactionid");
	                    
	                    Logger.logMessage(orderNumber);
	                    Logger.logMessage(transactionNumber);
	
	                    if (transactionNumber != null && !transactionNumber.equalsIgnoreCase("")) 
	                    {
	                        new UnalisVerifyTask(this, (byte) 0).execute(new String[]{orderNumber, transactionNumber});
	                    } 
	                    else 
	                    {
	                    	PaymentHelper.cancelPayment(this, (Dialog) null);
	                    }
	
	                } 
	                else if (resultCode == Activity.RESULT_CANCELED) 
	                {
	                    PaymentHelper.finishPayment(this, (Dialog) null);
	                }
	                break;
	            }
            }
        }
        catch (Exception e) 
        {
            Logger.log("Error in activity", e.getMessage());
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Listener for signal strength changes
        this.phoneStateListener = new SignalStrengthListener(this);

        this.telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        // Listen and update 
        this.telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTH);
        
        final Locale locale = getResources().getConfiguration().locale;
        this.texts = SandboxLayout.selectStrings(locale);
        
        this.taskName = getIntent().getStringExtra("Task");
        AppSession session = AppSession.getInstance();
        String productId = session.getProductId();
        String str = "";
        if (this.taskName != null && this.taskName.equals("Task_Purchase")) {
            checkPurchase(productId);
        } else if (this.taskName != null && this.taskName.equals("Task_Delete_Purchase")) {
            try {
                PurchaseHelper purchaseHelper = new PurchaseHelper(this);
                if (purchaseHelper.canDeletePurchase(this)) {
                    purchaseHelper.deletePurchase(this);
                } else {
                    final Locale localee = getResources().getConfiguration().locale;

                    this.texts = SandboxLayout.selectStrings(localee);

                    String message = this.texts.deletePurchaseMessage();
                    Strings texts2 = SandboxLayout.selectStrings(getResources().getConfiguration().locale);
                    try {
                        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                        alertDialog.setMessage(message);
                        alertDialog.setCancelable(false);
                        alertDialog.setButton(texts2.okButtonText(), new DeletePurchaseDialogListener(this));
                        alertDialog.show();
                    } catch (Exception ex) {
                        Logger.log("Error in show result register", ex.getMessage());
                    }
                }
            } catch (Exception e) {
                Logger.log("Error in Delete Purchase", e.getMessage());
            }
        }
        if (ActionState.getInstance().getAction().equals("new_version_available")) {
            ActionState.getInstance().setAction(str);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(this.texts.newVersionMessage());
            builder.setCancelable(false);
            builder.setNegativeButton(this.texts.getCancelButtonText(), new FinishOnClickListener(this));
            builder.setPositiveButton(this.texts.updateButtonText(), new DownloadUpdateListener(this));
            builder.show();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        this.telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        AppConfig.getInstance().activeTask = "";
    }

    public void onItemInformationListReceived(int transactionId, int statusCode, ArrayList itemInformationList) {
        AppSession session = AppSession.getInstance();
        switch (statusCode) {
            case 0:
                for (int i = 0; i < itemInformationList.size(); i++) {
                    ItemInformation itemInformation = (ItemInformation) itemInformationList.get(i);
                    if (itemInformation.getItemId().equals(session.getPlasmaItemId())) {
                        HashMap paymentPriceMap = session.getPrices();
                        PaymentPrice p = new PaymentPrice();

                        p.prefix = itemInformation.getCurrencyUnit();
                        p.amount = itemInformation.getItemPrice();
                        
                        paymentPriceMap.put(PaymentMethod.PLASMA.name(), p);
                        itemCallback.dismissDialog();
                        break;
                    }
                }
                return;
            default:
                return;
        }
    }

    public void onPurchaseItemFinished(int transactionId, int statusCode, PurchasedItemInformation purchasedItemInformation) {
        PurchaseHelper purchaseHelper = new PurchaseHelper(this);

        if (statusCode == 100) 
        {
            purchaseHelper.handleCancel(this);
        } 
        else if (statusCode == 0) 
        {
            new PlasmaVerifyTask(this, (byte) 0).execute(new PurchasedItemInformation[]{purchasedItemInformation});
        }
    }

    public void onPurchasedItemInformationListReceived(int transactionId, int statusCode, ArrayList purchasedItemInformationList) {
    }

    static final class LicenseCheckTask extends AsyncTask<String, Void, Boolean> {
        private final ZalleRiaMainActivity owner;
        private final ProgressDialog progress;
        private PurchaseHelper helper;

        LicenseCheckTask(ZalleRiaMainActivity owner, byte unused) {
            this.owner = owner;
            this.progress = PaymentHelper.createLoadingDialog(owner);
        }

        protected final void onPreExecute() {
            progress.show();
        }

        protected final Boolean doInBackground(String... productIds) {
            try {
                Looper.prepare();
            } catch (Exception e) {
            }
            Logger.log("Checking product", productIds[0]);
            helper = new PurchaseHelper(owner);
            return helper.checkLicense(owner);
        }

        protected final void onPostExecute(Boolean valid) {
            progress.dismiss();
            // outside the sandbox the package must carry its signature
            if (!ProductDatabase.getEnvironment(owner).trim().equalsIgnoreCase(AppEnvironment.SANDBOX.name())
                    && !isSignatureValid(owner, owner)) {
                PaymentHelper.showCloseDialog(owner, owner.texts.unauthorizedAppMessage());
            } else if (valid) {
                helper.showPaymentOptions(owner);
            } else {
                PaymentHelper.showErrorForCode(owner, helper.getErrorCode(), helper.getErrorMessage());
            }
        }
    }

    static class PurchaseVerifyTask<T> extends AsyncTask<T, Void, Boolean> {
        final ZalleRiaMainActivity owner;
        private final ProgressDialog progress;
        private final String method;
        private PurchaseHelper helper;

        PurchaseVerifyTask(ZalleRiaMainActivity owner, PaymentMethod method) {
            this.owner = owner;
            this.method = method.name();
            this.progress = PaymentHelper.createLoadingDialog(owner);
        }

        String referenceOf(T[] params) {
            return String.valueOf(params[params.length - 1]);
        }

        protected final void onPreExecute() {
            progress.show();
        }

        protected final Boolean doInBackground(T... params) {
            try {
                Looper.prepare();
            } catch (Exception e) {
            }
            helper = new PurchaseHelper(owner);
            return helper.verifyPurchase(owner, method, referenceOf(params));
        }

        protected final void onPostExecute(Boolean verified) {
            progress.dismiss();
            if (verified) {
                PaymentHelper.handleUserCheck(owner, (Dialog) null);
            } else {
                PaymentHelper.showErrorForCode(owner, helper.getErrorCode(), helper.getErrorMessage());
            }
        }
    }

    static final class PayPalVerifyTask extends PurchaseVerifyTask<String> {
        PayPalVerifyTask(ZalleRiaMainActivity owner, byte unused) {
            super(owner, PaymentMethod.PAYPAL);
        }
    }

    static final class HamiVerifyTask extends PurchaseVerifyTask<Transaction> {
        HamiVerifyTask(ZalleRiaMainActivity owner, byte unused) {
            super(owner, PaymentMethod.HAMI);
        }

        String referenceOf(Transaction[] transactions) {
            return String.valueOf(transactions[0].getIdentifier());
        }
    }

    static final class UnalisVerifyTask extends PurchaseVerifyTask<String> {
        UnalisVerifyTask(ZalleRiaMainActivity owner, byte unused) {
            super(owner, PaymentMethod.UNALIS);
        }
    }

    static final class PlasmaVerifyTask extends PurchaseVerifyTask<PurchasedItemInformation> {
        PlasmaVerifyTask(ZalleRiaMainActivity owner, byte unused) {
            super(owner, PaymentMethod.PLASMA);
        }

        String referenceOf(PurchasedItemInformation[] items) {
            return items[0].getPaymentId();
        }
    }

    public static final class AmazonVerifyTask extends PurchaseVerifyTask<String> {
        public AmazonVerifyTask(ZalleRiaMainActivity owner) {
            super(owner, PaymentMethod.AMAZON);
        }
    }

    static final class PurchaseReportTask extends AsyncTask<String, Void, Void> {
        private final ZalleRiaMainActivity owner;

        PurchaseReportTask(ZalleRiaMainActivity owner, byte unused) {
            this.owner = owner;
        }

        protected final Void doInBackground(String... error) {
            try {
                Looper.prepare();
            } catch (Exception e) {
            }
            new PurchaseHelper(owner).reportError(owner, error[0], error[1]);
            return null;
        }

        protected final void onPostExecute(Void unused) {
            PaymentHelper.cancelPayment(owner, (Dialog) null);
        }
    }

    static final class DeletePurchaseDialogListener implements DialogInterface.OnClickListener {
        private final ZalleRiaMainActivity owner;

        DeletePurchaseDialogListener(ZalleRiaMainActivity owner) {
            this.owner = owner;
        }

        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            owner.finish();
        }
    }

    static final class FinishOnClickListener implements DialogInterface.OnClickListener {
        private final ZalleRiaMainActivity owner;

        FinishOnClickListener(ZalleRiaMainActivity owner) {
            this.owner = owner;
        }

        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            owner.finish();
        }
    }

    static final class DownloadUpdateListener implements DialogInterface.OnClickListener, Runnable {
        private final ZalleRiaMainActivity owner;

        DownloadUpdateListener(ZalleRiaMainActivity owner) {
            this.owner = owner;
        }

        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            new Thread(this).start();
        }

        public final void run() {
            downloadAndInstall(owner);
        }
    }

    static final class SignalStrengthListener extends PhoneStateListener {
        private final ZalleRiaMainActivity owner;

        SignalStrengthListener(ZalleRiaMainActivity owner) {
            this.owner = owner;
        }

        public final void onSignalStrengthChanged(int asu) {
            super.onSignalStrengthChanged(asu);
            AppConfig.getInstance().signalStrength = asu;
        }
    }
}
