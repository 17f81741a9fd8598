/*
 * Base for the activity tests: newProcess clears the static flags the app keeps, start builds main
 * through create, start and resume, and callSub enters the app the way the page's script does,
 * through the WebView interface registered as "B4A".
 */
package com.personal.bipyadultos;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface;

/** Starts main as Android does, each test in a new process (the modules' process state reset). */
@RunWith(RobolectricTestRunner.class)
public abstract class MainTestBase {
	protected ActivityController<main> controller;

	@Before
	public void newProcess() throws Exception {
		main.isFirst = true;
		// processGlobalsRun is private, so reflection is needed to reset it.
		Field run = main.class.getDeclaredField("processGlobalsRun");
		run.setAccessible(true);
		run.set(null, false);
		// The service keeps its BA in a static field; clearing it makes the next service instance
		// build a new one, as in a new process.
		firebasemessaging.processBA = null;
		firebasemessaging.mostCurrent = null;
	}

	protected main start() {
		controller = Robolectric.buildActivity(main.class).setup();
		// 100 ms of idling lets the work that main posts during setup run.
		idle(100);
		return main.mostCurrent;
	}

	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected WebView webViewMain() {
		return controller.get()._webviewmain.getObject();
	}

	protected String lastJavascript() {
		return shadowOf(webViewMain()).getLastEvaluatedJavascript();
	}

	/** The page's B4A.CallSub(sub, true, args...), as the WebView's JavaScript bridge makes it. */
	protected String callSub(String sub, String... args) throws Exception {
		DefaultJavascriptInterface bridge = (DefaultJavascriptInterface) shadowOf(webViewMain()).getJavascriptInterface("B4A");
		// Passes at most one argument; every caller in these tests passes none or one.
		return args.length == 0 ? bridge.CallSub(sub, true) : bridge.CallSub(sub, true, args[0]);
	}
}
