// Stand-in for the WebViewExtras library's JavaScript bridge (uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface):
// the page calls B4A.CallSub(subName, callUIThread, args...) and gets the sub's result as text.
package uk.co.martinpearman.b4a.webkit;

import android.os.Looper;
import android.webkit.JavascriptInterface;

import java.util.concurrent.FutureTask;

import anywheresoftware.b4a.BA;

public class DefaultJavascriptInterface {
	private BA ba;

	public void Initialize(BA ba) {
		this.ba = ba;
	}

	@JavascriptInterface
	public String CallSub(String subName, boolean callUIThread) throws Exception {
		return call(subName, callUIThread);
	}

	@JavascriptInterface
	public String CallSub(String subName, boolean callUIThread, String parameter1) throws Exception {
		return call(subName, callUIThread, parameter1);
	}

	@JavascriptInterface
	public String CallSub(String subName, boolean callUIThread, String parameter1, String parameter2) throws Exception {
		return call(subName, callUIThread, parameter1, parameter2);
	}

	@JavascriptInterface
	public String CallSub(String subName, boolean callUIThread, String parameter1, String parameter2, String parameter3) throws Exception {
		return call(subName, callUIThread, parameter1, parameter2, parameter3);
	}

	/** The WebView calls in on its own thread; a sub that asks for the UI thread runs there and is waited for. */
	private String call(final String subName, boolean callUIThread, final Object... parameters) throws Exception {
		FutureTask<Object> task = new FutureTask<Object>(() -> ba.raiseEvent2(null, true, subName, true, parameters));
		if (callUIThread && Looper.myLooper() != Looper.getMainLooper())
			BA.handler.post(task);
		else
			task.run();
		Object result = task.get();
		return result == null ? null : String.valueOf(result);
	}
}
