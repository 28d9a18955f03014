package com.galdatix.sevenseassolitaire;

class ScreenManager {
	/**
	 * Static, so one array is shared by every use of the class and stays null until it is
	 * assigned.
	 */
	static String[] screensNames;
}
