package com.Valvizo.CallerLocatorFullScreenIDPro;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.sql.SQLException;

/**
 *Database manager class for database
 */
public class DbManager {

	/**
	 * The database name
	 */
	static String DATABASE_NAME = "mobileNumberfinderdatabase.db";
	private final static int DATABASE_VERSION = 1;
	String DATABASE_PATH = "/data/data/com.Valvizo.CallerLocatorFullScreenIDPro/databases/";

	private SQLiteDatabase mDb;

	private DatabaseHelper dataHelper;

	Context ctx;

	/**
	 * Constructor of the class
	 * @param context
	 */
	DbManager(Context context) {
		this.ctx = context;
		dataHelper = new DatabaseHelper(this.ctx);
	}

	/**
	 * Checks if the database already exists or not
	 * @return
	 */
	public boolean checkDataBase() {
		// Only tests that the file exists at the app's database path; it does not open it.
		File dbFile = ctx.getDatabasePath(DATABASE_NAME);
		return dbFile.exists();
	}

	/**
	 * Database helper class
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		Context myContext = null;

		/**
		 * Constructs an instance of DatabaseHelper to handle database operations
		 * @param context
		 */
		public DatabaseHelper(Context context) {
			// Same file name and version as the helper inside DatabaseHandler. onCreate creates no
			// tables.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			myContext = context;

		}

		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w("DBHelper", "Upgrading database from version " + oldVersion
					+ " to " + newVersion + ", which will destroy all old data");
			onCreate(db);
		}

	}

	public void createDataBase() {

	}

	/**
	 * Returns the symbols of the Scrip table
	 * @return
	 */
	public String[] getSymbol() {
		try {
			// mDb is null until openDB has run.
			Cursor crs = mDb.rawQuery(
					"select symbol,company_name from Scrip", null);
			// Fixed size: more than 1326 rows throws ArrayIndexOutOfBoundsException, and fewer
			// leave trailing nulls. Only symbol is read.
			String symbols[] = new String[1326];
			if (crs.moveToFirst()) {
				int i = 0;
				do {
					symbols[i] = crs.getString(crs.getColumnIndex("symbol"));
					i++;
				} while (crs.moveToNext());
			}

			crs.close();
			return symbols;
		} catch (SQLiteException e) {
			// SQLite failures are rethrown as Error, which ordinary Exception handlers do not
			// catch.
			throw new Error(" *** ERROR in cursor *** " + e.getMessage());
		}
	}

	public void close() {
		try {
			// Any exception, including one from a never-opened mDb, is only printed.
			mDb.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * To open the database
	 * @return
	 * @throws SQLException
	 */
	public DbManager openDB() throws SQLException {
		// Returns this so a call can be chained after opening.
		mDb = dataHelper.getWritableDatabase();
		return this;
	}
}
