// Stand-in for the analytics service, which no registry here serves: writes each hit to the log.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;

public class Tracker {

	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void send(Map<String, String> params) {
		// Only logs; the library queues hits for sending.
		Log.i("Analytics", trackingId + " " + params);
	}
}
