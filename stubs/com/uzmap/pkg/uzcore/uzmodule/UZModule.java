// Stand-in for the host engine's module base class (com.uzmap.pkg.uzcore): the page's Activity and paths.
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.view.WindowManager;

import com.uzmap.pkg.uzcore.UZWebView;

import java.io.File;

public class UZModule {

	private static final String FS = "fs://";
	private static final String WIDGET = "widget://";

	private final UZWebView mWebView;

	public UZModule(UZWebView webView) {
		mWebView = webView;
	}

	public Activity context() {
		return (Activity) mWebView.getContext();
	}

	// True when the Activity's window lays out under a translucent status bar.
	public boolean inImmerseState() {
		int flags = context().getWindow().getAttributes().flags;
		return (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
	}

	// fs:// lies in the app's files folder, widget:// in the widget folder bundled in its assets;
	// any other path or URL is kept as it is.
	public String makeRealPath(String path) {
		if (path.startsWith(FS)) {
			return new File(context().getFilesDir(), path.substring(FS.length())).getAbsolutePath();
		}
		if (path.startsWith(WIDGET)) {
			return "file:///android_asset/widget/" + path.substring(WIDGET.length());
		}
		return path;
	}
}
