package com.galdatix.sevenseassolitaire;

/**
 * Rating prompt, id 24. It leaves to 9 (main game) when initFromGame is nonzero, else to 1 (main
 * menu).
 */
class SequelScreen extends Screen
{
	int initFromGame;

	public final SequelScreen init()
	{
		super.init();
		return this;
	}
	
	@Override
	public final int setupData()
	{
		id = 24;
		gui = GuiLoader.loadGui("gfx/gui/sequel/" + Globals.langDir + "/sequelScreen.txt");

		return 0;
	}

	public final int drawBack()
	{
		Gfx.setColor(255, 255, 255);
		Gfx.setBlend(GuiFunctions.ALPHABLEND);
		GuiFunctions.setScale(1, 1);
		GuiFunctions.setRotation(0);
		Gfx.setAlpha(1);

		Gfx.drawImage(BackgroundManager.background, 0, 0, 0);

		return 0;
	}

	@Override
	public final int draw()
	{
		drawBack();
		drawGui();
		drawFade();
		return 0;
	}

	public final int goBack()
	{
		if(initFromGame != 0)
		{
			result = 9;
			StdLang.print("continueQuest...");
		}else
		{
			result = 1;//main screen
		}
		// Starts the fade-out. update() returns result only once canExit() is nonzero.
		dFade = 1;

		return 0;
	}

	public final int goRate()
	{
		BBMonkeyGame.FlurryLogEventWithParam("rate screen - rate game", "levels played", String.valueOf(Globals.profileManager.profile.countPassedLevels()));
		
		if(initFromGame != 0)
		{
			BBMonkeyGame.FlurryLogEventWithParam("rate screen - rate game", "rate from", "game flow");
		}else
		{
			BBMonkeyGame.FlurryLogEventWithParam("rate screen - rate game", "rate from", "main menu");
		}
		Globals.profileManager.profile.rated = 1;
		// Saved before the store is opened, so the flag persists even if the app is left now.
		SpecFiles.saveMyFiles();//zapis "rated" na dysk od razu
		App.openUrl("market://details?id=com.example.game");

		if(initFromGame != 0)
		{
			result = 9;
			StdLang.print("continueQuest...");
		}else
		{
			result = 1;//main screen
		}
		dFade = 1;

		return 0;
	}

	@Override
	public final int update()
	{
		updateGui();

		// The local result shadows the field and stays 0 until canExit() allows leaving.
		int result = 0;
		if(canExit() != 0)
		{
			result = this.result;
		}else{

			if(gui.clickedItemInd(1) != 0)
			{
				goBack();
			}
			if(gui.clickedItemInd(2) != 0)
			{
				goRate();
			}
		}
		return result;
	}

	@Override
	public final int prepare()
	{
		BackgroundManager.load("gfx/gui/sequel/back.jpg", 0);

		//fade...
		dFade = 0;
		// Entered fully faded with no fade running, so ScreenManager gives it three draws before
		// update().
		fade = 1;
		alpha = 1;
		dAlpha = 1;

		//Flurry
		BBMonkeyGame.FlurryLogEvent("rate screen - init from game");

		//gui
		gui.getObject("LikeTxt").setState(1, 1);//aktywnosc
		gui.getObject("LikeTxt2").setState(1, 1);
		gui.getObject("LikeTxt3").setState(1, 1);

		return 0;
	}
}
