/*
 * Checks the splash on first start. Main loads the app page and shows splash.html in a second
 * WebView. The splash stays while main is paused, is hidden when its timer ticks while resumed,
 * and is skipped on a start in a new process.
 */
package com.personal.bipyadultos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends MainTestBase {
	@Test
	public void firstStartShowsTheSplashUntilTheTimerTicksWhileResumedLaterStartsDoNot() throws Exception {
		main activity = start();
		assertEquals("https://webapp.example/adultosApp/index.html", shadowOf(webViewMain()).getLastLoadedUrl());
		assertEquals("File:///android_asset/splash.html", shadowOf(activity._webview1.getObject()).getLastLoadedUrl());
		assertEquals(View.VISIBLE, activity._webview1.getObject().getVisibility());
		controller.pause();
		// Timer ticks while paused are dropped, so 8 s pass without hiding the splash.
		idle(8000);
		assertEquals(View.VISIBLE, activity._webview1.getObject().getVisibility());
		controller.resume();
		idle(8000);
		assertEquals(View.GONE, activity._webview1.getObject().getVisibility());
		assertEquals(View.VISIBLE, webViewMain().getVisibility());
		assertEquals("if (typeof(refreshAlerta)!='undefined') refreshAlerta();", lastJavascript());
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(log -> log.msg.equals("EJECUTO")));

		controller.pause().stop().destroy();
		// newProcess sets isFirst back to true, yet the second start must still skip the splash.
		newProcess();
		activity = start();
		assertEquals(View.GONE, activity._webview1.getObject().getVisibility());
		assertEquals("https://webapp.example/adultosApp/index.html", shadowOf(webViewMain()).getLastLoadedUrl());
	}
}
