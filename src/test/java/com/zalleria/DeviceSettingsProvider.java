package com.zalleria;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.Settings;

/** Stands in for the device's settings provider (content://settings), which Robolectric does not serve to queries. */
public class DeviceSettingsProvider extends ContentProvider {
	private final Map<String, String> values = new LinkedHashMap<String, String>();

	public static void install() {
		Robolectric.setupContentProvider(DeviceSettingsProvider.class, "settings");
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(new String[] { Settings.System.NAME, Settings.System.VALUE });
		for (Map.Entry<String, String> entry : values.entrySet()) {
			cursor.addRow(new Object[] { entry.getKey(), entry.getValue() });
		}
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues row) {
		values.put(row.getAsString(Settings.System.NAME), row.getAsString(Settings.System.VALUE));
		return Uri.withAppendedPath(uri, row.getAsString(Settings.System.NAME));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return values.remove(selectionArgs[0]) != null ? 1 : 0;
	}

	@Override
	public int update(Uri uri, ContentValues row, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
