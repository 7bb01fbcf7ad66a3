/*
 * Plain stand-in for the ad service's banner view (net.youmi.android), which cannot be had here.
 * It is an empty view that shows no ads.
 */
package net.youmi.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void onDestroy() {
	}
}
