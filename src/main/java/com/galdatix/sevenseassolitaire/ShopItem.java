/*
 * Holds one shop entry's images, positions and fade state. After the url fields are set, loadGfx
 * fetches the images. Each frame, update eases alpha a toward the target da and spawns smoke while
 * fading in, draw renders the entry with that alpha, and clicked hit-tests a left press.
 */
package com.galdatix.sevenseassolitaire;

class ShopItem
{
	int id;
	String pwrpId;
	String url1;
	String url2;
	String url3;
	int    x;
	int    y;
	int    x2;
	int    y2;
	String title;
	int    cena;
	String opis;
	int    w;
	int    condition;
	int    myNotDraw;
	int    partTime;
	c_TImg    img;
	c_TImg    butImg;
	c_TImg    img2;
	float  a;
	float  da;
	
	public final ShopItem init()
	{
		id = 0;
		pwrpId = "";
		url1 = "";
		url2 = "";
		url3 = "";
		x = 0;
		y = 0;
		x2 = 0;
		y2 = 0;
		title = "";
		cena = 0;
		opis = "";
		w = 0;
		condition = 0;
		myNotDraw = 0;
		img = null;
		butImg = null;
		img2 = null;
		a = 0.0f;
		da = 0.0f;
		partTime = 0;
		return this;
	}
	
	public final int loadGfx()
	{
		if (url1.length() != 0) img = GuiImg.loadImg2(url1, -1);
		if (url2.length() != 0) butImg = GuiImg.loadImg2(url2, -1);
		if (url3.length() != 0) {
			img2 = GuiImg.loadImg2(url3, -1);
			// Only ids of 18 or above pass img2 to GuiImg.midHandleImg.
			if (id >= 18) GuiImg.midHandleImg(img2);
		}
		return 0;
	}
	
	public final int draw()
	{
		if (img == null || a == 0.0f) return 0;
		bb_graphics.g_SetAlpha(a);
		GuiImg.drawImg(img, x, y);
		if (img2 != null) GuiImg.drawImg(img2, x2, y2);
		return 0;
	}
	
	public final int generateParticles()
	{
		if (img == null) return 0;
		
		int px = (int)(x + bb_random.g_Rnd() * GuiImg.imgWidth(img));
		int py = (int)(y + bb_random.g_Rnd() * GuiImg.imgHeight(img));
		
		Particles.createSmokeParticle(px, py);
		
		px = (int)(x + bb_random.g_Rnd() * GuiImg.imgWidth(img));
		py = (int)(y + bb_random.g_Rnd() * GuiImg.imgHeight(img));
		
		Particles.createSmokeParticle(px, py);
		
		return 0;
	}
	
	public final int update()
	{
		// fade in slowly, fade out faster
		if (a < da) {
			// With delta 1, fading from 0 to 1 takes 100 updates, but fading out takes 20; the
			// clamps stop a exactly at da.
			a += 0.01f * GuiDeltaTime.g_delta;
			if (a > da) a = da;
		}
		if (a > da) {
			a -= 0.05f * GuiDeltaTime.g_delta;
			if (a < da) a = da;
		}
		
		// This is true only mid fade-in, so two smoke particles spawn at most every 25 ms.
		if (a < da && bb_app.g_Millisecs() > partTime) {
			 partTime = bb_app.g_Millisecs() + 25;
			 generateParticles();
		}
		
		return 0;
	}
	
	public final int clicked()
	{
		// Presses between x 890 and 1090 are ignored; when img2 is present only it is hit-tested,
		// and only left of x 900.
		if (GuiMouse.mouse.m_leftPressed != 0 && GuiMouse.mouse.p_inRect(890.0f, 0.0f, 200.0f, 768.0f) == 0) {
			if (img2 != null) {
				if (GuiMouse.mouse.p_inRect(x2, y2, GuiImg.imgWidth(img2), GuiImg.imgHeight(img2)) != 0 && GuiMouse.mouse.m_x < 900.0f) return 1;
			} else {
				if (img != null && GuiMouse.mouse.p_inRect(x, y, GuiImg.imgWidth(img), GuiImg.imgHeight(img)) != 0) return 1;
			}
		}
		return 0;
	}
}
