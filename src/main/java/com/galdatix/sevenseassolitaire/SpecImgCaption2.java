package com.galdatix.sevenseassolitaire;

class SpecImgCaption2 extends ImgCaption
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
		super.initImgCaption();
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
		// Starts at p = 1. The control point (x, dy) is a corner between start and end, so the
		// path bows.
		p = 1;
		x1 = x;
		y1 = y;
		actx = x1;
		acty = y1;
		x2 = dx;
		y2 = dy;
		mx = (x1);
		my = (y2);
		sx = 0;
		dsx = 1.0f;
		sy = 0;
		dsy = 1.0f;
		return 0;
	}
	
	@Override
	public final int draw()
	{
		if (App.millisecs() >= startTime) {
			Graphics.setColor(255.0f, 255.0f, 255.0f);
			GuiFunctions.setRotation(rot);
			Graphics.setAlpha(a);
			Graphics.setBlend(GuiFunctions.ALPHABLEND);
			GuiFunctions.setScale(sx, sy);
			GuiImg.drawImg(Caption.image[n], actx, acty);
		}
		return 0;
	}
	
	// quadratic Bezier curve from (x1, y1) through control point (mx, my) to (x2, y2)
	@Override
	public final int updatePosition()
	{
		actx = x1 + 2.0f * p * (mx - x1) + p * p * (x2 - 2.0f * mx + x1);
		acty = y1 + 2.0f * p * (my - y1) + p * p * (y2 - 2.0f * my + y1);
		return 0;
	}
	
	@Override
	public final int updatePercent()
	{
		// time is the end moment, so p runs from 1 to 0 over timex ms. With timex 1000, p is 0.75
		// after 250 ms. The motion goes from (dx, dy) at p = 1 to (x, y) at p = 0.
		p = (float)(time - App.millisecs()) / timex;
		if (p < 0) p = 0;
		return 0;
	}
	
	@Override
	public final int updateAlpha()
	{
		// The caption fades in while p is still high and fades out near the end. For example, a =
		// 0.5 at p = 0.9 and again at p = 0.1.
		if (p <= 0.2f) a = p / 0.2f;
		if (p >= 0.2f && p <= 0.8f) a = 1;
		if (p >= 0.8f) a = 1.0f - (p - 0.8f) / 0.2f;
		return 0;
	}
	
	@Override
	public final int update()
	{
		if (App.millisecs() >= startTime) {
			// The end time is fixed on the first update after startTime.
			if (time == 0) time = App.millisecs() + timex;
			updatePercent();
			updatePosition();
			updateAlpha();
			updateScale();
			// Destroyed as soon as p reaches 0.
			if (p == 0) destroy();
		}
		return 0;
	}
}
