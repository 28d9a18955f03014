/*
 * Turns asset paths into data-folder paths.
 */
package com.galdatix.sevenseassolitaire;

class bb_data {
	public static String g_FixDataPath(String path) {
		int schemeIndex = path.indexOf(":/", 0);
		if (schemeIndex != -1 && path.indexOf("/", 0) == schemeIndex + 1) {
			return path;
		}
		if (path.startsWith("./")) {
			return path;
		}
		if (path.startsWith("/")) {
			return path;
		}
		return "monkey://data/" + path;
	}
}
