// Stand-in for the StartApp ads SDK (not the real SDK): told whether an ad load succeeded.
package com.startapp.android.publish;

public interface AdEventListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad);
}
