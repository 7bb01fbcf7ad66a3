/*
 * Shows a fullscreen splash image chosen by screen orientation and prepares the shared database
 * helper. It then posts a SplashRedirect on a handler to run after two seconds. The redirect opens
 * the main screen and finishes this activity, and onDestroy removes it if the splash closes first.
 * Analytics calls accompany resume and pause.
 */
package com.talmevio.overtimelog;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mobclick.android.MobclickAgent;
import com.talmevio.overtimelog.database.DatabaseManager;

import net.youmi.android.AdManager;

public class SplashActivity extends Activity {
    private final int splashDelayMillis = 2000;
    /**
     * Created with the activity on the main thread, so the posted redirect runs on the UI thread.
     */
    private final Handler handler = new Handler();
    /**
     * Kept as one instance so removeCallbacks in onDestroy matches the exact runnable posted in
     * onCreate.
     */
    private final Runnable redirect = new SplashRedirect(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onError(this);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fullscreen, so the status bar is hidden too.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);
        // The database helper is set up here, before the delayed redirect can open the main
        // screen.
        DatabaseManager.setContext(this);
        DatabaseManager.createHelper();
        ImageView imageView = (ImageView) findViewById(R.id.splash);
        Configuration configuration = getResources().getConfiguration();
        // Any orientation other than landscape and portrait keeps the layout's own image.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.uppower_splash_landscape));
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.uppower_splash_portrait));
        }
        handler.postDelayed(redirect, splashDelayMillis);
    }

    @Override
    protected void onDestroy() {
        // A splash left before the delay opens no main screen.
        handler.removeCallbacks(redirect);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // Initialises the ad SDK once for the app
    static {
        AdManager.init("YOUR_APP_ID", "YOUR_APP_SECRET", 30, false, "1.0.0");
    }
}
