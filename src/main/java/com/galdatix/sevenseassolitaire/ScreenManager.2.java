package com.galdatix.sevenseassolitaire;

/**
 * Owns the active screen and the list of all screens. It turns the id a screen returns from
 * update() into a screen switch, and draws the side bars on narrow devices.
 */
class ScreenManager
{
	Screen actScreen = null;

	ImageFont myDebugFont = null;//debugowanie nazwy ekranu

	Img sidebar = null;

	/**
	 * setScreen finds a target only among screens added in setup(), so a screen left out there
	 * cannot be reached by its id.
	 */
	ScreenList screens = new ScreenList().init();

	float barDAlpha = 1;
	float barAlpha = 1;

	/**
	 * Last value returned by actScreen.update(); 0 means stay on the current screen.
	 */
	int resultScreen = 0;//w update jak screen zwroci

	public final ScreenManager init()
	{
		return this;
	}

	public final int setup()
	{
		actScreen = Globals.loadingScreen;
	
		myDebugFont = FontManager.myLoadImageFont("gfx/fonts/14", 0);
		sidebar = GuiImg.loadImg2("gfx/gui/cardSelection/textureCardSelection.png|sidebar", -1);
		GuiImg.setImgHandle(sidebar, 11, 0);

		//uzupelnic wszystkimi ekranami!:
		screens.addLast(Globals.mainMenu);
		screens.addLast(Globals.profileManager);
		screens.addLast(Globals.profileName);
		screens.addLast(Globals.popUp);
		screens.addLast(Globals.moreScreen);
		screens.addLast(Globals.options);
		screens.addLast(Globals.story);
		screens.addLast(Globals.levelManager);
		screens.addLast(Globals.mapa);
		screens.addLast(Globals.mainGame);
		screens.addLast(Globals.levelSummary);
		screens.addLast(Globals.objectivesDone);
		screens.addLast(Globals.logScreen);
		screens.addLast(Globals.base);
		screens.addLast(Globals.showItem);

		screens.addLast(Globals.diceGame);
		screens.addLast(Globals.gameFindTreasure);
		screens.addLast(Globals.gameHigherCard);
		screens.addLast(Globals.gameCannonFire);
		screens.addLast(Globals.gameShipsFiring);
		screens.addLast(Globals.continueQuest);

		screens.addLast(Globals.moreLevels);
		screens.addLast(Globals.buyScreen);
		screens.addLast(Globals.credits);
		screens.addLast(Globals.sequelScreen);
		screens.addLast(Globals.tutorial);
		screens.addLast(Globals.giveAward);
		screens.addLast(Globals.awardsScreen);
		screens.addLast(Globals.globalSnd);
		screens.addLast(Globals.cardSelector);
		screens.addLast(Globals.specShop);

		screens.addLast(Globals.getMoreGold);

		screens.addLast(Globals.loadingScreen);

		screens.addLast(Globals.waitWindow);
		screens.addLast(Globals.infoWindow);
		screens.addLast(Globals.refreshWindow);

		screens.addLast(Globals.cardsLoader);//ekran statyczny zaladowania kart

		screens.addLast(Globals.newsletter);

		//nazwy ekranow do onscreen debuga
		ScreenNames.screensNames[0] = "NO SCREEN";
		// Indexed by Screen.id, e.g. SequelScreen sets id 24 = "SEQUEL SCREEN". draw() prints the
		// fallback text for ids outside this array.
		ScreenNames.screensNames[1] = "MAIN MENU";
		ScreenNames.screensNames[2] = "OPTIONS";
		ScreenNames.screensNames[3] = "PROFILE MANAGER";
		ScreenNames.screensNames[4] = "PROFILE NAME";
		ScreenNames.screensNames[5] = "POPUP";
		ScreenNames.screensNames[6] = "MORE SCREEN";
		ScreenNames.screensNames[7] = "STORY";
		ScreenNames.screensNames[8] = "MAP SCREEN";
		ScreenNames.screensNames[9] = "MAIN GAME";
		ScreenNames.screensNames[10] = "LEVEL SUMMARY";
		ScreenNames.screensNames[11] = "OBJECTIVES DONE";
		ScreenNames.screensNames[12] = "LOG SCREEN";
		ScreenNames.screensNames[13] = "BASE";
		ScreenNames.screensNames[14] = "SHOW ITEM";
		ScreenNames.screensNames[15] = "DICE GAME";
		ScreenNames.screensNames[16] = "MINI-GAME Find Treasure";
		ScreenNames.screensNames[17] = "MINI-GAME Higher Card";
		ScreenNames.screensNames[18] = "MINI-GAME Cannon Fire";
		ScreenNames.screensNames[19] = "MINI-GAME Ships Firing";
		ScreenNames.screensNames[20] = "CONTINUE QUEST POP UP";
		ScreenNames.screensNames[21] = "MORE LEVELS";
		ScreenNames.screensNames[22] = "BUY SCREEN";
		ScreenNames.screensNames[23] = "CREDITS";
		ScreenNames.screensNames[24] = "SEQUEL SCREEN";
		ScreenNames.screensNames[25] = "EXTRAS SCREEN";
		ScreenNames.screensNames[26] = "TUTORIAL";
		ScreenNames.screensNames[27] = "GIVE AWARD";
		ScreenNames.screensNames[28] = "AWARDS SCREEN";
		ScreenNames.screensNames[29] = "CARD SELECTOR";
		ScreenNames.screensNames[30] = "SPEC SHOP";

		ScreenNames.screensNames[31] = "GET MORE GOLD SCREEN";

		ScreenNames.screensNames[32] = "LAUNCHER";
		ScreenNames.screensNames[33] = "LOADING SCREEN";

		return 0;
	}

