/*
 * Public entry point of the SDK. getAPIInstance builds a lazily created singleton: it checks
 * billing support, settles a per-device soft ID, starts app validation in the Services service,
 * and may show a one-time sandbox notice. The instance methods then work on the shared AppSession,
 * AppConfig, ActionState and ProductDatabase state. isProductPurchased recomputes a SHA-1 of
 * product ID, soft ID and API key and compares it with the stored code. purchaseProduct and
 * deletePurchases hand their work to ZalleRiaMainActivity. getAPIInstance must run first, because
 * it stores the API key and the billing service that other code reads.
 */
package com.zalleria.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import com.zalleria.activities.ZalleRiaMainActivity;
import com.zalleria.activities.ZalleRiaUserDashboard;
import com.zalleria.activities.Services;
import com.zalleria.dialog.ViewHolder;
import com.zalleria.database.ProductDatabase;
import com.zalleria.model.ActionState;
import com.zalleria.model.AppConfig;
import com.zalleria.model.AppSession;
import com.zalleria.model.AppEnvironment;
import com.zalleria.model.LicenseManager;
import com.zalleria.market_billing.BillingManager;
import com.zalleria.market_billing.BillingService;
import com.zalleria.payment.DataCleaner;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.payment.PurchaseHelper;
import com.zalleria.ui.ConfirmLayout;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Date;

public class ZalleRiaAPI {
	
	/**
	 * Common tag for every Log and Logger call in this class.
	 */
	private final static String TAG = "<< ZalleRia >>";
	
	/**
	 * Set during the first call to getAPIInstance and never cleared here, so setup runs at most
	 * once per process.
	 */
	private static ZalleRiaAPI instance = null;
	
    private static BillingStateListener billingListener;
    
    private static Handler handler;
    
    /**
     * Per-instance ProductDatabase used by finishConsumable, getSubscriptionExpiryDate,
     * isProductPurchased, resetZalleRia and checkSubscriptionLocal.
     */
    private ProductDatabase settings;
    
    /**
     * Package-visible so BillingStateListener can unbind it when the support callback arrives.
     */
    static BillingService billingService;
    
    public static final String PURCHASE_TYPE = "ProductType";
    public static final String PURCHASE_TYPE_MOBILE_PAYMENT = "Pay by My Phone Bill";
    public static final String PURCHASE_TYPE_MOLPOINTS = "Pay by MOLPoints";
    public static final String PURCHASE_TYPE_VC = "Pay by Virtual Credit";
    public static final String PURCHASE_TYPE_ZONG = "Pay by Phone Bill";
    public static final String PURCHASE_TYPE_PAYPAL = "Pay by PayPal";
    public static final String PURCHASE_TYPE_ALREADY_PURCHASE = "Purchase_Type_Already_Purchase";
    
    public static final String PRODUCT_ID = "ProductID";
    public static final String TRANSACTION_ID = "TransactionID";
    
    /**
     * Request code passed to startActivityForResult for purchases; callers match it in
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 55654;
    public static final int RESULT_CANCELED = 0xb;
    public static final int RESULT_FAILURE = 0x9; 
    public static final int RESULT_SUCCESS = 0xa;
    
    /**
     * Private, so instances come only from getAPIInstance.
     */
    private ZalleRiaAPI() {
    	
    	settings = new ProductDatabase();
    }
    
