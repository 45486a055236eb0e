// Stand-in for the StartApp ads SDK (not the real SDK): native ads; it serves none, so every load
// is reported as failed and the list of ads stays empty.
package com.startapp.android.publish.nativead;

import android.content.Context;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
	private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<NativeAdDetails>();

	public StartAppNativeAd(Context context) {
		super(context);
	}

	public boolean loadAd(NativeAdPreferences preferences, AdEventListener listener) {
		nativeAds.clear();
		if (listener != null) {
			listener.onFailedToReceiveAd(this);
		}
		return false;
	}

	public ArrayList<NativeAdDetails> getNativeAds() {
		return nativeAds;
	}
}
