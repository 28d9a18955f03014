// Stands in for the audio device (gxtkAudio): keeps channel states, volumes and the music request, loads samples that exist in assets, plays nothing.
package com.galdatix.sevenseassolitaire;

class gxtkAudio {
	int[] channelState=new int[32];
	float[] channelVolume=new float[32];
	gxtkSample[] channelSample=new gxtkSample[32];
	float musicVolume=1.0f;
	String music="";
	int musicState=0;

	gxtkAudio(){
		java.util.Arrays.fill(channelVolume,1.0f);
	}
	gxtkSample LoadSample(String path){
		if(!BBGame.Game().FileExists(path)){
			return null;
		}
		return new gxtkSample(path);
	}
	int PlaySample(gxtkSample sample,int channel,int flags){
		channelSample[channel]=sample;
		channelState[channel]=1;
		return 0;
	}
	int StopChannel(int channel){
		channelSample[channel]=null;
		channelState[channel]=0;
		return 0;
	}
	int ChannelState(int channel){
		return channelState[channel];
	}
	int SetVolume(int channel,float volume){
		channelVolume[channel]=volume;
		return 0;
	}
	int PlayMusic(String path,int flags){
		if(!BBGame.Game().FileExists(path)){
			return -1;
		}
		music=path;
		musicState=1;
		return 0;
	}
	/**
	 * There is no expansion file, so this plays nothing.
	 */
	int PlayMusicFromExpansionFile(String path,int flags){
		return -1;
	}
	int SetMusicVolume(float volume){
		musicVolume=volume;
		return 0;
	}
}
