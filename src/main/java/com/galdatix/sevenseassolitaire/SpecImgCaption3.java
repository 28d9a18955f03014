/*
 * Moves a caption image along a quadratic curve after a start delay, spinning and fading it, then
 * destroys it. The curve points must be set before updating, since init zeroes them. Each update
 * advances m_p first, then positions, rotates, fades and scales from it.
 */
package com.galdatix.sevenseassolitaire;

class SpecImgCaption3 extends c_TImgCaption
{
	int timex;
	int startTime;
	float dx;
	float dy;
	float mx;
	float my;
	float x1;
	float y1;
	float x2;
	float y2;
	float actx;
	float acty;
	
	public final SpecImgCaption3 initSpecImgCaption3()
	{
		super.m_TImgCaption_new();
		timex = 0;
		startTime = 0;
		dx = 0;
		dy = 0;
		mx = 0;
		my = 0;
		x1 = 0;
		y1 = 0;
		x2 = 0;
		y2 = 0;
		actx = 0;
		acty = 0;
		return this;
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
	public final int p__updateAlpha()
	{
		if (m_a < m_da) {
			m_a += m_aSpeed * GuiDeltaTime.g_delta;
			if (m_a > m_da) m_a = m_da;
		}
		if (m_a > m_da) {
			m_a -= m_aSpeed * GuiDeltaTime.g_delta;
			if (m_a < m_da) m_a = m_da;
		}
		return 0;
	}
	
	@Override
	public final int p__updatePercent()
	{
		// m_p grows with frame delta rather than clock time and stops at 1, leaving the image at
		// (x2, y2).
		m_p += m_pSpeed * GuiDeltaTime.g_delta;
		if (m_p > 1.0f) m_p = 1.0f;
		return 0;
	}
	
	public final int updateRotation2()
	{
		// Eases through a full turn: m_p 0.5 gives about 255 and m_p 1 gives 360.
		m_rot = (float) Math.sin(90.0f * m_p * bb_std_lang.D2R) * 360.0f;
		return 0;
	}
	
	@Override
	public final int p_update()
	{
		if (bb_app.g_Millisecs() >= startTime) {
			if (m_time == 0) m_time = bb_app.g_Millisecs() + timex;
			p__updatePercent();
			p__updatePosition();
			updateRotation2();
			p__updateAlpha();
			p__updateScale();
			// Once timex has passed since the first update, target alpha drops to 0, and
			// destruction waits until the fade reaches exactly 0.
			if (bb_app.g_Millisecs() > m_time) m_da = 0;
			if (m_da == 0 && m_a == 0) {
				p_destroy();
			}
		}
		return 0;
	}
}
