// Stand-in for the host engine's web view (com.uzmap.pkg.uzcore): the page's WebView, made with the Activity.
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.webkit.WebView;

public class UZWebView extends WebView {

	public UZWebView(Activity activity) {
		super(activity);
	}
}
