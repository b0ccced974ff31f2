package com.zalleria.database;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.zalleria.activities.PaymentViewHelper;
import com.zalleria.model.AppSession;
import com.zalleria.model.AppEnvironment;
import com.zalleria.payment.Codec;
import com.zalleria.payment.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Formatter;

public class ProductDatabase {

	
	
	
	public SQLiteDatabase Database = null;

	/** Encode product details and save product into the local database
	 * 
	 * @param context
	 * @param productDetails
	 * @return true if the operation was performed successfully else false 
	 */
	public final synchronized boolean insertProduct(Context context,AppSession productDetails) {
		try {
			
			if (this.Database != null) {
                 this.Database.close();
            }
			
			this.Database = context.openOrCreateDatabase("PlaymoData",0, null);
			
			String productId = productDetails.getProductId();
            String productName = productDetails.getProductName();
            String productPrice = Float.toString(productDetails.getPrice());
            String productType = productDetails.getProductType();
            String activationCode = productDetails.getActivationCode();
            String extraDetails = productDetails.getExtraDetails();
            String pbqCount = Float.toString(0);
            String extra4 =productDetails.getExtra4();
            String extra5 =productDetails.getExtra5();
            String extra6 = productDetails.getExtra6();
        
			String q = "INSERT INTO Products VALUES(?, ?, ?, ?, ?, ?, ?,' ',?,'',?,?)";
			Object[] values = new Object[] {
                 decodeValue(productId),
                 decodeValue(productType),
                 decodeValue(extra4),
                 decodeValue(productPrice),
                 decodeValue(extra5),
                 decodeValue(productName),
                 decodeValue(activationCode),
                 decodeValue(extraDetails),
                 decodeValue(extra6),
                 decodeValue(pbqCount) };
			
			this.Database.execSQL(q, values);
		} catch (Exception e) {
			Logger.log("@ RetrieveData Catch from insertProduct", e.getMessage());
			return false;
		} finally {
			if (this.Database != null) {
				this.Database.close();
			}
		}
		return true;
	}
	
	/** Return true if Database contains a product
	 * 
	 * @param context
	 * @return true if Database table containing a product
	 */
	public final boolean hasProducts(Context context){
		return getProductList(context).size() >0 ? true: false  ;
	}
	
	/** Updates product expiry date and activation code and logs the query
	 * 
	 * @param context
	 * @param productid The id of the product to update
	 * @param expirydate The new expiry date of the product
	 * @param activationCode The new activation code of the product
	 * @return true if the operation completed successfully else false
	 */
	public final synchronized boolean updateProductData(Context context,String productid, String expirydate,String activationCode) {
        String q = "";
        boolean ret = false;
        try {
        	if (this.Database != null) {
                this.Database.close();
           }
        	
            this.Database = context.openOrCreateDatabase("PlaymoData",0, null);
            q = "UPDATE Products  SET APP3=?,APP5=? where APP1=?";
            Logger.log("sql query", q);
            this.Database.execSQL(q, new Object[] { decodeValue(activationCode),
                    decodeValue(expirydate), decodeValue(productid) });
        } catch (Exception e) {
            Logger.log("Error in updateProductData", e.getMessage());
            return ret;
        } finally {
        	if (this.Database != null) {
                 this.Database.close();
            }
        }
        return true;
	}

	
	/** Update product details without logging the query
	 * 
	 * @param context
	 * @param product_id
	 * @param ExpiryDate
	 * @param ActivationCode
	 * @return true if query executed successfully else false
	 */
	public final synchronized boolean updateProductDataUnlogged(Context context,String product_id, String ExpiryDate,String ActivationCode) {
        String q = "";
        boolean ret = false;
        try {
        	if (this.Database != null) {
                 this.Database.close();
            }
            this.Database = context.openOrCreateDatabase("PlaymoData",0, null);
            q = "UPDATE Products  SET APP3=?,APP5=? where APP1=?";
            this.Database.execSQL(q, new Object[] { decodeValue(ActivationCode),
                    decodeValue(ExpiryDate), decodeValue(product_id) });
        } catch (Exception e) {
            Logger.log("Error in updateProductData", e.getMessage());
            return ret;
        } finally {
        	if (this.Database != null) {
                 this.Database.close();
            }
        }
        return true;
	}

