/*
 * Shows the rating prompt screen, id 24, with a back button (GUI item 1) and a rate button (item
 * 2). Both buttons set m_wynik and start the fade-out, and p_update returns m_wynik once p_canExit
 * allows it. The result is 9 (main game) when initFromGame is non-zero and 1 (main menu)
 * otherwise. Rating also sends analytics events, sets and saves the rated flag, and opens the
 * store page.
 */
package com.galdatix.sevenseassolitaire;

class SequelScreen extends c_TEkran
{
	/**
	 * When non-zero, the screen was opened from the game flow and returns to the main game.
	 */
	int initFromGame;

	public final SequelScreen init()
	{
		super.m_TEkran_new();
		return this;
	}
	
	@Override
	public final int p_SetupData()
	{
		m_id = 24;
		m_gui = GuiLoader.loadGui("gfx/gui/sequel/" + bb_.g_langDir + "/sequelScreen.txt");

		return 0;
	}

	public final int drawBack()
	{
		bb_graphics.g_SetColor(255, 255, 255);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		GuiFunctions.setScale(1, 1);
		GuiFunctions.setRotation(0);
		bb_graphics.g_SetAlpha(1);

		bb_graphics.g_DrawImage(BackgroundManager.background, 0, 0, 0);

		return 0;
	}

	@Override
	public final int p_draw()
	{
		drawBack();
		p__drawGui();
		p__drawFade();
		return 0;
	}

	public final int goBack()
	{
		if(initFromGame != 0)
		{
			m_wynik = 9;
			bb_std_lang.print("continueQuest...");
		}else
		{
			m_wynik = 1;//main screen
		}
		m_dFade = 1;

		return 0;
	}

	public final int goRate()
	{
		BBMonkeyGame.FlurryLogEventWithParam("rate screen - rate game", "levels played", String.valueOf(bb_.g_profileManager.m_profile.countPassedLevels()));
		
		if(initFromGame != 0)
		{
			BBMonkeyGame.FlurryLogEventWithParam("rate screen - rate game", "rate from", "game flow");
		}else
		{
			BBMonkeyGame.FlurryLogEventWithParam("rate screen - rate game", "rate from", "main menu");
		}
		// The flag is saved before the store page opens, so it is on disk even if the app is left
		// there.
		bb_.g_profileManager.m_profile.rated = 1;
		SpecFiles.saveMyFiles();//zapis "rated" na dysk od razu
		bb_app.g_OpenUrl("market://details?id=com.example.game");

		if(initFromGame != 0)
		{
			m_wynik = 9;
			bb_std_lang.print("continueQuest...");
		}else
		{
			m_wynik = 1;//main screen
		}
		m_dFade = 1;

		return 0;
	}

	@Override
	public final int p_update()
	{
		p__updateGui();

		int result = 0;
		if(p_canExit() != 0)
		{
			result = this.m_wynik;
		}else{

			if(m_gui.clickedItemInd(1) != 0)
			{
				goBack();
			}
			if(m_gui.clickedItemInd(2) != 0)
			{
				goRate();
			}
		}
		return result;
	}

	@Override
	public final int p_prepare()
	{
		BackgroundManager.load("gfx/gui/sequel/back.jpg", 0);

		//fade...
		m_dFade = 0;
		// Starts fully visible with no fade running; goBack and goRate start the fade-out by
		// setting m_dFade.
		m_fade = 1;
		m_alpha = 1;
		m_dAlpha = 1;

		//Flurry
		BBMonkeyGame.FlurryLogEvent("rate screen - init from game");

		//gui
		m_gui.getObject("LikeTxt").setState(1, 1);//aktywnosc
		m_gui.getObject("LikeTxt2").setState(1, 1);
		m_gui.getObject("LikeTxt3").setState(1, 1);

		return 0;
	}
}
