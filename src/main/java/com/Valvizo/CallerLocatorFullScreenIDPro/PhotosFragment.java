/*
 * Builds a lookup screen that turns a city name into its STD code, or an STD code into its city,
 * through DatabaseHandler, with a banner ad at the top. onCreateView inflates the layout and fills
 * an AppInfoAdapter list with the entries from getContactcity(). It also wires the two mode
 * selectors, the text field and the submit button. The shared field check holds the current mode,
 * and it decides both whether typing shows the suggestion list and which query submit runs.
 * Picking a suggestion copies its city into the text field and hides the list.
 */
package com.Valvizo.CallerLocatorFullScreenIDPro;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

@SuppressLint("NewApi")
public class PhotosFragment extends Fragment {
	DatabaseHandler DH;
	AppInfoAdapter adapter;
	ListView lv;
	Button submit;
	Contact contacts;
	TextView result, tv1, choose, stdtext, citytext;
	String val;
	List<Contact> contacts2;
	LinearLayout std, city;
	int check = 1;// check=1 for City name
					// check=2 for std code

	public PhotosFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_photos, container,
				false);

		AdView banner = (AdView) rootView.findViewById(R.id.adView);
		AdRequest request2 = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE").build();
		banner.loadAd(request2);

		DH = new DatabaseHandler(getActivity());
		contacts2 = DH.getContactcity();

		lv = (ListView) rootView.findViewById(R.id.lvApps);
		adapter = new AppInfoAdapter(getActivity(), contacts2);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View view, int pos,
					long id) {
				AppInfoAdapter appInfoAdapter = (AppInfoAdapter) parent
						.getAdapter();
				Contact appInfo = appInfoAdapter.getItem(pos);

				// Setting the text fires the TextWatcher, which in city mode makes the list
				// visible again, so the hide must come after this call.
				et1.setText(appInfo.getCity());
				lv.setVisibility(View.INVISIBLE);
			}

		});

		choose = (TextView) rootView.findViewById(R.id.choose);
		result = (TextView) rootView.findViewById(R.id.serachset);
		tv1 = (TextView) rootView.findViewById(R.id.tv1);
		citytext = (TextView) rootView.findViewById(R.id.citytext);
		stdtext = (TextView) rootView.findViewById(R.id.stdtext);

		city = (LinearLayout) rootView.findViewById(R.id.city);
		city.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing et1 below fires onTextChanged while check is already 1, so the list
				// becomes visible; the final line hides it again.
				check = 1;
				choose.setText("Find By City Name");
				tv1.setText("Enter City Name");
				et1.setText("");
				lv.setVisibility(View.INVISIBLE);
			}
		});
		std = (LinearLayout) rootView.findViewById(R.id.std);
		std.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The mode is switched before et1 is cleared, so the watcher sees mode 2 and
				// leaves the list hidden.
				check = 2;
				lv.setVisibility(View.INVISIBLE);
				choose.setText("Find By STD Code");
				tv1.setText("Enter Std Code");
				et1.setText("");

			}
		});
		// et1 is a field rather than a local so the listeners above can reach it; none of them run
		// before this assignment.
		et1 = (EditText) rootView.findViewById(R.id.et1);
		et1.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				adapter.filter(et1.getText().toString());
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Only city mode reveals suggestions; in STD mode the adapter is still filtered,
				// but the list stays hidden.
				if (check == 1) {
					lv.setVisibility(View.VISIBLE);
				}
				adapter.filter(et1.getText().toString());

			}
		});

		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(et1, InputMethodManager.SHOW_IMPLICIT);
		// Read once at creation; later edits to et1 do not update val.
		val = et1.getText().toString();
		submit = (Button) rootView.findViewById(R.id.submit);
		submit.setOnClickListener(new OnClickListener() {

			@SuppressLint({ "UseValueOf", "DefaultLocale" })
			@Override
			public void onClick(View v) {
				if (check == 1) {
					lv.setVisibility(View.INVISIBLE);
				}
				// Empty input shows a toast and runs no query.
				if (et1.getText() != null && et1.getText().length() > 0) {
					if (check == 2) {
						try {
							// The code is looked up as an int, so "022" is queried as 22; text
							// with non-digits, or a value past int range, throws and ends as "No
							// Data Found".
							contacts = DH.getContactstd(Integer.parseInt(et1
									.getText().toString()));
						} catch (NumberFormatException e) {
							// non-numeric or too long STD code
							contacts = null;
						}
						et1.setText("");
						if (contacts != null) {
							result.setText("" + contacts.getCity());
						} else {
							result.setText("No Data Found");
						}

					} else {
						// The name is uppercased first, so typing "pune" queries "PUNE".
						contacts = DH.getContactcity(et1.getText().toString()
								.toUpperCase());
						et1.setText("");
						// Clearing the field just above fired the watcher, which in city mode
						// showed the list, so it is hidden again here.
						lv.setVisibility(View.INVISIBLE);
						if (contacts != null) {
							result.setText("" + contacts.getStdcode());
						} else {
							result.setText("No Data Found");
						}

					}

				} else {
					Toast.makeText(getActivity(), "Please Enter Value",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		return rootView;
	}

	EditText et1;

}
