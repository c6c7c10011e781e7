/*
 * Holds the callback types for Google billing and sign-in work, each a single method reporting an
 * int state, with SUCCESS and FAIL as the named state values.
 */
package cc.sylerel.framework.global;

import com.google.android.akvending.billing.util.Purchase;

public class GoogleInterface {
	
	public final static int SUCCESS = 1;
	public final static int FAIL = -1;

	public interface OnGoogleInitListener {

		public void onGoogleInitFinished(int state, String result);
	}
	
	public interface OnGooglePayListener {

		/**
		 * Unlike the other listeners, the result arrives as a billing Purchase object rather than
		 * a String.
		 */
		public void onGooglePayFinished(int state, Purchase purchase);
	}
	
	public interface OnGooglePayConsumeListener {

		public void onGooglePayConsumeFinished(int state, String result);
	}
	
	public interface OnGoogleRestoreOrderListener {
		public void onGoogleRestoreOrderFinished(int state, String result);
	}
	
	public interface OnGoogleGetPriceListener {
		public void onGoogleGetPriceFinished(int state, String result);
	}

	public interface OnGooglePlusInitListener {
		/**
		 * Method names here and in the logout listener end in Listener or listener rather than
		 * Finished, and implementers must match that spelling exactly.
		 */
		public void onGooglePlusInitListener(int state,String result);
	}

	public interface OnGooglePlusInfoListener {
		public void onGooglePlusInfoFinished(int state,String result);
	}
	public interface OnGooglePlusLoginListener {
		public void onGooglePlusLoginFinished(int state,String result);
	}

	public interface OnGooglePlusLogoutListener {
		public void onGooglePlusLogoutlistener(int state, String result);
	}

}
