// Stand-in for the host engine's utilities (com.uzmap.pkg.uzcore): colours and dip/pixel sizes.
package com.uzmap.pkg.uzcore;

import android.content.res.Resources;
import android.graphics.Color;

public class UZCoreUtil {

	public static int parseColor(String color) {
		return Color.parseColor(color);
	}

	public static int dipToPix(int dip) {
		return Math.round(dip * density());
	}

	public static int pixToDip(int pix) {
		return Math.round(pix / density());
	}

	private static float density() {
		return Resources.getSystem().getDisplayMetrics().density;
	}
}
