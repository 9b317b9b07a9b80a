/*
 * Tests the number locator screen, which MainActivity shows first. lookUp picks a spinner
 * position, idles the looper, types a number and submits. text, logo and error then read the
 * result fields, the operator image's resource id and et1's error.
 */
package com.Valvizo.CallerLocatorFullScreenIDPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberLocatorTest {

	MainActivity activity;

	@Before
	public void openLocator() {
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	private void lookUp(int country, String number) {
		((Spinner) activity.findViewById(R.id.spincountry)).setSelection(country);
		// The spinner's selection callback is posted to the main looper. Idling runs it before the
		// number is entered, so the lookup uses the new position.
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) activity.findViewById(R.id.et1)).setText(number);
		activity.findViewById(R.id.submit).performClick();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int logo() {
		// getCreatedFromResId gives the drawable's resource id, so it can be compared with
		// R.drawable values.
		return shadowOf(((ImageView) activity.findViewById(R.id.operatorImage)).getDrawable())
				.getCreatedFromResId();
	}

	private String error() {
		CharSequence error = ((EditText) activity.findViewById(R.id.et1)).getError();
		return error == null ? null : error.toString();
	}

	@Test
	public void indianAndNorthAmericanNumbersShowOperatorRegionAndLogo() {
		lookUp(0, "9810012345");
		assertEquals("Operator:", text(R.id.operator));
		assertEquals("Airtel", text(R.id.tv3));
		assertEquals("Delhi", text(R.id.tv4));
		assertEquals(R.drawable.airtel, logo());
		// A found number makes the rellayout block visible. A later failed lookup must hide it
		// again.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rellayout).getVisibility());

		lookUp(2, "6045550199");
		// At spinner position 2 the label changes to "Area:" and the logo falls back to
		// R.drawable.invalid.
		assertEquals("Area:", text(R.id.operator));
		assertEquals("Vancouver", text(R.id.tv3));
		assertEquals("British Columbia", text(R.id.tv4));
		assertEquals(R.drawable.invalid, logo());
	}

	@Test
	public void otherCountryShowsCompanyCircleAndMapHandsOnItsPoint() {
		lookUp(4, "2079460000");
		assertEquals("BT", text(R.id.tv3));
		assertEquals("London", text(R.id.tv4));
		assertEquals(R.drawable.notavailable, logo());

		// showmap passes the point as the string extras "lat" and "log". The expected geo URI
		// carries "London" as its label, so HomeFragment.areaAddress must hold the circle of this
		// lookup.
		activity.findViewById(R.id.showmap).performClick();
		Intent run = shadowOf(activity).getNextStartedActivity();
		assertEquals("55.3781", run.getStringExtra("lat"));
		assertEquals("-3.436", run.getStringExtra("log"));

		AndroidGoogleMapsActivity map = Robolectric.buildActivity(AndroidGoogleMapsActivity.class, run)
				.create().get();
		Intent shown = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, shown.getAction());
		assertEquals("geo:55.3781,-3.436?q=55.3781,-3.436(London)", shown.getData().toString());
	}

	@Test
	public void badNumbersGiveTheirErrorAndHideTheResult() {
		lookUp(0, "9810012345");
		// Whitespace alone counts as no number and hides the result block.
		lookUp(0, "  ");
		assertEquals("Please enter any number.", error());
		assertEquals(View.GONE, activity.findViewById(R.id.rellayout).getVisibility());

		// The minimum length depends on the spinner position: 4 digits at positions 0 and 8, and 3
		// at position 1.
		lookUp(0, "981");
		assertEquals("Please enter atlest 4 numbers.", error());
		lookUp(1, "41");
		assertEquals("Please enter atlest 3 numbers.", error());
		lookUp(8, "091");
		assertEquals("Please enter atlest 4 numbers.", error());

		// Numbers long enough to check but with no matching prefix row give "Phone number not
		// found.".
		lookUp(0, "1234567890");
		assertEquals("Phone number not found.", error());
		lookUp(1, "9995550000");
		assertEquals("Phone number not found.", error());
		lookUp(9, "9999999");
		assertEquals("Phone number not found.", error());

		// A valid lookup clears the earlier error, so getError returns null.
		lookUp(9, "03001234567");
		assertNull(error());
		assertEquals("Jazz", text(R.id.tv3));
	}
}
