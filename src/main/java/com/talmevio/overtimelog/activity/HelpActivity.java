/*
 * Shows a bundled HTML help page in a WebView, picking the page from the device locale, and
 * reports pause and resume to the analytics agent.
 */
package com.talmevio.overtimelog.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.mobclick.android.MobclickAgent;
import com.talmevio.overtimelog.R;

import java.util.Locale;

import net.youmi.android.AdView;

/**
 * Activity for display help html page.
 * 
 */
public class HelpActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("[OTLog]", "Into HelpActivity");
		setContentView(R.layout.help_main);

		WebView webView = (WebView) findViewById(R.id.help_html);
		webView.getSettings().setJavaScriptEnabled(true);

		Configuration current = getResources().getConfiguration();
		Locale locale = current.locale;
		// Locale.equals compares language and country exactly. Only zh_CN and plain zh load
		// help-zh; zh_TW and every other locale load help-zh_tw.
		if (Locale.CHINA.equals(locale) || Locale.CHINESE.equals(locale)) {
			webView.loadUrl("file:///android_asset/help-zh.html");
		} else {
			webView.loadUrl("file:///android_asset/help-zh_tw.html");
		}
	}

	/**
	 * Attention Android Life Cycle.
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// findViewById returns null when the layout has no such view. Any exception thrown
			// during teardown is only logged.
			AdView adview = (AdView) findViewById(R.id.adview_store);
			if (adview != null) {
				adview.onDestroy();
			}
		} catch (Exception e) {
			Log.e("[OTLog]", e.getMessage());
		}
	}

	/**
	 * Override the onPause function for UmengAnalyticsUtils.
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Override the onResume function for UmengAnalyticsUtils.
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
