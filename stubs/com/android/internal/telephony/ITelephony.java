// Stand-in for Android's hidden telephony interface, reduced to the endCall() that the end-call
// helpers use; the phone hands in the real one at run time.
package com.android.internal.telephony;

public interface ITelephony {

	boolean endCall();
}
