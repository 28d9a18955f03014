// Replaces the RealMillisecs module: wall-clock milliseconds as an Int.
package com.galdatix.sevenseassolitaire;

class bb_realMillisecs {
	public static int g_RealMillisecs(){
		return (int)System.currentTimeMillis();
	}
}
