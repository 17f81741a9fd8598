// Stand-in for the WebViewExtras library (uk.co.martinpearman.b4a.webkit.WebViewExtras): more of an
// android.webkit.WebView than B4A's WebView offers.
package uk.co.martinpearman.b4a.webkit;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import anywheresoftware.b4a.AbsObjectWrapper;

public class WebViewExtras extends AbsObjectWrapper<WebView> {
	public void Initialize(WebView webView) {
		setObject(webView);
	}

	public void AddJavascriptInterface(Object javascriptInterface, String name) {
		getObject().addJavascriptInterface(javascriptInterface, name);
	}

	/** Runs the script in the page. */
	public void ExecuteJavascript(String javascript) {
		getObject().evaluateJavascript(javascript, null);
	}

	public void SetWebChromeClient(WebChromeClient client) {
		getObject().setWebChromeClient(client);
	}

	public String GetTitle() {
		return getObject().getTitle();
	}

	public String getUrl() {
		return getObject().getUrl();
	}
}