    /**
     * Reads everything except the soft ID from the AppSession singleton, so isProductPurchased
     * must load the product first. Returns true only when the session type is SUBSCRIPTION, the
     * expiry has not passed, and the session's activation code equals the SHA-1 of product ID plus
     * soft ID plus API key. The productID argument is used only to mark the subscription expired.
     */
    private boolean checkSubscriptionLocal(Context ctx, String productID) {
    	
    	Logger.log(TAG, "checkSubscriptionLocal --> Starting...");
    	
    	boolean valid = false;
    	String hash = "";
    	String verification = "";

    	ProductDatabase db = new ProductDatabase();
    	AppConfig config = AppConfig.getInstance();
    	AppSession session = AppSession.getInstance();
    	String productType = session.getProductType();
    	String apiKey = config.apiKey;
    	String softID = db.getSoftId(ctx);

    	try {
    		String expiry = session.getExpiryDate();

    		// An empty expiry skips the time check, so such a subscription is judged by its hash
    		// and type alone.
    		if(!expiry.equals("")) {

    			// The value is in seconds, so, for example, "1000" is compared as 1,000,000 ms. A
    			// non-numeric value throws here and ends in the catch with false.
    			long expLong = Long.parseLong(expiry);
    			Date currentDate = new Date();
    			long currentMs = currentDate.getTime(); 

    			// The stored expiry is in seconds
    			if (currentMs > expLong * 1000L) {
    				// Subscription expired

    				settings.setSubscriptionState("0",productID,ctx);

    				// An expired subscription is stored with state "0" and returns false before
    				// any hash is computed.
    				return false;
    			}
    		}
    		// Get verification 
    		verification = session.getActivationCode();

    		// String.valueOf turns a null session product ID into the text "null" rather than
    		// failing. For example, product "p1", soft ID "s9" and key "k" hash the string
    		// "p1s9k".
    		String current = String.valueOf(session.getProductId())+softID+apiKey;
    		hash = DataHelper.toSha1Hex(current).toString();

    		String test = String.valueOf(verification);
    		Logger.log("Database code",verification + " " + hash + " " + test);

    		boolean b2 = test.equals(hash);

    		boolean b3 = productType.equals("SUBSCRIPTION");

    		if (b2 && b3) {
    			valid = true;
    		} else {
    			valid = false;
    		}	
    		Logger.log(TAG, "checkSubscriptionLocal --> Finished.");
    		
    	} catch(Exception e) {
    		// Any exception, such as a null expiry or product type, leaves valid false.
    		Logger.log("checkSubscriptionLocal --> Error in check subscription local", e.getMessage());
    	}   	

    	return valid;
    	
    }
    
