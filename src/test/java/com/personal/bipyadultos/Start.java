/*
 * A manual run rather than a check: it starts main as Android would, lets its timers run 10 s past
 * the splash with B4A logging sent to stdout, and prints each WebView's visibility and last loaded
 * URL.
 */
package com.personal.bipyadultos;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start (see README): main as Android starts it (create, start, resume), its timers run past the splash. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(main.class).setup();
		// 10 s of looper time is enough for the splash timer, which StartTest shows ends within 8
		// s while main is resumed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		show("WebViewMain", main.mostCurrent._webviewmain.getObject());
		show("WebView1", main.mostCurrent._webview1.getObject());
	}

	private static void show(String name, WebView view) {
		System.out.println(name + (view.getVisibility() == View.VISIBLE ? " (visible): " : " (hidden): ") + shadowOf(view).getLastLoadedUrl());
	}
}
