/*
 * Shows a "more" panel over the drawn main menu, fading its alpha in when prepared. Five GUI
 * buttons each set a result code: settings and ok fade only the panel's alpha out, while credits,
 * island and awards start a full fade. Credits, island and awards also clear the main menu's
 * m_noPrepare, so its prepare step runs again. p_update returns the code once p_canExit allows it.
 */
package com.galdatix.sevenseassolitaire;

class c_TMoreScreen extends c_TEkran{
	public final c_TMoreScreen m_TMoreScreen_new(){
		super.m_TEkran_new();
		return this;
	}
	@Override
	public final int p_SetupData(){
		this.m_id=6;
		bb_.g_res.m_more_Panel=GuiImg.loadImg2("gfx/gui/popups/texturePopups.png|scroll2",-1);
		GuiImg.midHandleImg(bb_.g_res.m_more_Panel);
		this.m_gui=GuiLoader.loadGui("gfx/gui/popups/"+bb_.g_langDir+"/moreScreen.txt");
		return 0;
	}
	public final int p__drawBack(){
		// The main menu is drawn as the backdrop each frame, so this screen looks like an overlay.
		bb_.g_mainMenu.p_draw();
		return 0;
	}
	public final int p__drawPanel(){
		if(bb_.g_res.m_more_Panel!=null){
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			GuiFunctions.setRotation(0.0f);
			bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
			GuiFunctions.setScale(1.0f,1.0f);
			// The panel follows m_alpha, which p__updateAlpha moves toward m_dAlpha.
			bb_graphics.g_SetAlpha(this.m_alpha);
			GuiImg.drawImg(bb_.g_res.m_more_Panel,512.0f,384.0f);
		}
		return 0;
	}
	@Override
	public final int p_draw(){
		p__drawBack();
		p__drawPanel();
		p__drawGui();
		p__drawFade();
		return 0;
	}
	public final int p_goSettings(){
		BBMonkeyGame.FlurryLogEvent("zz - more screen - settings tapped");
		// The options screen is told to return to the main menu rather than here.
		bb_.g_options.p_SetBack(bb_.g_mainMenu);
		this.m_dAlpha=0.0f;
		this.m_wynik=2;
		return 0;
	}
	public final int p_goCredits(){
		BBMonkeyGame.FlurryLogEvent("zz - more screen - credits tapped");
		this.m_dFade=1.0f;
		this.m_wynik=23;
		bb_.g_credits.m_wynik=1;
		bb_.g_mainMenu.m_noPrepare=0;
		return 0;
	}
	public final int p_goIsland(){
		BBMonkeyGame.FlurryLogEvent("zz - more screen - island tapped");
		this.m_dFade=1.0f;
		// The island screen is opened with onlyShow and whereTo both set to 1 before result 13 is
		// returned.
		bb_.g_base.onlyShow=1;
		this.m_wynik=13;
		bb_.g_base.whereTo=1;
		bb_.g_mainMenu.m_noPrepare=0;
		return 0;
	}
	public final int p_goOk(){
		this.m_wynik=1;
		this.m_dAlpha=0.0f;
		return 0;
	}
	public final int p_goAwards(){
		BBMonkeyGame.FlurryLogEvent("zz - more screen - awards tapped");
		this.m_dFade=1.0f;
		this.m_wynik=28;
		bb_.g_awardsScreen.m_wynik=1;
		bb_.g_mainMenu.m_noPrepare=0;
		return 0;
	}
	public final int p_CONTROL(){
		if(this.m_gui!=null){
			if(this.m_gui.clickedItemInd(1)!=0){
				p_goSettings();
			}
			if(this.m_gui.clickedItemInd(2)!=0){
				p_goCredits();
			}
			if(this.m_gui.clickedItemInd(3)!=0){
				p_goIsland();
			}
			if(this.m_gui.clickedItemInd(4)!=0){
				p_goOk();
			}
			if(this.m_gui.clickedItemInd(5)!=0){
				p_goAwards();
			}
		}
		return 0;
	}
	@Override
	public final int p_update(){
		p__updateAlpha();
		if(this.m_gui!=null){
			this.m_gui.setGuiAlpha(this.m_alpha);
		}
		p__updateGui();
		p_CONTROL();
		if(p_canExit()!=0){
			// For awards (28) and island (13), both fade values are zeroed before the result is
			// returned.
			if(this.m_wynik==28 || this.m_wynik==13){
				this.m_fade=0.0f;
				this.m_dFade=0.0f;
			}
			return this.m_wynik;
		}
		return 0;
	}
	@Override
	public final int p_prepare(){
		// Zeroes all GuiMouse pressed and held flags before the screen is set up.
		GuiMouse.mouse.p_clear();
		// A nonzero m_noPrepare skips the fade-in reset and keeps the current alpha values.
		if(this.m_noPrepare==0){
			this.m_dAlpha=1.0f;
			this.m_alpha=0.0f;
			this.m_dFade=0.0f;
			this.m_gui.setGuiAlpha(this.m_alpha);
		}
		return 0;
	}
}