	/** Update product database with a new product type(Enterprise, Trial, Normal)
	 * 
	 * @param type
	 * @param productid
	 * @param context
	 * @return true/false
	 */
	public final synchronized Boolean setSubscriptionState(String type, String productid, Context context) {
        String q = "";
        try {
            if (this.Database != null) {
                 this.Database.close();
            }

            q = "UPDATE Products SET APP2=? where APP1=?";
            Object[] args = new Object[] { decodeValue(type), decodeValue(productid) };

            this.Database = context.openOrCreateDatabase("PlaymoData",0, null);

            this.Database.execSQL(q, args);
            return true;
        } catch (Exception e) {
            Logger.log("Error in update_type", e.getMessage());
            return false;
        } finally {
            if (this.Database != null) {
                this.Database.close();
            }

        }

    }
	
	/** Update product expiry date
	 * 
	 * @param EXdate
	 * @param product_id
	 * @param context
	 * @return true if the operation executed successfully
	 */
	public final synchronized Boolean updateProductDataSilently(String EXdate,String product_id, Context context) {
        String q = "";
        try {
            if (this.Database != null) {
                 this.Database.close();
            }

            this.Database = context.openOrCreateDatabase("PlaymoData",0, null);

            q = "UPDATE Products SET APP5=? where APP1=?";
            Object[] args = new Object[] { decodeValue(EXdate), decodeValue(product_id) };

            this.Database.execSQL(q, args);

            return true;
        } catch (Exception e) {
            Logger.log("@ RetrieveData.update_expirydate", e.getMessage());
            return false;
        } finally {
            if (this.Database != null) {
                this.Database.close();
            }

        }

    }

	 /** Clears the activation codes of all products
	  * 
	  * @param context
	  * @return true if the operation executed successfully
	  */
	 public final synchronized Boolean clearActivationCodes(Context context){
		 String q = "";
	        try {
	            if (this.Database != null) {
	                 this.Database.close();
	            }
	            q = "UPDATE Products SET APP3='" + decodeValue("") + "' ";
	            Logger.log("Query", q);
	            this.Database = context.openOrCreateDatabase("PlaymoData",0, null);

	            this.Database.execSQL(q);

	            return true;
	        } catch (Exception e) {
	            Logger.log("@ RetrieveData.update_activation_code", e.getMessage());
	            return false;
	        } finally {
	            if (this.Database != null) {
	                this.Database.close();
	            }
	        }
	 }
	 /**
	  * Get all product from database 
	  * @param context
	  * @return Arraylist of products
	  */
	public final synchronized ArrayList getProductList(Context context) {
		Cursor cursorObject = null;
		ArrayList list;
		try {
			if (this.Database != null) {
				this.Database.close();
			}
			
			this.Database = context.openOrCreateDatabase("PlaymoData",0, null);
		
			
			cursorObject = this.Database.rawQuery("SELECT *  FROM Products",null);
			int productId = cursorObject.getColumnIndex("APP1");
			int productActivationCode = cursorObject.getColumnIndex("APP3");
			int expiryDate = cursorObject.getColumnIndex("APP5");
            int productType = cursorObject.getColumnIndex("APP2");
            int productStatus  = cursorObject.getColumnIndex("APP6");
            
            list = new ArrayList();
                        
			if (cursorObject.getCount() > 0) {
				cursorObject.moveToFirst();
				do {
					AppSession p = new AppSession();
					
					p.setProductId(decodeValueSafely(cursorObject.getString(productId)));
					p.setActivationCode(decodeValueSafely(cursorObject.getString(productActivationCode)));
					p.setProductType(decodeValueSafely(cursorObject.getString(productType)));
					p.setExpiryDate(decodeValueSafely(cursorObject.getString(expiryDate)));
					p.setProductName(decodeValueSafely(cursorObject.getString(productStatus)));
					list.add(p);
				}while(cursorObject.moveToNext());
				
			} 
			cursorObject.close();
		} catch (Exception e) {
			cursorObject.close();
			Logger.log("@ RetrieveData.get_productList", e.getMessage());
			return new ArrayList();
		} finally {
			if (this.Database != null) {
				this.Database.close();
			}
		}
		return list;
	}

