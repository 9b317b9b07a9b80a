/*
 * Shows the same carrier overlay for an outgoing call, taking the number from the intent's
 * android.intent.extra.PHONE_NUMBER extra rather than from PhoneListner. The number is cut to a
 * prefix key and looked up with DatabaseHandler.getContactVal. The first record and the contact's
 * name then fill a top-aligned toast that a four-second countdown keeps re-showing after the
 * activity has finished. The contact's photo is also loaded and rescaled, and a static helper ends
 * the current call through the internal ITelephony interface.
 */
package com.Valvizo.CallerLocatorFullScreenIDPro;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.telephony.ITelephony;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class OutGoingCall extends Activity {
Button  disconnect;
 String mobile,mobileno;
TextView name, company, region;
 
Vibrator vibrator;
SharedPreferences pref;
 int count = 0;
 List<Contact> contacts;
 String dialledNumber;
 Toast imageToast;

  
  /**
   * Indexed by the stored icon value just as in First, so both arrays must keep the same 24-entry
   * order.
   */
  Integer[] icons = new Integer[]{
			 R.drawable.invalid,
          R.drawable.aircel,
          R.drawable.airtel,
          R.drawable.bsnlcdma,
          R.drawable.bsnlgsm,
          R.drawable.datacom,
          R.drawable.mtnldolphin,
          R.drawable.etisalatindia,
          R.drawable.idea,
          R.drawable.loopmobile,
          R.drawable.mtsindia,
          R.drawable.pingcdma,
          R.drawable.reliancemobilecdma,
          R.drawable.reliancemobilegsm,
          R.drawable.spicecommunications,
          R.drawable.stel,
          R.drawable.ttewntyfour,
          R.drawable.tatadocomo,
          R.drawable.tatadocomo,
          R.drawable.uninor,
          R.drawable.virginmobilecdma,
          R.drawable.virginmobilegsm,
          R.drawable.vodafone,
          R.drawable.videoconmobile,
  };
 

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  vibrator=(Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
  pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
  // getContactPhoto falls back to a system image, and the result is scaled to 600 px wide with its
  // aspect ratio kept.
  Bitmap photo =getResizedBitmap(getContactPhoto(getIntent().getStringExtra("android.intent.extra.PHONE_NUMBER")),600);
    System.err.println(photo.getWidth()+"x"+photo.getHeight());
  // A missing extra throws here, because toString() is called on it.
  mobileno =getIntent().getStringExtra("android.intent.extra.PHONE_NUMBER").toString().trim();
		 if(!mobileno.contains("*") && !mobileno.contains("#") && mobileno.contains(" ")){}
		 if(mobileno.length()>0 && mobileno.length()>4){}
  // Strip the country or trunk prefix and keep the digits used for the carrier lookup
  try{
  // For example, "+15551234567" fails the "+91" test, matches "+1", and yields "555".
  if(mobileno.contains("+91")){
	 mobile =mobileno.substring(3,7);
	 } else if(mobileno.contains("+1")){
	 mobile =mobileno.substring(2,5);
	 } else if(mobileno.contains("+001")){
		 mobile =mobileno.substring(4,7);
	 } else if(mobileno.substring(0, 2).contains("91")){
	 mobile =mobileno.substring(2,6);
	 } else if(mobileno.substring(0, 1).contains("1")){
		 mobile =mobileno.substring(1,4);
	 } else if(mobileno.substring(0, 3).contains("001")){
		 mobile =mobileno.substring(3,6);
	 } else if(mobileno.substring(0, 1).contains("0")){
		 mobile =mobileno.substring(1,5);
	 } else if(mobileno.substring(0, 1).contains("+")){
		 mobile =mobileno.substring(1,5);
	 } 
	 else {
		 mobile =mobileno.substring(0,4);
	 } 
  
 }catch (Exception e) {
 }
 DatabaseHandler db = new DatabaseHandler(this);
 contacts = db.getContactVal(mobile);

 if( contacts.isEmpty())
 {
	 Toast.makeText(this, "Carrier not found.", Toast.LENGTH_LONG).show();
	 finish();
 }
 else {
	 Iterator<Contact> it = null;
	 if(contacts.size()>0 )
	 {
		 it = contacts.iterator();
		if(it.hasNext())
		{

		}
	 }

	// Only the first matching record is used.
	Contact carrier = it.next();



	 HomeFragment.areaAddress=carrier.getStatename();

	 LayoutInflater inflater = getLayoutInflater();

	View layout  = inflater.inflate(R.layout.second,
	                               (ViewGroup) findViewById(R.id.mainrel));

	 imageToast = new Toast(OutGoingCall.this);
	 // The toast sits at the top edge with no horizontal centering.
	 imageToast.setGravity(Gravity.TOP, 0, 0);
	 imageToast.setDuration(Toast.LENGTH_LONG);
	
     ImageView companyimage =(ImageView)layout.findViewById(R.id.companyimage);
     name =(TextView)layout.findViewById(R.id.name);
     company =(TextView)layout.findViewById(R.id.company);
     
   
    region =(TextView)layout.findViewById(R.id.resion);
     dialledNumber=getIntent().getStringExtra("android.intent.extra.PHONE_NUMBER").toString();
     // An unmatched number gives a null name, which the TextView shows as empty text.
     name.setText(getContactName(dialledNumber));
     company.setText(carrier.getOperatorname());
    region.setText(carrier.getStatename());
    companyimage.setImageDrawable(getResources().getDrawable(icons[carrier.getIconVal()]));
     pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

     imageToast.setView(layout);
     
	    // About four one-second ticks re-show the toast before onFinish hides it; the activity
	    // itself finishes right after start.
	    new CountDownTimer(4000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {

					imageToast.show();   
			}
	  
			@Override
			public void onFinish() {
				
				imageToast.cancel();

			}
		}.start();
		
		
		finish();


 }

 
}





/**
 * Scales to the given width and keeps the aspect ratio: a 300x400 bitmap gives a ratio of 0.75, a
 * height of 800 and a scale of 2.0 on both axes.
 */
private Bitmap getResizedBitmap(Bitmap bm, int newWidth) {
    int width = bm.getWidth();
    int height = bm.getHeight();
    float aspectRatio = width / (float) height;
    float newHeight = newWidth / aspectRatio;


    Matrix matrix = new Matrix();
    matrix.postScale(newWidth / (float)width, newHeight / (float)height);

    Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,true);
    // The input bitmap is recycled, so callers must not use it afterwards.
    bm.recycle();
    return resizedBitmap;
}

 /**
  * Follows the same reflective path as killCall in First, but casts the result to ITelephony and
  * calls endCall directly; failures are only printed.
  */
 public static void disconnectPhoneItelephony(Context context)
 {
     TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

     try
     {
         Class c = Class.forName(telephonyManager.getClass().getName());
         Method m = c.getDeclaredMethod("getITelephony");
         m.setAccessible(true);
         com.android.internal.telephony.ITelephony telephonyService = (ITelephony) m.invoke(telephonyManager);
         telephonyService.endCall();
     }
     catch(Exception e){
         e.printStackTrace();
     }
 }

 

	@Override
	protected void onResume() {
		// Prints the last number stored by PhoneListner.
		System.out.println("*************"+PhoneListner.num);
		super.onResume();
	}
	/**
	 * Resolves the number to a contact id, then decodes its photo stream, or decodes a built-in
	 * system image when there is no match or no photo.
	 */
	public Bitmap getContactPhoto(String phonennumber) {
			Uri phoneUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phonennumber));
			ContentResolver cr = getContentResolver();
			Cursor contact = cr.query(phoneUri, new String[] { ContactsContract.Contacts._ID }, null, null, null);
			Bitmap photo =null;
			
			if (contact != null && contact.moveToFirst()) {
			    long userId = contact.getLong(contact.getColumnIndex(ContactsContract.Contacts._ID));
			    Uri photoUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, userId);
			    if (photoUri != null) {
			        InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(cr, photoUri);
			        if (input != null) {
			            photo = BitmapFactory.decodeStream(input);
			            try { input.close(); } catch (IOException e) { }
			         
			        }else{
			        	 
			        	photo=BitmapFactory.decodeResource(getResources(),
			        			android.R.drawable.ic_menu_report_image);
			        }
			    }
			    else{
			    	photo=BitmapFactory.decodeResource(getResources(),
			    			android.R.drawable.ic_menu_report_image);
			    }
			}
			else{
				photo=BitmapFactory.decodeResource(getResources(),
						android.R.drawable.ic_menu_report_image);
			}
			if (contact != null)
				contact.close();
			return photo;

			}
	/**
	 * Returns the first matching contact's display name, or null when nothing matches.
	 */
	private String getContactName(String phoneNumber) { 
		    String callername = null;
		    String[] projections = new String[]{
		    		ContactsContract.PhoneLookup.DISPLAY_NAME,
		    		ContactsContract.PhoneLookup._ID};
		            
		    Uri contacturi = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, 
		            Uri.encode(phoneNumber));
		    Cursor cursor = getContentResolver().query(contacturi, projections, null, null, null);
		    
		    if (cursor != null) {
		        if (cursor.moveToFirst()) {
		            callername = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
		        }
		        cursor.close();
		    }
		    return callername;
		}
}
