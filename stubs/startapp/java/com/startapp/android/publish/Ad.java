// Stand-in for the StartApp ads SDK (not the real SDK): an ad request; it serves no ad.
package com.startapp.android.publish;

import android.content.Context;

public class Ad {
	protected final Context context;

	public Ad(Context context) {
		this.context = context;
	}
}
