/* Stand-in for the Hami Apps Application Manager (AM): its device content provider (data network state). */
package net.renvifen.hamiapps.am;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import net.renvifen.hamiapps.sdk.license.Constants;

public class DeviceProvider extends ContentProvider {
	public static final String AUTHORITY = "net.renvifen.hamiapps.am.provider.device";

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		MatrixCursor cursor = new MatrixCursor(new String[] { Constants.DEVICE_DATA_NETWORK });
		cursor.addRow(new Object[] { null != network && network.isConnected() ? network.getTypeName() : "NONE" });
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
