/*
 * A purchase screen with id 22 that drives an in-app store. p_update does nothing while m_fade is
 * above 0. After that it opens the store if it is closed and returns that call's result. Once the
 * product is bought, it leaves for screen 9 if m_initFromGame is set, else for screen 1. Otherwise
 * GUI items 1, 2/4 and 3/5 go back, buy the first product id, and restore purchases. p_backScreen
 * makes the same 9-or-1 choice.
 */
package com.galdatix.sevenseassolitaire;

class c_TBuyScreen extends c_TEkran {
	/**
	 * A nonzero value means the screen was opened from the game. It selects screen 9 instead of 1
	 * on exit.
	 */
	int m_initFromGame = 0;
	int m_checkPurchase = 0;
	public final c_TBuyScreen m_TBuyScreen_new() {
		super.m_TEkran_new();
		return this;
	}
	@Override
	public final int p_SetupData() {
		m_id=22;
		m_gui=GuiLoader.loadGui("gfx/gui/buyScreen/"+bb_.g_langDir+"/buyScreen.txt");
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
	@Override
	public final int p_draw() {
		p__drawBack();
		p__drawGui();
		p__drawFade();
		return 0;
	}
	@Override
	public final int p_update() {
		int t_scr=0;
		if(p_canExit()!=0){
			t_scr=m_wynik;
		}else{
			// This branch is empty, so no store or button handling happens until the fade has
			// reached 0.
			if(m_fade>0.0f){
			}else{
				if(BuyScreen.g_StoreIsOpen()==0){
					// The store call's result becomes this update's return value and can switch
					// screens directly.
					t_scr=BuyScreen.g_OpenStore((this));
				}else{
					if(BuyScreen.g_IsProductPurchased()!=0){
						if(m_initFromGame!=0){
							m_wynik=9;
						}else{
							m_wynik=1;
						}
						m_dFade=1.0f;
					}else{
						p__updateGui();
						if(m_gui.clickedItemInd(1)!=0){
							m_wynik=1;
							m_dFade=1.0f;
							bb_.g_mainMenu.m_noPrepare=0;
						}
						if(m_gui.clickedItemInd(2)!=0 || m_gui.clickedItemInd(4)!=0){
							// Items 2 and 4 both buy, and items 3 and 5 both restore. Buy takes
							// precedence if both kinds are clicked in one frame.
							t_scr=BuyScreen.g_BuyProduct((this),BuyScreen.g_iapProductId[0]);
						}else{
							if(m_gui.clickedItemInd(3)!=0 || m_gui.clickedItemInd(5)!=0){
								t_scr=BuyScreen.g_RestoreProduct((this));
							}
						}
					}
				}
			}
		}
		return t_scr;
	}
	@Override
	public final int p_prepare() {
		// When m_noPrepare is set, a single prepare is skipped and the flag is cleared, leaving
		// the current fade and background in place.
		if(m_noPrepare!=0){
			m_noPrepare=0;
		}else{
			BackgroundManager.load("gfx/gui/buyScreen/back.jpg",0);
			m_dFade=0.0f;
			m_fade=1.0f;
			m_alpha=1.0f;
			m_dAlpha=1.0f;
			m_checkPurchase=0;
		}
		return 0;
	}
	@Override
	public final int p_backScreen() {
		if(m_initFromGame!=0){
			return 9;
		}
		return 1;
	}
}
