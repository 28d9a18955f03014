/*
 * Keeps the list of every screen and the active one. setScreen switches by c_TEkran.m_id and runs
 * the new screen's three prepare steps. Ids 101 to 108 instead call a Profile flow method and
 * switch again to the id it returns. update runs the active screen only after its m_ileDrawow
 * countdown has reached 0 and switches to any non-zero result. draw renders the screen, counts
 * m_ileDrawow down and fades the side bars. setup must run first to fill the screen list and load
 * the debug font and sidebar image.
 */
package com.galdatix.sevenseassolitaire;

class ScreenManager
{
	/**
	 * Debug labels indexed by screen id. setup writes indices 0 to 33, so the array needs at least
	 * 34 slots.
	 */
	static String[] screensNames;

	c_TEkran actScreen = null;

	c_TImageFont myDebugFont = null;//debugowanie nazwy ekranu

	c_TImg sidebar = null;

	ScreenList screens = new ScreenList().m_List_new();

	/**
	 * barDAlpha is the target alpha of the side bars; barAlpha is the drawn value, eased toward it
	 * in draw.
	 */
	float barDAlpha = 1;
	float barAlpha = 1;

	/**
	 * Holds the last non-zero-or-zero result of the active screen's p_update.
	 */
	int resultScreen = 0;//w update jak screen zwroci

	public final ScreenManager init()
	{
		return this;
	}

	public final int setup()
	{
		// The loading screen is active until the first setScreen call.
		actScreen = bb_.g_loadingScreen;
	
		myDebugFont = GuiFontManager.myLoadImageFont("gfx/fonts/14", 0);
		sidebar = GuiImg.loadImg2("gfx/gui/cardSelection/textureCardSelection.png|sidebar", -1);
		GuiImg.setImgHandle(sidebar, 11, 0);

		//uzupelnic wszystkimi ekranami!:
		screens.p_AddLast(bb_.g_mainMenu);
		screens.p_AddLast(bb_.g_profileManager);
		screens.p_AddLast(bb_.g_profileName);
		screens.p_AddLast(bb_.g_popUp);
		screens.p_AddLast(bb_.g_moreScreen);
		screens.p_AddLast(bb_.g_options);
		screens.p_AddLast(bb_.g_story);
		screens.p_AddLast(bb_.g_levelManager);
		screens.p_AddLast(bb_.g_mapa);
		screens.p_AddLast(bb_.g_mainGame);
		screens.p_AddLast(bb_.g_levelSummary);
		screens.p_AddLast(bb_.g_objectivesDone);
		screens.p_AddLast(bb_.g_logScreen);
		screens.p_AddLast(bb_.g_base);
		screens.p_AddLast(bb_.g_showItem);

		screens.p_AddLast(bb_.g_diceGame);
		screens.p_AddLast(bb_.g_gameFindTreasure);
		screens.p_AddLast(bb_.g_gameHigherCard);
		screens.p_AddLast(bb_.g_gameCannonFire);
		screens.p_AddLast(bb_.g_gameShipsFiring);
		screens.p_AddLast(bb_.g_continueQuest);

		screens.p_AddLast(bb_.g_moreLevels);
		screens.p_AddLast(bb_.g_buyScreen);
		screens.p_AddLast(bb_.g_credits);
		screens.p_AddLast(bb_.g_sequelScreen);
		screens.p_AddLast(bb_.g_tutorial);
		screens.p_AddLast(bb_.g_giveAward);
		screens.p_AddLast(bb_.g_awardsScreen);
		screens.p_AddLast(bb_.g_globalSnd);
		screens.p_AddLast(bb_.g_cardSelector);
		screens.p_AddLast(bb_.g_specShop);

		screens.p_AddLast(bb_.g_getMoreGold);

		screens.p_AddLast(bb_.g_loadingScreen);

		screens.p_AddLast(bb_.g_waitWindow);
		screens.p_AddLast(bb_.g_infoWindow);
		screens.p_AddLast(bb_.g_refreshWindow);

		screens.p_AddLast(bb_.g_cardsLoader);//ekran statyczny zaladowania kart

		screens.p_AddLast(bb_.g_newsletter);

		//nazwy ekranow do onscreen debuga
		ScreenManager.screensNames[0] = "NO SCREEN";
		// Indexed by c_TEkran.m_id, e.g. SequelScreen sets id 24 = "SEQUEL SCREEN". draw() prints the
		// fallback text for ids outside this array.
		ScreenManager.screensNames[1] = "MAIN MENU";
		ScreenManager.screensNames[2] = "OPTIONS";
		ScreenManager.screensNames[3] = "PROFILE MANAGER";
		ScreenManager.screensNames[4] = "PROFILE NAME";
		ScreenManager.screensNames[5] = "POPUP";
		ScreenManager.screensNames[6] = "MORE SCREEN";
		ScreenManager.screensNames[7] = "STORY";
		ScreenManager.screensNames[8] = "MAP SCREEN";
		ScreenManager.screensNames[9] = "MAIN GAME";
		ScreenManager.screensNames[10] = "LEVEL SUMMARY";
		ScreenManager.screensNames[11] = "OBJECTIVES DONE";
		ScreenManager.screensNames[12] = "LOG SCREEN";
		ScreenManager.screensNames[13] = "BASE";
		ScreenManager.screensNames[14] = "SHOW ITEM";
		ScreenManager.screensNames[15] = "DICE GAME";
		ScreenManager.screensNames[16] = "MINI-GAME Find Treasure";
		ScreenManager.screensNames[17] = "MINI-GAME Higher Card";
		ScreenManager.screensNames[18] = "MINI-GAME Cannon Fire";
		ScreenManager.screensNames[19] = "MINI-GAME Ships Firing";
		ScreenManager.screensNames[20] = "CONTINUE QUEST POP UP";
		ScreenManager.screensNames[21] = "MORE LEVELS";
		ScreenManager.screensNames[22] = "BUY SCREEN";
		ScreenManager.screensNames[23] = "CREDITS";
		ScreenManager.screensNames[24] = "SEQUEL SCREEN";
		ScreenManager.screensNames[25] = "EXTRAS SCREEN";
		ScreenManager.screensNames[26] = "TUTORIAL";
		ScreenManager.screensNames[27] = "GIVE AWARD";
		ScreenManager.screensNames[28] = "AWARDS SCREEN";
		ScreenManager.screensNames[29] = "CARD SELECTOR";
		ScreenManager.screensNames[30] = "SPEC SHOP";

		ScreenManager.screensNames[31] = "GET MORE GOLD SCREEN";

		ScreenManager.screensNames[32] = "LAUNCHER";
		ScreenManager.screensNames[33] = "LOADING SCREEN";

		return 0;
	}

