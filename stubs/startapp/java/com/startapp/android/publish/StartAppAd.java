// Stand-in for the StartApp ads SDK (not the real SDK): the interstitial and slider; it serves no
// ad, so showing one shows nothing and reports false.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;

public class StartAppAd extends Ad {

	public StartAppAd(Context context) {
		super(context);
	}

	public static void showSlider(Activity activity) {
	}

	public boolean showAd() {
		return false;
	}
}
