/*
 * Runs the main screen through TestApp.start and its numbered menu items (7 help, 8 about, 9
 * exit), with the back key asking before closing as exit does.
 */
package com.talmevio.overtimelog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.talmevio.overtimelog.R;
import com.talmevio.overtimelog.dao.ConfigDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Start, help, about and exit. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	@Test
	public void splashOpensMainScreenAndCreatesOneRateRowPerType() {
		MainActivity main = TestApp.start();
		assertNotNull(main.findViewById(R.id.add_button));
		ConfigDao configs = new ConfigDao();
		// A row found for each of N, W and H right after start shows that start creates them, each
		// with 0 as its income.
		for (String type : new String[] { "N", "W", "H" }) {
			assertEquals(0, configs.findByType(type).getIncomePerHour());
		}
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void helpShowsSimplifiedChinesePageForChina() throws Exception {
		assertHelpPage("help-zh.html");
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void helpShowsTraditionalChinesePageElsewhere() throws Exception {
		assertHelpPage("help-zh_tw.html");
	}

	private void assertHelpPage(String asset) throws Exception {
		MainActivity main = TestApp.start();
		TestApp.menu(main, 7);
		HelpActivity help = TestApp.next(main);
		WebView page = (WebView) help.findViewById(R.id.help_html);
		assertEquals("file:///android_asset/" + asset, shadowOf(page).getLastLoadedUrl());
		// Opening the asset throws if the file is not packaged, so the loaded URL must point at a
		// real page.
		help.getAssets().open(asset).close();
	}

	@Test
	public void aboutShowsItsDialog() {
		MainActivity main = TestApp.start();
		TestApp.menu(main, 8);
		Dialog about = TestApp.shownDialog(main);
		assertEquals("关于", TestApp.title(about));
		TestApp.yes(about);
		assertFalse(main.isFinishing());
	}

	@Test
	public void exitMenuAndBackKeyAskBeforeClosing() {
		MainActivity main = TestApp.start();
		// true means the back key was consumed; the activity asks instead of closing.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Dialog exit = TestApp.shownDialog(main);
		assertEquals("退出", TestApp.title(exit));
		// The negative button keeps the screen open; only the exit menu's confirmed answer
		// finishes it.
		TestApp.press(exit, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());

		TestApp.menu(main, 9);
		TestApp.yes(TestApp.shownDialog(main));
		assertTrue(main.isFinishing());
	}
}
