/* Stand-in for the Hami Apps Application Manager (AM): its licence content provider. It holds no licences. */
package net.renvifen.hamiapps.am;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import net.renvifen.hamiapps.sdk.license.Constants;

public class LicenseProvider extends ContentProvider {
	public static final String AUTHORITY = "net.renvifen.hamiapps.am.provider.license";

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return new MatrixCursor(new String[] { Constants.LICENSE_DATA, Constants.LICENSE_SIGNATURE, Constants.DEVICE_IMEI });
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