    /**
     * Null or empty arguments are only logged, not rejected. The context is cast to Activity for
     * the billing listener and the dialog, so a non-Activity context throws, and the catch returns
     * null.
     */
    public static ZalleRiaAPI getAPIInstance(Context context, String appID, String apiKey) {
        ZalleRiaAPI api;
        try
        {
        	ActionState.getInstance().setContext(context);
            if(context == null)
            	Log.e(TAG, "getAPIInstance --> Context is null.");
            if(appID == null || appID.equals(""))
            	Log.e(TAG, "getAPIInstance --> appID is either null or empty. Please check your appID");
            if(apiKey == null || apiKey.equals(""))
            	Log.e(TAG, "getAPIInstance --> Your API Key is either null or empty. Please check your API Key.");
            // Only the first call sets things up. Later calls return the stored instance and
            // ignore any new appID or apiKey.
            if(instance == null)
            {
                handler = new Handler();
                billingListener = new BillingStateListener((Activity)context, handler);
                billingService = new BillingService();
                billingService.setContext(context);
                BillingManager.register(billingListener);	
                // checking marks the support check as in progress. The result returned
                // synchronously below is written at once, and the listener callback may later
                // write it again.
                AppConfig.getInstance().checking = true;
                boolean supported = billingService.checkBillingSupported();
                if(!supported)
                {
                	AppConfig.getInstance().setBillingSupported(false);
                    AppConfig.getInstance().checking = false;
                } else
                {
                	AppConfig.getInstance().setBillingSupported(true);
                    AppConfig.getInstance().checking = false;
                }
                // Unbinds right after the synchronous check; BillingStateListener also unbinds
                // when its callback runs.
                billingService.unbind();
                
                // Assigned before the remaining setup. If a later step throws, this call returns
                // null, but later calls return the instance without repeating setup.
                instance = new ZalleRiaAPI();
                AppConfig.getInstance().appId = appID;
                AppConfig.getInstance().apiKey = apiKey;
                Log.i(TAG, "Version: 13.4");
                Log.i(TAG, "Build: 27062012");
                Log.i(TAG, "ZalleRia is a product of Sample Vendor Inc.");
                Log.i(TAG, "For any technical queries, please contact support@vendor.example.");

                // Stored data is cleaned before the soft ID is read, so the IDs read below come
                // from the cleaned state.
                new DataCleaner();
                DataCleaner.clean(context);
                DataCleaner.cleanSettings(context);
                DataCleaner.cleanStorage(context);
                AppConfig config = AppConfig.getInstance();
                ProductDatabase db = new ProductDatabase();
                // The soft ID from system settings takes priority over the one from readSoftId.
                // For example, settings "xyz" with file "abc" gives "xyz", and settings "" with
                // "abc" keeps "abc".
                String softId = db.getSystemSetting(context, "soft_id");
                String softId2 = db.readSoftId();
                if(softId.length() == 0)
                {
                    if(softId2.length() == 0)
                        softId2 = "";
                } else
                {
                    softId2 = softId;
                }
                // When neither source has an ID, a random one is generated and appended to .softID
                // in the hidden .ZalleRia folder on external storage. A write failure is only
                // logged, and the new ID is still used in this process.
                if(softId2.trim().equals(""))
                {
                	softId2 = ViewHolder.createRandomId();
                    Logger.log("getSoftIDGenerator",softId2 );
                    File exRoot = Environment.getExternalStorageDirectory();
                    File dir = new File((new StringBuilder(String.valueOf(exRoot.getAbsolutePath()))).append("/.ZalleRia/").toString());
                    dir.mkdirs();
                    File file = new File(dir, ".softID");
                    try
                    {
                        // The second argument opens the file in append mode, so the ID is added
                        // after any existing content.
                        FileWriter f = new FileWriter(file, true);
                        BufferedWriter out = new BufferedWriter(f);
                        out.write(softId2);
                        out.close();
                    }
                    catch(Exception e)
                    {
                    	Logger.log("Error in writeSoftId", e.getMessage());
                    }
                }
                // Set on every path, so hashes built from config.softId use whichever ID was
                // chosen above.
                config.softId = softId2;
                Logger.log(TAG, "getInfo --> Starting...");
                // Starts the Services service with ServiceName ValidateApp. startService returns
                // at once, so validation continues after getAPIInstance returns.
                Intent i = new Intent(context, Services.class);
    			i.putExtra("ServiceName", "ValidateApp");
    			context.startService(i);  
    			Logger.log(TAG, "getInfo --> Finished.");
    			ProductDatabase database = new ProductDatabase();
    			String environment = database.getEnvironment(context).trim();
    			// Only in sandbox, and only until the checkbox has been ticked once: shows the
    			// ConfirmLayout dialog. Its views 201 and 203 are looked up as the button and the
    			// checkbox.
    			if(environment.equalsIgnoreCase(AppEnvironment.SANDBOX.name()))
    			{
    				ProductDatabase db3 = new ProductDatabase();
    				if(!db3.isSandboxNotified(context))
    				{
    					Dialog dialog3 = new Dialog(context);
                        dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog3.setContentView(ConfirmLayout.build((Activity)context));
                        dialog3.show();
                        Button btn = (Button) dialog3.findViewById(201);
                        CheckBox checkbox = (CheckBox) dialog3.findViewById(203);
                        btn.setOnClickListener(new CheckBoxDismissListener(checkbox, context, dialog3));
    				}
    			}
            }
            api = instance;
        }
        catch(Exception ex)
        {
            // Any failure returns null, so callers must check for it before use.
            api = null;
            Log.e(TAG, (new StringBuilder("getAPIInstance:Exception --> ")).append(ex.getMessage()).append(".").toString());
            Logger.log(TAG, (new StringBuilder("getAPIInstance:Exception --> ")).append(ex.getMessage()).toString());
        }
        return api;
    }
    
