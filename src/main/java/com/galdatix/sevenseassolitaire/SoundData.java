/*
 * Plays a loaded sound on one of 32 shared global channels, choosing the channel by idleness, age
 * and priority, and returns the chosen channel index.
 */
package com.galdatix.sevenseassolitaire;

class SoundData
{
	String id;
	c_Sound snd;
	int  priority;
	
	public final SoundData init()
	{
		id = "";
		snd = null;
		priority = 0;
		return this;
	}
	
	public final int play2(int loop, int fullVolume)
	{
		if (snd == null) return 0;
		// Assumes bb_T_GlobalSound.g_channel holds at least 32 channels, indices 0..31.
		for (int i = 0; i <= 31; i++) {
			if (bb_T_GlobalSound.g_channel[i].state() == 0) {
				bb_T_GlobalSound.g_channel[i].play(this, loop, fullVolume);
				return i;
			}
		}
		// no free channel: take the oldest one without priority
		int id = -1;
	    int minTime = Integer.MAX_VALUE;
	    for (int i = 0; i <= 31; i++) {
	      // The strict less-than keeps the lowest index among equal start times; this loop never
	      // takes channels that are playing priority sounds.
	      if (bb_T_GlobalSound.g_channel[i].priority == 0 && bb_T_GlobalSound.g_channel[i].time < minTime) {
	        minTime = bb_T_GlobalSound.g_channel[i].time;
	        id = i;
	      }
	    }

	    if (id > -1) {
	      bb_T_GlobalSound.g_channel[id].play(this, loop, fullVolume);
	      return id;
	    }

	    // When every channel is busy with priority sounds, a non-priority sound is not played and
	    // 0 is returned.
	    if (priority == 0) {
	      return 0;
	    }
	    else {
	      // priority sound: take the oldest channel of all
	      minTime = Integer.MAX_VALUE;
	      id = -1;
	      for (int i = 0; i <= 31; i++) {
	        if (bb_T_GlobalSound.g_channel[i].time < minTime) {
	          minTime = bb_T_GlobalSound.g_channel[i].time;
	          id = i;
	        }
	      }
	      if (id > -1) {
	        bb_T_GlobalSound.g_channel[id].play(this, loop, fullVolume);
	        return id;
	      }
	    }

	    return -1;
	}
}
