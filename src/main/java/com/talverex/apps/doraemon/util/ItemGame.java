/*
 * Keeps the player's item counts, points, cake and an ads flag in the app's default
 * SharedPreferences, through one shared instance. Each setter overwrites the stored value and
 * commits it at once, so callers do their own adding or subtracting. Each int getter returns 0 for
 * a key that was never written.
 */
package com.talverex.apps.doraemon.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ItemGame {
	private SharedPreferences mSharedPreferences;
	private static ItemGame mInstance;
	
	/**
	 * The instance is built from the first context passed in; contexts passed on later calls are
	 * ignored.
	 */
	public static ItemGame getInstance(Context context){
		if(mInstance == null){
			mInstance = new ItemGame(context);
		}
		return mInstance;
	}
	
	private static final String ITEM_POINT = "point";
	private static final String ITEM_CAKE = "cake";
	
	private static String ITEM_ELEPHANT = "elephant";
	private static String ITEM_BROOM = "broom";
	private static String ITEM_PROPELLER = "propeller";
	private static String ITEM_ADS = "abs";
	
	private static String ITEM_FIRST = "first";
	
	private ItemGame(Context pContext) {
		mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(pContext);
		// The "first" key reads 0 while absent, so this seeding runs only once, until the
		// preferences are cleared. Broom, elephant and propeller start at 5, while point and cake
		// stay at 0.
		if(mSharedPreferences.getInt(ITEM_FIRST, 0) == 0){
			mSharedPreferences.edit().putInt(ITEM_FIRST, 1).commit();
			mSharedPreferences.edit().putInt(ITEM_BROOM, 5).commit();
			mSharedPreferences.edit().putInt(ITEM_ELEPHANT, 5).commit();
			mSharedPreferences.edit().putInt(ITEM_PROPELLER, 5).commit();
		}
	}
	
	public void setPoint(int pPoint){
		mSharedPreferences.edit().putInt(ITEM_POINT, pPoint).commit();
	}
	
	public int getPoint(){
		return mSharedPreferences.getInt(ITEM_POINT, 0);
	}
	
	public void setCake(int pCake){
		mSharedPreferences.edit().putInt(ITEM_CAKE, pCake).commit();
	}
	
	public int getCake(){
		return mSharedPreferences.getInt(ITEM_CAKE, 0);
	}
	
	public int getElephant() {
		return mSharedPreferences.getInt(ITEM_ELEPHANT, 0);
	}
	public void setItemElephant(int itemElephant) {
		mSharedPreferences.edit().putInt(ITEM_ELEPHANT, itemElephant).commit();
	}
	public int getBroom() {
		return mSharedPreferences.getInt(ITEM_BROOM, 0);
	}
	public void setItemBroom(int itemBroom) {
		mSharedPreferences.edit().putInt(ITEM_BROOM, itemBroom).commit();
	}
	public int getPropeller() {
		return mSharedPreferences.getInt(ITEM_PROPELLER, 0);
	}
	public void setItemPropeller(int itemPropeller) {
		mSharedPreferences.edit().putInt(ITEM_PROPELLER, itemPropeller).commit();
	}
	/**
	 * Returns true until a value has been stored.
	 */
	public boolean getAds() {
		return mSharedPreferences.getBoolean(ITEM_ADS, true);
	}
	public void setAds(Boolean itemAds) {
		mSharedPreferences.edit().putBoolean(ITEM_ADS, itemAds).commit();
	}
}
