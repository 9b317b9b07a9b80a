/*
 * Tests the STD tab (1) and the ISD tab (2). open shows a tab, type fills et1, and suggestions is
 * the lvApps list. submit clicks the button and returns what serachset shows. The std button
 * switches a tab from lookup by name to lookup by code.
 */
package com.Valvizo.CallerLocatorFullScreenIDPro;

import static org.junit.Assert.assertEquals;

import android.app.ActionBar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CodeFinderTest {

	MainActivity activity;

	/**
	 * setupActivity runs the activity through resume. Executing the pending transactions puts the
	 * chosen tab's view in place straight away.
	 */
	private void open(int tab) {
		activity = Robolectric.setupActivity(MainActivity.class);
		ActionBar bar = activity.getActionBar();
		bar.selectTab(bar.getTabAt(tab));
		activity.getFragmentManager().executePendingTransactions();
	}

	private void type(String text) {
		((EditText) activity.findViewById(R.id.et1)).setText(text);
	}

	private ListView suggestions() {
		return (ListView) activity.findViewById(R.id.lvApps);
	}

	private String submit() {
		activity.findViewById(R.id.submit).performClick();
		return ((TextView) activity.findViewById(R.id.serachset)).getText().toString();
	}

	/** Types part of a name, checks the one suggestion left and picks it. */
	private void pickSuggestion(String part, String name) {
		type(part);
		assertEquals(View.VISIBLE, suggestions().getVisibility());
		// Exactly one suggestion must remain after filtering, so position 0 is the expected name.
		assertEquals(1, suggestions().getAdapter().getCount());
		// Picking a row must copy its name into et1 and hide the list again.
		suggestions().performItemClick(null, 0, 0);
		assertEquals(name, ((EditText) activity.findViewById(R.id.et1)).getText().toString());
		assertEquals(View.INVISIBLE, suggestions().getVisibility());
	}

	@Test
	public void stdCodeOfACityAndCityOfACode() {
		open(1);
		pickSuggestion("mba", "MUMBAI");
		assertEquals("22", submit());

		// After std is clicked the heading reads "Find By STD Code". Typing a code then shows no
		// suggestions, and submit shows the city.
		activity.findViewById(R.id.std).performClick();
		assertEquals("Find By STD Code", ((TextView) activity.findViewById(R.id.choose)).getText().toString());
		type("33");
		assertEquals(View.INVISIBLE, suggestions().getVisibility());
		assertEquals("KOLKATA", submit());
	}

	@Test
	public void isdCodeOfACountryAndCountryOfACode() {
		open(2);
		// Upper-case "ZEA" still matches "New Zealand", because filter lower-cases both sides.
		pickSuggestion("ZEA", "New Zealand");
		assertEquals("64", submit());

		activity.findViewById(R.id.std).performClick();
		type("92");
		assertEquals("Pakistan", submit());
	}

	@Test
	public void emptyAndUnknownInputGiveNoCode() {
		open(1);
		// Empty input leaves the result blank and only shows a toast. An unknown name, or a code
		// with a non-digit, shows "No Data Found" instead.
		assertEquals("", submit());
		assertEquals("Please Enter Value", ShadowToast.getTextOfLatestToast());
		type("atlantis");
		assertEquals("No Data Found", submit());
		activity.findViewById(R.id.std).performClick();
		type("+9x");
		assertEquals("No Data Found", submit());

		open(2);
		type("Atlantis");
		assertEquals("No Data Found", submit());
		activity.findViewById(R.id.std).performClick();
		type("+9x");
		assertEquals("No Data Found", submit());
	}
}