	/**
	 * Picks the side-bar target first: 0 for the game, the summary, objectives, the dice game and
	 * the mini-games (ids 9 to 11 and 15 to 19). Options, card selector, popup and award get 0
	 * only when shown over the main game, and id 20 keeps the previous target. Every other case
	 * gets 1.
	 */
	public final int draw()
	{
		if(actScreen != null)
		{
			//gra, podsumowanie i mini-gry: bez paskow bocznych
			if(	actScreen.m_id == 9 ||
				actScreen.m_id == 10 ||
				actScreen.m_id == 11 ||
				actScreen.m_id == 15 ||
				actScreen.m_id == 16 ||
				actScreen.m_id == 17 ||
				actScreen.m_id == 18 ||
				actScreen.m_id == 19)
			{
				barDAlpha = 0;
			}else
			if(	actScreen.m_id == 2)
			{
				if(bb_.g_options.m_screen == bb_.g_mainGame)
				{
					barDAlpha = 0;
				}else
				{
					barDAlpha = 1;
				}
			}else
			if(actScreen.m_id == 29)
			{
				if(bb_.g_options.m_screen == bb_.g_mainGame)
				{
					barDAlpha = 0;
				}else
				{
					barDAlpha = 1;
				}
			}else
			if(actScreen.m_id == 5)
			{
				if(bb_.g_popUp.m_back == bb_.g_levelSummary || bb_.g_popUp.m_back == bb_.g_mainGame ||
					(bb_.g_popUp.m_back == bb_.g_options && bb_.g_options.m_screen == bb_.g_mainGame))
				{
					barDAlpha = 0;
				}else
				{
					barDAlpha = 1;
				}
			}else
			if(actScreen.m_id == 27)
			{
				if(bb_.g_giveAward.m_screen == bb_.g_mainGame || bb_.g_giveAward.m_screen == bb_.g_levelSummary)
				{
					barDAlpha = 0;
				}else
				{
					barDAlpha = 1;
				}
			}else
			if(actScreen.m_id != 20)
			{
				barDAlpha = 1;
			}
		}else
		{
			barDAlpha = 1;
		}
		// Moves barAlpha toward the target at a rate of 0.05 scaled by the draw delta, so the bars
		// fade rather than jump.
		barAlpha = bb_T_Factory.g_UpdatePer(barAlpha, barDAlpha, 0.05f, GuiDeltaTime.g_deltaDraw);

		if(actScreen != null)
		{
			actScreen.p_draw();

			//ileDrawow spada
			actScreen.m_ileDrawow--;
			if(actScreen.m_ileDrawow < 0)
			{
				actScreen.m_ileDrawow = 0;
			}

			//nazwa ekranu:
			GuiFunctions.setImageFont(myDebugFont);
			GuiFunctions.setScale(1, 1);
			bb_graphics.g_SetAlpha(1);
			bb_graphics.g_SetColor(255, 255, 255);
			bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
			if(bb_.g_myDebugMode != 0)
			{
				// Ids outside the names array print a fallback label instead of indexing past the
				// end.
				if(actScreen.m_id >= 0 && actScreen.m_id <= bb_std_lang.length(ScreenManager.screensNames)-1)
				{
					bb_graphics.g_DrawText("Act screen: " + ScreenManager.screensNames[actScreen.m_id], 10, 750, 0, 0);
				}else
				{
					bb_graphics.g_DrawText("Act screen: beyond names array", 10, 750, 0, 0);
				}
			}

		}else if(bb_.g_myDebugMode != 0)
		{
			bb_graphics.g_DrawText("NO SCREEN", 10, 750, 0, 0);
		}
		
		// Draws the sidebar twice: mirrored with x scale -1 at x 0, and normally at x 1024. Scale
		// is reset before the second copy and alpha afterwards.
		if(bb_autofit.g_DeviceRatio() < 0.745f)
		{
			GuiFunctions.setScale(1, 1);
			bb_graphics.g_SetAlpha(barAlpha);
			bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
			GuiFunctions.setScale(-1, 1);
			GuiImg.drawImg(sidebar, 0, 0);
			GuiFunctions.setScale(1, 1);
			GuiImg.drawImg(sidebar, 1024, 0);
			bb_graphics.g_SetAlpha(1);
		}

		return 0;
	}

