package com.meldetix.pdssc;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Empty shadows, listed in robolectric.properties, in place of Robolectric's fake TabHost, TabSpec
 * and TabActivity, so that ContactUs runs on the real tab classes.
 */
public class RealTabs {
	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(TabActivity.class)
	public static class Activity extends ShadowActivityGroup {
	}
}
