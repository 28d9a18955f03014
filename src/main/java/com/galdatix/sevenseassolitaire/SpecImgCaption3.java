package com.galdatix.sevenseassolitaire;

class SpecImgCaption3 extends ImgCaption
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
		super.initImgCaption();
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
	public final int updateAlpha()
	{
		if (a < da) {
			a += aSpeed * GuiDeltaTime.delta;
			if (a > da) a = da;
		}
		if (a > da) {
			a -= aSpeed * GuiDeltaTime.delta;
			if (a < da) a = da;
		}
		return 0;
	}
	
	@Override
	public final int updatePercent()
	{
		// p rises from its current value to 1 at pSpeed per delta, moving from (x1, y1) to (x2,
		// y2).
		p += pSpeed * GuiDeltaTime.delta;
		if (p > 1.0f) p = 1.0f;
		return 0;
	}
	
	public final int updateRotation2()
	{
		// Eases into one full turn. rot is 0 at p = 0, about 254.6 at p = 0.5, and 360 at p = 1.
		rot = (float) Math.sin(90.0f * p * StdLang.D2R) * 360.0f;
		return 0;
	}
	
	@Override
	public final int update()
	{
		if (App.millisecs() >= startTime) {
			// time is fixed once, timex ms after the caption first updates.
			if (time == 0) time = App.millisecs() + timex;
			updatePercent();
			updatePosition();
			updateRotation2();
			updateAlpha();
			updateScale();
			// After time passes, alpha falls at aSpeed. The caption is destroyed only once both da
			// and a are 0.
			if (App.millisecs() > time) da = 0;
			if (da == 0 && a == 0) {
				destroy();
			}
		}
		return 0;
	}
}
