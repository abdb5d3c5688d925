/*
 * Opens LCMobileupdate.db at version 1 through SQLiteAssetHelper, which copies the database from
 * the app's assets when it is first opened.
 */
package in.galnenor.lc.database;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DBOpenHelper extends SQLiteAssetHelper {
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "LCMobileupdate.db";

	public DBOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
}