	public final int draw()
	{
		// barDAlpha is the target bar alpha. It is 0 on the game, summary and mini-games, and on
		// options, card selector, popup or award when shown over them.
		if(actScreen != null)
		{
			//gra, podsumowanie i mini-gry: bez paskow bocznych
			if(	actScreen.id == 9 ||
				actScreen.id == 10 ||
				actScreen.id == 11 ||
				actScreen.id == 15 ||
				actScreen.id == 16 ||
				actScreen.id == 17 ||
				actScreen.id == 18 ||
				actScreen.id == 19)
			{
				barDAlpha = 0;
			}else
			if(	actScreen.id == 2)
			{
				if(Globals.options.screen == Globals.mainGame)
				{
					barDAlpha = 0;
				}else
				{
					barDAlpha = 1;
				}
			}else
			if(actScreen.id == 29)
			{
				if(Globals.options.screen == Globals.mainGame)
				{
					barDAlpha = 0;
				}else
				{
					barDAlpha = 1;
				}
			}else
			if(actScreen.id == 5)
			{
				if(Globals.popUp.back == Globals.levelSummary || Globals.popUp.back == Globals.mainGame ||
					(Globals.popUp.back == Globals.options && Globals.options.screen == Globals.mainGame))
				{
					barDAlpha = 0;
				}else
				{
					barDAlpha = 1;
				}
			}else
			if(actScreen.id == 27)
			{
				if(Globals.giveAward.screen == Globals.mainGame || Globals.giveAward.screen == Globals.levelSummary)
				{
					barDAlpha = 0;
				}else
				{
					barDAlpha = 1;
				}
			}else
			if(actScreen.id != 20)
			{
				barDAlpha = 1;
			}
		}else
		{
			barDAlpha = 1;
		}
		// barAlpha follows barDAlpha in 0.05 steps scaled by deltaDraw, so the bars fade instead
		// of popping.
		barAlpha = Factory.updatePer(barAlpha, barDAlpha, 0.05f, DeltaTime.deltaDraw);

		if(actScreen != null)
		{
			actScreen.draw();

			//drawsLeft spada
			actScreen.drawsLeft--;
			if(actScreen.drawsLeft < 0)
			{
				actScreen.drawsLeft = 0;
			}

			//nazwa ekranu:
			GuiFunctions.setImageFont(myDebugFont);
			GuiFunctions.setScale(1, 1);
			Gfx.setAlpha(1);
			Gfx.setColor(255, 255, 255);
			Gfx.setBlend(GuiFunctions.ALPHABLEND);
			if(Globals.myDebugMode != 0)
			{
				if(actScreen.id >= 0 && actScreen.id <= StdLang.length(ScreenNames.screensNames)-1)
				{
					Gfx.drawText("Act screen: " + ScreenNames.screensNames[actScreen.id], 10, 750, 0, 0);
				}else
				{
					Gfx.drawText("Act screen: beyond names array", 10, 750, 0, 0);
				}
			}

		}else if(Globals.myDebugMode != 0)
		{
			Gfx.drawText("NO SCREEN", 10, 750, 0, 0);
		}
		
		// Side bars only on devices with ratio below 0.745. The left one is mirrored with scale -1
		// at x 0, the right one is drawn at x 1024.
		if(Autofit.deviceRatio() < 0.745f)
		{
			GuiFunctions.setScale(1, 1);
			Gfx.setAlpha(barAlpha);
			Gfx.setBlend(GuiFunctions.ALPHABLEND);
			GuiFunctions.setScale(-1, 1);
			GuiImg.drawImg(sidebar, 0, 0);
			GuiFunctions.setScale(1, 1);
			GuiImg.drawImg(sidebar, 1024, 0);
			// Reset so later drawing is not faded by the bars' alpha.
			Gfx.setAlpha(1);
		}

		return 0;
	}