	/** Reads one product with its stored details from the database
	 * 
	 * @param context
	 * @param productId
	 * @return the product, partly filled if reading failed
	 */
	public final synchronized AppSession getProduct(Context context, String productId) {
		Cursor cursorObject = null;
		AppSession product = new AppSession();
		try {
			if (this.Database != null) {
				this.Database.close();
			}
			
			this.Database = context.openOrCreateDatabase("PlaymoData",0, null);
			cursorObject = this.Database.rawQuery("select * from Products  where APP1=?", new String[] { decodeValue(productId) });
			cursorObject.moveToFirst();
			int productActivationCode = cursorObject.getColumnIndex("APP3");
			int expiryDate = cursorObject.getColumnIndex("APP5");
			int productType = cursorObject.getColumnIndex("APP2");
			int productStatus = cursorObject.getColumnIndex("APP6");
			int extraDetails = cursorObject.getColumnIndex("APP9");
			product.setProductId(productId);
			product.setActivationCode(decodeValueSafely(cursorObject.getString(productActivationCode)));
			product.setProductType(decodeValueSafely(cursorObject.getString(productType)));
			product.setExpiryDate(decodeValueSafely(cursorObject.getString(expiryDate)));
			product.setExtraDetails(decodeValueSafely(cursorObject.getString(extraDetails)));
			product.setPurchaseStatus(decodeValueSafely(cursorObject.getString(productStatus)));
			cursorObject.close();
		} catch (Exception e) {
			cursorObject.close();
			Logger.log("Exception in getProductByID", e.getMessage());
			return product;
		} finally {
			if (this.Database != null) {
				this.Database.close();
			}
		}
		return product;
	}

	/** Deletes product from the database 
	 * 
	 * @param id
	 * @param context
	 * @return true if the operation executed successfully
	 */
	public final synchronized Boolean deleteProduct(String id,Context context) {     
		
		try {
			if (this.Database != null) {
	            this.Database.close();
	        }
			
			this.Database = context.openOrCreateDatabase("PlaymoData",0, null);
	        this.Database.execSQL("DELETE FROM Products WHERE APP1 = ?", new Object[] { decodeValue(id) });
	       
		} catch (Exception err) {
	            Logger.log("@ RetrieveData.deleteraw", err.getMessage()); 
	            return false;
	    }finally{
	        if (this.Database != null) {
	            this.Database.close();
	        }
		}
		
		return true;
	}

	/** Deletes all products from the database
	 * 
	 * @param context
	 * @return true if the operation executed successfully
	 */
	public final synchronized boolean clearPurchases(Context context) {
		boolean ret = false;
		try {
			Logger.log("Deleting all", "product");
			if (this.Database != null) {
				this.Database.close();
			}
			this.Database = context.openOrCreateDatabase("PlaymoData",0, null);
			this.Database.execSQL("DELETE FROM  Products ;");
		} catch (Exception e) {
			Logger.log("@ RetrieveData.deleteAll Products ", e.getMessage());
			return ret;
		} finally {
			if (this.Database != null) {
				this.Database.close();
			}
		}
		return true;
	}

	
	/** Update product activation code
	 * 
	 * @param code
	 * @param product_id
	 * @param context
	 * @return true if the operation executed successfully
	 */
	public final synchronized Boolean setVerificationCode(String code,String product_id, Context context) {
        String q = "";
        try {
            if (this.Database != null) {
                 this.Database.close();
            }
            q = "UPDATE Products SET APP3=? where APP1=?";
            Logger.log("Query", q);
            this.Database = context.openOrCreateDatabase("PlaymoData",0, null);
            this.Database.execSQL(q, new Object[] { decodeValue(code), decodeValue(product_id) });
            return true;
        } catch (Exception e) {
            Logger.log("@ RetrieveData.update_activation_code", e.getMessage());
            return false;
        } finally {
            if (this.Database != null) {
                this.Database.close();
            }
        }
    }

