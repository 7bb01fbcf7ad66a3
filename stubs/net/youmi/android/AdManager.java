/*
 * Plain stand-in for the ad service's client (net.youmi.android), which cannot be had here. It
 * fetches and shows no ads: init only writes a line to the log.
 */
package net.youmi.android;

import android.util.Log;

public class AdManager {
	public static void init(String appId, String appSecret, int refreshSeconds, boolean testMode,
			String appVersion) {
		Log.i("AdManager", "ads off for " + appId + " " + appVersion);
	}
}
