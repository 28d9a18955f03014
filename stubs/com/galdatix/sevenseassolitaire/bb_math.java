// Replaces Monkey's math module functions the game calls (Abs, Sgn).
package com.galdatix.sevenseassolitaire;

class bb_math {
	public static int g_Abs(int t_x){
		if(t_x>=0){
			return t_x;
		}
		return -t_x;
	}
	public static float g_Abs2(float t_x){
		if(t_x>=.0f){
			return t_x;
		}
		return -t_x;
	}
	public static int g_Sgn(int t_x){
		if(t_x<0){
			return -1;
		}
		if(t_x>0){
			return 1;
		}
		return 0;
	}
}