    /**
     * Works only in sandbox, using a case-sensitive match on the trimmed environment, whereas
     * getAPIInstance and purchaseProduct ignore case. The deletion runs in ZalleRiaMainActivity
     * with the Task_Delete_Purchase task, started without a result. Exceptions are only logged.
     */
    public void deletePurchases(Context context)
	{
	    Logger.log(TAG, "deletePurchases --> Starting...");    
	    Log.i(TAG,"deletePurchases --> Starting...");
	    ActionState.getInstance().setContext(context);
	    if(context == null)
	        Log.e(TAG, "deletePurchase --> Context is null.");
	    try {
	    	ProductDatabase db = new ProductDatabase();
		    String environment = db.getEnvironment(context);
		    if(environment.trim().equals(AppEnvironment.SANDBOX.name()))
		    {
		        Intent i = new Intent(context, ZalleRiaMainActivity.class);
		        i.putExtra("Task", "Task_Delete_Purchase");
		        context.startActivity(i);
		    } else
		    {
		        Log.e(TAG, "deletePurchase --> You can only delete in Sandbox Mode.");
		    }
	    } catch(Exception ex) {
	    	Log.e(TAG, "deletePurchase:Exception --> " + ex.getMessage() + ".");
	    }
	    Logger.log(TAG, "deletePurchases --> Finished.");
	}
    
    /**
     * Loads the product into AppSession to learn its type. For a CONSUMABLE, it clears the stored
     * verification code, so isProductPurchased returns false for that product until a new code is
     * stored, because an empty code never equals a 40-character hash. Returns false for any other
     * type or on any exception.
     */
    public boolean finishConsumable(Context context, String productID)
    {
    	boolean result = false;
    	try
    	{
	    	Logger.log(TAG, "finishConsumable --> Starting...");
	    	Log.i(TAG,"finishConsumable --> Starting...");
	    	ActionState.getInstance().setContext(context);
	    	if(context == null)
	    		Log.e(TAG, "finishConsumable --> Context is null.");
	    	if(productID == null || productID.equals(""))
	    		Log.e(TAG, "isProductPurchased --> productID is either null or empty. Please check your productID");
	    	AppSession session = AppSession.getInstance();
	    	session.loadProduct(context, productID);
	    	String producttype = session.getProductType();
	    	// The match ignores case, while isProductPurchased compares "CONSUMABLE" exactly.
	    	if(producttype.equalsIgnoreCase("CONSUMABLE"))
	    	{
	    		settings.setVerificationCode("",productID,context);
	    		result = true;
	    		Logger.log(TAG, "finishConsumable --> Finished.");
	    	} else
	    	{
	    		Log.e(TAG, "finishConsumable --> The productID is not a consumable productID, you can't call finishConsumable(Context,String) with this productID");
	    	}
    	} catch(Exception ex) {
    		Log.e(TAG, "finishConsumable:Exception --> " + ex.getMessage() + ".");
    	}
    	return result;
    }

	/**
	 * The stored expiry is in seconds and is converted to milliseconds; for example, "1000" gives
	 * a Date 1,000,000 ms after the epoch. A blank value returns null after logging, and a
	 * non-numeric value throws into the catch, which also returns null.
	 */
	public Date getSubscriptionExpiryDate(Context context, String productID)
    {
        Date mDate = null;
        try
        {
	        Log.i(TAG,"getSubscriptionExpiryDate --> Starting...");
	        Logger.log(TAG, "getSubscriptionExpiryDate Starting...");
	        ActionState.getInstance().setContext(context);
	        if(context == null)
	            Log.e(TAG, "getSubscriptionExpiryDate --> Context is null.");
	        if(productID == null || productID.equals(""))
	            Log.e(TAG, "isProductPurchased --> productID is either null or empty. Please check your productID");
	        String vcode = settings.getExpiryDate(context, productID);
	        Long epoch = Long.valueOf(0L);
	        if(vcode.trim().toString().equals(""))
	        {
	            Log.e(TAG, "getSubscriptionExpiryDate --> The product do not have expiry date or it is not a subscription product.");
	            Logger.log(TAG, "getSubscriptionExpiryDate --> Finished.");
	        } else
	        if(!vcode.equals(""))
	        {
	            epoch = Long.valueOf(Long.parseLong(vcode));
	            Date date = new Date(epoch.longValue() * 1000L);
	            Logger.log(TAG, "getSubscriptionExpiryDate --> Finished.");
	            mDate = date;
	        }
        }
        catch(Exception ex)
        {
        	mDate = null;
        	Log.e(TAG, "getSubscriptionExpiryDate:Exception --> " + ex.getMessage() + ".");
        }
        return mDate;
    }

