// Stand-in for the phone's contacts provider, for runs under Robolectric only, which has none.
// It answers PhoneLookup filter queries (DISPLAY_NAME, _ID) from the contacts inserted into it,
// and every other query, such as a contact's photo, with no rows. Only the tests register it.
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsStandIn extends ContentProvider {

	private final List<ContentValues> contacts = new ArrayList<ContentValues>();

	@Override
	public boolean onCreate() {
		return true;
	}

	/**
	 * Stores a contact from its DISPLAY_NAME and NUMBER values; returns its contact URI.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		contacts.add(new ContentValues(values));
		return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contacts.size());
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		if (!uri.getPathSegments().get(0).equals("phone_lookup"))
			return cursor;
		String number = uri.getLastPathSegment();
		for (int i = 0; i < contacts.size(); i++) {
			ContentValues contact = contacts.get(i);
			if (!PhoneNumberUtils.compare(number, contact.getAsString(ContactsContract.PhoneLookup.NUMBER)))
				continue;
			Object[] row = new Object[projection.length];
			for (int c = 0; c < projection.length; c++)
				row[c] = projection[c].equals(ContactsContract.PhoneLookup._ID) ? i + 1
						: contact.get(projection[c]);
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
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
