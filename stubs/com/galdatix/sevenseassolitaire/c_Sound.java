// Replaces mojo's Sound (mojo.audio): holds a loaded sample.
package com.galdatix.sevenseassolitaire;

class c_Sound {
	gxtkSample m_sample;
	public final c_Sound m_Sound_new(gxtkSample t_sample){
		this.m_sample=t_sample;
		return this;
	}
}
