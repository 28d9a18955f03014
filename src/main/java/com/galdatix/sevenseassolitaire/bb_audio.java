/*
 * Static wrappers around a single gxtkAudio device. Every method other than the setter uses
 * g_device, so g_SetAudioDevice must run first. Paths for music and samples go through
 * FixDataPath, except in PlayMusicFromExpansionFile.
 */
package com.galdatix.sevenseassolitaire;

class bb_audio {
	static gxtkAudio g_device;

	public static int g_SetAudioDevice(gxtkAudio device) {
		g_device = device;
		return 0;
	}

	public static int g_SetMusicVolume(float volume) {
		g_device.SetMusicVolume(volume);
		return 0;
	}

	public static int g_PlayMusicFromExpansionFile(String path, int flags) {
		return g_device.PlayMusicFromExpansionFile(path, flags);
	}

	public static int g_PlayMusic(String path, int flags) {
		return g_device.PlayMusic(bb_data.g_FixDataPath(path), flags);
	}

	public static int g_ChannelState(int channel) {
		return g_device.ChannelState(channel);
	}

	public static int g_SetChannelVolume(int channel, float volume) {
		g_device.SetVolume(channel, volume);
		return 0;
	}

	public static int g_StopChannel(int channel) {
		g_device.StopChannel(channel);
		return 0;
	}

	public static int g_PlaySound(c_Sound sound, int channel, int flags) {
		// A null sound, or a sound with no sample, is skipped and nothing plays.
		if (sound != null && sound.m_sample != null) {
			g_device.PlaySample(sound.m_sample, channel, flags);
		}
		return 0;
	}

	public static c_Sound g_LoadSound(String path) {
		gxtkSample sample = g_device.LoadSample(bb_data.g_FixDataPath(path));
		// A failed load returns null rather than an empty sound, so callers must check the result.
		if (sample != null) {
			return new c_Sound().m_Sound_new(sample);
		}
		return null;
	}
}
