/*
 * Keeps one shared instance per distinct string in a static HashMap, so equal strings passed later
 * return the first instance stored.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

public final class StringInterner {

	private static Map<String, String> cache = new HashMap<String, String>();

	public static String internString(String value) {
		String existing = cache.get(value);
		if (existing != null)
			return existing;
		cache.put(value, value);
		return value;
	}
}
