/*
 * Reacts to system call broadcasts. An outgoing-call intent opens the OutGoingCall screen. A
 * phone-state intent records off-hook and ringing in static flags; on ringing it also registers a
 * PhoneListner for call-state changes and opens the First screen. Each screen launch is gated by a
 * default shared preference that counts as enabled when unset, and the received intent's extras
 * are copied into the launch intent.
 */
package com.Valvizo.CallerLocatorFullScreenIDPro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Timer;

public class CallBroadcastReciever extends BroadcastReceiver {
	
	private final static String ACTION_PHONE_STATE = "android.intent.action.PHONE_STATE";
	private final static String ACTION_NEW_OUTGOING_CALL = "android.intent.action.NEW_OUTGOING_CALL" ;

	static boolean enabled = true;
	/**
	 * ring and callReceived are static, so they outlive each receiver instance for as long as the
	 * process lives; this class only ever sets them to true.
	 */
	static boolean ring = false;
	static String outgngphno;
	static boolean callReceived = false;
	static Timer timer;
	Handler handler;
	Runnable runable;
	Context context1;
	Intent intent;
	static Camera.Parameters params;
	static String number1;
	static String numberToCall;
	SharedPreferences preferences;

	
	@Override
	public void onReceive(Context cont, Intent in) {
		
		context1 = cont;
		intent = in;
		preferences=PreferenceManager.getDefaultSharedPreferences(context1);
		// Read on every broadcast, so the static value is replaced each time, including for
		// phone-state intents.
		outgngphno = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
		String extraState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

		if (intent.getAction().equals(ACTION_NEW_OUTGOING_CALL)) {
			if(preferences.getBoolean("outg", true))
			{
			Intent i=new Intent(context1, OutGoingCall.class);
			i.putExtras(intent);
			// NEW_TASK is needed because the start comes from a receiver context rather than an
			// activity; SINGLE_TOP with CLEAR_TOP reuses an existing instance of the screen
			// instead of stacking another.
			i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
			context1.startActivity(i);
			}
		}

		else 

			if (extraState.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
				callReceived = true;
			} 

			else if (!extraState.equals(TelephonyManager.EXTRA_STATE_IDLE)) {


				if (extraState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
					ring = true;
					PhoneListner phoneListener = new PhoneListner(context1);
					TelephonyManager telephonyManager = (TelephonyManager)context1.getSystemService(Context.TELEPHONY_SERVICE);
					// A new listener is created and registered on every ringing broadcast.
					telephonyManager.listen(phoneListener,PhoneStateListener.LISTEN_CALL_STATE);

					System.out.println("&&&&&&&&&&&&&&&&5");
					Log.d("CallRecorder", "CallBroadcastReceiver::onReceive got Intent: " + intent.toString());
					System.out.println("&&&&&&&&&&&&&&&&6");
					if(preferences.getBoolean("incom", true))
					{
					Intent i=new Intent(context1, First.class);
					i.putExtras(intent);
					i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
					context1.startActivity(i);
					}
				}
			}

	}

}
