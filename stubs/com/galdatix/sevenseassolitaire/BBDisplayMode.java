// Stands in for the Android target's BBDisplayMode: a display size as the driver reports it.
package com.galdatix.sevenseassolitaire;

class BBDisplayMode {
	int width;
	int height;
	BBDisplayMode(int width,int height){
		this.width=width;
		this.height=height;
	}
}
