/*
 * Holds the shared typeface and two static helpers: a connectivity check against the active
 * network, and a short toast of a string resource.
 */
package com.fenverix.apps.promise.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Network check and message helpers, and the typeface that CustomTextView applies.
 */
public class NetworkUtils {

	public static Typeface typeface;

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// False when there is no active network at all, as when a test clears it, and also when
		// the active one is not yet connected.
		return info != null && info.isConnected();
	}

	public static void showMessage(int resId, Context context) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

}
