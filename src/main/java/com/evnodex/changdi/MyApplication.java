package com.evnodex.changdi;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.evnodex.changdi.util.SPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.UUID;

/**
 * Holds app-wide state shared by activities: the logged-in phone number and whether charging is
 * under way.
 */
public class MyApplication extends Application {
    public ImageLoader imageLoader = ImageLoader.getInstance();
    private String userPhone;//手机号码

    private boolean isCharging;//是否在充电

    @Override
    public void onCreate() {
        super.onCreate();
        // The shared image loader must be initialised once here, before any screen asks it to load
        // an image.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // Restores the saved phone number at startup; an empty string means no stored user.
        userPhone = SPUtils.getInfoStringData(getApplicationContext(), "user_phone", "");
    }

    public String getUserPhone() {
        return userPhone;
    }

    public boolean getIsCharging() {
        return isCharging;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setIsCharging(boolean isCharging) {
        this.isCharging = isCharging;
    }

    /**
     * Builds a device identifier from the Android ID, the telephony device id (when the device
     * gives one) and a fixed label, so the same inputs always give the same UUID string.
     */
    public String getUuid() {
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        String tmDevice, tmSerial, androidId;
        try {
            // Null without telephony ("null" is then hashed).
            tmDevice = "" + tm.getDeviceId();
        } catch (SecurityException e) {
            // Without READ_PHONE_STATE, and for every ordinary app from Android 10, there is no device id.
            tmDevice = "";
        }
        tmSerial = "ANDROID_ID";

        androidId = "" + Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID).toString();

        // The Android ID hash fills the high 64 bits; the device id hash, shifted up 32 bits, is
        // OR-ed with the label's hash for the low bits.
        UUID deviceUuid = new UUID(androidId.hashCode(),
                ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        return deviceUuid.toString();
    }

}