    /**
     * Clears the session, then needs a stored user ID; without one it returns false without
     * loading the product. Otherwise it loads the product and checks according to its type:
     * ACTIVATION and CONSUMABLE compare a stored verification code with a freshly computed SHA-1,
     * and SUBSCRIPTION is handled by checkSubscriptionLocal. Unknown types and exceptions give
     * false.
     */
    public boolean isProductPurchased(Context context, String productID)
    {
        boolean result;
        try
        {
	        Logger.log(TAG, "isProductPurchased --> Starting...");
	        ActionState.getInstance().setContext(context);
	        if(context == null)
	            Log.e(TAG, "isProductPurchased --> Context is null.");
	        if(productID == null)
	            Log.e(TAG, "isProductPurchased -->  productID is either null or empty. Please check your productID");
	    
	        AppSession session = AppSession.getInstance();
	        session.reset();
	        
	        boolean hasUID = settings.hasUserId(context);
	        if(hasUID)
	        {
	            session.loadProduct(context, productID);
	            // The product is loaded and saved into the singleton before branching; each branch
	            // and checkSubscriptionLocal read their type back from this same session.
	            session.save();
	            String productType = session.getProductType();
	        	if(productType.equals("ACTIVATION"))
	        	{
	        		Logger.log(TAG, "checkActivationLocal --> Starting...");
	        		
	        		ProductDatabase db = new ProductDatabase();
	        		AppConfig config = AppConfig.getInstance();
	        		AppSession session1 = AppSession.getInstance();
	        		
	                String productType1 = session1.getProductType();
	                String APP_API_KEY = config.apiKey;
	                
	                String softID = db.getSoftId(context);
	                
	                // The ACTIVATION code is read through a fresh ProductDatabase and trimmed; the
	                // hash input uses the session's product ID rather than the productID argument.
	                String code2 = db.getVerificationCode(context, productID);
	                String verification1 = code2.trim();
	                
	                String localverification = String.valueOf(session1.getProductId())+softID+APP_API_KEY;
	                String hash = DataHelper.toSha1Hex(localverification).toString();
	                
	                boolean b2 = verification1.equals(hash);
	                boolean b3 = productType1.equals("ACTIVATION");
	                
	                if(b2 && b3) {
	                	result = true;
	                } else {
	                	result = false;
	                }
	                Logger.log(TAG, "checkActivationLocal --> Finished.");
	                Logger.log(TAG, "isProductPurchased --> Finished.");
	                Log.i(TAG,"isProductPurchased --> Finished.");
	        	} else if(productType.equals("SUBSCRIPTION"))
	        	{
	        		boolean result1 = checkSubscriptionLocal(context, productID);
	                result = result1;
	                Logger.log(TAG, "isProductPurchased --> Finished.");
	                Log.i(TAG,"isProductPurchased --> Finished.");
	        	} else if(productType.equals("CONSUMABLE"))
	        	{
	        		Logger.log(TAG, "isProductPurchased --> Finished.");
	        		Log.i(TAG,"isProductPurchased --> Finished.");
	        		
	        		Logger.log(TAG, "checkConsumableLocal --> Starting...");
	        		
	        		ProductDatabase db = new ProductDatabase();
	        		AppConfig config = AppConfig.getInstance();
	        		AppSession session2 = AppSession.getInstance();
	        		
	                String productType2 = session2.getProductType();
	                String APP_API_KEY = config.apiKey;
	                String softID = db.getSoftId(context);
	                
	                // CONSUMABLE reads its code through settings, which is the same store that
	                // finishConsumable clears.
	                String code2 = settings.getVerificationCode(context, productID);
	                String verification1 = code2.trim();
	                
	                // This branch hashes the productID argument directly. For example, "gem", soft
	                // ID "s1" and key "k" hash "gems1k", and the result is compared with the
	                // trimmed stored code.
	                String localverification = productID+softID+APP_API_KEY;
	                String hash = DataHelper.toSha1Hex(localverification).toString();
	                
	                boolean b2 = verification1.equals(hash);
	                boolean b3 = productType2.equals("CONSUMABLE");
	                
	                if(b2 && b3) {
	                	result = true;
	                } else {
	                	result = false;
	                }
	                Logger.log(TAG, "checkConsumableLocal --> Finished.");
	        	} else
	        	{
	        		// Any type other than ACTIVATION, SUBSCRIPTION or CONSUMABLE, compared
	        		// case-sensitively, ends here.
	        		Log.e(TAG, "isProductPurchased --> Your Product type may be invalid.");
	        		result = false;
	        		Logger.log(TAG, "isProductPurchased --> Finished.");
	        	}            
	        } else {
	        	result = false;
	        }
        } catch (Exception e) {
        	Log.e(TAG,"isProductPurchased:Exception --> " + e.getMessage() + ".");        	
        	result = false;
        }
        return result;
    }
    
