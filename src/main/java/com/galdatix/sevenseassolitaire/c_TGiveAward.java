/*
 * An overlay that announces a new award on top of another screen, m_screen. Both m_screen and
 * m_award must be set before prepare or draw. Prepare stores the award in the profile and plays a
 * sound. A left mouse press fades the overlay out, and p_update then returns m_screen's id to go
 * back.
 */
package com.galdatix.sevenseassolitaire;

class c_TGiveAward extends c_TEkran {
	c_TEkran m_screen=null;
	c_TAward m_award=null;
	c_TImageFont m_titleFont=null;
	c_TImageFont m_desFont=null;
	
	public final c_TGiveAward m_TGiveAward_new(){
		super.m_TEkran_new();
		m_id=27;
		return this;
	}
	
	@Override
	public final int p_SetupData(){
		m_titleFont=GuiFontManager.myLoadImageFont("gfx/fonts/42",42);
		m_desFont=GuiFontManager.myLoadImageFont("gfx/fonts/32",32);
		return 0;
	}
	
	public final int p__drawBack(){
		m_screen.p_draw();
		return 0;
	}
	
	public final int p__drawAward(){
		// shadow pass, offset by 2 pixels
		bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
		GuiFunctions.setImageFont(m_titleFont);
		bb_graphics.g_SetAlpha(m_alpha*0.5f);
		GuiFunctions.drawText(m_award.m_title,512-GuiFunctions.textWidth(m_award.m_title)/2+2,300.0f+2.0f);
		GuiFunctions.setImageFont(m_desFont);
		GuiFunctions.drawText(m_award.m_descr,512-GuiFunctions.textWidth(m_award.m_descr)/2+2,360.0f+2.0f);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		GuiFunctions.setImageFont(m_titleFont);
		bb_graphics.g_SetAlpha(m_alpha);
		GuiFunctions.drawText(m_award.m_title,512-GuiFunctions.textWidth(m_award.m_title)/2,300.0f);
		GuiFunctions.setImageFont(m_desFont);
		GuiFunctions.drawText(m_award.m_descr,512-GuiFunctions.textWidth(m_award.m_descr)/2,360.0f);
		return 0;
	}
	
	@Override
	public final int p_draw(){
		p__drawBack();
		// The fade is drawn before the text, so only the screen underneath is dimmed.
		p__drawFade();
		p__drawAward();
		return 0;
	}
	
	@Override
	public final int p_update(){
		p__updateAlpha();
		// Particle, flying-card and flying-cash animations keep running while the overlay is
		// shown.
		bb_T_Emitter.g__updateEmitters();
		bb_T_FlyingCard.g__updateFlyingCards();
		bb_T_FlyingCash.g__updateFlyingCash();
		if(GuiMouse.mouse.m_leftPressed!=0){
			m_dFade=0.0f;
			m_dAlpha=0.0f;
		}
		return p_canExit()!=0 ? m_screen.m_id : 0;
	}
	
	@Override
	public final int p_prepare(){
		if(p_prepareCheck()==0){
			// The underlying screen is told to skip its next prepare, so it is not reset when
			// control returns.
			m_screen.m_noPrepare=1;
			m_alpha=0.0f;
			m_dAlpha=1.0f;
			m_fade=0.0f;
			m_dFade=0.5f;
			// The award is added only when the reset branch runs, so only then is it recorded.
			bb_.g_profileManager.m_profile.awards.p_AddLast(m_award);
			bb_.g_globalSnd.p_PlayMySound("award",0,1);
		}
		return 0;
	}
}
