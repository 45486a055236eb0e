// Stand-in for the StartApp ads SDK (not the real SDK): one native ad as the app reads it.
package com.startapp.android.publish.nativead;

import android.content.Context;

public interface NativeAdDetails {
	void sendImpression(Context context);
}
