// Stand-in for the WebViewSettings library (uk.co.martinpearman.b4a.webviewsettings.WebViewSettings): each setting is
// applied to the WebView's WebSettings (where a newer platform ignores one, so does this).
package uk.co.martinpearman.b4a.webviewsettings;

import android.webkit.WebView;

public class WebViewSettings {
	public static void setDatabaseEnabled(WebView webView, boolean enabled) {
		webView.getSettings().setDatabaseEnabled(enabled);
	}

	public static void setDatabasePath(WebView webView, String path) {
		webView.getSettings().setDatabasePath(path);
	}

	public static void setAllowFileAccess(WebView webView, boolean enabled) {
		webView.getSettings().setAllowFileAccess(enabled);
	}

	public static void setAppCacheEnabled(WebView webView, boolean enabled) {
		webView.getSettings().setAppCacheEnabled(enabled);
	}

	public static void setDOMStorageEnabled(WebView webView, boolean enabled) {
		webView.getSettings().setDomStorageEnabled(enabled);
	}

	public static void setGeolocationEnabled(WebView webView, boolean enabled) {
		webView.getSettings().setGeolocationEnabled(enabled);
	}

	public static void setLoadsImagesAutomatically(WebView webView, boolean enabled) {
		webView.getSettings().setLoadsImagesAutomatically(enabled);
	}

	public static void setLightTouchEnabled(WebView webView, boolean enabled) {
		webView.getSettings().setLightTouchEnabled(enabled);
	}

	public static void setSaveFormData(WebView webView, boolean enabled) {
		webView.getSettings().setSaveFormData(enabled);
	}

	public static void setSavePassword(WebView webView, boolean enabled) {
		webView.getSettings().setSavePassword(enabled);
	}

	public static void setJavaScriptCanOpenWindowsAutomatically(WebView webView, boolean enabled) {
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(enabled);
	}

	public static void setSupportZoom(WebView webView, boolean enabled) {
		webView.getSettings().setSupportZoom(enabled);
	}

	public static void setUseWideViewPort(WebView webView, boolean enabled) {
		webView.getSettings().setUseWideViewPort(enabled);
	}

	public static String getDatabasePath(WebView webView) {
		return webView.getSettings().getDatabasePath();
	}
}
