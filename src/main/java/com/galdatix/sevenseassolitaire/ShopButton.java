/*
 * A shop button whose progress p eases toward the target dp, with p driving both its alpha and its
 * drop from y 100. update returns 1 when the visible button's image is clicked, and draw shows the
 * image plus a tick overlay.
 */
package com.galdatix.sevenseassolitaire;

class ShopButton
{
	float a;
	ShopItem item;
	float x, y;
	int tick;

	float dp, p;//dla drop effectu h

	float h;

	public final int draw()
	{
		bb_graphics.g_SetColor(255, 255, 255);
		bb_graphics.g_SetAlpha(a);
		if(item.butImg != null)
		{
			GuiImg.drawImg(item.butImg, x, y);
		}
		if(tick != 0)
		{
			GuiImg.drawImg(bb_.g_res.m_base_Tick, x + 28, y + 28);
		}
		return 0;
	}

	public final int update()
	{
		int result = 0;
		// Steps p toward dp by at most 0.05 per delta, clamping so it never overshoots.
		if(p < dp)
		{
			p += GuiDeltaTime.g_delta*0.05f;
			if(p > dp)
			{
				p = dp;
			}
		}
		if(p > dp)
		{
			p -= GuiDeltaTime.g_delta*0.05f;
			if(p < dp)
			{
				p = dp;
			}
		}

		//nadpisywanie danych na odpowiednie:
		a = p;//alpha
		// p=0 gives y 100, p=1 gives 100+h, and p=0.5 gives about 100+0.707h.
		y = 100 + h*(float)Math.sin(90*p*bb_std_lang.D2R);//przeskok

		//czy kliknieto!
		if(dp != 0)
		if(item.butImg != null)
		if(GuiMouse.mouse.m_leftPressed != 0)
		if(GuiMouse.mouse.p_inRect(x, y, GuiImg.imgWidth(item.butImg), GuiImg.imgHeight(item.butImg)) != 0)
		{
			result = 1;
		}

		return result;
	}

	public final ShopButton init()
	{
		return this;
	}
}
