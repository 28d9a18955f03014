/*
 * Shows a fading popup over another screen. It redraws m_screen, dims it with translucent black,
 * then draws a panel, centred text from a language file, and the GUI. p_prepare starts a fade-in,
 * and p_update ignores clicks until the popup is fully visible. One button fades out into the
 * store and the other fades to black and goes back; after either, p_update returns the stored
 * m_wynik.
 */
package com.galdatix.sevenseassolitaire;

class c_TRefreshWindow extends c_TEkran {
	/**
	 * The screen drawn underneath, which is also handed to the store or asked to go back. Button
	 * clicks dereference it, so it must be set before the popup is shown.
	 */
	c_TEkran m_screen;
	c_TImageFont m_font;
	String m_text;

	public c_TRefreshWindow() {
		this.m_screen = null;
		this.m_font = null;
		this.m_text = "";
	}

	public final c_TRefreshWindow m_TRefreshWindow_new() {
		super.m_TEkran_new();
		return this;
	}

	@Override
	public final int p_SetupData() {
		this.m_id = 203;
		this.m_font = GuiFontManager.myLoadImageFont("gfx/fonts/32", 32);
		this.m_gui = GuiLoader.loadGui("gfx/gui/popups/" + bb_.g_langDir + "/refreshWindow.txt");
		this.m_text = GuiTextFiles.readTxtData(GuiTextFiles.loadTxtFile("txt/#LANG#/promo2.txt"), 39);
		return 0;
	}

	@Override
	public final int p_draw() {
		if (this.m_screen != null) {
			this.m_screen.p_draw();
		}
		this.m_gui.setGuiAlpha(this.m_alpha);
		bb_graphics.g_SetAlpha(this.m_alpha * 0.5f);
		bb_graphics.g_SetColor(0.0f, 0.0f, 0.0f);
		bb_graphics.g_DrawRect(-1000.0f, 0.0f, 3024.0f, 768.0f);
		bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		bb_graphics.g_SetAlpha(this.m_alpha);
		GuiImg.drawImg(bb_.g_res.m_popUp_Panel, 512.0f, 384.0f);
		bb_graphics.g_SetColor(0.0f, 0.0f, 0.0f);
		GuiFunctions.setImageFont(this.m_font);
		// The text's height is measured first so the block can be centred at y = 384 - height/2 -
		// 20; a block 100 pixels high starts at y 314.
		int t_height = GuiTextFunctions.g_countSpecText(this.m_text, 400, 0, 220.0f, 2, -1.0f, null, 8);
		GuiTextFunctions.g_drawSpecText(this.m_text, 400, (384 - (t_height / 2)) - 20, 220.0f, "CENTER", -1.0f, null, 8);
		bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
		p__drawGui();
		p__drawFade();
		return 0;
	}

	@Override
	public final int p_update() {
		p__updateAlpha();
		p__updateGui();
		// Returns m_wynik only after a full fade-out (alpha and its target both 0) or a full fade
		// to black; in every other case it returns 0.
		boolean close = ((this.m_alpha == 0.0f) && (this.m_dAlpha == 0.0f));
		if (!close) {
			close = ((this.m_fade == 1.0f) && (this.m_dFade == 1.0f));
			if (!close) {
				if (this.m_alpha < 1.0f) {
					return 0;
				}
				if (this.m_gui.clickedItemInd(1) != 0) {
					this.m_dAlpha = 0.0f;
					this.m_wynik = BuyScreen.g_OpenStore(this.m_screen);
				}
				if (this.m_gui.clickedItemInd(2) != 0) {
					this.m_dFade = 1.0f;
					this.m_wynik = this.m_screen.p_backScreen();
				}
				return 0;
			}
		}
		return this.m_wynik;
	}

	@Override
	public final int p_prepare() {
		this.m_alpha = 0.0f;
		this.m_dAlpha = 1.0f;
		this.m_dFade = 0.0f;
		this.m_fade = 0.0f;
		return 0;
	}
}
