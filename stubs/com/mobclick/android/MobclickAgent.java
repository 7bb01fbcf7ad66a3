/*
 * Plain stand-in for the analytics and feedback service's client (com.mobclick.android), which
 * cannot be had here. It sends nothing anywhere: each call only writes a line to the log.
 */
package com.mobclick.android;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void onError(Context context) {
		Log.i(TAG, "error reporting for " + context.getClass().getName());
	}

	public static void onResume(Context context) {
		Log.i(TAG, "resume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "pause " + context.getClass().getName());
	}

	public static void openFeedbackActivity(Context context) {
		Log.i(TAG, "feedback asked from " + context.getClass().getName());
	}
}
