/*
 * Stand-in for the outside library com.epki, which no registry serves.
 */
package com.epki.util;

import java.util.HashMap;
import java.util.Map;

public class MapUtil {

	/**
	 * Reads a licence text of key=value entries joined by '&'. Each entry is split at its first
	 * '=', so base64 values keep their '=' padding.
	 */
	public static Map stringToMap(String text) {
		Map map = new HashMap();
		String[] entries = text.split("&"); //$NON-NLS-1$
		for (int i = 0; i < entries.length; i++) {
			int pos = entries[i].indexOf('=');
			if (pos > 0) {
				map.put(entries[i].substring(0, pos), entries[i].substring(pos + 1));
			}
		}
		return map;
	}
}
