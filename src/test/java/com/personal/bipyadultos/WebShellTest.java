/*
 * Tests of main's WebView shell: which URLs the WebView may load, what runs when a page finishes,
 * the offline page, the back key, keyboard resizing and the small bridge subs for toasts, logs and
 * the cache.
 */
package com.personal.bipyadultos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class WebShellTest extends MainTestBase {
	@Test
	public void onlyTheAppsPagesMayLoadAndEachFinishedPageClearsGlobalUrl() throws Exception {
		start();
		WebViewClient client = shadowOf(webViewMain()).getWebViewClient();
		// shouldOverrideUrlLoading answers false to let the WebView load it: https pages of the
		// app's host under adultosApp or App2, and the bundled assets, all pass.
		assertFalse(client.shouldOverrideUrlLoading(webViewMain(), "https://webapp.example/adultosApp/index.html#alertas"));
		assertFalse(client.shouldOverrideUrlLoading(webViewMain(), "https://webapp.example/App2/index.html"));
		assertFalse(client.shouldOverrideUrlLoading(webViewMain(), "file:///android_asset/sincon.html"));
		// A different host is blocked even with the same path.
		assertTrue(client.shouldOverrideUrlLoading(webViewMain(), "http://other.example/adultosApp/index.html"));
		// the page holds the B4A bridge: never over cleartext
		assertTrue(client.shouldOverrideUrlLoading(webViewMain(), "http://webapp.example/adultosApp/index.html"));
		client.onPageFinished(webViewMain(), "https://webapp.example/adultosApp/index.html");
		assertEquals("globalURL='';", lastJavascript());
		callSub("Goto", "https://webapp.example/adultosApp/login.html");
		assertEquals("https://webapp.example/adultosApp/login.html", shadowOf(webViewMain()).getLastLoadedUrl());
	}

	@Test
	public void aPageNotAvailableIsReplacedByTheOfflinePageWhileResumed() {
		start();
		// Robolectric's WebView reports its latest history entry as the page's title
		shadowOf(webViewMain()).pushEntryToHistory("Web page not available");
		controller.pause();
		// While paused, the check does not replace the page, even after 1500 ms.
		idle(1500);
		assertEquals("https://webapp.example/adultosApp/index.html", shadowOf(webViewMain()).getLastLoadedUrl());
		controller.resume();
		idle(1500);
		// Once main is resumed, the unavailable page gives way to the bundled offline page within
		// 1500 ms.
		assertEquals("File:///android_asset/sincon.html", shadowOf(webViewMain()).getLastLoadedUrl());
	}

	@Test
	public void backKeyGoesBackInThePageAndLeavesFromLogin() throws Exception {
		main activity = start();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(0);
		// Away from login, back is passed to the page as volver(), and the activity stays open.
		assertEquals("volver();", lastJavascript());
		assertFalse(activity.isFinishing());

		callSub("Goto", "https://webapp.example/adultosApp/login.html");
		// On the login page, back leaves for the home screen instead of calling the page.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(0);
		Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void keyboardResizesThePageAndPauseHidesIt() {
		main activity = start();
		int fullHeight = activity._activity.getHeight();
		View content = (View) activity.layout.getParent();
		// Shrinking the content view to 300 px, as an open keyboard does, must shrink the page to
		// match.
		content.layout(0, 0, content.getWidth(), 300);
		assertEquals(300, activity._webviewmain.getHeight());

		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(webViewMain(), 0);
		// Pausing must hide the soft keyboard and give the page back its full height.
		controller.pause();
		assertFalse(shadowOf(imm).isSoftInputVisible());
		assertEquals(fullHeight, activity._webviewmain.getHeight());
	}

	@Test
	public void messagesToastAndLogAndTheCacheIsCleared() throws Exception {
		start();
		callSub("Toastear", "Hola");
		assertEquals("Hola", ShadowToast.getTextOfLatestToast());
		callSub("Alertar", "Alerta");
		assertEquals("Alerta", ShadowToast.getTextOfLatestToast());
		callSub("Logger", "desde la página");
		// Logger writes under the B4A tag, the same tag BA.LogInfo uses.
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("desde la página")));
		callSub("LimpiarCache");
		assertTrue(shadowOf(webViewMain()).wasClearCacheCalled());
	}
}
