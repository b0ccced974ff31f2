package com.zalleria.payment;

import android.content.Context;
import android.os.Environment;

import com.zalleria.api.DataHelper;

import java.io.File;

public final class DataCleaner {

	/** Makes sure the products table exists */
	public static void clean(Context context) {
		new DataHelper().createProductsTable(context);
	}

	/** Drops the cached settings version so the settings are read afresh */
	public static void cleanSettings(Context context) {
		context.getSharedPreferences("XMLVersion", 0).edit().clear().commit();
	}

	/** Deletes what the SDK left in its folder on external storage, keeping the soft id */
	public static void cleanStorage(Context context) {
		File[] files = new File(Environment.getExternalStorageDirectory(), ".ZalleRia").listFiles();
		if (files == null)
			return;

		for (File file : files) {
			if (file.isFile() && !file.getName().equals(".softID"))
				file.delete();
		}
	}
}