	/**
	 * Ids 101-108 are commands, not screens: the profile picks the real target, which is set with
	 * discard 1. 101 only calls getNextLevelScreen. An id matching no screen leaves actScreen
	 * unchanged.
	 */
	public final int setScreen(int ws, int discard)
	{
		if(ws >= 0 && ws <= StdLang.length(ScreenNames.screensNames)-1)
		{
		}
		// The tip is kept when leaving the card selector or options, which are opened over the
		// game.
		if(discard != 0 && actScreen != null && actScreen != Globals.cardSelector && actScreen != Globals.options)
		{
			Globals.tutorial.actTip = null;//usuniecie aktualnej porady, gdy wychodzi sie z mainGame
		}
		// Cleared on every call so the click that caused the switch is not seen again by the next
		// screen.
		GuiMouse.mouse.clear();//oczyscenie myszu

		switch(ws)
		{
		case 107:
			setScreen(Globals.profileManager.profile.moreStartStage(), 1);
			break;

		case 105:
			setScreen(Globals.profileManager.profile.restartLevel(), 1);
			break;

		case 106:
			setScreen(Globals.profileManager.profile.stagePassed(), 1);
			break;

		case 108:
			setScreen(Globals.profileManager.profile.moreContinue(), 1);
			break;

		case 103:
			setScreen(Globals.profileManager.profile.questStartNew(), 1);
			break;

		case 102:
			setScreen(Globals.profileManager.profile.questContinueQuest(), 1);
			break;

		case 101:
			Globals.profileManager.profile.getNextLevelScreen();
			break;

		default:
			ScreenListEnumerator it = screens.objectEnumerator();
			while(it.hasNext())
			{
				Screen sc = it.nextObject();
				if(sc.id == ws)
				{
					actScreen = sc;
					actScreen.prepare();//prepare + prepareDelta + prepareDelta2
					actScreen.prepareDelta();
					actScreen.prepareDelta2();
					// Three frames of drawing before update() runs, only for a screen starting
					// fully faded with no fade in progress.
					if(actScreen.fade == 1 && actScreen.dFade == 0)
					{
						actScreen.drawsLeft = 3;
					}
					GuiMouse.mouse.lockedUntil = 1;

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
			// A screen's update() runs only after its pending draws are done.
			if(actScreen.drawsLeft == 0)
			{
				resultScreen = actScreen.update();
				if(resultScreen != 0)
				{
					//wyczyszczenie pamieci po cichu:
					if(actScreen.fade == 1)
					{
						Particles.clearParticles();
					}
					// Discard is passed as 1 when the leaving screen is invisible or fully faded.
					if(actScreen.alpha == 0 || actScreen.fade == 1)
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

	public final int goToScreen(int ws, int discard)
	{
		Screen sc = actScreen;
		setScreen(ws, discard);
		// Set on whatever actScreen is after the call. For ids that switch nothing, this is the
		// same screen.
		actScreen.returnTo = sc;
		return 0;
	}
}