    /**
     * Loads the product into the session before checking the arguments, and bad arguments are only
     * logged. In sandbox before the notice has been acknowledged, it shows the dialog and returns,
     * and PurchaseDialogListener starts the purchase on click. Otherwise it launches
     * ZalleRiaMainActivity directly, and the result reaches the activity's onActivityResult under
     * REQUEST_CODE.
     */
    public void purchaseProduct(final Activity activity,final String productID)
    {
        AppSession session = AppSession.getInstance();
        session.reset();
        session.loadProduct(activity, productID);
        Logger.log(TAG, "purchaseProduct --> Starting...");
        Log.i(TAG,"purchaseProduct --> Starting...");
        ActionState.getInstance().setContext(activity);
        if(activity == null)
            Log.e(TAG, "purchaseProduct --> Context is null.");
        if(productID == null)
            Log.e(TAG, "purchaseProduct --> There are cases that productId is neither null nor empty. E.g. asdasda12312ed.");
        if("".equals(productID))
            Log.e(TAG, "purchaseProduct --> There are cases that productId is neither null nor empty. E.g. asdasda12312ed.");
        // The parameter is already typed as Activity, so this test fails only when activity is
        // null.
        if(!(activity instanceof Activity))
            Log.e(TAG, "purchaseProduct --> The activity is not the activity object.");
        ProductDatabase database = new ProductDatabase();
        String environment = database.getEnvironment(activity);
        String trimmedEnvironment = environment.trim();
        if(trimmedEnvironment.equalsIgnoreCase(AppEnvironment.SANDBOX.name()))
        {
            ProductDatabase db3 = new ProductDatabase();
            if(!db3.isSandboxNotified(activity))
            {
                Dialog dialog3 = new Dialog(activity);
                dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog3.setContentView(ConfirmLayout.build(activity));
                dialog3.show();
                Button btn = (Button) dialog3.findViewById(201);
                CheckBox checkbox = (CheckBox) dialog3.findViewById(203);
                btn.setOnClickListener(new PurchaseDialogListener(this, checkbox, activity, dialog3));
                // Returning here stops the direct launch, so the purchase begins only from the
                // dialog button.
                return;
            }
        }
        
        ActionState.getInstance().setContext(activity);
        Intent i = new Intent(activity, ZalleRiaMainActivity.class);
        i.putExtra("Task", "Task_Purchase");
        activity.startActivityForResult(i, REQUEST_CODE);
        Logger.log(TAG, "purchaseProduct --> Finished.");
        Log.i(TAG,"purchaseProduct --> Initiating Purchases...");
    }
    
