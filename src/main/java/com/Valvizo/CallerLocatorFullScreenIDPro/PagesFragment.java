/*
 * A settings page whose two checkboxes persist boolean flags under the default shared-preference
 * keys "incom" and "outg", both true when unset. Each change is written at once, and onResume
 * re-reads both keys so the boxes match values changed elsewhere. It also loads a banner ad into
 * the layout's AdView.
 */
package com.Valvizo.CallerLocatorFullScreenIDPro;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

@SuppressLint("NewApi")
public class PagesFragment extends Fragment {
	CheckBox incom, outg;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_pages, container,
				false);

		AdView adView = (AdView) rootView.findViewById(R.id.adView);

		// Requests from the emulator are marked as test requests.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				// This is an example of how you'd add more test devices to device manually.
				// This will output detailed logs with your devices id, which
				// you can add in order to test on real devices
				// .adb logcat | grep Ads
				.addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE").build();
		adView.loadAd(adRequest);

		preferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		// One editor is shared by both listeners; commit() writes synchronously on the calling
		// thread.
		editor = preferences.edit();
		incom = (CheckBox) rootView.findViewById(R.id.checkBox1);
		// A missing key reads as true, so a fresh install starts with the box checked.
		incom.setChecked(preferences.getBoolean("incom", true));
		incom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Writes the new state at once, so it survives even if the fragment is destroyed
				// right after.
				if (isChecked) {
					editor.putBoolean("incom", true);
					editor.commit();
				} else {
					editor.putBoolean("incom", false);
					editor.commit();
				}

			}
		});

		outg = (CheckBox) rootView.findViewById(R.id.checkBox2);
		outg.setChecked(preferences.getBoolean("outg", true));
		outg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Same immediate write as above, under the "outg" key.
				if (isChecked) {
					editor.putBoolean("outg", true);
					editor.commit();
				} else {
					editor.putBoolean("outg", false);
					editor.commit();
				}

			}
		});
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reading here brings the boxes back in line with any change made while the fragment
		// was paused.
		incom.setChecked(preferences.getBoolean("incom", true));
		outg.setChecked(preferences.getBoolean("outg", true));

	}

}
