// Stand-in for B4A's WebView (anywheresoftware.b4a.objects.WebViewWrapper) over android.webkit.WebView: its
// WebViewClient raises <event>_overrideurl(url) (True blocks the load) and <event>_pagefinished(url).
package anywheresoftware.b4a.objects;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
	@Override
	public void Initialize(final BA ba, String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
		WebView webView = new WebView(ba.context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Boolean block = (Boolean) ba.raiseEvent(WebViewWrapper.this, WebViewWrapper.this.eventName + "_overrideurl", url);
				return block != null && block;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				return shouldOverrideUrlLoading(view, request.getUrl().toString());
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				ba.raiseEvent(WebViewWrapper.this, WebViewWrapper.this.eventName + "_pagefinished", url);
			}
		});
		setObject(webView);
	}

	public void LoadUrl(String url) {
		getObject().loadUrl(url);
	}

	public String getUrl() {
		return getObject().getUrl();
	}

	public void setZoomEnabled(boolean enabled) {
		getObject().getSettings().setBuiltInZoomControls(enabled);
	}
}
