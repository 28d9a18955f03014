package com.galdatix.sevenseassolitaire;

/**
 * Shows details for one shop item, as screen 14 drawn over the base screen. It fades in through
 * m_alpha and takes input only once fully visible. OK, close or a click outside the panel returns
 * 13, the base. Buy either purchases the item and returns 13, or sends the player to 31, get more
 * gold, when cash is short. A non-zero onlyShow hides the price and disables buttons 1 and 2.
 */
class ShowItem extends c_TEkran
{
	ShopItem      item;
	ShopButton    button;
	c_TMarketButton  marketButton;
	
	/**
	 * Reset to 0 when the screen exits, so it holds for one showing only.
	 */
	int           onlyShow;
	
	public final ShowItem initShowItem()
	{
		super.m_TEkran_new();
		item = null;
		button = null;
	    marketButton = null;
	
	    onlyShow = 0;
		
		m_id = 14;
		return this;
	}
	
	public final int drawBack()
	{
		bb_.g_base.p_draw();
		return 0;
	}
	
	public final int drawPanel()
	{
		bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		GuiFunctions.setRotation(0.0f);
		GuiFunctions.setScale(1.0f, 1.0f);
		bb_graphics.g_SetAlpha(m_alpha);
		GuiImg.drawImg(bb_.g_res.m_base_Panel, 512.0f, 384.0f);
	    // Item 13, the starting item from questStartNew, never shows the cash icon.
	    if (item.id != 13 && onlyShow == 0) GuiImg.drawImg(bb_.g_res.m_base_SmallCash, 300.0f, 494.0f);
	    return 0;
	}
	
	public final int drawItem()
	{
		bb_graphics.g_SetColor(0.0f, 0.0f, 0.0f);
		GuiFunctions.setImageFont(bb_.g_base.titleFont);
		// Centres the title at x 512 using half the text width.
		GuiFunctions.drawText(item.title, 512 - GuiFunctions.textWidth(item.title) / 2, 250.0f);
		GuiFunctions.setImageFont(bb_.g_base.opisFont);
		GuiTextFunctions.g_drawSpecText(item.opis, 380, 330, 260.0f, "CENTER", -1.0f, null, 15);
	    if (item.id != 13) {
	    	if (bb_.g_profileManager.m_profile.countAllCash() < item.cena) bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
	    	else bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);

	    	if (onlyShow == 0) {
	    		GuiFunctions.drawText(String.valueOf(item.cena), 343.0f, 500.0f);
	    		if (bb_.g_profileManager.m_profile.countAllCash() < item.cena) {
	    		 	bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
	    		    GuiFunctions.setImageFont(bb_.g_base.smallFont);
	    		    bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
	    		}
	    	}
	    }
	    return 0;
	}

	@Override
	public final int p_draw()
	{
		drawBack();
		drawPanel();
		drawItem();
		p__drawGui();
		return 0;
	}
	
	/**
	 * Button 3 is always enabled. Outside show-only mode, buy (button 2) stays enabled even when
	 * cash is short, and goBuy then sends the player to the get-more-gold screen.
	 */
	public final int updateGuiButtons()
	{
		m_gui.setGuiAlpha(m_alpha);
		m_gui.getObjectByInd(3).setState(1, 1);
		if (onlyShow != 0) {
			m_gui.getObjectByInd(1).setState(0, 0);
			m_gui.getObjectByInd(2).setState(0, 0);
		}
		else if (bb_.g_profileManager.m_profile.countAllCash() < item.cena) {
		    m_gui.getObjectByInd(1).setState(0, 0);
		    m_gui.getObjectByInd(2).setState(1, 1);
		}
		else {
			m_gui.getObjectByInd(1).setState(0, 0);
			m_gui.getObjectByInd(2).setState(1, 1);
		}
		
		return 0;
	}
	
	public final int goOk()
	{
		bb_.g_base.m_noPrepare = 1;
		m_dAlpha = 0;
		m_wynik = 13;
		return 0;
	}
	
	/**
	 * When cash is short, it asks the base to prepare again and opens screen 31 with the base as
	 * its return target. Otherwise it buys the item, ticks whichever button opened this screen and
	 * returns to 13 without re-preparing the base.
	 */
	public final int goBuy()
	{
		if (bb_.g_profileManager.m_profile.countAllCash() < item.cena) {
			bb_.g_base.m_noPrepare = 0;
			m_dAlpha = 0;
			bb_.g_getMoreGold.m_whereTo = bb_.g_base.m_id;
			bb_.g_getMoreGold.p_SetProperText(item, bb_.g_profileManager.m_profile.countAllCash());
			m_wynik = 31;
		}
		else {
			bb_.g_base.m_noPrepare = 1;
			bb_.g_base.buyItem(item);
			if (button != null) button.tick = 1;
			if (marketButton != null) marketButton.m_tick = 1;
		    bb_.g_base.dLp = 0;
		    m_dAlpha = 0;
		    m_wynik = 13;
		}
		return 0;
	}
	
	@Override
	public final int p_update()
	{
		p__updateAlpha();
		updateGuiButtons();
		p__updateGui();
		bb_.g_base.updateButtons();
		bb_.g_base.updateSpecButtons();
		
		// Input counts only once the fade-in has finished, at m_alpha 1.
		if (m_alpha == 1) {
			// A press outside the rectangle given to p_inRect closes the screen like OK.
			if (GuiMouse.mouse.m_leftPressed != 0 && GuiMouse.mouse.p_inRect(265.0f, 202.0f, 504.0f, 372.0f) == 0) goOk();
			if (m_gui.clickedItemInd(1) != 0) goOk();
			if (m_gui.clickedItemInd(2) != 0) goBuy();
			if (m_gui.clickedItemInd(3) != 0) goOk();
		}
		
		if (p_canExit() != 0) {
			onlyShow = 0;
			return m_wynik;
		}
		return 0;
	}

	@Override
	public final int p_prepare()
	{
		// When already fully visible and not fading out, the fade is not restarted.
		if (m_alpha == 1 && m_dAlpha == 1) return 0;
		m_dAlpha = 1;
		m_alpha = 0;
		m_fade = 0;
		m_dFade = 0;

		m_gui.setGuiAlpha(m_alpha);
		return 0;
	}
}
