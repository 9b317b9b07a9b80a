/*
 * Keeps the caller's full list in all and a filtered copy in shown. The row views, the count and
 * the items are all read from shown. filter rebuilds shown from all and then tells the list view
 * to redraw. CountryAdatptor reuses all of this by overriding only getName.
 */
package com.Valvizo.CallerLocatorFullScreenIDPro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggestion list of city names. filter keeps the names that contain the typed text, ignoring
 * case.
 */
public class AppInfoAdapter extends BaseAdapter {

	Context context;
	List<Contact> all;
	/**
	 * shown starts with every entry of all. Positions passed to getItem, getItemId and getView
	 * index this filtered list, not all.
	 */
	List<Contact> shown;

	public AppInfoAdapter(Context context, List<Contact> list) {
		this.context = context;
		this.all = list;
		this.shown = new ArrayList<Contact>(list);
	}

	// The name a row shows and filter matches.
	String getName(Contact contact) {
		return contact.getCity();
	}

	public void filter(String text) {
		// Both sides are lower-cased with the same locale, so "mba" matches "MUMBAI". Empty text
		// is contained in every name, so it brings back the full list.
		String typed = text.toLowerCase(Locale.getDefault());
		shown.clear();
		for (Contact contact : all) {
			if (getName(contact).toLowerCase(Locale.getDefault()).contains(typed))
				shown.add(contact);
		}
		// Without this call the list view keeps showing the old count and rows.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return shown.size();
	}

	@Override
	public Contact getItem(int position) {
		return shown.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(
					android.R.layout.simple_list_item_1, parent, false);
		((TextView) convertView).setText(getName(shown.get(position)));
		return convertView;
	}
}
