/*
 * Looks up the carrier or area for the leading digits of a phone number the user types and shows
 * it in a result panel. onCreateView inflates the layout, loads a banner ad, copies the bundled
 * database out of the assets on first run through createNewDatabase, and wires three listeners.
 * The country spinner sets the hint and label, the Submit button checks the length and queries by
 * a 3- or 4-digit prefix, and the map button opens AndroidGoogleMapsActivity at the last match.
 * US, Canada and India rows come from DatabaseHandler with coordinates per row, while the other
 * countries come from DatabaseHelper and get fixed coordinates per country. The static lat, lng
 * and areaAddress carry the last successful lookup from the Submit handler to the map button.
 */
package com.Valvizo.CallerLocatorFullScreenIDPro;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

@SuppressLint("NewApi")
public class HomeFragment extends Fragment {
	/**
	 * Created in onCreateView after the database file is in place; the Submit handler builds its
	 * own local DatabaseHandler for each lookup instead of using this one.
	 */
	DatabaseHandler DH;
	EditText mobilenum;
	Button Submit;
	AlertDialog.Builder alertbox;
	TextView tv1,tv3,tv4;
	TextView operatorname;
	ImageView operatoricon;
	Spinner countryType;
	List<Contact> contacts;
	Contact1 contacts1;
	RelativeLayout resultPanel;
	String mobileno,mobile;
	Boolean invalidmobile = false;
	DatabaseHelper dbHelper = null;
	AssetManager assetManager;
	int operatoriconid, mobilestrts;
	String[] select;
	String stateVal, operatorVal, state, operator;
	/**
	 * Area or state of the last number found; being public and static, it outlives this fragment
	 * instance and is readable from other classes.
	 */
	public static String areaAddress;
	/**
	 * Coordinates of the last match, kept as strings; a lookup that finds nothing leaves the
	 * previous values unchanged.
	 */
	static String lat, lng;
	ProgressDialog Dialog;
	String moreApps = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
	String rateing = "https://play.google.com/store/apps/details?id=com.Valvizo.CallerLocatorFullScreenIDPro";
	DatabaseHandler db;
	/**
	 * Indexed by the icon value stored on each Contact, so the order must follow the numbering in
	 * the database: 24 entries, valid indexes 0 to 23, with index 0 the invalid icon; an index
	 * outside that range throws ArrayIndexOutOfBoundsException.
	 */
	Integer[] icons = { R.drawable.invalid, R.drawable.aircel,
			R.drawable.airtel, R.drawable.bsnlcdma, R.drawable.bsnlgsm,
			R.drawable.datacom, R.drawable.mtnldolphin,
			R.drawable.etisalatindia, R.drawable.idea, R.drawable.loopmobile,
			R.drawable.mtsindia, R.drawable.pingcdma,
			R.drawable.reliancemobilecdma, R.drawable.reliancemobilegsm,
			R.drawable.spicecommunications, R.drawable.stel,
			R.drawable.ttewntyfour, R.drawable.tatadocomo,
			R.drawable.tatadocomo, R.drawable.uninor,
			R.drawable.virginmobilecdma, R.drawable.virginmobilegsm,
			R.drawable.vodafone, R.drawable.videoconmobile };
	Button showMap, download;
	private static final String DB_PATH = "/data/data/com.Valvizo.CallerLocatorFullScreenIDPro/databases/";
	/**
	 * The asset and the database file share this name, so the asset is copied to
	 * getDatabasePath(DB_NAME).
	 */
	private static final String DB_NAME = "mobileNumberfinderdatabase.db";
	ImageView app1, app2;
	int backClick;
	Context context;

	public HomeFragment() {
		// Spinner entries in display order. The spinner and Submit handlers compare the selected
		// item with ==, which matches because the spinner hands back these same String objects and
		// equal literals are interned, so every label must be spelled identically in all three
		// places.
		select = new String[] { "+91(India)", "+1(USA)", "+1(Canada)",
				"+39(Italy)", "+44(UK)", "+57(Columbia)", "+60(Malaysia)",
				"+64(New Zealand", "+98(Iran)", "+92(Pakistan)" };
	}

