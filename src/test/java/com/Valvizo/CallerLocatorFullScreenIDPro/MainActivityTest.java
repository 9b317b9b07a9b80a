/*
 * Selects each of the four tabs in order. For each one it checks that the content area holds a
 * fragment of the matching class and that its view is on screen.
 */
package com.Valvizo.CallerLocatorFullScreenIDPro;

import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void opensOnTheLocatorAndSwitchesThroughTheFourScreens() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ActionBar bar = activity.getActionBar();
		Class<?>[] screens = { HomeFragment.class, PhotosFragment.class,
				CommunityFragment.class, PagesFragment.class };
		for (int i = 0; i < screens.length; i++) {
			bar.selectTab(bar.getTabAt(i));
			// Selecting a tab only queues a transaction. Executing it makes findFragmentById
			// return the new screen rather than the previous one.
			activity.getFragmentManager().executePendingTransactions();
			Fragment shown = activity.getFragmentManager().findFragmentById(android.R.id.content);
			assertTrue(screens[i].isInstance(shown));
			assertTrue(shown.getView().isShown());
		}
	}
}
