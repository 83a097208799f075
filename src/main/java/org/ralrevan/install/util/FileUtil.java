/*
 * Wraps java.io.File calls that test, rename or delete one path, each reporting success only as a
 * boolean.
 */
package org.ralrevan.install.util;

import java.io.File;

public class FileUtil {

	public static boolean fileIsLive(String path) {
		return new File(path).exists();
	}

	public static boolean fileMove(String from, String to) {
		return new File(from).renameTo(new File(to));
	}

	public static boolean fileDelete(String path) {
		return new File(path).delete();
	}
}
