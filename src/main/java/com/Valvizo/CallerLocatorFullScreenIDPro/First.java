/*
 * Shows a caller-info overlay for the number in PhoneListner.num. The screen is woken and shown
 * over the lock screen, and the number's prefix is cut to a short key that
 * DatabaseHandler.getContactVal maps to carrier records. The first record fills a toast view with
 * the caller name from PhoneListner.name, the operator, the state and an icon picked by index from
 * a local drawable array. A countdown timer keeps re-showing that toast, and the activity finishes
 * itself. The wake lock taken in onCreate is released in onDestroy, and helper methods look up a
 * contact's photo or name and end the current call through reflection.
 */
package com.Valvizo.CallerLocatorFullScreenIDPro;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

public class First extends Activity {
Button connect, disconnect;
TelephonyManager tm;
TextView name, company, region;
private static final int REQUEST_CODE_PICK_CONTACTS = 1;
private Uri uriContact;
private String contactID;     // Contacts ContactID
private Object ctx;
private First objItem;
Activity context;
 PowerManager pm ;
 KeyguardManager km;
 KeyguardManager.KeyguardLock kl;
 PowerManager.WakeLock wl;
 SharedPreferences pref;
 Vibrator vibrator;
 Toast imageToast;
 int count = 0;
 int position;
 boolean b = false;
 List<Contact> contacts;
 String mobileno,mobile;
 Timer timer;
 String incomingNumber,caller;
 InputStream buf;
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  WindowManager.LayoutParams attrs = getWindow().getAttributes();
   // Must run before any content is attached to the window, or the framework throws.
   requestWindowFeature(Window.FEATURE_NO_TITLE);
   // The second argument is the mask of flags being changed; every flag in it is set here.
   getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED|WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD|WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED|WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD|WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
   Log.i("INFO", "onCreate() in DismissLock");
   pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
   km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
   kl = km.newKeyguardLock("INFO");
    // ACQUIRE_CAUSES_WAKEUP turns the screen on as the lock is taken. ON_AFTER_RELEASE keeps it
    // lit briefly after release, which happens in onDestroy.
    wl =  pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "INFO");
   // Paired with the release in onDestroy; until then the screen is held on at full brightness.
   wl.acquire();
 vibrator=(Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
 
 // PhoneListner overwrites this static field on every call-state change; trim() throws if it is
 // still null.
 mobileno =PhoneListner.num.trim();
	 if(!mobileno.contains("*") && !mobileno.contains("#") && mobileno.contains(" ")){}
	 if(mobileno.length()>0 && mobileno.length()>4){}
 
 // Indexed by the carrier record's icon value, so the order must match the values stored in the
 // database; the 24 entries cover indexes 0 to 23, and index 0 is the invalid icon.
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
 

 // Strip the country or trunk prefix and keep the digits used for the carrier lookup
 try{
	 // contains() matches anywhere in the string, so "+915551234567" takes this branch and yields
	 // "5551".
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
		 // With no recognised prefix, the first four characters are the key.
		 mobile =mobileno.substring(0,4);
	 } 
 
 }catch (Exception e) {
}

 
      
 DatabaseHandler db = new DatabaseHandler(First.this);
 // An empty list means no carrier matched, and the activity ends with a toast.
 contacts = db.getContactVal(mobile);
  


 if( contacts.isEmpty())
 {
	 Toast.makeText(First.this, "Carrier not found.", Toast.LENGTH_LONG).show();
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
	
	 // Publishes the state name through a static field that another class reads.
	 HomeFragment.areaAddress=carrier.getStatename();
	 LayoutInflater inflater = getLayoutInflater();
	// Inflated only to become the toast's view; this activity never sets content of its own.
	View layout  = inflater.inflate(R.layout.second,
	                               (ViewGroup) findViewById(R.id.mainrel));
	 imageToast = new Toast(First.this);
	 imageToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
	 imageToast.setDuration(Toast.LENGTH_LONG);
	
     ImageView companyimage =(ImageView)layout.findViewById(R.id.companyimage);
     name =(TextView)layout.findViewById(R.id.name);
     
  
     
     company =(TextView)layout.findViewById(R.id.company);
    region =(TextView)layout.findViewById(R.id.resion);
      name.setText(PhoneListner.name);
     company.setText(carrier.getOperatorname());
    region.setText(carrier.getStatename());
    // An icon value outside 0 to 23 throws here.
    companyimage.setImageDrawable(getResources().getDrawable(icons[carrier.getIconVal()]));
     pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

     
     imageToast.setView(layout);
     
	    // A long toast lasts only a few seconds, so each one-second tick re-shows it; over 7000 ms
	    // that is about seven ticks, and then onFinish hides it.
	    new CountDownTimer(7000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {

				
				
				imageToast.show();
				
			}

			@Override
			public void onFinish() {
				imageToast.cancel();

			}
		}.start();
		
		// Runs right after the timer starts, so the activity closes at once while the timer and
		// toast keep going; the toast is drawn by the system, not in this window.
		finish();
	        


 }

 
}

 /**
  * Keeps the toast up by re-showing it every 1850 ms on a background thread, inside the long-toast
  * display time; an exception cancels the toast, and the outer loop starts over.
  */
 private void fireLongToast() {
	 
  new Thread() {
   @Override
   public void run() {
    int cnt = 0;
    while (true) {
     try {
      while (true) {
       // Re-show the toast before it expires to keep it on screen
       imageToast.show();
       sleep(1850);
       cnt++;
      }
     } catch (Exception e) {
      Log.e("LongToast", "", e);
      imageToast.cancel();
     }
    }
   }
  }.start();
 }
 
 /**
  * Resolves the number to a contact id with PhoneLookup and then opens that contact's photo
  * stream; when no contact matches or it has no photo, a built-in system image is decoded instead.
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
		// The cursor is closed whether or not a contact matched.
		if (contact != null)
			contact.close();
		return photo;

		}
	/**
	 * Ends the active call by calling endCall on the object returned by TelephonyManager's hidden
	 * getITelephony, all through reflection; it returns true only if every step succeeds, and
	 * false on any exception.
	 */
	public boolean killCall(Context context) {
	    try {
	        // Get the boring old TelephonyManager
	        tm =
	                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	        // Get the getITelephony() method
	        Class classTelephony = Class.forName(tm.getClass().getName());
	        Method methodGetITelephony = classTelephony.getDeclaredMethod("getITelephony");
	        // Ignore that the method is supposed to be private
	        methodGetITelephony.setAccessible(true);
	        // Invoke getITelephony() to get the ITelephony interface
	        Object telephonyInterface = methodGetITelephony.invoke(tm);
	        // Get the endCall method from ITelephony
	        Class telephonyInterfaceClass =
	                Class.forName(telephonyInterface.getClass().getName());
	        Method methodEndCall = telephonyInterfaceClass.getDeclaredMethod("endCall");
	        // Invoke endCall()
	        methodEndCall.invoke(telephonyInterface);
	    } catch (Exception ex) { // Many things can go wrong with reflection calls
	       return false;
	    }
		return true;
	}
	
	/**
	 * Returns the display name of the first contact matching the number, or null when nothing
	 * matches or the query returns no cursor.
	 */
	private String getContactName(Context context, String phoneNumber) { 
	    ContentResolver cr = context.getContentResolver();
	    String[] projection = new String[]{
	            ContactsContract.PhoneLookup.DISPLAY_NAME,
	            ContactsContract.PhoneLookup._ID
	    };
	    Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, 
	            Uri.encode(phoneNumber));
	    Cursor cursor = cr.query(uri, projection, null, null, null);
	    String contactName = null;
	    if (cursor != null) {
	        if (cursor.moveToFirst()) {
	            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
	        }
	        cursor.close();
	    }
	    return contactName;
	}

	@Override
	protected void onResume() {
		 // Refreshes the caller name from PhoneListner's static field, which may have changed
		 // since onCreate.
		 name.setText(PhoneListner.name);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Releases the wake lock acquired in onCreate; without this the screen would stay forced
		// on.
		wl.release();
		super.onDestroy();
	}

}
