/*
 * Holds a red, green and blue float colour, each starting at zero.
 */
package com.galdatix.sevenseassolitaire;

class c_TRGB {
	float m_r;
	float m_g;
	float m_b;

	public c_TRGB() {
		this.m_r = 0.0f;
		this.m_g = 0.0f;
		this.m_b = 0.0f;
	}

	public final c_TRGB m_TRGB_new() {
		return this;
	}
}
