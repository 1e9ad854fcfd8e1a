/*
 * Reads device state. batteryLevel returns the raw EXTRA_LEVEL from the sticky battery broadcast,
 * and checkNet reports whether the active network is connected, using the application context.
 */
package com.dravenex.kindle.mylabor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.dravenex.kindle.application.DraveNex;

public class NetCheck {
	public static int batteryLevel(Context context) {
		Intent intent = null;
		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// From API 26 on, the overload with flags registers the receiver as not exported.
			intent = context.registerReceiver(null, ifilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			// Registering a null receiver registers nothing; it only returns the current sticky
			// battery intent, or null.
			intent = context.registerReceiver(null, ifilter);
		}
		int level = -1;
		if (intent != null) {
			// This level is not divided by EXTRA_SCALE. The method returns -1 when there is no
			// intent or no level extra.
			level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		}

		return level;
	}

    public static boolean checkNet() {
		// This stays false when there is no ConnectivityManager or no active network, so offline
		// and unknown are treated the same.
		boolean netUse = false;
		ConnectivityManager conManager = (ConnectivityManager) DraveNex.instance
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conManager != null) {
			NetworkInfo net = conManager.getActiveNetworkInfo();
			if (net != null) {
				netUse = net.isConnected();
			}
		}
		return netUse;
	}
}