	public Context ctx;
	int subpress = 2;

	/**
	 * Shows the message as the number field's error, colored red from index 0 to messege.length(),
	 * so the whole text is red; setError(null) elsewhere clears it.
	 */
	protected void ErrorMessege(String messege) {
		SpannableStringBuilder Messege = new SpannableStringBuilder(messege);
		Messege.setSpan(new ForegroundColorSpan(Color.RED), 0, messege.length(), 0);
		mobilenum.setError(Messege);

	}

	/**
	 * Adds an OK button whose handler does nothing, so pressing it just closes the dialog;
	 * alertbox is only built in the Submit handler, so that must run first.
	 */
	protected void alertShow() {
		alertbox.setNeutralButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
			}
		});
		alertbox.show();
	}

	// Copies the bundled database from the assets into the app's database folder.
	public void createNewDatabase() {
		InputStream myInput;
		FileOutputStream myOutput;
		try {
			// The asset is opened before the existence check, so a missing asset ends the method
			// through the catch before any folder or file is created.
			myInput = getActivity().getAssets().open(DB_NAME);
			File f = getActivity().getDatabasePath(DB_NAME).getParentFile();
			// mkdir creates only the last level of the path.
			if (!f.isDirectory())
				f.mkdir();
			File f1 = getActivity().getDatabasePath(DB_NAME);
			// An existing file is kept as it is, so a newer bundled asset never replaces a
			// database already on the device.
			if (f1.exists()) {
				return;
			}
			myOutput = new FileOutputStream(f1);
		} catch (IOException e) {
			// Any failure while opening either stream ends the method silently with no file
			// written.
			return;
		}
		try {
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at the end of the asset, so the loop copies 1024-byte chunks until
			// then; a 2500-byte asset is written as 1024, 1024 and 452 bytes.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			// Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();
		} 
		catch (IOException e) {
			// The failure is logged and reported to the user with a long toast.
			e.printStackTrace();
			Toast.makeText(getActivity(), "Could not create new database...",
					Toast.LENGTH_LONG).show();
		}
	}

	@SuppressLint("SdCardPath")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_home, container,
				false);
		AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
		// Registers the emulator as a test device so it receives test ads.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE")
		.build();
		mAdView.loadAd(adRequest);

		/* Initialized variables */
		operatorname = (TextView) rootView.findViewById(R.id.operator);
		operatoricon = (ImageView) rootView.findViewById(R.id.operatorImage);
		tv3 = (TextView) rootView.findViewById(R.id.tv3);
		tv4 = (TextView) rootView.findViewById(R.id.tv4);
		resultPanel = (RelativeLayout) rootView.findViewById(R.id.rellayout);
		mobilenum = (EditText) rootView.findViewById(R.id.et1);
		Submit = (Button) rootView.findViewById(R.id.submit);
		countryType=(Spinner)rootView.findViewById(R.id.spincountry);
		showMap = (Button) rootView.findViewById(R.id.showmap);
		// Sends the coordinates of the last successful lookup under the keys "lat" and "log",
		// which the map activity has to read under those exact names.
		showMap.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent run = new Intent(getActivity(),
						AndroidGoogleMapsActivity.class);
				run.putExtra("lat", lat);
				run.putExtra("log", lng);
				startActivity(run);
			}
		});

		// This path must stay equal to the one createNewDatabase writes. The copy is done before
		// DatabaseHandler is created so the file is in place by then.
		File f = getActivity().getDatabasePath(DB_NAME);
		if (!f.exists()) {
			createNewDatabase();
		}
		
		DH = new DatabaseHandler(getActivity());
		
		// R.layout.simple_spinner draws the closed spinner and the platform dropdown layout draws
		// the open list.
		ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner, select);
		adapter_state.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		countryType.setAdapter(adapter_state);
		countryType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				
				// Only the hint and the label change here; no lookup runs until Submit is pressed.
				// US and Canada ask for 3 digits and every other entry for 4, only India labels
				// the result Operator, and Pakistan has no branch of its own so it takes the final
				// else.
				String st = (String) countryType.getSelectedItem();
				if (st == "+1(USA)" || st == "+1(Canada)") {
					mobilenum.setError(null);
					mobilenum.setHint("First 3 or 10 digits.");
					operatorname.setText("Area:");
					
				}else if(st == "+91(India)"){
					mobilenum.setError(null);
					mobilenum.setHint("First 4 or 10 digits.");
					operatorname.setText("Operator:");
				}else if(st == "+39(Italy)"){
					mobilenum.setError(null);
					mobilenum.setHint("First 4 or 10 digits.");
					operatorname.setText("Area:");
				}else if(st == "+44(UK)"){
					mobilenum.setError(null);
					mobilenum.setHint("First 4 or 10 digits.");
					operatorname.setText("Area:");
				}else if(st == "+57(Columbia)"){
					mobilenum.setError(null);
					mobilenum.setHint("First 4 or 10 digits.");
					operatorname.setText("Area:");
				}else if(st == "+60(Malaysia)"){
					mobilenum.setError(null);
					mobilenum.setHint("First 4 or 10 digits.");
					operatorname.setText("Area:");
				}else if(st == "+64(New Zealand"){
					mobilenum.setError(null);
					mobilenum.setHint("First 4 or 10 digits.");
					operatorname.setText("Area:");
				}else if(st == "+98(Iran)"){
					mobilenum.setError(null);
					mobilenum.setHint("First 4 or 10 digits.");
					operatorname.setText("Area:");
				}else{
					mobilenum.setError(null);
					mobilenum.setHint("First 4 or 10 digits.");
					operatorname.setText("Area:");
				}
				
			}
			
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});//End Sppiner Selection.
		Submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View view) {
				mobilenum.setError(null);
				alertbox = new AlertDialog.Builder(getActivity());
				// toString on the field's text does not return null, so the length test decides
				// whether anything was entered after trimming.
				mobileno = mobilenum.getText().toString().trim();
				// Hiding the panel first means a failed lookup shows only the error, not the
				// previous result.
				resultPanel.setVisibility(View.GONE);
				String st = (String) countryType.getSelectedItem();
				if (mobileno != null && mobileno.length() > 0) {
					// The too-short checks come before the lookup branches, so each lookup branch
					// can take substring(0, 3) or substring(0, 4) without an index error.
					if ((st == "+1(USA)" || st == "+1(Canada)") && mobileno.length() < 3) {
						ErrorMessege("Please enter atlest 3 numbers.");
					} else if((st == "+39(Italy)" || st == "+44(UK)" || st == "+57(Columbia)" || st == "+60(Malaysia)" || st == "+64(New Zealand" || st == "+98(Iran)"||st=="+92(Pakistan)") && mobileno.length() < 4){
						ErrorMessege("Please enter atlest 4 numbers.");
					}
					else if (st=="+91(India)" && mobileno.length() < 4) {
						ErrorMessege("Please enter atlest 4 numbers.");
					}else if ((st == "+1(USA)" || st == "+1(Canada)") && mobileno.length() >= 3) { 
						// Only the leading digits are looked up: "2125550100" searches for "212"
						// and the rest of the number is ignored.
						mobile = mobileno.substring(0, 3);
						DatabaseHandler db = new DatabaseHandler(getActivity());
						contacts = db.getContactVal(mobile);
						Iterator<Contact> itr = null;
						// The iterator starts before the first row, so itr.next() below returns
						// the first match and any further rows are not shown.
						if (contacts.size() > 0) {
							operatoricon.setVisibility(View.VISIBLE);
							itr = contacts.iterator();
							while (itr.hasNext()) {
								break;
							}
						}
						 if(contacts.isEmpty()) {
							ErrorMessege("Phone number not found.");
						 }else{
							Contact carrier = itr.next();
							tv3.setText(carrier.getOperatorname());
							tv4.setText(carrier.getStatename());
							resultPanel.setVisibility(View.VISIBLE);
							// getIconVal selects the drawable from icons, so the stored value must
							// lie in 0 to 23.
							operatoricon.setImageDrawable(getResources().getDrawable(icons[carrier.getIconVal()]));
								lat = carrier.getLat();
								lng =carrier.getLang();
								areaAddress=carrier.getStatename();
							}
						}else if(st=="+91(India)" && mobileno.length() >= 4){
							// India uses a 4-digit prefix: "9876543210" searches for "9876".
							mobile=mobileno.substring(0, 4);
							DatabaseHandler db = new DatabaseHandler(getActivity());

							contacts = db.getContactVal(mobile);
							Iterator<Contact> itr = null;
							if (contacts.size() > 0) {
								operatoricon.setVisibility(View.VISIBLE);
								itr = contacts.iterator();
								while (itr.hasNext()) {
									break;
								}
							}
							
							if(contacts.isEmpty()) {
								ErrorMessege("Phone number not found.");
							}else{
								Contact carrier = itr.next();
								tv3.setText(carrier.getOperatorname());
								tv4.setText(carrier.getStatename());
								resultPanel.setVisibility(View.VISIBLE);
								operatoricon.setImageDrawable(getActivity().getResources().getDrawable(icons[carrier.getIconVal()]));
								lat = carrier.getLat();
								lng =carrier.getLang();
								areaAddress=carrier.getStatename();
								}
						}
						else if(st=="+39(Italy)"&& mobileno.length() >= 4){
							// The other countries query DatabaseHelper, which returns a single
							// Contact1 or null rather than a list; openDataBase is called before
							// the query.
							dbHelper = new DatabaseHelper(getActivity());
							mobile=mobileno.substring(0, 4);
							dbHelper.openDataBase();
							contacts1 = dbHelper.Get_ContactDetails(mobile);
							operatoricon.setVisibility(View.VISIBLE);
							if(contacts1==null){
								ErrorMessege("Phone number not found.");
							}else{
								tv3.setText(contacts1.company);
								tv4.setText(contacts1.circle);
								resultPanel.setVisibility(View.VISIBLE);
								// A fixed placeholder image is shown instead of one chosen from
								// icons.
								operatoricon.setImageResource(R.drawable.notavailable);
								// These coordinates are fixed for the selected country and not
								// read from the row, so every match in this branch opens the same
								// map point.
								lat = String.valueOf(41.8719);
								lng =String.valueOf(12.5674);
								areaAddress=contacts1.getCircle();
								}
						}
						else if(st=="+44(UK)" && mobileno.length() >= 4){
							// Same steps as the Italy branch with its own fixed coordinates; the
							// remaining country branches down to Pakistan follow the same pattern.
							dbHelper = new DatabaseHelper(getActivity());
							mobile=mobileno.substring(0, 4);
							dbHelper.openDataBase();
							contacts1 = dbHelper.Get_ContactDetails(mobile);
							operatoricon.setVisibility(View.VISIBLE);
							if(contacts1==null){
								ErrorMessege("Phone number not found.");
							}else{
								tv3.setText(contacts1.company);
								tv4.setText(contacts1.circle);
								resultPanel.setVisibility(View.VISIBLE);
								operatoricon.setImageResource(R.drawable.notavailable);
								lat = String.valueOf(55.3781);
								lng =String.valueOf(-3.4360);
								areaAddress=contacts1.getCircle();
								}
						}
						else if(st=="+57(Columbia)" && mobileno.length() >= 4){
							dbHelper = new DatabaseHelper(getActivity());
							mobile=mobileno.substring(0, 4);
							dbHelper.openDataBase();
							contacts1 = dbHelper.Get_ContactDetails(mobile);
							operatoricon.setVisibility(View.VISIBLE);
							if(contacts1==null){
								ErrorMessege("Phone number not found.");
							}else{
								tv3.setText(contacts1.company);
								tv4.setText(contacts1.circle);
								resultPanel.setVisibility(View.VISIBLE);
								operatoricon.setImageResource(R.drawable.notavailable);
								lat = String.valueOf(4.5709);
								lng =String.valueOf(-74.2973);
								areaAddress=contacts1.getCircle();
								}
						}
						else if(st=="+60(Malaysia)" && mobileno.length() >= 4){
							dbHelper = new DatabaseHelper(getActivity());
							mobile=mobileno.substring(0, 4);
							dbHelper.openDataBase();
							contacts1 = dbHelper.Get_ContactDetails(mobile);
							operatoricon.setVisibility(View.VISIBLE);
							if(contacts1==null){
								ErrorMessege("Phone number not found.");
							}else{
								tv3.setText(contacts1.company);
								tv4.setText(contacts1.circle);
								resultPanel.setVisibility(View.VISIBLE);
								operatoricon.setImageResource(R.drawable.notavailable);
								lat = String.valueOf(4.2105);
								lng =String.valueOf(101.9758);
								areaAddress=contacts1.getCircle();
								}
						}
						else if(st=="+64(New Zealand" && mobileno.length() >= 4){
							dbHelper = new DatabaseHelper(getActivity());
							mobile=mobileno.substring(0, 4);
							dbHelper.openDataBase();
							contacts1 = dbHelper.Get_ContactDetails(mobile);
							operatoricon.setVisibility(View.VISIBLE);
							if(contacts1==null){
								ErrorMessege("Phone number not found.");
							}else{
								tv3.setText(contacts1.company);
								tv4.setText(contacts1.circle);
								resultPanel.setVisibility(View.VISIBLE);
								operatoricon.setImageResource(R.drawable.notavailable);
								lat = String.valueOf(-40.9006);
								lng =String.valueOf(174.8860);
								areaAddress=contacts1.getCircle();
								}
						}
						else if(st=="+98(Iran)" && mobileno.length() >= 4){
							dbHelper = new DatabaseHelper(getActivity());
							mobile=mobileno.substring(0, 4);
							dbHelper.openDataBase();
							contacts1 = dbHelper.Get_ContactDetails(mobile);
							operatoricon.setVisibility(View.VISIBLE);
							if(contacts1==null){
								ErrorMessege("Phone number not found.");
							}else{
								tv3.setText(contacts1.company);
								tv4.setText(contacts1.circle);
								resultPanel.setVisibility(View.VISIBLE);
								operatoricon.setImageResource(R.drawable.notavailable);
								lat = String.valueOf(32.4279);
								lng =String.valueOf(53.6880);
								areaAddress=contacts1.getCircle();
								}
						}
						else if(st=="+92(Pakistan)" && mobileno.length() >= 4){
							dbHelper = new DatabaseHelper(getActivity());
							mobile=mobileno.substring(0, 4);
							dbHelper.openDataBase();
							contacts1 = dbHelper.Get_ContactDetails(mobile);
							operatoricon.setVisibility(View.VISIBLE);
							if(contacts1==null){
								ErrorMessege("Phone number not found.");
							}else{
								tv3.setText(contacts1.company);
								tv4.setText(contacts1.circle);
								resultPanel.setVisibility(View.VISIBLE);
								operatoricon.setImageResource(R.drawable.notavailable);
								lat = String.valueOf(30.3753);
								lng =String.valueOf(69.3451);
								areaAddress=contacts1.getCircle();
								}
						}
						
					} else {
						// Reached only when the trimmed field is empty, so input made only of
						// spaces lands here too.
						ErrorMessege("Please enter any number.");
					}
			}
		});
		
		
		return rootView;
	}
	
}
