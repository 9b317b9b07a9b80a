package com.Valvizo.CallerLocatorFullScreenIDPro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Database handler class.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	Context context;
	private SQLiteDatabase db;

	/**
	 * Constructor of the class
	 * 
	 * @param context
	 */
	public DatabaseHandler(Context context) {
		// This helper owns the file "mobileNumberfinderdatabase" at version 1. Methods that call
		// getWritableDatabase or getReadableDatabase work on that file.
		super(context, "mobileNumberfinderdatabase", null, 1);

		this.context = context;

		// The field db is opened through a second helper on DbManager.DATABASE_NAME, which is a
		// different file name, and it stays open. getContactVal, getContactstd, getContactcity,
		// getContactcountry, getContactISD and getContactCountry query that file instead.
		db = new DatabaseHelper(this.context).getWritableDatabase();

	}

	// Adding new contact
	/**
	 * Method for adding new contact
	 * @param contact
	 */ 
	void addContact(Contact contact) {
		// The local db shadows the field, so the close below ends only this helper's connection.
		// The next call reopens it.
		SQLiteDatabase db = this.getWritableDatabase();

		// mobilenumber is the primary key. If the number is already stored, insert returns -1
		// instead of throwing, and the result is not checked, so the existing row stays as it was.
		ContentValues values = new ContentValues();
		values.put("mobilenumber", contact.getMobilenumber());
		values.put("operatorname", contact.getOperatorname());
		values.put("statename", contact.getStatename());
		values.put("iconval", contact.getIconVal());
		values.put("lat", contact.getLat());
		values.put("lang", contact.getLang());
		// Inserting Row
		db.insert("mobileNumberfinder", null, values);
		db.close(); // Closing database connection
	}

	// Adding new isd
	/**
	 * Method for adding new isd
	 * @param contact
	 */
	void addIsdValue(Contact contact) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		// The country is read from getCountry and the ISD code from getStdcode.
		values.put("country", contact.getCountry());
		values.put("isdcode", contact.getStdcode());
		// Inserting Row
		db.insert("isdcodes", null, values);
		db.close(); // Closing database connection

	}
	
	
	
	// Adding new std
	/**
	 * Method for adding details
	 * @param contact
	 */
	void addStdValue(Contact contact) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("city", contact.getCity());
		values.put("stdcode", contact.getStdcode());
		// Inserting Row
		db.insert("stdcodes", null, values);
		db.close(); // Closing database connection

	}

	// Deleting single contact
	/**
	 * Deleting single contact	
	 * @param contact
	 */
	public void deleteContact(Contact contact) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The number is bound as text, and the column's INTEGER affinity converts it for the
		// comparison. At most one row is removed, since mobilenumber is the primary key.
		db.delete("mobileNumberfinder", "mobilenumber = ?",
				new String[] { String.valueOf(contact.getMobilenumber()) });

		db.close();
	}

	// Getting All Contacts
	/**
	 * Method for get all the contacts
	 * @return
	 */
	public List<Contact> getAllContacts() {
		List<Contact> contactList = new ArrayList<Contact>();
		String selectQuery = "SELECT  * FROM mobileNumberfinder";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// Indices follow the column order in onCreate: mobilenumber, operatorname, statename,
		// iconval, lat, lang.
		if (cursor.moveToFirst()) {
			do {
				Contact contact = new Contact();
				// parseInt throws on a null number or on one above 2147483647, such as the
				// ten-digit 9876543210.
				contact.setMobilenumber(Integer.parseInt(cursor.getString(0)));
				contact.setOperatorname(cursor.getString(1));
				contact.setStatename(cursor.getString(2));
				contact.setIconVal(Integer.parseInt(cursor.getString(3)));
				contact.setLat(cursor.getString(4));
				contact.setLang(cursor.getString(5));
				contactList.add(contact);
			} while (cursor.moveToNext());
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		// return contact list
		return contactList;
	}

	// Getting All std
	/**
	 * Method for get all the std
	 * @return
	 */
	public List<Contact> getAllSTDContacts() {
		List<Contact> contactList = new ArrayList<Contact>();
		String selectQuery = "SELECT  * FROM stdcodes";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// Index 0 is city and index 1 is stdcode, as created in onCreate.
		if (cursor.moveToFirst()) {
			do {
				Contact contact = new Contact();
				contact.setCity(cursor.getString(0));
				contact.setStdcode(cursor.getInt(1));

				contactList.add(contact);
			} while (cursor.moveToNext());
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		// return contact list
		return contactList;
	}

	// Getting City by std code
	/**
	 * Method for getting all the cities
	 * @param stdCode
	 * @return
	 */
	public List<Contact> getCity(String stdCode) {
		List<Contact> phoneList = new ArrayList<Contact>();
		String selectQuery = "SELECT city FROM stdcodes WHERE stdcode =?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(stdCode) });

		// Each matching row gives one Contact. stdcodes has no key, so a code shared by several
		// cities yields several entries.
		if (cursor.moveToFirst()) {
			do {
				Contact contact = new Contact();

				// The city is returned in the statename field.
				contact.setStatename(cursor.getString(0));

				phoneList.add(contact);
			} while (cursor.moveToNext());
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return phoneList;
	}

	// Getting City for autocomplete
	/**
	 * Autocomplete for city
	 * @return
	 */
	public String[] getCityVal() {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT city FROM stdcodes";
		Cursor cursor = db.rawQuery(selectQuery, null);

		String str[] = null;
		// Returns null, not an empty array, when the table has no rows. The cursor starts before
		// the first row, so moveToNext alone visits every row.
		if (cursor.getCount() > 0) {
			str = new String[cursor.getCount()];
			int i = 0;
			while (cursor.moveToNext()) {
				str[i] = cursor.getString(cursor
						.getColumnIndex("city"));
				i++;
			}
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return str;
	}

	// Getting single contact
	/**
	 * Method for getting details
	 * @param id
	 * @return
	 */
	Contact getContact(int id) {
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query("mobileNumberfinder", new String[] {
				"mobilenumber", "operatorname",
				"statename", "iconval",
				"lat", "lang" }, "mobilenumber=?",
				new String[] { String.valueOf(id) }, null, null, null, null);
		// The row must exist. With no match the cursor is empty and getString below throws.
		if (cursor != null)
			cursor.moveToFirst();

		// Arguments follow the query's column list, with the number and iconval parsed from text.
		Contact contact = new Contact(Integer.parseInt(cursor.getString(0)),
				cursor.getString(1), cursor.getString(2),
				Integer.parseInt(cursor.getString(3)), cursor.getString(4),
				cursor.getString(5));

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return contact;
	}

	// Getting contact by phone number
	/**
	 * Method for getting details from phone number
	 * @param id
	 * @return
	 */
	public List<Contact> getContactVal(String id) {
		List<Contact> contactList = new ArrayList<Contact>();

		// Column indices below start at operatorname, since mobilenumber is not selected.
		String selectQuery = "SELECT operatorname, statename,iconval,lat,lang"
				+ " FROM mobileNumberfinder WHERE mobilenumber =?";

		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(id) });

		if (cursor.moveToFirst()) {
			do {
				Contact contact = new Contact();

				contact.setOperatorname(cursor.getString(0));
				contact.setStatename(cursor.getString(1));
				contact.setIconVal(Integer.parseInt(cursor.getString(2)));
				contact.setLat(cursor.getString(3));
				contact.setLang(cursor.getString(4));

				contactList.add(contact);
			} while (cursor.moveToNext());
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return contactList;
	}

	// Getting contact by std code
	/**
	 * Method for getting details
	 * @param id
	 * @return
	 */
	public Contact getContactstd(int id) {
		Contact cont = null;

		// The int is joined into the SQL text, so only digits and a minus sign can reach the
		// query.
		String selectQuery = "SELECT * FROM stdcodes WHERE stdcode =" + id;

		Cursor cursor = db.rawQuery(selectQuery, null);

		// Returns null when no row matches. When several rows match, only the first is used.
		if (cursor != null && cursor.moveToFirst()) {

			cont = new Contact(cursor.getString(0), cursor.getInt(1));
		}
		cursor.close();

		return cont;
	}

	// Getting contact by city
	/**
	 * Method for getting the contact by city
	 * @param city
	 * @return
	 */
	public Contact getContactcity(String city) {
		Contact cont = null;

		String selectQuery = "SELECT * FROM stdcodes WHERE city = ?";

		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(city) });

		if (cursor != null && cursor.moveToFirst()) {

			cont = new Contact(cursor.getString(0), cursor.getInt(1));
		}
		cursor.close();

		return cont;
	}

	// Getting all cities
	/**
	 * Method for getting cities for autocomplete
	 * @return
	 */
	public List<Contact> getContactcity() {
		List<Contact> contactList = null;

		String selectQuery = "SELECT city FROM stdcodes";

		Cursor cursor = db.rawQuery(selectQuery, null);

		// Returns null rather than an empty list when the table has no rows.
		if (cursor != null && cursor.moveToFirst()) {
			contactList = new ArrayList<Contact>();

			do {
				Contact cont = new Contact(cursor.getString(0));
				contactList.add(cont);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return contactList;
	}

	// Getting all countries
	/**
	 * Method for getting country for autocomplete
	 * @return
	 */
	public List<Contact> getContactcountry() {
		List<Contact> contactList = null;

		String selectQuery = "SELECT country FROM isdcodes";

		Cursor cursor = db.rawQuery(selectQuery, null);

		// Returns null rather than an empty list when the table has no rows.
		if (cursor != null && cursor.moveToFirst()) {
			contactList = new ArrayList<Contact>();

			do {
				Contact cont = new Contact(cursor.getString(0));
				contactList.add(cont);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return contactList;
	}
	
	
	
	// Getting contact by isd code
	/**
	 * Method for getting details by isd code
	 * @param id
	 * @return
	 */
	public Contact getContactISD(int id) {
		Contact cont = null;

		// As in getContactstd, the int is joined into the SQL and only the first matching row is
		// returned. Returns null when none matches.
		String selectQuery = "SELECT * FROM isdcodes WHERE isdcode =" + id;

		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor != null && cursor.moveToFirst()) {

			cont = new Contact(cursor.getString(0), cursor.getInt(1));
		}
		cursor.close();

		return cont;
	}

	// Getting contact by country
	
	/**
	 * Method for getting details by country
	 * @param country
	 * @return
	 */
	public Contact getContactCountry(String country) {
		Contact cont = null;

		String selectQuery = "SELECT * FROM isdcodes WHERE country = ?";

		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(country) });

		if (cursor != null && cursor.moveToFirst()) {

			cont = new Contact(cursor.getString(0), cursor.getInt(1));
		}
		cursor.close();

		return cont;
	}
	

	// Getting contacts Count
	/**
	 * Method for getting contact count
	 * @return
	 */
	public int getContactsCount() {
		// Counts by fetching every row and asking the cursor for its size.
		String countQuery = "SELECT  * FROM mobileNumberfinder";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		return count;
	}

	@Override
	/**
	 * Method for create table in database
	 */
	public void onCreate(SQLiteDatabase db) {
		// mobilenumber is the primary key, so each number appears once. stdcodes and isdcodes have
		// no key and accept duplicate rows, so their single-row lookups return the first match.
		String CREATE_CONTACTS_TABLE = "CREATE TABLE mobileNumberfinder("
				+ "mobilenumber INTEGER PRIMARY KEY,operatorname TEXT,"
				+ "statename TEXT,iconval INTEGER, lat TEXT,lang TEXT)";

		db.execSQL(CREATE_CONTACTS_TABLE);

		String CREATE_STD_TABLE = "CREATE TABLE stdcodes(city TEXT,stdcode INTEGER )";

		db.execSQL(CREATE_STD_TABLE);

		String CREATE_ISD_TABLE = "CREATE TABLE isdcodes(country TEXT,isdcode INTEGER )";

		db.execSQL(CREATE_ISD_TABLE);
	}

	/**
	 * This never runs while version 1 is passed to super. Once the version is raised, every table
	 * is dropped and recreated empty, losing all stored rows.
	 */
	@Override
	/**
	 * Method for upgrade table
	 */
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS mobileNumberfinder");

		db.execSQL("DROP TABLE IF EXISTS stdcodes");

		db.execSQL("DROP TABLE IF EXISTS isdcodes");
		// Create tables again
		onCreate(db);
	}

	/**
	 * Returns the details of the std code which matches the city passed as argument
	 * 
	 * @param name
	 * @return
	 */
	public Contact Get_ContactDetails(String name) {

		Contact contact = null;
		// Returns null when no row has this city.
		String selectQuery = "SELECT stdcode FROM stdcodes WHERE city = ?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(name) });

		if (cursor != null && cursor.moveToFirst()) {

			contact = new Contact(name, cursor.getInt(0));
			Toast.makeText(context, "hello" + cursor.getString(0), Toast.LENGTH_SHORT).show();
			cursor.close();
			db.close();
		} else {
			cursor.close();
		}

		return contact;
	}

	/**
	 * returns the details of city by matching the stdcode
	 * 
	 * @param stdcode
	 * @return
	 */
	public Contact Get_ContactDetail(int stdcode) {
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query("stdcodes", new String[] { "city",
				"stdcode" }, "stdcode = ?", new String[] { "" + stdcode },
				null, null, null, null);
		Contact contact;
		// Returns null when no row matches. This helper's database is closed only after a match.
		if (cursor != null && cursor.moveToFirst()) {
			contact = new Contact(cursor.getString(0), cursor.getInt(1));

			cursor.close();
			db.close();
		} else {
			contact = null;
			cursor.close();
		}

		return contact;
	}

	/**
	 * Updating a contact
	 * 
	 * @param contact
	 * @return
	 */
	public int updateContact(Contact contact) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		// Only operator, state and icon are written, so lat and lang keep their stored values.
		// Returns the number of rows changed, which is 0 when the number is not stored.
		values.put("operatorname", contact.getOperatorname());
		values.put("statename", contact.getStatename());
		values.put("iconval", contact.getIconVal());

		// updating row
		return db.update("mobileNumberfinder", values, "mobilenumber = ?",
				new String[] { String.valueOf(contact.getMobilenumber()) });
	}

	/**
	 * Helper that opens the database named by DbManager
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		Context myContext = null;

		public DatabaseHelper(Context context) {
			// Uses DbManager's file name at version 1. onCreate creates nothing, so that file must
			// already hold stdcodes and isdcodes for the queries through db to work.
			super(context, DbManager.DATABASE_NAME, null, 1);
			myContext = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		/**
		 * Never reached while the version stays 1.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w("DBHelper", "Upgrading database from version " + oldVersion
					+ " to " + newVersion + ", which will destroy all old data");
			onCreate(db);
		}

	}

}
