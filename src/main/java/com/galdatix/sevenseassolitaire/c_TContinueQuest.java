/*
 * Runs screen id 20, which offers to continue a quest, start a new game or return to the main
 * menu. It draws the main menu behind a centred scroll panel and its GUI, and fades in on prepare.
 * GUI items 1, 2 and 3 trigger the three actions, and update returns the chosen result code only
 * once the screen may exit.
 */
package com.galdatix.sevenseassolitaire;

class c_TContinueQuest extends c_TEkran{
	
	public final c_TContinueQuest m_TContinueQuest_new(){
		super.m_TEkran_new();
		return this;
	}

	@Override
	public final int p_SetupData(){
		m_id=20;
		bb_.g_res.m_continueQuest_Panel=GuiImg.loadImg2("gfx/gui/popups/texturePopups.png|scroll",-1);
		GuiImg.midHandleImg(bb_.g_res.m_continueQuest_Panel);
		m_gui=GuiLoader.loadGui("gfx/gui/popups/"+bb_.g_langDir+"/continueQuest.txt");
		return 0;
	}

	public final int p__drawBack(){
		bb_.g_mainMenu.p_draw();
		return 0;
	}

	public final int p__drawPanel(){
		bb_graphics.g_SetAlpha(m_alpha);
		GuiImg.drawImg(bb_.g_res.m_continueQuest_Panel,512.0f,384.0f);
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

	/**
	 * Logs the tap, starts the fade-out with result 102 and fades the music down.
	 */
	public final int p_goContinue(){
		BBMonkeyGame.FlurryLogEvent("zz - continue screen - continue tapped");
		m_dFade=1.0f;
		m_wynik=102;
		bb_.g_globalSnd.p_FadeMusicDown();
		return 0;
	}

	/**
	 * Sets no result; instead it flags the screen to exit, skips the next prepare and opens popup
	 * 7 with this screen as both arguments.
	 */
	public final int p_goNew(){
		BBMonkeyGame.FlurryLogEvent("zz - continue screen - start new game tapped");
		m__exit=1;
		m_noPrepare=1;
		PopUp.showPopUp(7,this,this,1,1,0);
		return 0;
	}

	/**
	 * Fades the panel out with result 1 and stops the main menu from re-preparing when it takes
	 * over.
	 */
	public final int p_goMainMenu(){
		BBMonkeyGame.FlurryLogEvent("zz - continue screen - main menu tapped");
		m_dAlpha=0;
		bb_.g_mainMenu.m_noPrepare=1;
		m_wynik=1;
		return 0;
	}
	
	@Override
	public final int p_update(){
		p__updateAlpha();
		m_gui.setGuiAlpha(m_alpha);
		p__updateGui();
		// The checks run in order, so if several items report a click in one frame, the last
		// handler's m_wynik wins.
		if(m_gui.clickedItemInd(1)!=0){
			this.p_goContinue();
		}
		if(m_gui.clickedItemInd(2)!=0){
			 p_goNew();
		}
		if(m_gui.clickedItemInd(3)!=0){
			 p_goMainMenu();
		}
		if(p_canExit()!=0){
			return m_wynik;
		}
		return 0;
	}

	@Override
	public final int p_prepare(){
		// Alpha and fade are reset only when p_prepareCheck returns 0.
		if(p_prepareCheck()==0){
			m_dAlpha=1.0f;
			m_alpha=0.0f;
			m_dFade=0.0f;
			m_fade=0.0f;
			p_StartGuiAlpha();
		}
		return 0;
	}

}
