/*
 * Provides a lookup screen that converts between country names and ISD codes, backed by
 * DatabaseHandler. Countries loaded at creation feed a CountryAdatptor that is filtered as the
 * user types, and tapping a suggestion copies its country into the input. The check field selects
 * the mode: in mode 1 the input is looked up as a country and its stdcode is shown, and in mode 2
 * it is parsed as a number and the matching city is shown. The mode layouts reset the input, and
 * the submit button reads the mode at click time.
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

@SuppressLint("NewApi") public class CommunityFragment extends Fragment {
	ListView suggest;
	EditText editText;
	LinearLayout city,std;
	TextView citytext,stdtext;
	TextView choose,serachset,tv1;
	CountryAdatptor adapter;
	/**
	 * 1 means country-name mode (the default) and 2 means ISD-code mode; the text watcher and the
	 * submit button both branch on it.
	 */
	int check=1;
	String searchdata;
	Button search;
	Contact contacts;
	DatabaseHandler DH;
	List<Contact> contacts2;
	public CommunityFragment() {

	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_community, container,
				false);
		DH=new DatabaseHandler(getActivity());
		contacts2=DH.getContactcountry();
		suggest=(ListView) rootView.findViewById(R.id.lvApps);
		adapter=new  CountryAdatptor(getActivity(),contacts2);
		suggest.setAdapter(adapter);
		suggest.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int pos, long id) {
				CountryAdatptor appInfoAdapter = (CountryAdatptor) parent.getAdapter();
	            Contact appInfo = appInfoAdapter.getItem(pos);	           
	            editText.setText(appInfo.getCountry());
	            suggest.setVisibility(View.INVISIBLE);
			}
		});
		choose=(TextView) rootView.findViewById(R.id.choose);	
		serachset=(TextView) rootView.findViewById(R.id.serachset);	
		tv1=(TextView) rootView.findViewById(R.id.tv1);
		citytext=(TextView) rootView.findViewById(R.id.citytext);
		stdtext=(TextView) rootView.findViewById(R.id.stdtext);
		city=(LinearLayout) rootView.findViewById(R.id.city);
		city.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				check=1;
				choose.setText("Find By Country Name");
				tv1.setText("Enter Country Name");
				editText.setText("");
				// Only country mode hides the list here; the ISD handler below leaves its
				// visibility unchanged.
				suggest.setVisibility(View.INVISIBLE);
			}
		});
		std=(LinearLayout) rootView.findViewById(R.id.std);
		std.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				check=2;
				choose.setText("Find By ISD Code");
				tv1.setText("Enter ISD Code");
				editText.setText("");
			}
		});
		// Assigned after the listeners above are created, which works because they only use
		// editText when clicked, and that happens after onCreateView has returned.
		editText=(EditText) rootView.findViewById(R.id.et1);
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		searchdata=editText.getText().toString();
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// In ISD mode the list is not made visible, yet the adapter is still filtered with
				// the typed digits.
				if(check==1)
					suggest.setVisibility(View.VISIBLE);
				adapter.filter(editText.getText().toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs the same filter a second time per edit, after the one in onTextChanged.
				adapter.filter(editText.getText().toString()); 

			}
		});
		search=(Button) rootView.findViewById(R.id.submit);
		search.setOnClickListener(new View.OnClickListener() {
			@SuppressLint({ "UseValueOf", "DefaultLocale" })
			@Override
			public void onClick(View v) {
				if(check==2)
				{
					try {
						// For example, "91" is parsed to 91 and looked up, while "" or "abc"
						// throws and ends in "No Data Found".
						contacts=DH.getContactISD(Integer.parseInt(editText.getText().toString()));
					} catch (NumberFormatException e) {
						// empty or non-numeric ISD code
						contacts=null;
					}
					if(contacts!=null)
						serachset.setText(""+contacts.getCity());
					else 
						serachset.setText("No Data Found");
				}
				else
				{
					contacts=DH.getContactCountry(editText.getText().toString());
					if(contacts!=null)
						serachset.setText(""+contacts.getStdcode());
					else
						serachset.setText("No Data Found");	
				}
			}
		});
		return rootView;
	}
}
