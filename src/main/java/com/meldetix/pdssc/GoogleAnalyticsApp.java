package com.meldetix.pdssc;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class GoogleAnalyticsApp extends Application {

	public static int GENERAL_TRACKER = 0;

	 private static final String PROPERTY_ID = "UA-XXXXXXXX-X";
 
	public enum TrackerName {
		APP_TRACKER, // Tracker used only in this app.
		GLOBAL_TRACKER, // Tracker used by all the apps from a company. eg:
						// roll-up tracking.
		ECOMMERCE_TRACKER, // Tracker used by all ecommerce transactions from a
							// company.
	}

	public HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Builds each tracker on its first request and caches it by TrackerName, so later calls return
	 * the same instance. Synchronized keeps two threads from both creating one.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker t = null;
			if (trackerId == TrackerName.APP_TRACKER) {

				t = analytics.newTracker(PROPERTY_ID);

			} else if (trackerId == TrackerName.GLOBAL_TRACKER) {
				t = analytics.newTracker(R.xml.global_tracker);
			} else {
				// Reached only for ECOMMERCE_TRACKER.
				t = analytics.newTracker(R.xml.ecommerce_tracker);
			}

			mTrackers.put(trackerId, t);

		}
		return mTrackers.get(trackerId);
	}

}
