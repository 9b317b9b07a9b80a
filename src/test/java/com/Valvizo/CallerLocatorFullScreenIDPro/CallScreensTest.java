/*
 * Drives the call screens end to end. Before each test, ContactsStandIn answers contact lookups,
 * one contact is inserted, and MainActivity is opened. ring and dial send the phone-state and
 * outgoing-call broadcasts, idle the main looper so the receivers run, and return the activity
 * they started. shownBy then builds that activity from the intent and reads the three lines of its
 * toast.
 */
package com.Valvizo.CallerLocatorFullScreenIDPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.providers.contacts.ContactsStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallScreensTest {

	Application app;
	ActivityController<MainActivity> main;

	@Before
	public void openAppWithAContact() {
		app = RuntimeEnvironment.getApplication();
		// Registering under ContactsContract.AUTHORITY sends the app's contact queries to
		// ContactsStandIn. It answers phone_lookup URIs and returns no rows for anything else.
		Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
		ContentValues asha = new ContentValues();
		asha.put(ContactsContract.PhoneLookup.DISPLAY_NAME, "Asha");
		asha.put(ContactsContract.PhoneLookup.NUMBER, "+919810012345");
		// insert ignores the URI and keeps the values. Its query matches numbers with
		// PhoneNumberUtils.compare, so ringing this number later finds this name.
		app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, asha);
		// The first open copies the bundled database into place.
		main = Robolectric.buildActivity(MainActivity.class).setup();
	}

	private Intent ring(String number) {
		// The telephony manager's state is set to ringing with the same number that the broadcast
		// extras carry, so both agree.
		shadowOf(app.getSystemService(TelephonyManager.class))
				.setCallState(TelephonyManager.CALL_STATE_RINGING, number);
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
		// Broadcasts are delivered on the main looper. Idling it runs the receivers before the
		// test checks for a started activity, which is null when none started.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	private Intent dial(String number) {
		app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL)
				.putExtra(Intent.EXTRA_PHONE_NUMBER, number));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	/** Starts the call screen as the system would and returns the toast's lines. */
	private String shownBy(Class<? extends Activity> screen, Intent intent) {
		// Only create is run. The screen must post its toast and begin finishing during creation,
		// as the assertion below checks.
		Activity activity = Robolectric.buildActivity(screen, intent).create().get();
		shadowOf(Looper.getMainLooper()).idle();
		View toast = ShadowToast.getLatestToast().getView();
		assertTrue(activity.isFinishing());
		// Joins name, company and region with "|" so one equality checks all three text fields.
		return ((TextView) toast.findViewById(R.id.name)).getText() + "|"
				+ ((TextView) toast.findViewById(R.id.company)).getText() + "|"
				+ ((TextView) toast.findViewById(R.id.resion)).getText();
	}

	@Test
	public void incomingCallShowsCallerOperatorAndRegion() {
		Intent started = ring("+919810012345");
		assertEquals(First.class.getName(), started.getComponent().getClassName());
		// The name comes from the inserted contact, and the operator and region come from the
		// bundled row for this prefix.
		assertEquals("Asha|Airtel|Delhi", shownBy(First.class, started));
	}

	@Test
	public void incomingCallFromUnknownPrefixSaysCarrierNotFound() {
		Intent started = ring("+911234567890");
		// The activity is destroyed after create so the test can check that the screen's wake lock
		// is no longer held.
		Robolectric.buildActivity(First.class, started).create().destroy();
		assertEquals("Carrier not found.", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void outgoingCallShowsTheDialledNumbersDetails() {
		Intent started = dial("+919810012345");
		assertEquals(OutGoingCall.class.getName(), started.getComponent().getClassName());
		assertEquals("Asha|Airtel|Delhi", shownBy(OutGoingCall.class, started));
	}

	@Test
	public void clearedSettingsStopTheCallScreens() {
		ActionBar bar = main.get().getActionBar();
		// Tab 3 is the settings screen. Running the pending transaction attaches its view so the
		// checkboxes can be found.
		bar.selectTab(bar.getTabAt(3));
		main.get().getFragmentManager().executePendingTransactions();
		// Each click toggles its box, and the asserts below expect both unchecked, so both must
		// start checked.
		main.get().findViewById(R.id.checkBox1).performClick();
		main.get().findViewById(R.id.checkBox2).performClick();

		// null means that neither an incoming nor an outgoing call started a screen.
		assertNull(ring("+919810012345"));
		assertNull(dial("+919810012345"));

		// After pause and resume both boxes must still be clear, so the cleared choice is kept
		// rather than reset.
		main.pause().resume();
		assertFalse(((CheckBox) main.get().findViewById(R.id.checkBox1)).isChecked());
		assertFalse(((CheckBox) main.get().findViewById(R.id.checkBox2)).isChecked());
	}
}
