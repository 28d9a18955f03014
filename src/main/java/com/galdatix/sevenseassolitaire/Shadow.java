/*
 * Plain holder for a shadow's position and alpha; init returns itself.
 */
package com.galdatix.sevenseassolitaire;

class Shadow
{
	float x, y, alpha;

	public final Shadow init()
	{
		return this;
	}
}