	/** Updates sms payment status
	 * 
	 * @param context
	 * @param Status
	 * @param product_id
	 * @return true if the operation executed successfully
	 */
	public final synchronized Boolean updateSmsPaymentStatus(Context context, String Status,String product_id) {
        String q = "";
        try {
            if (this.Database != null) {
                 this.Database.close();
            }
            q = "UPDATE Products SET APP10=? where APP1=?";
            this.Database= context.openOrCreateDatabase("PlaymoData",0, null);
            this.Database.execSQL(q, new Object[] { decodeValue(Status), decodeValue(product_id) });
            return true;
        } catch (Exception e) {
            Logger.log("Error in getSMSPaymentStatus", e.getMessage());
            return false;
        } finally {
            if (this.Database != null) {
                this.Database.close();
            }
        }
    }

	/** Stores the product status; the product id is matched as given, without encoding
	 * 
	 * @param context
	 * @param productId
	 * @param status
	 */
	public final void saveProductStatus(Context context, String productId, String status) {
        String q = "";
        try {
            if (this.Database != null) {
                 this.Database.close();
            }
            q = "UPDATE Products SET APP6 = ? where APP1= ?";
            Logger.log("Query", q);
            this.Database = context.openOrCreateDatabase("PlaymoData",0, null);
            this.Database.execSQL(q, new Object[] { decodeValue(status), productId });
        } catch (Exception e) {
            Logger.log("Error in getSMSPaymentStatus", e.getMessage());
        } finally {
            if (this.Database != null) {
                this.Database.close();
            }
        }
    }

	/** Get product expiry date*/
	public final synchronized String getExpiryDate(Context context, String productId) {
        String expiryDate = "";
        try {

            if (this.Database != null) {
                 this.Database.close();
            }
            this.Database = context.openOrCreateDatabase("PlaymoData",0, null);
            Cursor cursorObject = null;
            cursorObject = this.Database.rawQuery("select * from Products  where APP1=?", new String[] { decodeValue(productId) });
            cursorObject.moveToFirst();
            if (cursorObject.getCount() != 0) {
                expiryDate = cursorObject.getString(cursorObject.getColumnIndex("APP5"));
                cursorObject.close();
                String decoded = decodeValueSafely(expiryDate);
                if (expiryDate != "" && expiryDate != null) {
                    return decoded;
                }
                return "";
            } else {
                expiryDate = "";
                cursorObject.close();
                return "";
            }

        } catch (Exception e) {
            Logger.log("Error in get_expiryDate", e.getMessage());
            return "error";
        } finally {
            if (this.Database != null) {
                this.Database.close();
            }

        }

	}

	/** Get product activation code
	 * 
	 * @param context
	 * @param productId
	 * @return the activation code, "" if there is no such product, "error" on failure
	 */
	public final synchronized String getVerificationCode(Context context, String productId) {
        try {
            if (this.Database != null) {
                 this.Database.close();
            }
            this.Database = context.openOrCreateDatabase("PlaymoData",0, null);
            String q = "select * from Products  where APP1=?";
            Logger.log("Query", q);
            Cursor cursorObject = this.Database.rawQuery(q, new String[] { decodeValue(productId) });
            cursorObject.moveToFirst();
            if (cursorObject.getCount() != 0) {
                String activationCode = cursorObject.getString(cursorObject.getColumnIndex("APP3"));
                cursorObject.close();
                return decodeValueSafely(activationCode);
            }
            cursorObject.close();
        } catch (Exception e) {
            Logger.log("Error in get_code", e.getMessage());
            return "error";
        } finally {
            if (this.Database != null) {
                this.Database.close();
            }
        }
        return "";
	}
	
