/*
 * Animates one cannon ball flying along a quadratic curve from (x1,y1) to (x2,y2), bent by the
 * control point (mx,my), with per as progress from 0 to 1. Each update advances per and recomputes
 * x and y. On landing it calls flush, which plays a hit or splash sound once and sets the alpha
 * target to zero. Once the alpha fades to zero, destroy hands the result to the firing controller
 * and clears its ball reference. The draw method renders a dark shadow on the straight line below
 * the ball.
 */
package com.galdatix.sevenseassolitaire;

class ShipFiringCannonBall
{
	float x, y, x1, x2, y1, y2, per, alpha = 1, my, mx;//mx = x punktu ktory odchyla do gory pocisk, my = y ...

	int hit;

	/**
	 * Alpha target; while it stays 1 there is no fade, and flush drops it to 0.
	 */
	float dAlpha = 1;

	/**
	 * Stops the sound from replaying, since flush runs on every update after landing.
	 */
	int splashed;
	
	/**
	 * Shadow x on the straight line x1 to x2, for example x1=0, x2=100, per=0.5 gives 50.
	 */
	public final float halfX()
	{
		return x1 + (x2-x1)*per;
	}

	public final float halfY()
	{
		return y1 + (y2-y1)*per;
	}

	public final int draw()
	{
		// Nothing is drawn while the ball is above y 190.
		if(y < 190)
		{
			return 0;
		}

		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		GuiFunctions.setRotation(0);
		GuiFunctions.setScale(0.5f, 0.5f);
		//rysowanie pol cienia:
		bb_graphics.g_SetAlpha(0.5f);
		bb_graphics.g_SetColor(0, 0, 0);
		GuiImg.drawImg(bb_.g_res.m_gameCannonFire_Img, halfX(), halfY());

		//rysowanie pilki
		bb_graphics.g_SetAlpha(alpha);
		bb_graphics.g_SetColor(255, 255, 255);
		GuiImg.drawImg(bb_.g_res.m_gameCannonFire_Img, x, y);

		return 0;
	}

	public final ShipFiringCannonBall init()
	{
		return this;
	}

	public final int hitBoom()
	{
		// Same once-only guard as the splash sound.
		if(splashed == 0)
		{
			bb_.g_globalSnd.p_PlayMySound("hit", 0, 1);
			splashed = 1;
		}

		for(int a = 0; a <= 8; a++)
		{
		}
		
		return 0;
	}

	public final int flush()
	{
		if(hit != 0)
		{
			return hitBoom();
		}

		if(splashed == 0)
		{
			bb_.g_globalSnd.p_PlayMySound("plusk", 0, 1);
			splashed = 1;
		}

		// Starts the fade in update.
		dAlpha = 0;

		//particles
		int k;
		//czasteczki splash gora
		for(int a = 0; a <= 5; a++)
		{
			float xx = x;
			float yy = y;
			float dx = x + GuiBasics.rand(5, 15);
			float dy = y;
			// Midpoint between x and dx, for example dx = x+10 gives cx = x+5.
			float cx = xx + bb_math.g_Abs2(xx - dx)/2;
			float cy = y - GuiBasics.rand(5, 15);

			//Nie ma powodu, aby wszystkie czasteczki byly identyczne, wiec losuje kolor czasteczki
			k = GuiBasics.rand(150, 255);
			GuiBasics.createRGB(0, k, k);
			if(GuiBasics.rand(0, 1) != 0)
			{
				GuiBasics.createRGB(k, k, k);
			}
		}

		//czasteczki splash gora
		for(int a = 0; a <= 5; a++)
		{
			float xx = x;
			float yy = y;
			// Same as above, mirrored to the left of the impact.
			float dx = x - GuiBasics.rand(5, 15);
			float dy = y;
			float cx = xx - bb_math.g_Abs2(xx - dx)/2;
			float cy = y - GuiBasics.rand(5, 15);

			k = GuiBasics.rand(150, 255);
			GuiBasics.createRGB(0, k, k);
			if(GuiBasics.rand(0, 1) != 0)
			{
				GuiBasics.createRGB(k, k, k);
			}

		}

		return 0;
	}

	public final int destroy()
	{
		// Reports whether the ball hit, then drops the controller's reference to this ball.
		bb_.g_gameShipsFiring.p_check2(hit);
		bb_.g_gameShipsFiring.m_ball = null;

		return 0;
	}

	public final int update()
	{
		if(alpha > dAlpha)
		{
			alpha -= 0.1f * GuiDeltaTime.g_delta;
			// Snaps to exactly 0 so the alpha == 0 check below fires.
			if(alpha < dAlpha)
			{
				alpha = 0;
			}
		}
		//zmiana x
		per += 0.01f * GuiDeltaTime.g_delta;
		// Clamped so the per == 1 check below is reached exactly.
		if(per > 1)
		{
			per = 1;
		}

		// Expanded Bezier; for x1=0, mx=50, x2=100 at per 0.5 this gives 50, and at per 1 it gives
		// x2.
		x = x1 + per*2*(mx - x1) + per*per*(x2 - (2*mx) + x1);//wzor dla krzywej drugiego stopnia
		//zmiana y
		y = y1 + per*2*(my - y1) + per*per*(y2 - (2*my) + y1);

		if(per == 1)
		{
			flush();
			dAlpha = 0;
		}
		// Removes the ball only after the fade has finished.
		if(alpha == 0)
		{
			destroy();
		}

		return 0;
	}
}
