package com.galdatix.sevenseassolitaire;

class SoundChannel
{
	int    id;
	float  dFade;
	float  fade;
	int time;
	int priority;
	
	public final SoundChannel init()
	{
		// Ids come from a static counter starting at 0, one per init().
		id = SoundChannel.nextId;
		SoundChannel.nextId++;
		dFade = 0;
		fade = 0;
		time = 0;
		priority = 0;
		return this;
	}
	
	public final int state()
	{
		return bb_audio.g_ChannelState(id);
	}
	
	public final int play(SoundData snd, int loop, int fullVolume)
	{
		// The start time lets SoundData replace the oldest channel.
		time = bb_app.g_Millisecs();
		bb_audio.g_PlaySound(snd.snd, id, loop);
		priority = snd.priority;
		// The starting volume factor is 1 when fullVolume is non-zero, otherwise 0.00001, from which
		// the global sound update fades the channel in toward dFade 1.
		if (fullVolume != 0) fade = 1.0f;
		else fade = 0.00001f;
		dFade = 1.0f;
		bb_audio.g_SetChannelVolume(id, bb_.g_options.m_soundVol * fade);
		bb_std_lang.print(String.valueOf(bb_.g_options.m_soundVol));
		return 0;
	}
	
	static int nextId;
}
