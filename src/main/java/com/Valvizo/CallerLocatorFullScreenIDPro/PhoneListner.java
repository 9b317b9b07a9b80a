/*
 * Receives call-state changes from the telephony system and publishes the number, contact name and
 * a call-type flag through static fields that other classes read, such as First. On ringing it
 * resolves the number to a contact display name and marks the type "I". On idle it ends the
 * process, and off-hook only logs. The constructor's Context is needed to reach the contacts
 * provider.
 */
package com.Valvizo.CallerLocatorFullScreenIDPro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PhoneListner extends PhoneStateListener{
 Context context;
 Camera.Parameters params;

 /**
  * Static and shared across the app; these fields are overwritten from the callback below.
  */
 static String num;
 static String name;
 static String calltype;
 SharedPreferences pref;
Boolean stopped;
 public PhoneListner(Context c){
  Log.i("CallRecorder", "PhoneListner constructor");
  
  context=c;
 
 }
 
 
 @Override
 public void onCallStateChanged(int state, String incomingNumber){
  
  Log.d("CallRecorder", "PhoneListner::onCallStateChanged state:"+state+" incomingNumber:"+incomingNumber);
  // Stored before the switch, so every state, including off-hook and unknown ones, updates it.
  num = incomingNumber;
  
  switch (state)
  {
		case TelephonyManager.CALL_STATE_IDLE:
		 Intent intent = new Intent(Intent.ACTION_MAIN);
		    intent.addCategory(Intent.CATEGORY_HOME);
		    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    // Terminates the app process, which also discards every static field here.
		    System.exit(0);
		    System.out.println("hello!!!!!!!!!!!1");
		    
		    name=getContactName(num);
			num=incomingNumber;
		    
		    calltype="O";
			
   		break;
		case TelephonyManager.CALL_STATE_RINGING:
		    Log.d("CallRecorder", "CALL_STATE_RINGING");
		Log.d("CallRecorder", "CALL_STATE_OFFHOOK starting recording");
		
		    // Resolved while the phone rings, so the name is ready for readers of the static
		    // field.
		    name=getContactName(num);
		
			num=incomingNumber;
			
		    
		    calltype="I";
		    
   				break;
             
		case TelephonyManager.CALL_STATE_OFFHOOK:
		    
		Log.d("CallRecorder", "CALL_STATE_OFFHOOK starting recording");
				break;
		default:
				break;
   }
 }
 
 /**
  * Besides returning the name, this also writes it into the static field, null when no contact
  * matches.
  */
 private String getContactName(String phoneNumber) { 
	    String callername = null;
	    String[] projections = new String[]{
	    		ContactsContract.PhoneLookup.DISPLAY_NAME,
	    		ContactsContract.PhoneLookup._ID};
	            
	    Uri contacturi = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, 
	            Uri.encode(phoneNumber));
	    Cursor cursor = context.getContentResolver().query(contacturi, projections, null, null, null);
	    
	    if (cursor != null) {
	        if (cursor.moveToFirst()) {
	            callername = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
	        }
	        cursor.close();
	    }
	    name=callername;
	    return callername;
	}
}
