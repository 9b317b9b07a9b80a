package com.Valvizo.CallerLocatorFullScreenIDPro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Shows the point of the last lookup, from the "lat" and "log" extras, labelled with
 * HomeFragment.areaAddress, in the phone's maps app, then finishes.
 */
public class AndroidGoogleMapsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String point = getIntent().getStringExtra("lat") + "," + getIntent().getStringExtra("log");
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point
				+ "(" + Uri.encode(HomeFragment.areaAddress) + ")")));
		finish();
	}
}