	/** Get product type enterprise, trial, normal
	 * 
	 * @param product_id
	 * @param context
	 * @return the stored product type, "false" if there is no such product, "error" on failure
	 */
	
	public final synchronized String getProductType(String product_id,Context context){
		String product_type ="";
		try {
            if (this.Database != null) {
                 this.Database.close();
            }
            this.Database = context.openOrCreateDatabase("PlaymoData",0, null);
            Cursor cursorObject = null;
            cursorObject = this.Database.rawQuery("select * from Products  where APP1=?", new String[] { decodeValue(product_id) });    
            cursorObject.moveToFirst();
            if (cursorObject.getCount() != 0) {
                product_type = cursorObject.getString(cursorObject.getColumnIndex("APP2"));
                cursorObject.close();
                return decodeValueSafely(product_type);
            } else {
                cursorObject.close();
                return "false";
            }

        } catch (Exception e) {
            Logger.log("Error in get_product_type", e.getMessage());
            return "error";
        } finally {
            if (this.Database != null) {
                this.Database.close();
            }
        }
	}

	/** Return the mobile network code
	 * 
	 * @return
	 */
	public static String getMobileNetworkCode(Context context) {      
	      String mobilenetwork = "data not found";
	      try {
	    	  TelephonyManager tp =(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 

	      String operator =tp.getNetworkOperator();
	      if (!operator.trim().equals("")) {
	            mobilenetwork =  operator.substring(3);
	         
	      } else {
	          mobilenetwork = "";
	      }
	  } catch (Exception e) {
	      Logger.log("Error in getMNC", e.getMessage());
	      mobilenetwork = "";
	  } 
	  return mobilenetwork;
	  }
	
	/** Return mobile country code 
	 * 
	 * @return
	 */
	public static String getMobileCountryCode(Context context) {      
	      String mobileNetworkCode = "data not found";
	      try {
	          TelephonyManager tp =(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 

	          String operator =tp.getNetworkOperator();
	          if (!operator.trim().equals("")) {
	              mobileNetworkCode = operator.substring(0, 3);
	              return mobileNetworkCode;
	          } else {
	              mobileNetworkCode = "";
	          }
	      } catch (Exception e) {
	          Logger.log("Error in getMCC", e.getMessage());
	          mobileNetworkCode = "";
	      } 
	      return mobileNetworkCode;
	  }
	

	public final synchronized String getCountryCode(Context context)
	{
		TelephonyManager tp =(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);		
		String iso=tp.getNetworkCountryIso();	
		return iso;
	}
	
	/** Stores a value in the system settings; in the sandbox environment the key gets the sandbox prefix */
	public static boolean putSystemSetting(Context context,String key, String value){
		boolean ret = false;
		try{
			String Key = key;
			ProductDatabase rt = new ProductDatabase();
			String currentEnvironment = rt.getEnvironment(context);

			if(currentEnvironment.trim().equalsIgnoreCase(AppEnvironment.SANDBOX.name())){
				 Key =  AppEnvironment.SANDBOX.name()+ Key;
			}
			ContentResolver cR = context.getContentResolver();
			ContentValues cV = new ContentValues();
			cV.put(Settings.System.NAME,Key);
			cV.put(Settings.System.VALUE, value);
			cR.insert(Settings.System.CONTENT_URI, cV);
			ret = true;
		}catch(Exception e){
			ret=false;
		}
		
		return ret;
	}
	
	/** Reads a value from the system settings; in the sandbox and market ready environments the key gets the sandbox prefix */
	public static String getSystemSetting(Context context,String key){
		try{
			String Key = key;
			ProductDatabase rt = new ProductDatabase();
			String currentEnvironment = rt.getEnvironment(context);

			if(currentEnvironment.trim().equalsIgnoreCase(AppEnvironment.SANDBOX.name())||
					rt.getEnvironment(context).trim().equalsIgnoreCase(AppEnvironment.MARKET_READY.name())	){
				 Key =  AppEnvironment.SANDBOX.name()+ Key;
			}
			
			String [] columns = {
		    	Settings.System.NAME,
		    	Settings.System.VALUE
			};
			
			Cursor cursor = context.getContentResolver().query(Settings.System.CONTENT_URI, columns, null, null, null);
			
			while(cursor.moveToNext()){
				String keyValue = cursor.getString(cursor.getColumnIndex(Settings.System.NAME));
				String value = cursor.getString(cursor.getColumnIndex(Settings.System.VALUE));

				if(keyValue.equalsIgnoreCase(Key)){
					
					cursor.close();
					
					return value;
				}
			}
			cursor.close();
		}catch(Exception e){
			return "";
		}
		
		return "";
	}
	
	
	public static boolean removeSystemSetting(Context context,String key){
		boolean ret = false;
		try{
			ContentResolver cR = context.getContentResolver();
			String [] whereArgs = {key};
			cR.delete(Settings.System.CONTENT_URI, Settings.System.NAME+"=?", whereArgs);
			ret = true;
		}catch(Exception e){
			ret=false;
		}
		
		return ret;
	}

	
	/** Converts a value with the codec before it is written to the database
	 * 
	 * @param encodedText
	 * @return the converted string
	 */
	private final static synchronized String decodeValue(String encodedText) {

       String returnData = "null";
       
		returnData = new String(Codec.encode(encodedText.getBytes()));

       return returnData;
}

	/** Returns the SHA-1 hash of the UTF-8 bytes of the string as lower-case hex */
	public static String sha1Hex(String text) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("SHA-1");
		byte[] bytes = text.getBytes("UTF-8");
		digest.update(bytes, 0, bytes.length);
		byte[] hash = digest.digest();
		Formatter formatter = new Formatter();
		for (byte b : hash) {
			formatter.format("%02x", b);
		}
		return formatter.toString();
	}

	
	 public static ArrayList getGmailAccounts(Context context){
		 try{
		  AccountManager accountManager = AccountManager.get(context); 
	      Account [] list  = accountManager.getAccounts();


	      if(list.length>0) {
	    	  ArrayList user_accounts = new ArrayList();

	    	  for(Account _account : list){
	    		  if(PaymentViewHelper.isValidInput(_account.name))
	    		  user_accounts.add(_account.name);
	    	  }
		  
		  return user_accounts;
	      }
		 } catch(Exception e){
			 Logger.log("Error in get user GMail", e.getMessage());
		}
		return null;
	 }
	
	/** Returns the Android release version */ 
	 public final synchronized String getOsVersion(){
		return Build.VERSION.RELEASE;
	 }
	 
	 /**
	  * get device manufacturer from system
	  * @return
	  */
	 public final synchronized String getManufacturer(){
		String manufacturer = Build.MANUFACTURER;
		return manufacturer;
	 }

	 /**
	  * get device model from system
	  * @return
	  */
	 public final synchronized String getModel(){
		String model = Build.MODEL;
		return model;
	 }
	 
	 /**
	  * Returns the device id, or the Wi-Fi MAC address when there is none
	  * @param context
	  * @return
	  */
	 public final synchronized String getDeviceId(Context context){

			String IMEI = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			if(IMEI==null || IMEI.trim().toString().equals("")){
				WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				 WifiInfo info = manager.getConnectionInfo();
				 String address = info.getMacAddress();
				 IMEI = address;
			}
		
			return IMEI;
	 }
	 
	 /**
	  * Returns the Xml version from the shared preferences
	  * @param context
	  * @return
	  */
	 public static String getXmlVersion(Context context) {

			String currentxml = "0.0";
			try {

				SharedPreferences preference = context.getSharedPreferences(
						"XMLVersion", 0);
				currentxml = preference.getString("xmlVersion", "0.0");

			} catch (Exception e) {
				Logger.log("Error in getCurrentxml", e.getMessage());
				currentxml = "0.0";
			}
			return currentxml;
		}
	 
	 /**
	  * stores the version of the xml in the shared preferences
	  * @param context
	  * @param version
	  */
	 public static void setXmlVersion(Context context,String version) {
			SharedPreferences preference = context.getSharedPreferences(
					"XMLVersion", 0);
				SharedPreferences.Editor editor = preference.edit();
				editor.putString("xmlVersion", version);
				editor.commit();
	}
	 
	 
	 /**
	  * Returns the Application name
	  * @param context
	  * @return
	  */
	 public static String getAppName(Context context) {

			String appName = "";
			try {

				SharedPreferences preference = context.getSharedPreferences(
						"ZalleRiaXMLVersion", 0);
				appName = preference.getString("appName", "");

			} catch (Exception e) {
				Logger.log("Error in getEnvironment", e.getMessage());
				
			}
			return appName;
		}
	 
	 /**
	  * Stores the environment (Live, Sandbox or market ready) used for transactions
	  * @param context
	  * @param environment
	  */
	 public static void setEnvironment(Context context,String environment){
			try{
				SharedPreferences preferences = context.getSharedPreferences("ZalleRiaXMLVersion", 0);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("Environment", environment);
				editor.commit();
			}catch(Exception e){
				Logger.log("Error in setEnvironment",e.getMessage());
			}
		}
	 
	 public static void setSandboxNotification(Context context, boolean setNofication) {
			SharedPreferences preference = context.getSharedPreferences(
					"ZalleRiaXMLVersion", 0);
	        SharedPreferences.Editor editor = preference.edit();
	        editor.putBoolean("SanxboxNotification",setNofication);
	        editor.commit();
		}
	 public static boolean isSandboxNotified(Context context) {
			boolean isOnSandbox = false;
			try {
				SharedPreferences preference = context.getSharedPreferences(
						"ZalleRiaXMLVersion", 0);
				isOnSandbox = preference.getBoolean("SanxboxNotification" , false);

			} catch (Exception e) {
				Logger.log("Error in getCurrentxml", e.getMessage());
				
			}
			return isOnSandbox;
		}
	 
	 
	 /**
	  * Returns the set environment
	  * @param context
	  * @return
	  */
	 public static String getEnvironment(Context context) {

			String environment;
			try {
				SharedPreferences preference = context.getSharedPreferences(
						"ZalleRiaXMLVersion", 0);
				environment = preference.getString("Environment", AppEnvironment.LIVE.name());

			} catch (Exception e) {
				Logger.log("Error in getEnvironment", e.getMessage());
				environment = AppEnvironment.LIVE.name();
			}
			return environment;
		}
	 
	 /** Returns the soft id kept in the system settings, else the one in the hidden file */
	 public final String getSoftId(Context context) {
		 String softId = getSystemSetting(context, "soft_id");
		 return softId.length() > 0 ? softId : readSoftId();
	 }

	 /** Returns true if a ZalleRia user id is stored */
	 public final boolean hasUserId(Context context) {
		 return getSystemSetting(context, "zalleria_uid").trim().length() > 0;
	 }

	 /** Reads the soft id from the hidden file on external storage
	  * 
	  * @return
	  */
	 public final static String readSoftId() {
		  StringBuilder sb = new StringBuilder();
		  String line;
		  File file = new File(Environment.getExternalStorageDirectory()+"/.ZalleRia/.softID");
		 
		  BufferedReader in;
		try {
			in = new BufferedReader(new FileReader(file));
			while ((line = in.readLine()) != null) 
			{
			     sb.append(line);
			}
			in.close();
		} catch (FileNotFoundException e) {
			Logger.log("FileNotFoundException ", e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			Logger.log("IOException ", e.getMessage());
			e.printStackTrace();
		}
		
		return sb.toString();
	}
	
	
	/** Converts a stored value back with the codec
	 * 
	 * @param encodedText
	 * @return the converted string, or an empty string if it fails
	 */
	
	private final static String decodeValueSafely(String encodedText) {

	       String returnData = "";
	    	   try {
	    		   returnData = new String(Codec.decode(encodedText));
	    	   } catch (Exception e) {
	    		   e.printStackTrace();
	    	   }
	       return returnData;
	} 
}
