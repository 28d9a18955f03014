/*
 * Holds horizontal and vertical scale factors, both zero until set.
 */
package com.galdatix.sevenseassolitaire;

class c_TScale {
	float m_sx;
	float m_sy;

	public c_TScale() {
		this.m_sx = 0.0f;
		this.m_sy = 0.0f;
	}

	public final c_TScale m_TScale_new() {
		return this;
	}
}
