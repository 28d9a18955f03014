/*
 * Shows a modal message over another screen: it draws the screen in m_back, dims it with a
 * half-transparent black rectangle, and prints the message m_txt[m_n] on a centred panel, with an
 * optional cash panel. p_update reads button 1 (confirm, which runs p_executeOK), button 2 (close)
 * and button 3 (the shop, via p_goSpecShop). It reads them only once the pop-up is fully faded in.
 * The action p_executeOK takes depends on m_n, m_specN, m_back and the cash flags together. The
 * pop-up exits when p_canExit reports it, and p_update then returns m_whereTo as the next screen
 * id.
 */
package com.galdatix.sevenseassolitaire;

class c_TPopUp extends c_TEkran{
	c_TEkran          m_back;
	/**
	 * Screen id that p_update returns on exit; if no action sets it, it stays as it was.
	 */
	int 			m_whereTo;
	/**
	 * When nonzero, buttons 1 and 2 close the pop-up by clearing m_dAlpha, otherwise by clearing
	 * m_dFade.
	 */
	int			m_byAlpha;
	/**
	 * Picks the message slot in m_txt and also the confirm action: 5 deletes a profile, 7 goes to
	 * screen 103, 8 goes to screen 105.
	 */
	int			m_n;
	String[]			m_txt;
	/**
	 * Extra confirm action, checked on its own after m_n: 1 aborts the stage, 2 restarts it.
	 */
	int			m_specN;
	c_TImageFont          m_font;
	int 			m_showCash;
	int 			m_canBuy;
	int			m_pamWhereTo;
	c_TPopUp(){
		m_back=null;
		m_whereTo=0;
		m_byAlpha=0;
		m_n=0;
		// Twenty slots; p_SetupData fills slots 7 and 8, and the profile manager writes slot 5
		// before showing the pop-up.
		m_txt=bb_std_lang.stringArray(20);
		m_specN=0;
		m_font=null;
		m_showCash=0;
		m_canBuy=0;
		m_pamWhereTo=0;
	}
	public final c_TPopUp m_TPopUp_new(){
		super.m_TEkran_new();
		return this;
	}
	@Override
	public final int p_SetupData(){
		m_font=GuiFontManager.myLoadImageFont("gfx/fonts/32",32);
		m_id=5;
		bb_.g_res.m_popUp_Panel=GuiImg.loadImg2("gfx/gui/popups/texturePopups.png|scroll",-1);
		GuiImg.midHandleImg(bb_.g_res.m_popUp_Panel);
		m_gui=GuiLoader.loadGui("gfx/gui/popups/"+bb_.g_langDir+"/popup.txt");
		m_txt[7]=GuiTextFiles.readTxtData(GuiTextFiles.loadTxtFile("txt/#LANG#/popUp.txt"),7);
		m_txt[8]=GuiTextFiles.readTxtData(GuiTextFiles.loadTxtFile("txt/#LANG#/popUp.txt"),8);
		return 0;
	}
	public final int p__drawBack(){
		m_back.p_draw();
		bb_graphics.g_SetColor(.0f,.0f,.0f);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		GuiFunctions.setScale(1.0f,1.0f);
		GuiFunctions.setRotation(.0f);
		bb_graphics.g_SetAlpha(m_alpha*.5f);
		// The rectangle runs from x -1000 to 2024, well past the 1024-wide layout, so it covers
		// the whole width at any offset.
		bb_graphics.g_DrawRect(-1000.0f,.0f,3024.0f,768.0f);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_SetAlpha(m_alpha);
		return 0;
	}
	public final int p__drawCash(){
		GuiImg.drawImg(bb_.g_res.m_mainGame_CashPanel,512.0f-GuiImg.imgWidth(bb_.g_res.m_mainGame_CashPanel)/2.0f,250.0f);
		GuiFunctions.drawText(String.valueOf(bb_.g_profileManager.m_profile.countAllCash()),475.0f,266.0f);
		return 0;
	}
	public final int p__drawPanel(){
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		GuiFunctions.setScale(1.0f,1.0f);
		GuiFunctions.setRotation(.0f);
		bb_graphics.g_SetAlpha(m_alpha);
		GuiFunctions.setImageFont(m_font);
		GuiImg.drawImg(bb_.g_res.m_popUp_Panel,512.0f,384.0f);
		bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
		// With cash shown, the text moves down to y 340 (from 315), and the cash panel is drawn
		// above it at y 250.
		if((m_showCash)!=0){
			GuiTextFunctions.g_drawSpecText(m_txt[m_n],400,340,220.0f,"CENTER",-1.0f,null,8);
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			p__drawCash();
		}else{
			GuiTextFunctions.g_drawSpecText(m_txt[m_n],400,315,220.0f,"CENTER",-1.0f,null,8);
		}
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		return 0;
	}
	@Override
	public final int p_draw(){
		m_gui.setGuiAlpha(m_alpha);
		p__drawBack();
		p__drawPanel();
		p__drawGui();
		p__drawFade();
		return 0;
	}
	public final int p_executeOK(){
		if(m_n==5){
			bb_.g_profileManager.p_deleteProfile();
		}else{
			if(m_n==8){
				m_whereTo=105;
				m_dFade=1.0f;
				m_dAlpha=1.0f;
				bb_.g_mainGame.m_noPrepare=0;
			}else{
				if(m_n==7){
					m_whereTo=103;
					m_dFade=1.0f;
					m_dAlpha=1.0f;
					bb_.g_globalSnd.p_FadeMusicDown();
				}
			}
		}
		// This check is separate from the m_n branch, so one confirm can both run an m_n action
		// and abort or restart the stage.
		if(m_specN==1){
			bb_.g_moreLevels.p_AbortStage();
		}else{
			if(m_specN==2){
				m_whereTo=bb_.g_moreLevels.p_RestartStage();
				m_dFade=1.0f;
			}
		}
		// Confirming from the options screen also sets m_alpha and m_dAlpha to 1, which keeps the
		// pop-up fully visible while it fades out toward screen 8.
		if(m_back==bb_.g_options){
			m_whereTo=8;
			m_dFade=1.0f;
			bb_.g_mainGame.m_noPrepare=0;
			m_alpha=1.0f;
			m_dAlpha=1.0f;
			if((bb_.g_profileManager.m_profile.questTutorialNow())!=0){
				bb_.g_profileManager.m_profile.resetTutorial();
			}
		}
		if(m_back==bb_.g_continueQuest){
			bb_.g_continueQuest.m_noPrepare=0;
		}
		// The ball is bought only when the cash panel is shown and m_canBuy is set.
		if(((m_showCash)!=0) && ((m_canBuy)!=0)){
			bb_.g_profileManager.m_profile.buyBall();
			bb_.g_mainGame.eventWildcardBought=1;
			BBMonkeyGame.FlurryLogEvent("buy ball window - buy ball");
		}
		return 0;
	}
	public final int p_goSpecShop(){
		BBMonkeyGame.FlurryLogEvent("buy ball window - $ buy gold tapped");
		m_dFade=1.0f;
		// m_pamWhereTo keeps the previous target, and the shop is told to come back to this
		// pop-up's id (5).
		m_pamWhereTo=m_whereTo;
		m_whereTo=30;
		bb_.g_specShop.m_whereTo=m_id;
		bb_.g_specShop.m_initFromGame=1;
		return 0;
	}
	@Override
	public final int p_update(){
		int t_exit=0;
		// The shop button is enabled only while cash is shown and button 2 is inactive; p_prepare
		// repeats this so the state is right on the first frame.
		if((m_showCash)!=0){
			if((m_gui.getObjectByInd(2).active)!=0){
				m_gui.getObjectByInd(3).setState(0,0);
			}else{
				m_gui.getObjectByInd(3).setState(1,1);
			}
		}else{
			m_gui.getObjectByInd(3).setState(0,0);
		}
		p__updateAlpha();
		m_gui.setGuiAlpha(m_alpha);
		p__updateGui();
		// Clicks count only once the fade-in is finished.
		if((m_alpha==1.0f) && (m_dAlpha==1.0f)){
			if((m_gui.clickedItemInd(1))!=0){
				if((m_byAlpha)!=0){
					m_dAlpha=.0f;
				}else{
					m_dFade=.0f;
				}
				// p_executeOK runs after the close flag is set and can override it: for m_n 7 or 8
				// it sets m_dAlpha back to 1 and m_dFade to 1.
				p_executeOK();
			}
			if((m_gui.clickedItemInd(2))!=0){
				if((m_byAlpha)!=0){
					m_dAlpha=.0f;
				}else{
					m_dFade=.0f;
				}
			}
			if((m_gui.clickedItemInd(3))!=0){
				p_goSpecShop();
			}
		}
		if((p_canExit())!=0){
			bb_std_lang.print("EXITING");
			bb_std_lang.print("whereTo = "+String.valueOf(m_whereTo));
			// m_showCash is cleared on exit, so the next pop-up shows no cash unless the caller
			// sets it again.
			m_showCash=0;
			t_exit=m_whereTo;
		}
		return t_exit;
	}
	@Override
	public final int p_prepare(){
		if(m_back==bb_.g_mainGame && BackgroundManager.url.compareTo(bb_.g_mainGame.backgroundUrl)!=0){
			bb_.g_mainGame.loadBackground();
		}
		if((m_showCash)!=0){
			if((m_gui.getObjectByInd(2).active)!=0){
				m_gui.getObjectByInd(3).setState(0,0);
			}else{
				m_gui.getObjectByInd(3).setState(1,1);
			}
		}else{
			m_gui.getObjectByInd(3).setState(0,0);
		}
		// m_noPrepare skips the fade-in reset once, then clears itself so later entries reset as
		// usual.
		if((m_noPrepare)!=0){
			m_noPrepare=0;
		}else{
			m_dAlpha=1.0f;
			m_alpha=.0f;
			m_fade=.0f;
			m_dFade=.0f;
			m_gui.setGuiAlpha(m_alpha);
		}
		return 0;
	}
}
