package com.Valvizo.CallerLocatorFullScreenIDPro;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper on the bundled database named by DbManager, for the number prefixes of the countries
 * outside India, the USA and Canada (table othercountries).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private SQLiteDatabase db;

	public DatabaseHelper(Context context) {
		// Same file and version as the helpers in DatabaseHandler and DbManager. onCreate creates
		// nothing, so the bundled copy must already be in place.
		super(context, DbManager.DATABASE_NAME, null, 1);
	}

	/**
	 * Opens the database; must run before Get_ContactDetails.
	 */
	public void openDataBase() {
		db = getReadableDatabase();
	}

	/**
	 * Returns the company and circle of a 4-digit prefix, or null when no row has it.
	 */
	public Contact1 Get_ContactDetails(String prefix) {
		Contact1 contact = null;
		Cursor cursor = db.rawQuery(
				"SELECT company, circle FROM othercountries WHERE prefix = ?",
				new String[] { prefix });
		if (cursor.moveToFirst()) {
			contact = new Contact1();
			contact.company = cursor.getString(0);
			contact.circle = cursor.getString(1);
		}
		cursor.close();
		return contact;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
