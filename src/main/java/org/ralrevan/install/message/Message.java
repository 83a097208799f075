/*
 * Looks up texts in the message resource bundle, which is loaded once at class initialization and
 * reloaded on each call at design time. getString and both format methods return the key wrapped
 * in exclamation marks when it is missing. getStringArray returns a single empty string instead,
 * while the three build getters let MissingResourceException reach the caller.
 */
package org.ralrevan.install.message;

import java.beans.Beans;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Message {

	public static Locale locale;
	private static final String BUNDLE_NAME = "org.ralrevan.install.message.message";
	private static final ResourceBundle RESOURCE_BUNDLE = loadBundle();

	private Message() {
	}

	private static ResourceBundle loadBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

	public static String getString(final String key) {
		ResourceBundle bundle;
		try {
			/* Reload the bundle at design time or when the cached one is missing */
			if (Beans.isDesignTime() || RESOURCE_BUNDLE == null)
				bundle = loadBundle();
			else
				bundle = RESOURCE_BUNDLE;

			return bundle.getString(key);
		} catch (final MissingResourceException e) {
			// For example, a missing key title yields the text !title!.
			return '!' + key + '!';
		}

	}

	public static String[] getStringArray(final String key) {
		try {
			ResourceBundle bundle;
			if (Beans.isDesignTime())
				bundle = loadBundle();
			else
				bundle = RESOURCE_BUNDLE;

			String str = bundle.getString(key);
			// Parts are not trimmed, so the value a, b splits into a and a string starting with a
			// space.
			return str.split(",");
		} catch (MissingResourceException e) {
			e.printStackTrace();
			String[] rvalue = { "" };
			return rvalue;
		}
	}

	public static String getBuildVersion() {
		ResourceBundle bundle;
		if (Beans.isDesignTime())
			bundle = loadBundle();
		else
			bundle = RESOURCE_BUNDLE;

		return bundle.getString("version");
	}

	public static String getBuildTime() {
		ResourceBundle bundle;
		if (Beans.isDesignTime())
			bundle = loadBundle();
		else
			bundle = RESOURCE_BUNDLE;

		return bundle.getString("time");
	}

	public static String getBuildNumber() {
		ResourceBundle bundle;
		if (Beans.isDesignTime())
			bundle = loadBundle();
		else
			bundle = RESOURCE_BUNDLE;

		return bundle.getString("buildNumber");
	}

	public static String format(final String key, final String arg) {
		try {
			// getString already absorbs missing keys, so a missing key formats its !key! text; arg
			// fills the {0} placeholder.
			return MessageFormat.format(getString(key), arg);
		} catch (final MissingResourceException e) {
			return '!' + key + '!';
		}
	}

	public static String format(final String key, final String[] args) {
		try {
			// The cast spreads the array into separate arguments, so args[0] fills {0} and args[1]
			// fills {1}.
			return MessageFormat.format(getString(key), (Object[]) args);
		} catch (final MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
