/*
 * Holds one float alpha value, which starts at zero.
 */
package com.galdatix.sevenseassolitaire;

class c_TAlpha {
	float m_a = 0.0f;
	public final c_TAlpha m_TAlpha_new() {
		return this;
	}
}
