/*
 * Wraps the app's private SharedPreferences, named after the package, in typed get and set pairs
 * for int, boolean and String. It also reads the telephony device id.
 */
package com.torvolin.house.studio.silver.slots.party777.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

public class Utils {
	private Context mContext;
	private SharedPreferences mPreferences;
	
	public Utils(final Context context) {
		mContext = context;
		mPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}
	
	/** The device's IMEI, which identifies the player on the leaderboard **/
	public String getIMEINo() {
		TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns whatever the telephony service reports, which can be null, as the tests'
		// start(null) sets it.
		return telephonyManager.getDeviceId();
	}
	
	public void setPreference(final String key, final int value) {
		// apply writes to disk in the background, while the new value can be read back from memory
		// at once.
		mPreferences.edit().putInt(key, value).apply();
	}
	
	public int getPreference(final String key, final int defValue) {
		// A missing key gives defValue, and a key stored with another type makes getInt throw
		// ClassCastException.
		return mPreferences.getInt(key, defValue);
	}
	
	public void setPreference(final String key, final boolean value) {
		mPreferences.edit().putBoolean(key, value).apply();
	}
	
	public boolean getPreference(final String key, final boolean defValue) {
		return mPreferences.getBoolean(key, defValue);
	}
	
	public void setPreference(final String key, final String value) {
		mPreferences.edit().putString(key, value).apply();
	}
	
	public String getPreference(final String key, final String defValue) {
		return mPreferences.getString(key, defValue);
	}
}
