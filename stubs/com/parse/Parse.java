/*
 * Stand-in for the Parse client and its cloud (not the Parse SDK, which can't serve these callers):
 * it keeps the count of saved objects per class on the device, answers counts from it, delivers
 * every callback later on the main thread, and fails while no network is connected.
 */
package com.parse;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class Parse {
	private static Context context;

	public static void initialize(Context context, String applicationId, String clientKey) {
		Parse.context = context.getApplicationContext();
	}

	/** The saved objects' count per class name. */
	static SharedPreferences store() {
		return context.getSharedPreferences("com.parse", Context.MODE_PRIVATE);
	}

	/** Runs the request later on the main thread, never inside the call that made it. */
	static void later(Runnable request) {
		new Handler(Looper.getMainLooper()).post(request);
	}

	/** The error a request meets now: null while a network is connected. */
	static ParseException offline() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nInfo = cm.getActiveNetworkInfo();
		return nInfo != null && nInfo.isConnected() ? null : new ParseException("The network is not connected.");
	}
}
