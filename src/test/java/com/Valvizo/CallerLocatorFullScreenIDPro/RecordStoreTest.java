/*
 * Opens MainActivity once so the bundled database is copied in. It then drives DatabaseHandler
 * through carrier rows (add, count, update, get, delete), STD rows (add and look up by city or
 * code) and an ISD row that is read back with plain SQL.
 */
package com.Valvizo.CallerLocatorFullScreenIDPro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordStoreTest {

	@Test
	public void storesUpdatesAndDeletesCarrierStdAndIsdRows() {
		// The first open copies the bundled database that the handler's lookups read.
		Robolectric.setupActivity(MainActivity.class);
		DatabaseHandler store = new DatabaseHandler(RuntimeEnvironment.getApplication());
		// The arguments are the number prefix, operator, state, icon value, latitude and
		// longitude, as the getters below read them back.
		store.addContact(new Contact(9810, "Airtel", "Delhi", 2, "28.7041", "77.1025"));
		store.addContact(new Contact(9820, "Vodafone", "Mumbai", 22, "19.0760", "72.8777"));
		assertEquals(2, store.getContactsCount());
		assertEquals(2, store.getAllContacts().size());

		Contact moved = new Contact(9810, "Jio", "Haryana", 13, null, null);
		// updateContact returns the number of rows changed. The null latitude and longitude in
		// moved leave the stored latitude as it was.
		assertEquals(1, store.updateContact(moved));
		Contact read = store.getContact(9810);
		assertEquals("Jio", read.getOperatorname());
		assertEquals("Haryana", read.getStatename());
		assertEquals(13, read.getIconVal());
		assertEquals("28.7041", read.getLat());

		// Deleting moved removes the 9810 row, leaving only the 9820 row.
		store.deleteContact(moved);
		assertEquals(1, store.getContactsCount());
		assertEquals(9820, store.getAllContacts().get(0).getMobilenumber());

		store.addStdValue(new Contact("PUNE", 20));
		store.addStdValue(new Contact("NAGPUR", 712));
		assertEquals(2, store.getAllSTDContacts().size());
		// getCityVal returns the added city names in insertion order.
		assertArrayEquals(new String[] { "PUNE", "NAGPUR" }, store.getCityVal());
		assertEquals("NAGPUR", store.getCity("712").get(0).getStatename());
		assertEquals("PUNE", store.Get_ContactDetail(20).getCity());
		// Get_ContactDetail finds no added row with code 11, yet getContactcity below reads DELHI
		// with code 11, so the two lookups do not search the same rows.
		assertNull(store.Get_ContactDetail(11));

		Contact found = store.Get_ContactDetails("PUNE");
		assertEquals("PUNE", found.getCity());
		assertEquals(20, found.getStdcode());
		assertNull(store.Get_ContactDetails("ATLANTIS"));
		assertEquals(11, store.getContactcity("DELHI").getStdcode());

		store.addIsdValue(new Contact("Japan", 81));
		// The ISD row is read back directly from the isdcodes table through its country and
		// isdcode columns.
		Cursor isd = store.getReadableDatabase().rawQuery("SELECT country, isdcode FROM isdcodes", null);
		isd.moveToFirst();
		assertEquals("Japan", isd.getString(0));
		assertEquals(81, isd.getInt(1));
		isd.close();
	}
}
