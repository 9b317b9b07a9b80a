package com.Valvizo.CallerLocatorFullScreenIDPro;

import android.content.Context;

import java.util.List;

/**
 * Suggestion list of country names, filtered like AppInfoAdapter's cities.
 */
public class CountryAdatptor extends AppInfoAdapter {

	public CountryAdatptor(Context context, List<Contact> list) {
		super(context, list);
	}

	@Override
	String getName(Contact contact) {
		return contact.getCountry();
	}
}
