// Stand-in for the analytics service, which no registry here serves: builds a hit's parameters.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

	private final Map<String, String> params = new HashMap<String, String>();

	public static MapBuilder createAppView() {
		return new MapBuilder().set("&t", "appview");
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		return new MapBuilder().set("&t", "event").set("&ec", category).set("&ea", action)
				.set("&el", label).set("&ev", value == null ? null : value.toString());
	}

	public MapBuilder set(String name, String value) {
		// Drops null values; the library stores them, rejecting only a null name.
		if (value != null)
			params.put(name, value);
		return this;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(params);
	}
}
