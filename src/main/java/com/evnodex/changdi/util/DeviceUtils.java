/*
 * Derives device identifiers: getUuid folds the telephony device id and Settings.Secure.ANDROID_ID
 * into a UUID string, and getdevice returns the model name with its spaces removed.
 */
package com.evnodex.changdi.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class DeviceUtils {

	public Context context;

	public DeviceUtils(Context context) {

		this.context = context;
	}

	public String getUuid() {
		final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String tmDevice;
		final String tmSerial, androidId;
		try {
			// Null without telephony ("null" is then hashed).
			tmDevice = "" + tm.getDeviceId();
		} catch (SecurityException e) {
			// getDeviceId needs the READ_PHONE_STATE permission, and from Android 10 ordinary apps get none.
			tmDevice = "";
		}

		// This is fixed text, so its hash is identical on every device.
		tmSerial = "ANDROID_ID";
		androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID).toString();
		// The high 64 bits hold the ANDROID_ID hash, and the low bits combine the device-id hash
		// shifted up 32 with the constant's hash.
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		return deviceUuid.toString();
	}

	public String getdevice() {
		String  model = Build.MODEL; 
		// For example, "A B 1" becomes "AB1".
		model = model.replaceAll(" ", "");
        return model;
	}
}