	/**
	 * Works only in sandbox, using a case-sensitive match. It clears the LicenseManager fields,
	 * stored purchases and the session, cleans stored data, removes user settings under both the
	 * sandbox-prefixed and the plain keys, and resets PurchaseHelper state and Services.startedAt.
	 * Exceptions are only logged.
	 */
	public void resetZalleRia(Context context)
    {
		try
        {
            ProductDatabase database = new ProductDatabase();
            String environment = database.getEnvironment(context);

            if (environment.trim().equals(AppEnvironment.SANDBOX.name())) {

            	ActionState.getInstance().setContext(context);
            	if (context == null) {
            		Log.e(TAG, "resetZalleRia --> Context is null.");
            	}
            	new PurchaseHelper(context);
            	LicenseManager manager = LicenseManager.getInstance();

            	manager.userId = "";
            	manager.email = "";
            	manager.phoneNumber = "";
            	manager.token = "";
            	manager.pin = "";
            	manager.loggedIn = false;
            	manager.license = "";
            	manager.accountName = "";
            	settings.clearPurchases(context);
            	AppSession session = AppSession.getInstance();
            	session.reset();

            	new DataCleaner();
            	DataCleaner.clean(context);
            	DataCleaner.cleanSettings(context);
            	DataCleaner.cleanStorage(context);

            	ProductDatabase db3 = new ProductDatabase();
            	// Prefixed keys are the enum name plus the suffix, for example
            	// "SANDBOXzalleria_uid". They are removed along with the plain keys below.
            	db3.removeSystemSetting(context, (new StringBuilder(String.valueOf(AppEnvironment.SANDBOX.name()))).append("zalleria_uid").toString());
            	db3.removeSystemSetting(context, (new StringBuilder(String.valueOf(AppEnvironment.SANDBOX.name()))).append("zalleria_email").toString());
            	db3.removeSystemSetting(context, (new StringBuilder(String.valueOf(AppEnvironment.SANDBOX.name()))).append("zalleria_phoneNo").toString());
            	db3.removeSystemSetting(context, "zalleria_uid");
            	db3.removeSystemSetting(context, "zalleria_email");
            	db3.removeSystemSetting(context, "zalleria_phoneNo");

            	PurchaseHelper.resetState();
            	// Clearing startedAt drops the Services start time, so no value carries over past
            	// the reset.
            	Services.startedAt = null;
            	Logger.log(TAG, "resetZalleRia Finished.");
            } else
            {
            	Log.e(TAG, "resetZalleRia --> You can only reset in Sandbox Mode.");
            }  			
        }
        catch(Exception e)
        {
        	Log.e(TAG, (new StringBuilder(String.valueOf(e.getMessage()))).append(" ").toString());
        }
    }
    
	/**
	 * Opens ZalleRiaUserDashboard only when PurchaseHelper reports a network connection. Otherwise
	 * it shows PurchaseHelper's error message in a dismissable dialog, and no dashboard opens.
	 */
	public void showUserDashboard(Activity activity)
    {
    	Log.i(TAG, "showUserDashboard --> Starting...");
    	PurchaseHelper purchaseHelper = new PurchaseHelper(activity);
    	if(purchaseHelper.isNetworkAvailable(activity)) {
    		activity.startActivity(new Intent(activity, ZalleRiaUserDashboard.class));
    	} else
    	{
    		PaymentHelper.showDismissableDialog(activity, purchaseHelper.getErrorMessage());
    	}
    	Logger.log(TAG, "showUserDashboard --> Finished.");
    }
}