	public final int setScreen(int ws, int discard)
	{
		if(ws >= 0 && ws <= bb_std_lang.length(ScreenManager.screensNames)-1)
		{
		}
		// Leaving for the card selector or options keeps the current tutorial tip; any other
		// discarding switch clears it.
		if(discard != 0 && actScreen != null && actScreen != bb_.g_cardSelector && actScreen != bb_.g_options)
		{
			bb_.g_tutorial.m_actTip = null;//usuniecie aktualnej porady, gdy wychodzi sie z mainGame
		}
		GuiMouse.mouse.p_clear();//oczyscenie myszu

		switch(ws)
		{
		// Ids 101 to 108 match no screen. Each calls a Profile method that sets up game state and
		// switches to the screen id it returns, while 101 switches inside getNextLevelScreen.
		case 107:
			setScreen(bb_.g_profileManager.m_profile.moreStartStage(), 1);
			break;

		case 105:
			setScreen(bb_.g_profileManager.m_profile.restartLevel(), 1);
			break;

		case 106:
			setScreen(bb_.g_profileManager.m_profile.stagePassed(), 1);
			break;

		case 108:
			setScreen(bb_.g_profileManager.m_profile.moreContinue(), 1);
			break;

		case 103:
			setScreen(bb_.g_profileManager.m_profile.questStartNew(), 1);
			break;

		case 102:
			setScreen(bb_.g_profileManager.m_profile.questContinueQuest(), 1);
			break;

		case 101:
			bb_.g_profileManager.m_profile.getNextLevelScreen();
			break;

		default:
			// An id that matches no screen leaves actScreen unchanged.
			ScreenListEnumerator it = screens.p_ObjectEnumerator();
			while(it.p_HasNext())
			{
				c_TEkran sc = it.p_NextObject();
				if(sc.m_id == ws)
				{
					actScreen = sc;
					actScreen.p_prepare();//prepare + prepareDelta + prepareDelta2
					actScreen.p__prepareDelta();
					actScreen.p__prepareDelta2();
					// A screen already fully faded in and not fading out gets 3 draws before
					// update resumes.
					if(actScreen.m_fade == 1 && actScreen.m_dFade == 0)
					{
						actScreen.m_ileDrawow = 3;
					}
					// Keeps a click that is still held from reaching the new screen.
					GuiMouse.mouse.m_lockedUntilRelease = 1;

					return 0;
				}
			}
			break;
		}

		return 0;
	}
	
	public final int update()
	{
		if(actScreen != null)
		{
			// While draws are still pending, update skips the screen entirely.
			if(actScreen.m_ileDrawow == 0)
			{
				resultScreen = actScreen.p_update();
				if(resultScreen != 0)
				{
					//wyczyszczenie pamieci po cichu:
					if(actScreen.m_fade == 1)
					{
						Particles.clearParticles();
					}
					// The switch discards when the leaving screen is transparent or faded;
					// otherwise it keeps the current tutorial tip.
					if(actScreen.m_alpha == 0 || actScreen.m_fade == 1)
					{
						setScreen(resultScreen, 1);
					}else
					{
						setScreen(resultScreen, 0);
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Records the screen that was active before the switch as m_returnTo of the new one. If ws
	 * matches no screen, actScreen stays the same and becomes its own m_returnTo.
	 */
	public final int goToScreen(int ws, int discard)
	{
		c_TEkran sc = actScreen;
		setScreen(ws, discard);
		actScreen.m_returnTo = sc;
		return 0;
	}
}
