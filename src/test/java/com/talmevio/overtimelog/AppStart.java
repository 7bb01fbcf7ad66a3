package com.talmevio.overtimelog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its Android host here: the manifest's launcher activity, its
 * 2-second timer, then the screen that the splash's intent opens. Run by
 * mvn -q test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = open(launcher);
		System.out.println("Showing " + splash.getClass().getSimpleName());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Activity main = open(shadowOf(splash).getNextStartedActivity());
		System.out.println("Splash finished: " + splash.isFinishing());
		System.out.println("Showing " + main.getClass().getSimpleName() + " (" + main.getTitle() + ")");
	}

	private static Activity open(Intent intent) throws Exception {
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0);
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
