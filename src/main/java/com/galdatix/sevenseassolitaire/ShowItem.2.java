package com.galdatix.sevenseassolitaire;

/**
 * Screen 14 shows one shop item. Closing returns 13, and buying without enough cash returns 31.
 */
class ShowItem extends Screen
{
	ShopItem      item;
	ShopButton    button;
	MarketButton  marketButton;
	
	int           onlyShow;
	
	public final ShowItem initShowItem()
	{
		super.initScreen();
		item = null;
		button = null;
	    marketButton = null;
	
	    onlyShow = 0;
		
		id = 14;
		return this;
	}
	
	public final int drawBack()
	{
		Globals.base.draw();
		return 0;
	}
	
	public final int drawPanel()
	{
		Graphics.setColor(255.0f, 255.0f, 255.0f);
		Graphics.setBlend(GuiFunctions.ALPHABLEND);
		GuiFunctions.setRotation(0.0f);
		GuiFunctions.setScale(1.0f, 1.0f);
		Graphics.setAlpha(alpha);
		GuiImg.drawImg(Globals.res.basePanel, 512.0f, 384.0f);
	    // Item 13 shows no price, and onlyShow hides the price too.
	    if (item.id != 13 && onlyShow == 0) GuiImg.drawImg(Globals.res.baseSmallCash, 300.0f, 494.0f);
	    return 0;
	}
	
	public final int drawItem()
	{
		Graphics.setColor(0.0f, 0.0f, 0.0f);
		GuiFunctions.setImageFont(Globals.base.titleFont);
		GuiFunctions.drawText(item.title, 512 - GuiFunctions.textWidth(item.title) / 2, 250.0f);
		GuiFunctions.setImageFont(Globals.base.opisFont);
		GuiTextFunctions.drawSpecText(item.opis, 380, 330, 260.0f, "CENTER", -1.0f, null, 15);
	    if (item.id != 13) {
	    	if (Globals.profileManager.profile.countAllCash() < item.cena) Graphics.setColor(255.0f, 255.0f, 255.0f);
	    	else Graphics.setColor(255.0f, 255.0f, 255.0f);

	    	if (onlyShow == 0) {
	    		GuiFunctions.drawText(String.valueOf(item.cena), 343.0f, 500.0f);
	    		if (Globals.profileManager.profile.countAllCash() < item.cena) {
	    		 	Graphics.setColor(255.0f, 255.0f, 255.0f);
	    		    GuiFunctions.setImageFont(Globals.base.smallFont);
	    		    Graphics.setColor(255.0f, 255.0f, 255.0f);
	    		}
	    	}
	    }
	    return 0;
	}

	@Override
	public final int draw()
	{
		drawBack();
		drawPanel();
		drawItem();
		drawGui();
		return 0;
	}
	
	public final int updateGuiButtons()
	{
		gui.setGuiAlpha(alpha);
		// Button 3 is always enabled and button 1 always disabled. Button 2 is disabled only in
		// onlyShow mode, so with too little cash it still leads to goBuy's get-more-gold branch.
		gui.getObjectByInd(3).setState(1, 1);
		if (onlyShow != 0) {
			gui.getObjectByInd(1).setState(0, 0);
			gui.getObjectByInd(2).setState(0, 0);
		}
		else if (Globals.profileManager.profile.countAllCash() < item.cena) {
		    gui.getObjectByInd(1).setState(0, 0);
		    gui.getObjectByInd(2).setState(1, 1);
		}
		else {
			gui.getObjectByInd(1).setState(0, 0);
			gui.getObjectByInd(2).setState(1, 1);
		}
		
		return 0;
	}
	
	public final int goOk()
	{
		// Fades out and returns 13, with noPrepare set to 1.
		Globals.base.noPrepare = 1;
		dAlpha = 0;
		wynik = 13;
		return 0;
	}
	
	public final int goBuy()
	{
		// Without enough cash, this goes to screen 31. getMoreGold is told to come back to base's
		// id and is given the item and the current cash.
		if (Globals.profileManager.profile.countAllCash() < item.cena) {
			Globals.base.noPrepare = 0;
			dAlpha = 0;
			Globals.getMoreGold.whereTo = Globals.base.id;
			Globals.getMoreGold.setProperText(item, Globals.profileManager.profile.countAllCash());
			wynik = 31;
		}
		else {
			Globals.base.noPrepare = 1;
			Globals.base.buyItem(item);
			// tick is set on whichever of the two buttons was set by the caller.
			if (button != null) button.tick = 1;
			if (marketButton != null) marketButton.tick = 1;
		    Globals.base.dLp = 0;
		    dAlpha = 0;
		    wynik = 13;
		}
		return 0;
	}
	
	@Override
	public final int update()
	{
		updateAlpha();
		updateGuiButtons();
		updateGui();
		Globals.base.updateButtons();
		Globals.base.updateSpecButtons();
		
		// Clicks count only once fully faded in.
		if (alpha == 1) {
			// A press outside the panel rectangle (265..769, 202..574) closes like OK.
			if (GuiMouse.mouse.leftPressed != 0 && GuiMouse.mouse.inRect(265.0f, 202.0f, 504.0f, 372.0f) == 0) goOk();
			if (gui.clickedItemInd(1) != 0) goOk();
			if (gui.clickedItemInd(2) != 0) goBuy();
			if (gui.clickedItemInd(3) != 0) goOk();
		}
		
		if (canExit() != 0) {
			// onlyShow resets on exit, so the next opening shows the price and enabled buy button
			// unless it is set again.
			onlyShow = 0;
			return wynik;
		}
		return 0;
	}

	@Override
	public final int prepare()
	{
		// When already fully visible, the fade is not restarted.
		if (alpha == 1) return 0;
		dAlpha = 1;
		alpha = 0;
		fade = 0;
		dFade = 0;

		gui.setGuiAlpha(alpha);
		return 0;
	}
}
