/*
 * Receives a broadcast, shows the app_ok string through AkSnak for any non-null intent, and
 * records AkConf.setIsLaunOp(true).
 */
package com.dravenex.kindle.mylabor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aksglobal.schoolkind.R;

public class LauncherToast extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		AkSnak.snak(context.getString(R.string.app_ok));
		AkConf.setIsLaunOp(true);
	}
}
