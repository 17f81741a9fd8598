WebViewMain WebView
WebView1 WebView
