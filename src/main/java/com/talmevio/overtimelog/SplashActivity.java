package com.talmevio.overtimelog;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.mobclick.android.MobclickAgent;
import com.talmevio.overtimelog.database.DatabaseManager;

import net.youmi.android.AdManager;

public class SplashActivity extends Activity {
    private final int splashDelayMillis = 2000;
    private final Handler handler = new Handler();
    private final Runnable redirect = new SplashRedirect(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onError(this);
        // Hides the title bar; this has to run before setContentView, which otherwise throws.
        requestWindowFeature(1);
        // 1024 is the fullscreen flag, so the status bar is hidden too.
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.splash);
        DatabaseManager.setContext(this);
        DatabaseManager.createHelper();
        ImageView ImgView = (ImageView) findViewById(R.id.splash);
        Configuration mConfiguration = getResources().getConfiguration();
        // Orientation 2 is landscape and 1 is portrait; any other value keeps the layout's own
        // image.
        if (mConfiguration.orientation == 2) {
            ImgView.setImageDrawable(getResources().getDrawable(R.drawable.uppower_splash_landscape));
        } else if (mConfiguration.orientation == 1) {
            ImgView.setImageDrawable(getResources().getDrawable(R.drawable.uppower_splash_portrait));
        }
        // The main screen opens after two seconds.
        handler.postDelayed(redirect, 2000L);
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
