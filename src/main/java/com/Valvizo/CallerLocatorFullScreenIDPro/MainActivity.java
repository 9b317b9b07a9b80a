/*
 * Builds four action-bar tabs in onCreate. Each tab selection swaps the fragment at the same index
 * into the activity's content area. The titles array and the screens array must stay in the same
 * order, because the tab position is used directly as the index into screens.
 */
package com.Valvizo.CallerLocatorFullScreenIDPro;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

/**
 * Launcher screen: action-bar tabs that show the number locator, STD codes, ISD codes and
 * settings, one at a time, in the content area.
 */
@SuppressLint("NewApi")
public class MainActivity extends Activity implements ActionBar.TabListener {

	/**
	 * Each fragment is created once with the activity and reused whenever its tab is chosen again.
	 */
	private final Fragment[] screens = { new HomeFragment(), new PhotosFragment(),
			new CommunityFragment(), new PagesFragment() };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		String[] titles = { "Number Locator", "STD Codes", "ISD Codes", "Settings" };
		// Adding the first tab to an empty bar selects it. That triggers onTabSelected, which
		// shows the locator screen without an explicit call.
		for (String title : titles)
			actionBar.addTab(actionBar.newTab().setText(title).setTabListener(this));
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// replace removes whatever screen was shown, so onTabUnselected has nothing to do. The
		// action bar commits the transaction it passes in.
		ft.replace(android.R.id.content, screens[tab.getPosition()]);
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
