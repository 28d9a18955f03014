/*
 * A dialog that offers to buy more gold when an item costs more than the player has.
 * p_SetProperText must run first to build the message. GUI item 1 sends the player to the gold
 * shop with result 30, and item 2 returns to m_whereTo. p_update reports m_wynik once the screen
 * can exit.
 */
package com.galdatix.sevenseassolitaire;

class c_TGetMoreGold extends c_TEkran {
	int m_whereTo=0;
	String m_text="";
	c_TImageFont m_titleFont=null;
	c_TImageFont m_textFont=null;
	
	public final c_TGetMoreGold m_TGetMoreGold_new(){
		super.m_TEkran_new();
		m_id=31;
		return this;
	}
	
	public final int p_SetProperText(ShopItem t_item,int t_cash){
		// The shortfall is price minus cash: an item costing 500 with 320 in hand shows 180.
		m_text=bb_.g_specShop.m_txtYouNeed+" "+String.valueOf(t_item.cena-t_cash)+" "+bb_.g_specShop.m_txtMoreGoldToBuy+" "+t_item.title+bb_.g_specShop.m_txtDoYouWantTo;
		return 0;
	}
	
	@Override
	public final int p_SetupData(){
		m_titleFont=GuiFontManager.myLoadImageFont("gfx/fonts/32",32);
		m_textFont=GuiFontManager.myLoadImageFont("gfx/fonts/26",26);
		bb_.g_res.m_gmg_panel=GuiImg.loadImg2("gfx/gui/popups/texturePopups.png|scroll",-1);
		GuiImg.midHandleImg(bb_.g_res.m_gmg_panel);
		//gui
		m_gui=GuiLoader.loadGui("gfx/gui/getMoreGold/getMoreGold.txt");
		return 0;
	}
	
	public final int p__drawBack(){
		// The base screen is drawn beneath, then dimmed by a black rectangle at half the current
		// alpha.
		bb_.g_base.p_draw();
		bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
		GuiFunctions.setScale(1.0f,1.0f);
		GuiFunctions.setRotation(0.0f);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		bb_graphics.g_SetAlpha(m_alpha*0.5f);
		bb_graphics.g_DrawRect(0.0f,0.0f,1024.0f,768.0f);
		return 0;
	}
	
	public final int p__drawPanel(){
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		GuiFunctions.setScale(1.0f,1.0f);
		GuiFunctions.setRotation(0.0f);
		bb_graphics.g_SetAlpha(m_alpha);
		//panel
		GuiImg.drawImg(bb_.g_res.m_gmg_panel,512.0f,384.0f);
		return 0;
	}
	
	public final int p__drawInfo(){
		//title
		GuiFunctions.setImageFont(m_titleFont);
		bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
		GuiFunctions.drawText(bb_.g_specShop.m_txtGetMoreGold,512-GuiFunctions.textWidth(bb_.g_specShop.m_txtGetMoreGold)/2,270.0f);
		GuiFunctions.setImageFont(m_textFont);
		// The message is wrapped and centred by g_drawSpecText at (375,330).
		GuiTextFunctions.g_drawSpecText(m_text,375,330,270.0f,"CENTER",-1.0f,null,5);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		return 0;
	}
	
	@Override
	public final int p_draw(){
		m_gui.setGuiAlpha(m_alpha);
		p__drawBack();
		p__drawPanel();
		p__drawInfo();
		p__drawGui();
		p__drawFade();
		return 0;
	}
	
	/**
	 * t_n is not used. The shop is told to return to screen 13 and to reopen the last item.
	 */
	public final int p_BUY_GOLD(int t_n){
		m_dFade=1.0f;
		m_wynik=30;
		bb_.g_specShop.m_whereTo=13;
		bb_.g_specShop.m_showLastItem=1;
		return 0;
	}
	
	public final int p_goOk(){
		p_BUY_GOLD(0);
		return 0;
	}
	
	public final int p_goCancel(){
		m_dAlpha=0.0f;
		// Cancel leaves to whatever screen m_whereTo names, which is 0 unless a caller set it.
		// When that is 13, the base screen skips its next prepare.
		m_wynik=m_whereTo;
		if(m_whereTo==13){
			bb_.g_base.m_noPrepare=1;
		}
		bb_.g_base.showLastItem=1;
		return 0;
	}
	
	@Override
	public final int p_update(){
		p__updateAlpha();
		p__updateGui();
		if(m_gui.clickedItemInd(1)!=0){
			p_goOk();
		}
		if(m_gui.clickedItemInd(2)!=0){
			p_goCancel();
		}
		return p_canExit()!=0 ? m_wynik : 0;
	}
	
	@Override
	public final int p_prepare(){
		m_alpha=0.0f;
		m_dAlpha=1.0f;
		m_fade=0.0f;
		m_dFade=0.0f;
		p__prepareDelta();
		return 0;
	}
}
