/*
 * Derives a device id by hashing Settings.Secure.ANDROID_ID into a name-based UUID, so the same
 * ANDROID_ID always yields the same 36-character string.
 */
package com.dravenex.kindle.mylabor;

import android.provider.Settings;

import com.dravenex.kindle.application.DraveNex;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class AkUID {
	public static final String UID_BASE = "novelsite.";

	public static String loadAkUid() {
		String uid = "";
		UUID deviceUuid = null;
		String androidId = null;
		try {
			androidId = Settings.Secure.getString(DraveNex.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
			deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		uid = "";
		// If the encoding step failed, deviceUuid stays null and the result is the empty string.
		if (deviceUuid != null) {
			uid += deviceUuid.toString();

		}
		// The ANDROID_ID that many devices share gives no UID.
		if ("9774d56d682e549c".equalsIgnoreCase(androidId)) {
			uid = "";

		}

		return uid;
	}


}
