// Replaces Monkey's random module: a linear congruential generator on g_Seed.
package com.galdatix.sevenseassolitaire;

class bb_random {
	static int g_Seed=1234;

	public static float g_Rnd(){
		g_Seed=g_Seed*1664525+1013904223;
		return (float)((g_Seed>>>8)&0xffffff)/16777216.0f;
	}
	public static float g_Rnd2(float t_low,float t_high){
		return g_Rnd()*(t_high-t_low)+t_low;
	}
}
