/*
 * A runnable, posted by SplashActivity, that opens the main screen through an intent action and
 * then finishes the splash so Back does not return to it.
 */
package com.talmevio.overtimelog;

import android.content.Intent;

class SplashRedirect implements Runnable {
    final SplashActivity activity;

    SplashRedirect(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent toLaunch = new Intent("overtimelog_activity_main");
        this.activity.startActivity(toLaunch);
        this.activity.finish();
    }
}
