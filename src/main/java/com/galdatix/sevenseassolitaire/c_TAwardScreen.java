/*
 * A screen with id 28 that lists every award over a background image. Owned awards are drawn fully
 * opaque and unowned ones at 0.4 alpha. Each frame p_draw draws the background, the award texts,
 * the GUI and then the fade overlay, in that order. p_update returns 0 to stay on this screen.
 * Clicking GUI item 1 sets m_dFade, and once p_canExit reports nonzero p_update returns m_wynik as
 * the next screen.
 */
package com.galdatix.sevenseassolitaire;

class c_TAwardScreen extends c_TEkran {
	/**
	 * The 32-pixel font used for award titles; it is loaded in p_SetupData.
	 */
	c_TImageFont m_fontTitle = null;
	c_TImageFont m_fontDescr = null;
	int m_column = 0;
	int m_row = 0;
	/**
	 * The alpha factor for the award being drawn, recomputed for each award: 1.0 if owned, else
	 * 0.4.
	 */
	float m_awAlpha = 0.0f;
	public final c_TAwardScreen m_TAwardScreen_new() {
		super.m_TEkran_new();
		m_id=28;
		return this;
	}
	@Override
	public final int p_SetupData() {
		// The GUI layout path includes the language directory, so each language has its own layout
		// file.
		m_gui=GuiLoader.loadGui("gfx/gui/awardsScreen/"+bb_.g_langDir+"/awardScreen.txt");
		m_fontTitle=GuiFontManager.myLoadImageFont("gfx/fonts/32",32);
		m_fontDescr=GuiFontManager.myLoadImageFont("gfx/fonts/26",26);
		return 0;
	}
	public final int p__drawBack() {
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		GuiFunctions.setRotation(0.0f);
		GuiFunctions.setScale(1.0f,1.0f);
		bb_graphics.g_SetAlpha(1.0f);
		bb_graphics.g_DrawImage(BackgroundManager.background,0.0f,0.0f,0);
		return 0;
	}
	/**
	 * Lays awards out in two columns of 7 rows. The centre x is column*500+250 and the top y is
	 * row*80+100. For example, the 8th award is centred at x 750, y 100. After 14 awards m_column stays
	 * 1, so later awards reuse column 1's rows.
	 */
	public final int p__drawAwards() {
		m_column=0;
		m_row=0;
		c_Enumerator13 t_=Awards.g_awardsList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_TAward t_aw=t_.p_NextObject();
			// Ownership is checked against the profile for each entry of the global award list.
			if(bb_.g_profileManager.m_profile.haveAward(t_aw)!=0){
				m_awAlpha=1.0f;
			}else{
				m_awAlpha=0.4f;
			}
			// Shadow pass: the text is drawn in black, 2 pixels right and down, at half the
			// award's alpha. The white pass below then draws over it.
			bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
			bb_graphics.g_SetAlpha(0.5f*m_awAlpha);
			GuiFunctions.setImageFont(m_fontTitle);
			GuiFunctions.drawText(t_aw.m_title,m_column*500+252-GuiFunctions.textWidth(t_aw.m_title)/2,m_row*80+102);
			GuiFunctions.setImageFont(m_fontDescr);
			GuiFunctions.drawText(t_aw.m_descr,m_column*500+252-GuiFunctions.textWidth(t_aw.m_descr)/2,m_row*80+142);
			// Main pass: white text at the award's full alpha. The description sits 40 pixels
			// below the title.
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			bb_graphics.g_SetAlpha(m_awAlpha*1.0f);
			GuiFunctions.setImageFont(m_fontTitle);
			GuiFunctions.drawText(t_aw.m_title,m_column*500+250-GuiFunctions.textWidth(t_aw.m_title)/2,m_row*80+100);
			GuiFunctions.setImageFont(m_fontDescr);
			GuiFunctions.drawText(t_aw.m_descr,m_column*500+250-GuiFunctions.textWidth(t_aw.m_descr)/2,m_row*80+140);
			m_row+=1;
			if(m_row==7){
				m_row=0;
				m_column=1;
			}
		}
		return 0;
	}
	@Override
	public final int p_draw() {
		p__drawBack();
		p__drawAwards();
		p__drawGui();
		p__drawFade();
		return 0;
	}
	public final int p_goOk() {
		m_dFade=1.0f;
		return 0;
	}
	@Override
	public final int p_update() {
		p__updateGui();
		// Applies the screen's current alpha to the GUI so the buttons fade with the screen.
		m_gui.setGuiAlpha(m_alpha);
		if(m_gui.clickedItemInd(1)!=0){
			p_goOk();
		}
		int t_scr=0;
		if(p_canExit()!=0){
			t_scr=m_wynik;
		}
		return t_scr;
	}
	@Override
	public final int p_prepare() {
		// Resets the fade state, with m_fade at 1 and m_dFade at 0, before delta timing is
		// prepared.
		BackgroundManager.load("gfx/backgrounds/background-29.jpg",0);
		m_fade=1.0f;
		m_dFade=0.0f;
		m_alpha=1.0f;
		m_dAlpha=1.0f;
		p__prepareDelta();
		return 0;
	}
}
