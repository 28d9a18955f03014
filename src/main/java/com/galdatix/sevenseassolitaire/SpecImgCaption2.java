/*
 * Animates a caption image along a curve after a start delay, fading it in and out over timex
 * milliseconds, then destroys it. countPos must run after m_x, m_y, dx and dy are set and before
 * any update, because the position step reads the points it fills.
 */
package com.galdatix.sevenseassolitaire;

class SpecImgCaption2 extends c_TImgCaption
{
	int timex;
	int startTime;
	float dx;
	float dy;
	float x1;
	float y1;
	float actx;
	float acty;
	float x2;
	float y2;
	float mx;
	float my;
	
	public final SpecImgCaption2 initSpecImgCaption2()
	{
		super.m_TImgCaption_new();
		timex = 0;
		startTime = 0;
		dx = 0;
		dy = 0;
	    x1 = 0;
	    y1 = 0;
	    actx = 0;
	    acty = 0;
	    x2 = 0;
	    y2 = 0;
	    mx = 0;
	    my = 0;
		return this;
	}
	
	public final int countPos()
	{
		m_p = 1;
		x1 = m_x;
		y1 = m_y;
		actx = x1;
		acty = y1;
		x2 = dx;
		y2 = dy;
		mx = x1;
		// The control point (x1, y2) bends the path through the start x and the end y.
		my = y2;
		m_sx = 0;
		m_dsx = 1.0f;
		m_sy = 0;
		m_dsy = 1.0f;
		return 0;
	}
	
	@Override
	public final int p_draw()
	{
		if (bb_app.g_Millisecs() >= startTime) {
			bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
			GuiFunctions.setRotation(m_rot);
			bb_graphics.g_SetAlpha(m_a);
			bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
			GuiFunctions.setScale(m_sx, m_sy);
			GuiImg.drawImg(c_TCaption.m_image[m_n], actx, acty);
		}
		return 0;
	}
	
	// quadratic Bezier curve from (x1, y1) through control point (mx, my) to (x2, y2)
	@Override
	public final int p__updatePosition()
	{
		actx = x1 + 2.0f * m_p * (mx - x1) + m_p * m_p * (x2 - 2.0f * mx + x1);
		acty = y1 + 2.0f * m_p * (my - y1) + m_p * m_p * (y2 - 2.0f * my + y1);
		return 0;
	}
	
	@Override
	public final int p__updatePercent()
	{
		// m_p counts down from 1 to 0, moving the image from (dx, dy) to (m_x, m_y); with timex
		// 1000, 250 ms in gives 0.75.
		m_p = (float)(m_time - bb_app.g_Millisecs()) / timex;
		if (m_p < 0) m_p = 0;
		return 0;
	}
	
	@Override
	public final int p__updateAlpha()
	{
		// As m_p falls, alpha rises from 0 to 1 by 0.8, holds, then drops to 0; m_p 0.9 gives 0.5.
		if (m_p <= 0.2f) m_a = m_p / 0.2f;
		if (m_p >= 0.2f && m_p <= 0.8f) m_a = 1;
		if (m_p >= 0.8f) m_a = 1.0f - (m_p - 0.8f) / 0.2f;
		return 0;
	}
	
	@Override
	public final int p_update()
	{
		if (bb_app.g_Millisecs() >= startTime) {
			if (m_time == 0) m_time = bb_app.g_Millisecs() + timex;
			p__updatePercent();
			p__updatePosition();
			p__updateAlpha();
			p__updateScale();
			if (m_p == 0) p_destroy();
		}
		return 0;
	}
}
