// Stands in for the audio device's sample (gxtkSample): the asset path of a sound that exists; holds no audio data.
package com.galdatix.sevenseassolitaire;

class gxtkSample {
	String path;
	gxtkSample(String path){
		this.path=path;
	}
}
