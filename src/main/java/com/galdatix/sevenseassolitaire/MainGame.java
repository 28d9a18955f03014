/*
 * Runs the main card-play screen, driven by two per-frame entry points. p_update advances a
 * numbered state machine: 1 is the intro, 2 is normal play, 3 and 4 are the timed ending, 5 is
 * cannon aiming and 6 waits after cards fly out. p_draw paints the layers back to front. A face-up
 * tableau card can be played onto the spot pile when its seqN is one above or below the spot's top
 * card, with 1 and 13 counting as adjacent; each play adds score and combo and records an undo
 * task. Tapping the deck flips its last card and may end a combo or rearrange the deck.
 * setStageAndLevel must run before p_prepare and p_update, because nearly every method reads
 * gameLevel and gameStageData. Many fields, such as card, index, lastX and lastY, are scratch
 * values shared between the draw and update passes.
 */
package com.galdatix.sevenseassolitaire;

/**
 * Screen built on c_TEkran; it uses the inherited m_alpha, m_gui, m_id, m_wynik, m__exit,
 * m_noPrepare, m_fade and m_dFade throughout, and p_update returns m_wynik once p_canExit reports
 * nonzero.
 */
class MainGame extends c_TEkran
{	
	/**
	 * Chainable setup: runs the base m_TEkran_new and returns this, so the screen can be built
	 * with new MainGame().init().
	 */
	public MainGame init()
	{
		super.m_TEkran_new();
		
		return this;
	}
	
	/**
	 * Selects which routine updateState runs each frame; it is written only through setState, and
	 * 0 matches no branch, so the screen idles after updateStateEnd.
	 */
	int state=0;
	c_TStage gameStage=null;
	Level gameLevel=null;
	c_TStageData gameStageData=null;
	String backgroundUrl="";
	c_TImg backgroundImg=null;
	
	/**
	 * Flag set by endCombo(1); while it is nonzero, updateWaitingAddCardTime flips one deck card
	 * once comboWaitTime has passed, then clears it.
	 */
	int addCardAfterTime;
	
	/**
	 * Current and target alphas of the 20 mini points; index n pairs with pointX[n] and pointY[n],
	 * and updateBulbAlpha eases each current value toward its target.
	 */
	float[]pointAlpha=new float[20];
	float[]pointAlphaTarget=new float[20];
	/**
	 * Per-bulb alphas for the drive text and for the bulb images; all four entries are eased in
	 * updateBulbAlpha and read in drawAmulet.
	 */
	float[]textAlpha=new float[4];
	float[]textAlphaTarget=new float[4];
	float[]bulbAlpha=new float[4];
	float[]bulbAlphaTarget=new float[4];
	c_TImageFont driveFont=null;
	
	// for caption info
	String titleTxt="";
	String titleNumber="";
	float titleX=0;
	float titleY=0;
	int titleNumberX=0;
	
	// for celebrated objectives
	Objective objective=null;
	/**
	 * Set to 1 when any still-unpassed objective reports passed; checkObjectives clears it first,
	 * checkObjectives2 does not.
	 */
	int objectivePassed=0;
	/**
	 * When nonzero, updateStateBegin opens the objectives screen once, after the intro flights
	 * have landed, and then clears it.
	 */
	int showObjectivesInBeginning=0;
	int eventWildcardBought=0;
		
	/**
	 * Uniform scale for the background, computed in loadBackground and applied to both axes in
	 * drawBack.
	 */
	float backgroundScale=0;
	
	// events
	int eventCardTapped=0;
	
	// sets for cards
	c_List10 goodCards=new c_List10().m_List_new();
	
	/**
	 * One-shot event flags raised by clickDeck and clickCard; resetEvents clears four of them.
	 */
	int eventDeckTapped=0;
	int eventCardsMissed=0;
	int eventUndo=0;
	int eventStormCardTapped=0;
	
	String txtBuy1="";
	String txtBuy2="";
	String txtBuy3="";
	String txtBuy4="";
	String txtBuy5="";
	
	String txtCannonInfo="";
	
	/**
	 * Image fonts loaded once in p_SetupData; the 32 font is used for most counters, the 26 font
	 * for the title, the 20 font for drive text and the 42 font for the cannon info strip.
	 */
	c_TImageFont undoFont=null;
	c_TImageFont infoFont=null;
	c_TImageFont hintFont=null;
	
	float[]bulbX=new float[4];
	float[]bulbY=new float[4];
	
	float[]bulbTextX=new float[4];
	float[]bulbTextY=new float[4];
	
	float[]pointX=new float[20];
	float[]pointY=new float[20];
	
	/**
	 * Number of deck cards counted by drawDeck in the current frame; drawCardsCounter shows it
	 * later in the same p_draw.
	 */
	int cardsCounter;
	
	/**
	 * Binds the stage, level and stage data for the next play and puts the screen into state 1. It
	 * resets all bulb and point alphas and builds the background path from level.background. It
	 * also centres the title and the "number-count" label around x=240; for example, number 3 in a
	 * stage holding 12 levels gives "3-12". Always returns 0.
	 */
	public int setStageAndLevel(c_TStage stage,Level level,c_TStageData stageData,int number)
	{
		setState(1);
		
		gameStage=stage;
		gameLevel=level;
		gameStageData=stageData;
		
		backgroundUrl="gfx/backgrounds/background-"+String.valueOf(level.background)+".jpg";
		
		backgroundImg=GuiImg.loadImg2(backgroundUrl, -1);
		
		addCardAfterTime=0;
		
		for(int n=0;n<=19;n++)
		{
		  pointAlpha[n]=0;
		  pointAlphaTarget[n]=0;
		}
		   
		for(int n=0;n<=3;n++)
		{
		  textAlpha[n]=0;
		  textAlphaTarget[n]=0;
		  
		  bulbAlpha[n]=0;
		  bulbAlphaTarget[n]=0;
		}
		 
		// The widths below are measured with driveFont active, so titleX and titleNumberX depend
		// on that font's metrics.
		GuiFunctions.setImageFont(driveFont);
		 
		titleTxt=stage.m_title;
		titleNumber=String.valueOf(number)+"-"+String.valueOf(stage.m_levels.p_Count());
		 
		// Centres on x=240: a title 100 wide gives titleX = 240 - 50 = 190.
		titleX=240-(GuiFunctions.textWidth(titleTxt)/2);
		titleY=0;
		 
		titleNumberX=240-(GuiFunctions.textWidth(titleNumber)/2);
	
		return 0;
	}
	
	/**
	 * Same scan as checkObjectives, but it neither clears objectivePassed first nor leaves the
	 * screen, so a 1 set earlier survives this call.
	 */
	public int checkObjectives2()
	{
		c_Enumerator17 t=gameStageData.m_actObjectives.p_ObjectEnumerator();
	
		while(t.p_HasNext())
		{
		    objective=t.p_NextObject();
		    if(objective.passed==0)
		    {
			    if(objective.checkIfPassed(gameStageData,gameLevel)!=0)
			    {
			        objectivePassed=1;
			    }
		    }
		}
		
		return 0;
	}
	
	/**
	 * Loads the background through BackgroundManager and derives backgroundScale; for example,
	 * device width 1024, image width 1024 and g_DisplayHR 1 give a scale of 1.
	 */
	public int loadBackground()
	{
		BackgroundManager.load(backgroundUrl, 1);
	
		// Scales the background so its width, times bb_autofit.g_DisplayHR, fills the device width.
		backgroundScale=bb_app.g_DeviceWidth()/(BackgroundManager.background.p_Width()*bb_autofit.g_DisplayHR());
		
		return 0;
	}
	
	/**
	 * Clears the tapped, storm-tapped, deck-tapped and missed flags; eventUndo and
	 * eventWildcardBought are left as they are.
	 */
	public int resetEvents()
	{
		eventCardTapped=0;
		eventStormCardTapped=0;
		eventDeckTapped=0;
		eventCardsMissed=0;
		
		return 0;
	}
	
	/**
	 * Scratch values shared by several methods; each method overwrites them before use, so none
	 * carries a value between methods.
	 */
	int index,numberWidth,numberX,direction;
	
	Card card;
	
	float lastX,lastY;
	
	ObjInfo objInfo=null;
	
	/**
	 * shake bounces between 0 and 1 toward shakeTarget in updateShake, repeating while the
	 * decremented shakeCount stays nonzero; getAdXForCashPanel turns it into the chest's sideways
	 * offset.
	 */
	float shakeTarget;
	int shakeCount;
	
	float smoothT,shake,shotPercent,shotPercentTarget,posAlpha,posAlphaTarget,handAlphaTarget;
	
	int smokeTime;
	/**
	 * Recoil offsets: the cannon is drawn at (801 + cannonCX*shotPercent, 594 +
	 * cannonCY*shotPercent), so full recoil with shotPercent 1 puts it at (851, 624).
	 */
	float cannonCX=50,cannonCY=30;
	int bulbOffsetX,bulbOffsetY;
	c_TFlyingBall flyingBall;
	c_TFlyingCard cannonBall;
	
	/**
	 * Cannon balls drawn each frame by drawBalls; p_prepare empties the list on every full
	 * prepare.
	 */
	c_List44 cannonBalls=new c_List44().m_List_new();
	
	/**
	 * Fixed screen positions for the four mini bulbs, their text nudges and the 20 mini points;
	 * drawAmulet adds bulbOffsetX and bulbOffsetY to every one of them.
	 */
	public int setupDims()
	{
		bulbX[0]=419;
		bulbY[0]=34;
		
		bulbX[1]=470;
		bulbY[1]=51;
		
		bulbX[2]=585;
		bulbY[2]=50;
		
		bulbX[3]=637;
		bulbY[3]=31;
		
		bulbTextX[0]=2;
		bulbTextY[0]=2;
		
		bulbTextX[1]=5;
		bulbTextY[1]=3;
		
		bulbTextX[2]=4;
		bulbTextY[2]=1;
		
		bulbTextX[3]=4;
		bulbTextY[3]=4;
	
	    pointX[0]=394;
		pointY[0]=41;
		
		pointX[1]=399;
		pointY[1]=52;
		
		pointX[2]=406;
		pointY[2]=62;
		
		pointX[3]=420;
		pointY[3]=65;
		
		pointX[4]=432;
		pointY[4]=60;
		
		pointX[5]=443;
		pointY[5]=49;
		
		pointX[6]=453;
		pointY[6]=36;
		
		pointX[7]=462;
		pointY[7]=27;
		
		pointX[8]=477;
		pointY[8]=25;
		
		pointX[9]=488;
		pointY[9]=33;
		
		pointX[10]=567;
		pointY[10]=33;
		
		pointX[11]=578;
		pointY[11]=25;
		
		pointX[12]=594;
		pointY[12]=26;
		
		pointX[13]=604;
		pointY[13]=36;
		
		pointX[14]=612;
		pointY[14]=47;
		
		pointX[15]=623;
		pointY[15]=58;
		
		pointX[16]=636;
		pointY[16]=64;
		
		pointX[17]=657;
		pointY[17]=57;
		
		pointX[18]=661;
		pointY[18]=47;
		
		pointX[19]=662;
		pointY[19]=34;
		
		return 0;
	}
	
	/**
	 * One-time resource setup. It reads the texts by line index, loads the four image fonts and
	 * the GUI layout, and fills the shared bb_.g_res image slots used by every draw method. m_id
	 * becomes 9, which p_prepare and the popups pass on as this screen's id.
	 */
	@Override
	public int p_SetupData()
	{
		TxtFile txtFile=GuiTextFiles.loadTxtFile("txt/#LANG#/mainGame.txt");
		
		txtBuy1=GuiTextFiles.readTxtData(txtFile,10);
		txtBuy2=GuiTextFiles.readTxtData(txtFile,11);
		txtBuy3=GuiTextFiles.readTxtData(txtFile,12);
		txtBuy4=GuiTextFiles.readTxtData(txtFile,13);
		txtBuy5=GuiTextFiles.readTxtData(txtFile,14);
		
		txtCannonInfo=GuiTextFiles.readTxtData(txtFile,9);
		
		m_id=9;
		
		undoFont=GuiFontManager.myLoadImageFont("gfx/fonts/32",32);
		driveFont=GuiFontManager.myLoadImageFont("gfx/fonts/20",20);
		infoFont=GuiFontManager.myLoadImageFont("gfx/fonts/26",26);
		hintFont=GuiFontManager.myLoadImageFont("gfx/fonts/42",42);
		
		setupDims();
		
		Particles.setupParticles();
		Awards.g_loadAwards();
		
		m_gui=GuiLoader.loadGui("gfx/gui/mainGame/mainGame.txt");
		 
		// These images come from one texture path that includes g_langDir, so each language loads
		// its own sheet; the suffix after | tells the regions apart.
		bb_.g_res.m_mainGame_PanelUp=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|panel",-1);
		bb_.g_res.m_mainGame_PanelDown=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|dol",-1);
		 
		bb_.g_res.m_mainGame_Skrzynia=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|chest",-1);
		bb_.g_res.m_mainGame_CashPanel=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|panelik",-1);
	
		// Keeps the sheet's underlying image in g_res, taken from the panel image just loaded, so
		// this line must stay after the PanelUp load.
		bb_.g_res.m_mainGameTexture=bb_.g_res.m_mainGame_PanelUp.m_tex.m_img;
		 
		bb_.g_res.m_mainGame_Arrow=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|arrow",-1);
		GuiImg.midHandleImg(bb_.g_res.m_mainGame_Arrow);
		
		bb_.g_res.m_mainGame_Cannon=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|dzialo",-1);
		
		bb_.g_res.m_mainGame_EndHand=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|end-hand",-1);
		bb_.g_res.m_mainGame_EndCombo=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|end-combo",-1);
		
		bb_.g_res.m_mainGame_Bulb=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|bulb",-1);
		bb_.g_res.m_mainGame_Kule=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|kule",-1);
		
		bb_.g_res.m_mainGame_BulbMini[0]=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|bulb-1",-1);
		bb_.g_res.m_mainGame_BulbMini[1]=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|bulb-2",-1);
		bb_.g_res.m_mainGame_BulbMini[2]=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|bulb-3",-1);
		bb_.g_res.m_mainGame_BulbMini[3]=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|bulb-4",-1);
		
		bb_.g_res.m_mainGame_MiniPoint=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|points",-1);
		
		bb_.g_res.m_mainGame_Ball=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|ball",-1);
		
		bb_.g_res.m_mainGame_Licznik=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|licznik",-1);
		
		bb_.g_res.m_mainGame_Mask=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|mask",-1);
		bb_.g_res.m_coin=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|gold",-1);
		
		// corner panels
		bb_.g_res.m_mainGame_guiTexture[0]=GuiImg.loadImg2("gfx/gui/mainGame/guiTexture.png|guiUpLeft",-1);
		bb_.g_res.m_mainGame_guiTexture[1]=GuiImg.loadImg2("gfx/gui/mainGame/guiTexture.png|guiUpRight",-1);
		bb_.g_res.m_mainGame_guiTexture[2]=GuiImg.loadImg2("gfx/gui/mainGame/guiTexture.png|guiDownLeft",-1);
		bb_.g_res.m_mainGame_guiTexture[3]=GuiImg.loadImg2("gfx/gui/mainGame/guiTexture.png|guiDownRight",-1);
		
		// Loads the digit images c0 to c9 into m_mainGame_Cyfry, so drawNumber can index the array
		// by digit value.
		for(int i=0;i<=9;i++)
		{
		    bb_.g_res.m_mainGame_Cyfry[i]=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|c"+String.valueOf(i),-1);
		    
		    GuiImg.midHandleImg(bb_.g_res.m_mainGame_Cyfry[i]);
		}
		
		// Only the images passed to midHandleImg here get that handle; the panels, cannon, cash
		// panel and Licznik keep the default handle, so their draw coordinates are not treated the
		// same way.
		GuiImg.midHandleImg(bb_.g_res.m_coin);
		GuiImg.midHandleImg(bb_.g_res.m_mainGame_Ball);
		GuiImg.midHandleImg(bb_.g_res.m_mainGame_MiniPoint);
		GuiImg.midHandleImg(bb_.g_res.m_mainGame_BulbMini[0]);
		GuiImg.midHandleImg(bb_.g_res.m_mainGame_BulbMini[1]);
		GuiImg.midHandleImg(bb_.g_res.m_mainGame_BulbMini[2]);
		GuiImg.midHandleImg(bb_.g_res.m_mainGame_BulbMini[3]);
		GuiImg.midHandleImg(bb_.g_res.m_mainGame_Bulb);
		
		GuiImg.midHandleImg(bb_.g_res.m_mainGame_Mask);
		GuiImg.midHandleImg(bb_.g_res.m_mainGame_EndHand);
		GuiImg.midHandleImg(bb_.g_res.m_mainGame_EndCombo);
		GuiImg.midHandleImg(bb_.g_res.m_mainGame_Skrzynia);
		 
		bb_T_Captions.g_SetupCaptions();
		
		bb_T_Objectives.g_SetupObjectives();
		
		bb_.g_levelSummary.p_SetupFromMain();
		bb_.g_diceGame.p_SetupFromMain();
		
		Particles.setupParticles();
		
		return 0;
	}
	
	/**
	 * Resets colour, scale, blend, rotation and alpha so earlier draw state cannot tint the
	 * background, then draws it at (512,384) with backgroundScale on both axes.
	 */
	public int drawBack()
	{
		bb_graphics.g_SetColor(255,255,255);
		GuiFunctions.setScale(1,1);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		GuiFunctions.setRotation(0);
		
		bb_graphics.g_SetAlpha(1);
		
		bb_graphics.g_DrawImage(BackgroundManager.background ,512 ,384 ,0 ,backgroundScale ,backgroundScale ,0);
		
		return 0;
	}
	
	/**
	 * Draws the stage title and the "number-count" label in black, faded with the screen's
	 * m_alpha; the label sits 20 pixels below the title.
	 */
	public int drawLevelInfo()
	{
		GuiFunctions.setImageFont(infoFont);
		bb_graphics.g_SetColor(0,0,0);
		
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		GuiFunctions.setScale(1,1);
		
		bb_graphics.g_SetAlpha(m_alpha);
		 
		GuiFunctions.drawText(titleTxt ,titleX ,titleY);
		GuiFunctions.drawText(titleNumber ,titleNumberX ,titleY+20);
		 
		return 0;
	}
	
	/**
	 * Draws the four corner images: the left pair at x=-242, and the right pair so that their
	 * right edge lands at 1262 (a 300-wide image gets x=962); the lower pair is aligned so that
	 * its bottom edge sits at 768.
	 */
	public int drawPanel()
	{
		GuiFunctions.setScale(1,1);
		bb_graphics.g_SetAlpha(1);
		
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		 
		GuiImg.drawImg(bb_.g_res.m_mainGame_guiTexture[0] ,-242 ,0);
		GuiImg.drawImg(bb_.g_res.m_mainGame_guiTexture[1] ,1264-GuiImg.imgWidth(bb_.g_res.m_mainGame_guiTexture[1])-2 ,0);
		GuiImg.drawImg(bb_.g_res.m_mainGame_guiTexture[2] ,-242 ,768-GuiImg.imgHeight(bb_.g_res.m_mainGame_guiTexture[2]));
		GuiImg.drawImg(bb_.g_res.m_mainGame_guiTexture[3] ,1264-GuiImg.imgWidth(bb_.g_res.m_mainGame_guiTexture[3])-2,768-GuiImg.imgHeight(bb_.g_res.m_mainGame_guiTexture[3]));
		
		drawLevelInfo();
		 
		return 0;
	}
	
	/**
	 * Draws the tableau in list order, so a card later in gameLevel.cards is painted over earlier
	 * ones.
	 */
	public int drawCards()
	{
		c_Enumerator14 t=gameLevel.cards.p_ObjectEnumerator();
	
		while(t.p_HasNext())
		{
		    card=t.p_NextObject();
		    card.draw();
		}
		
		return 0;
	}
	
	/**
	 * Turns the profile's hint setting into 1 or 0.
	 */
	public int canDrawHint()
	{
		if(bb_.g_profileManager.m_profile.hintIsOn()!=0)
		{
		    return 1;
		}
		else
		{
		    return 0;
		}
	}
	
	/**
	 * Pulses the mask over the deck's top card only when no tableau card is playable and the deck
	 * still has cards. It uses additive blending with alpha hintAlpha*m_alpha*0.3, which peaks at
	 * 0.3. lastX and lastY must already hold drawDeck's values from this frame.
	 */
	public int drawDeckHint()
	{
		if(goodCards.p_Count()==0)
		{
		    if(gameLevel.deck.p_Count()!=0)
		    {
			    bb_graphics.g_SetColor(255,255,255);
			    bb_graphics.g_SetAlpha(hintAlpha*m_alpha*0.3f);
			    bb_graphics.g_SetBlend(GuiFunctions.lightBlend);
			    GuiImg.drawImg(bb_.g_res.m_mainGame_Mask ,lastX ,lastY);
			    bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		    }
		}
		
		return 0;
	}
	
	/**
	 * Alpha of the top-deck-card preview, eased and held by updateNextCard.
	 */
	float nextAlpha=0;
	
	/**
	 * When the profile owns item id 7 and the deck is not empty, shows the deck's last card face
	 * up over the deck at alpha nextAlpha*0.9.
	 */
	public int drawNextCard()
	{
		if(bb_.g_profileManager.m_profile.haveItemById(7)!=0)
		{
			if(gameLevel.deck.p_Count()!=0)
			{
				lastDeckCard=gameLevel.deck.p_Last();
				
				bb_graphics.g_SetColor(255,255,255);
				GuiFunctions.setScale(1,1);
				bb_graphics.g_SetAlpha(nextAlpha*0.9f);
				
				lastDeckCard.drawMeSpec(lastDeckCard.x,lastDeckCard.y,1.0f,0.0f,1,1.0f);
			}
		}
		
		return 0;
	}
	
	/**
	 * Target for nextAlpha, plus the millisecond time until which a reached target is held before
	 * updateNextCard flips it.
	 */
	float nextAlphaTarget;
	int downTime;
	
	/**
	 * Blinks the preview at 0.01 per delta unit. It fades up, holds for 2000 ms, fades out, holds
	 * again and repeats; at delta 1 each fade takes 100 frames. The hold starts only when a step
	 * overshoots and is clamped; a step that lands exactly on the target keeps the old downTime.
	 */
	public int updateNextCard()
	{
		if(nextAlpha<nextAlphaTarget)
		{
			nextAlpha+=GuiDeltaTime.g_delta*0.01f;
			if(nextAlpha>nextAlphaTarget)
			{
				nextAlpha=nextAlphaTarget;
				downTime=bb_app.g_Millisecs()+2000;
			}
		}
		
		if(nextAlpha>nextAlphaTarget)
		{
			nextAlpha-=GuiDeltaTime.g_delta*0.01f;
			if(nextAlpha<nextAlphaTarget)
			{
				nextAlpha=nextAlphaTarget;
				downTime=bb_app.g_Millisecs()+2000;
			}
		}
		
		if(nextAlpha==nextAlphaTarget)
		{
			if(bb_app.g_Millisecs()>downTime)
			{
				if(nextAlphaTarget!=0)
				{
					nextAlphaTarget=0;
				}
				else
				{
					nextAlphaTarget=1.0f;
				}
			}
		}
		
		return 0;
	}
	
	/**
	 * comboAlpha drives the end-combo sign; values above 1 are used by drawEndCombo as extra
	 * additive glow. comboCAlpha fades the combo number.
	 */
	float comboAlpha;
	float comboAlphaTarget;
	float comboCAlpha;
	float comboCAlphaTarget;
	
	Card lastDeckCard;
	
	/**
	 * Shows the end-combo sign at the deck's top card, or at (463,668) once the deck is empty.
	 * When comboAlpha is above 1, it draws the sign opaque and then again additively with the
	 * excess; for example, comboAlpha 1.15 gives an opaque sign plus 0.15 glow.
	 */
	public int drawEndCombo()
	{
		if(comboAlpha!=0)
		{
			if(gameLevel.deck.p_Count()!=0)
			{
				bb_graphics.g_SetAlpha(comboAlpha);
				if(comboAlpha>1.0f)
				{
					
					bb_graphics.g_SetAlpha(1.0f);
					GuiImg.drawImg(bb_.g_res.m_mainGame_EndCombo,lastX,lastY);
					
					bb_graphics.g_SetBlend(GuiFunctions.lightBlend);
					bb_graphics.g_SetAlpha(comboAlpha-1.0f);
					GuiImg.drawImg(bb_.g_res.m_mainGame_EndCombo,lastX,lastY);
					bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
				}
				else
				{
					GuiImg.drawImg(bb_.g_res.m_mainGame_EndCombo,lastX,lastY);
				}
			}
			else
			{
				bb_graphics.g_SetAlpha(comboAlpha);
				
				if(comboAlpha>1.0f)
				{
					
					bb_graphics.g_SetAlpha(1.0f);
					GuiImg.drawImg(bb_.g_res.m_mainGame_EndCombo,463,668);
					
					bb_graphics.g_SetBlend(GuiFunctions.lightBlend);
					bb_graphics.g_SetAlpha(comboAlpha-1.0f);
					GuiImg.drawImg(bb_.g_res.m_mainGame_EndCombo,463,668);
					bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
				}
				else
				{
					GuiImg.drawImg(bb_.g_res.m_mainGame_EndCombo,463,668);
				}
			}
		}
		
		return 0;
	}
	
	float handAlpha;

	/**
	 * With an empty deck and comboAlpha below 1, draws the end hand at alpha 1 - comboAlpha, so it
	 * fades in as the combo sign fades out. An additive copy pulses at sin(handAlpha*90°)*0.3,
	 * between 0 and 0.3, as handAlpha bounces between 0 and 1.
	 */
	public int drawEndHand()
	{
		if(!(comboAlpha>=1))
		{
		    if(gameLevel.deck.p_Count()==0)
		    {
			    bb_graphics.g_SetAlpha(1.0f-comboAlpha);
			    GuiImg.drawImg(bb_.g_res.m_mainGame_EndHand ,460 ,670);
			    
				bb_graphics.g_SetBlend(GuiFunctions.lightBlend);
				bb_graphics.g_SetAlpha((float)Math.sin(handAlpha*90*bb_std_lang.D2R)*0.3f);
				GuiImg.drawImg(bb_.g_res.m_mainGame_EndHand ,460 ,670);
				bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		    }
		}
		
		return 0;
	}
	
	/**
	 * Screen position of the spot pile; every card flight onto the spot ends here.
	 */
	float spotX=620;
	float spotY=680;
	
	/**
	 * Draws the deck backs in list order and leaves lastX and lastY at the last card, which is the
	 * top one that addDeckCard removes, or at the deck origin when the deck is empty. cardsCounter
	 * becomes the deck size. The hint, preview, combo and hand overlays drawn afterwards depend on
	 * these values.
	 */
	public int drawDeck()
	{
		bb_graphics.g_SetColor(255,255,255);
		
		lastX=gameLevel.deckX;
		lastY=gameLevel.deckY;
		
		cardsCounter=0;
		
		c_Enumerator14 t=gameLevel.deck.p_ObjectEnumerator();
		
		while(t.p_HasNext())
		{   
		    card=t.p_NextObject();
		    
		    GuiFunctions.setScale(1,1);
		    card.drawReverse();
		    
		    lastX=card.x;
		    lastY=card.y;
		    
		    cardsCounter++;
		}
		
		if(canDrawHint()!=0)
		{
		    drawDeckHint();
		}
		
		drawNextCard();
		drawEndCombo();
		drawEndHand();
		
		return 0;
	}
	
	
	/**
	 * Only the spot's top card is drawn; card id 103 uses Card.diceImg, any other card uses
	 * Card.imgs[card.frame].
	 */
	public int drawSpot()
	{
		if(gameLevel.spot.p_Count()!=0)
		{
		    bb_graphics.g_SetColor(255,255,255);
		    
		    card=gameLevel.spot.p_Last();
		    
		    GuiFunctions.setScale(1,1);
		    GuiFunctions.setRotation(0);
		    bb_graphics.g_SetAlpha(1);
		    
		    // the dice card has its own image
		    if(card.id==103)
		    {
		    	GuiImg.drawImg(Card.diceImg,spotX,spotY);
		    }
		    else
		    {
		    	GuiImg.drawImg(Card.imgs[card.frame],spotX,spotY);
		    }
		}
		
		return 0;
	}
	
	/**
	 * Tableau first, then deck and spot, then cards in flight, so moving cards appear above the
	 * piles they leave.
	 */
	public int drawGame()
	{
		drawCards();
		drawDeck();
		
		drawSpot();
		
		bb_T_FlyingCard.g__drawFlyingCards();
		
		bb_graphics.g_SetColor(255,255,255);
		
		return 0;
	}
	
	/**
	 * Maps shake from 0 to 1 onto a sideways offset from -5 to +5 along a quarter sine. shake 0
	 * gives -5, 0.5 gives 0 and 1 gives +5; shake 0.25 gives smoothT 0.5 and -sin 45°*5 ≈ -3.54.
	 */
	public float getAdXForCashPanel()
	{
		cashPanelX=0;
		
		if(shake<=0.5f)
		{
		    smoothT=1.0f-shake/0.5f;
		    cashPanelX=-(float)Math.sin(smoothT*90*bb_std_lang.D2R)*5;
		}
		else
		{
		    smoothT=(shake-0.5f)/0.5f;
		    cashPanelX=(float)Math.sin(smoothT*90*bb_std_lang.D2R)*5;
		}		
	
		return cashPanelX;
	}
	
	float cashPanelX;
	
	/**
	 * The chest moves sideways by the shake offset around x=100; the cash panel stays fixed at
	 * (20,710).
	 */
	public int drawChest()
	{
		cashPanelX=getAdXForCashPanel();
		
		GuiFunctions.setScale(1,1);
		bb_graphics.g_SetAlpha(1);
		
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		
		GuiFunctions.setRotation(0);
		
		GuiImg.drawImg(bb_.g_res.m_mainGame_Skrzynia,100+cashPanelX,670);
		
		GuiFunctions.setRotation(0);
		GuiImg.drawImg(bb_.g_res.m_mainGame_CashPanel,20,710);
		
		return 0;
	}
	
	/**
	 * Emits smoke at the muzzle, which follows the recoil: shotPercent 0 gives (807,612) after
	 * truncation, shotPercent 1 gives (857,642).
	 */
	public int generateCannonSmoke()
	{
		Particles.createCannonSmokeParticle((int)(820+(cannonCX*shotPercent)-(cannonCX*0.25f)),(int)(620+(cannonCY*shotPercent)-(cannonCY*0.25f)));
		
		return 0;
	}
	
	
	/**
	 * Runs from drawCannon, so it uses g_deltaDraw. The recoil rises at 0.2 per step up to
	 * shotPercentTarget; reaching the target resets it to 0. The return then runs at 0.01 per step
	 * and spawns smoke every 250 ms. At deltaDraw 1 the kick takes 5 frames and the return 100.
	 */
	public int updateCannonEffect()
	{
		if(shotPercent<shotPercentTarget)
		{
		    shotPercent=shotPercent+(GuiDeltaTime.g_deltaDraw*0.2f);
		    if(shotPercent>shotPercentTarget)
		    {
			    shotPercent=shotPercentTarget;
			    shotPercentTarget=0;
		    }
		}
		
		if(shotPercent>shotPercentTarget)
		{
		    shotPercent=shotPercent-(GuiDeltaTime.g_deltaDraw*0.01f);
		    
		    if(bb_app.g_Millisecs()>smokeTime)
		    {
		    	smokeTime=bb_app.g_Millisecs()+250;
		    	
		    	generateCannonSmoke();
		    }
		    if(shotPercent<shotPercentTarget)
		    {
		    	shotPercent=shotPercentTarget;
		    }
		}
		
		return 0;
	}
	
	/**
	 * The flying ball is drawn before the cannon, so the cannon image covers it near the muzzle.
	 */
	public int drawCannon()
	{
		updateCannonEffect();
		
		if(flyingBall!=null)
		{
		  flyingBall.p_draw();
		}
		   
		GuiImg.drawImg(bb_.g_res.m_mainGame_Cannon ,801+(cannonCX*shotPercent) ,594+(cannonCY*shotPercent));
		
		return 0;
	}
	
	/**
	 * Shows up to three ball icons for the profile's ball count; above three, it also shows the
	 * Kule image with the count. For example, 5 balls draw three icons plus "5" at (730,725). Any
	 * cannonBall that is being aimed is drawn in between.
	 */
	public int drawCannonBalls()
	{
		bb_graphics.g_SetColor(255,255,255);
		GuiFunctions.setScale(1,1);
		GuiFunctions.setRotation(0);
		
		bb_graphics.g_SetAlpha(1);
		
		int count=bb_.g_profileManager.m_profile.balls.p_Count();
		
		if(count!=0)
		{
		    if(count==1)
		    {
		        GuiImg.drawImg(bb_.g_res.m_mainGame_Ball,758,733);
		    }
		    else
		    if(count==2)
		    {
		        GuiImg.drawImg(bb_.g_res.m_mainGame_Ball,758,733);
		        GuiImg.drawImg(bb_.g_res.m_mainGame_Ball,808,733);
		    }
		    
		    else
		    {
		        GuiImg.drawImg(bb_.g_res.m_mainGame_Ball,758,733);
		        GuiImg.drawImg(bb_.g_res.m_mainGame_Ball,808,733);
		        GuiImg.drawImg(bb_.g_res.m_mainGame_Ball,783,690);
		    }
		}
		
		if(cannonBall!=null)
		{        
		  cannonBall.p_draw();
		}
		
		if(bb_.g_profileManager.m_profile.balls.p_Count()>3)
		{
		    GuiImg.drawImg(bb_.g_res.m_mainGame_Kule,680,720);
		    
		    bb_graphics.g_SetAlpha(m_alpha);
		    GuiFunctions.setScale(1,1);
		    GuiFunctions.setImageFont(undoFont);
		    GuiFunctions.drawText(String.valueOf(bb_.g_profileManager.m_profile.balls.p_Count()),730,725);
		}
	  
		return 0;
	}
	
	/**
	 * driveText holds the current countDriveString result; over is the card clicked this frame, or
	 * null.
	 */
	String driveText="";
	Card over;
	
	/**
	 * Every face-up tableau card, rebuilt by updateCards; getMatchingCard and the helper read it
	 * later.
	 */
	c_List10 faceupCards=new c_List10().m_List_new();
	
	/**
	 * Draws the multiplier display: four mini bulbs at bulbAlpha, drive text in yellow-green on
	 * bulbs whose textAlpha*m_alpha exceeds 0.01, the 20 points, and the main bulb. While combo is
	 * nonzero but below countMinCombo, the main bulb's alpha is combo/min; for example, 2 of 3
	 * gives about 0.67. At or above the minimum it is fully shown.
	 */
	public int drawAmulet()
	{
		bb_graphics.g_SetColor(255,255,255);
		GuiFunctions.setScale(1,1);
		
		GuiFunctions.setRotation(0);
		GuiFunctions.setImageFont(driveFont);
		
		for(int i=0;i<=3;i++)
		{
			bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
			bb_graphics.g_SetAlpha(bulbAlpha[i]*m_alpha);
			GuiImg.drawImg(bb_.g_res.m_mainGame_BulbMini[i],bulbX[i]+bulbOffsetX,bulbY[i]+bulbOffsetY);
		    
		    driveText=gameLevel.countDriveString();
		    
		    bb_graphics.g_SetColor(233,255,2);
		    
		    bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		    
		    if(textAlpha[i]*m_alpha>0.01f)
		    {
			    bb_graphics.g_SetAlpha(textAlpha[i]*m_alpha);
			    // Centres the text on the bulb plus its nudge, shifted 3 pixels left, and lifts it
			    // by its own height so it sits above that point.
			    GuiFunctions.drawText(driveText,bulbX[i]+bulbOffsetX+bulbTextX[i]-(GuiFunctions.textWidth(driveText)/2)-3,bulbY[i]+bulbOffsetY+bulbTextY[i]-(GuiFunctions.textHeight(driveText)));
			    bb_graphics.g_SetColor(255,255,255);
		    }
		}
	  
		bb_graphics.g_SetColor(255,255,255);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		bb_graphics.g_SetAlpha(m_alpha*1.0f);
		GuiFunctions.setScale(1,1);
	
		for(int i=0;i<=19;i++)
		{
			bb_graphics.g_SetAlpha(m_alpha*pointAlpha[i]);
			GuiImg.drawImg(bb_.g_res.m_mainGame_MiniPoint,pointX[i]+bulbOffsetX,pointY[i]+bulbOffsetY);
		}
		
	
		if(gameLevel.combo!=0)
		{
			if(gameLevel.combo<bb_.g_profileManager.m_profile.countMinCombo())
			{
				// The float cast keeps the ratio fractional; integer division would give 0 for
				// every combo below the minimum.
				bb_graphics.g_SetAlpha(m_alpha*((float)gameLevel.combo/bb_.g_profileManager.m_profile.countMinCombo()));
				GuiImg.drawImg(bb_.g_res.m_mainGame_Bulb,529,53);
			}
			else
			{
				bb_graphics.g_SetAlpha(m_alpha);
				GuiImg.drawImg(bb_.g_res.m_mainGame_Bulb,529,53);
			}
		}
		
		c_TRotPart.m_drawAll();
		
		return 0;
	}
	
	/**
	 * Shows gameLevel.score as text at (80,726) using the undo font.
	 */
	public int drawCash()
	{
		GuiFunctions.setImageFont(undoFont);
		bb_graphics.g_SetAlpha(1);
		
		GuiFunctions.setScale(1,1);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		
		GuiFunctions.drawText(String.valueOf(gameLevel.score),80,726);
		
		return 0;
	}
	
	/**
	 * The undo count is drawn only while gameLevel.undos is nonzero.
	 */
	public int drawUndoCount()
	{
		if(gameLevel.undos!=0)
		{
		    GuiFunctions.setImageFont(undoFont);
		    
		    bb_graphics.g_SetColor(255,255,255);
		    bb_graphics.g_SetAlpha(m_alpha);
		    
		    bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		    GuiFunctions.setRotation(0);
		    
		    GuiFunctions.drawText(String.valueOf(gameLevel.undos),320,723);
		}
		
		return 0;
	}
	
	/**
	 * Shows the deck counter only when the profile owns item id 1; it reads cardsCounter, which
	 * drawDeck set earlier in the same p_draw.
	 */
	public int drawCardsCounter()
	{
		if(bb_.g_profileManager.m_profile.haveItemById(1)!=0)
		{
			GuiFunctions.setImageFont(undoFont);
			
			bb_graphics.g_SetAlpha(1);
			GuiFunctions.setScale(1,1);
			bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
			
			GuiImg.drawImg(bb_.g_res.m_mainGame_Licznik,400,727);
			
			GuiFunctions.drawText(String.valueOf(cardsCounter),445,734);
		}
		
		return 0;
	}
	
	/**
	 * While no ball has been fired, darkens the band from y=50 to y=100 across the full 1024 width
	 * and centres the cannon info text on it.
	 */
	public int drawCannonShotInfo()
	{
		if(flyingBall==null)
		{
		   bb_graphics.g_SetColor(0,0,0);
		   bb_graphics.g_SetAlpha(0.5f);
		   
		   GuiFunctions.setRotation(0);
		   GuiFunctions.setScale(1,1);
		   
		   bb_graphics.g_DrawRect(0,50,1024,50);
		   
		   bb_graphics.g_SetColor(255,255,255);
		   bb_graphics.g_SetAlpha(1);
		   
		   GuiFunctions.setImageFont(hintFont);
		   
		   GuiFunctions.drawText(txtCannonInfo,512-(GuiFunctions.textWidth(txtCannonInfo)/2),54);
		}
		
		return 0;
	}
	
	/**
	 * The GUI is drawn before the counters so they sit on top; the aiming strip is added only in
	 * state 5.
	 */
	public int drawInterface()
	{
		p__drawGui();
		drawUndoCount();
		drawCardsCounter();
		
		if(state==5)// cannon
		{
		    drawCannonShotInfo();
		}
		
		return 0;
	}
	
	String numberString="";
	
	/**
	 * Draws n centred on x using the digit images scaled to 0.7 width. The total width is the sum
	 * of each digit's width*0.7. Each digit is placed at x - total/2 + index*itsWidth*0.7 +
	 * itsWidth*0.5. With two digits 40 wide, the total is 56, so the first lands at x-8 and the
	 * second at x+20. n must not be negative, since parseInt cannot turn '-' into a digit.
	 */
	public int drawNumber(int n,int x,int y)
	{
		numberString=String.valueOf(n);
		
		numberWidth=0;
		
		for(index=0;index<=numberString.length()-1;index++)
		{   
		    numberWidth=(int)(numberWidth+GuiImg.imgWidth(bb_.g_res.m_mainGame_Cyfry[Integer.parseInt(GuiFunctions.chr(numberString.charAt(index)).trim())])*0.7f);
		}
		
		for(index=0;index<=numberString.length()-1;index++)
		{   
		    numberX=(int)(x-(numberWidth/2)+(index*GuiImg.imgWidth(bb_.g_res.m_mainGame_Cyfry[Integer.parseInt(GuiFunctions.chr(numberString.charAt(index)).trim())])*0.7f)+(GuiImg.imgWidth(bb_.g_res.m_mainGame_Cyfry[Integer.parseInt(GuiFunctions.chr(numberString.charAt(index)).trim())])*0.5f));
		    
		    GuiImg.drawImg(bb_.g_res.m_mainGame_Cyfry[Integer.parseInt(GuiFunctions.chr(numberString.charAt(index)).trim())],numberX,y);
		}
		
		return 0;
	}
	
	/**
	 * The combo number at (523,55) fades with comboCAlpha, so after a combo ends a 0 is drawn
	 * while it fades out.
	 */
	public int drawCombo()
	{
		bb_graphics.g_SetAlpha(m_alpha*comboCAlpha);
		bb_graphics.g_SetColor(255,255,255);
		
		GuiFunctions.setScale(1,1);
		GuiFunctions.setRotation(0);
		
		drawNumber(gameLevel.combo,523,55);
		
		return 0;
	}
	
	/**
	 * Draws every ball in cannonBalls in list order.
	 */
	public int drawBalls()
	{
		c_TCannonBall b;
		
		CannonBallEnumerator t=cannonBalls.p_ObjectEnumerator();
		
		while(t.p_HasNext())
		{
		    b=t.p_NextObject();
		    b.p_draw();
		}
		
		return 0;
	}
	
	public int drawDebug()
	{
		if(bb_.g_myDebugMode==0)
		{
		    
		}
		
		return 0;
	}
	
	/**
	 * Layers from back to front: background, panels, cards, chest, cannon, bulbs, counters, combo,
	 * cash, captions, info, particles and tutorial. The fade is drawn last so it covers the whole
	 * screen.
	 */
	@Override
	public int p_draw()
	{
		drawBack();
		
		drawPanel();
		
		drawGame();
		
		drawChest();
	
		drawCannon();
		drawCannonBalls();
		
		drawAmulet();
		
		drawCash();
		
		drawInterface();
		
		drawCombo();
		
		bb_T_FlyingCash.g__drawFlyingCash();
		
		bb_T_Captions.g__drawCaptions();
		
		if(objInfo!=null)
		{
		    objInfo.draw();
		}
		
		drawBalls();
		
		Particles.drawParticles();
		
		bb_T_Tutorial.g__drawTutorial(this);
		drawDebug();
		
		p__drawFade();
	
		return 0;
	}
	
	/**
	 * Moves shake 0.3 per delta unit toward shakeTarget. Reaching a raised target resets the
	 * target to 0 and returns at once, so posAlpha skips that frame. Falling back decrements
	 * shakeCount and raises the target to 1 again while the count is nonzero; a count of 2 gives
	 * two full bounces. posAlpha then eases 0.05 per delta unit with the same overshoot reset.
	 */
	public int updateShake()
	{
		if(shake<shakeTarget)
		{
		    shake=shake+(GuiDeltaTime.g_delta*0.3f);
		    
		    if(shake>shakeTarget)
		    {
			    shake=shakeTarget;
			    shakeTarget=0;
			    return 0;
		    }
		}
		
		if(shake>shakeTarget)
		{
		    shake=shake-(GuiDeltaTime.g_delta*0.3f);
		    
		    if(shake<shakeTarget)
		    {
			    shake=shakeTarget;
		        shakeCount--;
		        
		        if(shakeCount!=0)
		        {
		        	shakeTarget=1.0f;
		        }
		    }
		}
		
		if(posAlpha<posAlphaTarget)
		{
		    posAlpha=posAlpha+(GuiDeltaTime.g_delta*0.05f);
		    
		    if(posAlpha>posAlphaTarget)
		    {
			    posAlpha=posAlphaTarget;
			    posAlphaTarget=0;
			    return 0;
		    }
		}
		
		if(posAlpha>posAlphaTarget)
		{
		    posAlpha=posAlpha-(GuiDeltaTime.g_delta*0.05f);
		    
		    if(posAlpha<posAlphaTarget)
		    {
			    posAlpha=posAlphaTarget;
		    }
		}
		
		return 0;
	}
	
	/**
	 * Hands this screen to the objectives-done screen and requests exit with m_wynik 11;
	 * m_noPrepare is set to 1, as in goMenu and goDice.
	 */
	public int goObjectivesDone()
	{
		bb_.g_objectivesDone.screen=this;
		
		m_noPrepare=1;
		m__exit=1;
		m_wynik=11;
		
		return 0;
	}
	
	/**
	 * Sends off every tableau card flagged flyingOut, giving each next one a value 300 higher: 0,
	 * 300, 600 and so on.
	 */
	public int checkFlyOut()
	{
		int t=0;
		c_Enumerator14 e=gameLevel.cards.p_ObjectEnumerator();
		
		while(e.p_HasNext())
		{
		    card=e.p_NextObject();
		    
		    if(card.flyingOut!=0)
		    {
		    	card.flyOut(t);
		    	t+=300;
		    }
		}
		
		return 0;
	}
	
	/**
	 * Moves the level's pending myFlyingCards into the global flight list aimed at the deck, with
	 * their timers restarted. The pending list is then cleared, so a second call adds nothing
	 * twice.
	 */
	public int checkFlyIn()
	{
		if(gameLevel.myFlyingCards.p_Count()!=0)
		{
		    c_TFlyingCard fc;
		    
		    c_Enumerator38 t=gameLevel.myFlyingCards.p_ObjectEnumerator();
		    
			    while(t.p_HasNext())
			    {
				    fc=t.p_NextObject();
				    
				    fc.p_ResetTime();
				    fc.m_toList=gameLevel.deck;
				    
				    bb_T_FlyingCard.g_flyingCards.p_AddLast(fc);
			    }
			
			    gameLevel.myFlyingCards.p_Clear();
		}
		    
		return 0;
	}
	
	/**
	 * beginChecked makes the start sound play once per intro; preCheck splits the landed-intro
	 * work across two frames and is reset in prepareSelf.
	 */
	int beginChecked;
	
	int preCheck;
	
	/**
	 * Waits for every intro flight to land. The first idle frame may open the objectives screen;
	 * the next one runs the cover check, shows caption 2, starts flagged fly-outs and fly-ins,
	 * switches to state 2, saves, and restarts the preview blink with a 2 s hold.
	 */
	public int updateStateBegin()
	{
		if(beginChecked==0)
		{
		    bb_.g_globalSnd.p_PlayMySound("cards-move",0,1);
		    
		    beginChecked=1;
		}
		
		if(bb_T_FlyingCard.g_flyingCards.p_Count()==0)
		{
		    if(preCheck==0)
		    {
			    if(showObjectivesInBeginning!=0)
			    {
			    	goObjectivesDone();
			    	showObjectivesInBeginning=0;
			    }
			    
			    preCheck=1;
		    }
		    else
		    {
				gameLevel.checkCover2(0);
			    bb_T_Captions.g_CreateShowCaption(2,512,384);
			    
			    checkFlyOut();
			    checkFlyIn();
			    
			    beginChecked=0;
			    
			    setState(2);
			    SpecFiles.saveMyFiles();   
			    
			    downTime=bb_app.g_Millisecs()+2000;
			    nextAlphaTarget=0;
			    nextAlpha=0;
			    
			    gameLevel.checkCover2(0);    
		    }
		}   
		
		return 0;
	}
	
	/**
	 * Hides the preview and delays its next appearance by 2000 ms; called on every flip, click and
	 * cannon use.
	 */
	public int resetNextCard()
	{
		nextAlpha=0;
		nextAlphaTarget=0;
		downTime=bb_app.g_Millisecs()+2000;
		
		return 0;
	}
	
	/**
	 * The card most recently flipped from the deck; useHelper and useAvoider compare against it.
	 */
	Card lastAddedDeckCard;
	
	/**
	 * Flips the deck's last card onto the spot along an arc whose control point lies halfway
	 * across and 80 above the spot. A card at x=400 arcs through (510,600). The undo task records
	 * the deck as the source. Does nothing when the deck is empty.
	 */
	public int addDeckCard()
	{
		if(gameLevel.deck.p_Count()!=0)
		{
			resetNextCard();
			
			card=gameLevel.deck.p_RemoveLast();
			
			lastAddedDeckCard=card;
		    
		    bb_T_FlyingCard.g_CreateFlyingCard(card,card.x,card.y,spotX,spotY,card.x+((spotX-card.x)/2),spotY-80,0,0,1,gameLevel.spot,0,0.05f);
		    bb_T_UndoTasks.g_TASK(card,card.x,card.y,spotX,spotY,card.x+((spotX-card.x)/2),spotY-80,0,0,1,gameLevel.deck,gameLevel.spot);
		    
		    bb_.g_globalSnd.p_PlayMySound("card-fly-"+String.valueOf(GuiBasics.rand(0,1)),0,1);
		}
		
		return 0;
	}
	
	/**
	 * Time after which updateWaitingAddCardTime performs the delayed flip; endCombo(1) sets it 500
	 * ms ahead.
	 */
	int comboWaitTime;
	
	public int updateWaitingAddCardTime()
	{       
		if(addCardAfterTime!=0)
		{
		    if(bb_app.g_Millisecs()>comboWaitTime)
		    {
		    	addDeckCard();
		    	addCardAfterTime=0;
		    }
		}        
		          
		return 0;
	}
	
	Card lastSpotCard;    
	
	/**
	 * Returns the card that will end up on top of the spot. The last in-flight card headed for the
	 * spot wins over the pile; with no such flight it returns the spot's last card, or null when
	 * the spot is empty.
	 */
	public Card getLastSpotCard()
	{
		lastSpotCard=null;
	    
		c_Enumerator38 t=bb_T_FlyingCard.g_flyingCards.p_ObjectEnumerator();
		
		// a card still flying to the spot counts as its top card
		while(t.p_HasNext())
	    {   
			bb_T_FlyingCard.g__pomFC=t.p_NextObject();
			
		    if(bb_T_FlyingCard.g__pomFC.m_toList==gameLevel.spot)
		    {
			    lastSpotCard=bb_T_FlyingCard.g__pomFC.m_c;
		    }
	    }
	    
	    if(lastSpotCard==null)
		{
		    if(gameLevel.spot.p_Count()!=0)
		    {
			    lastSpotCard=gameLevel.spot.p_Last();
		    }
		}
	    
		return lastSpotCard; 
	}
	
	/**
	 * Returns 1 when the two ranks are adjacent, including the 1 and 13 wrap, so the order of the
	 * arguments does not matter. For example, 5 and 6 give 1, 13 and 1 give 1, 7 and 7 give 0, and
	 * a null on either side gives 0.
	 */
	public int checkSequence(Card c1,Card c2)
	{
		int result=0; 
		
		if(c1!=null)
		{
		    if(c2!=null)
		    {
			    if(c1.seqN==1 && c2.seqN==13)
			    {
			        result=1;
			    }
			    else
			    if(c1.seqN==13 && c2.seqN==1)
			    {
			        result=1;
			    }
			    else
			    if(c1.seqN==c2.seqN-1)
			    {
			        result=1;
			    }
			    else
			    if(c1.seqN==c2.seqN+1)
			    {
			        result=1;
			    }
			
		    }
		}
		
		return result;
	}
	
	/**
	 * A wild card leaves the tableau at once, with no sequence check, and the cover state is
	 * recomputed for the cards it uncovers; returns 0.
	 */
	public int clickWildCard(Card wc)
	{   
		bb_T_FlyingCard.g_CreateWildCardFlyCard(wc,wc.x,wc.y);
		
		gameLevel.cards.p_Remove(wc);
		gameLevel.checkCover2(0);
	
		bb_.g_globalSnd.p_PlayMySound("spec-card-find",0,1);
		
		return 0;
	}
	
	/**
	 * Tests every unpassed objective, not stopping at the first. If any passes, it leaves for the
	 * objectives screen and plays the goal sound, so any call made during play can end this
	 * screen's turn.
	 */
	public int checkObjectives()
	{
		objectivePassed=0;
		
		c_Enumerator17 t=gameStageData.m_actObjectives.p_ObjectEnumerator();
		
		while(t.p_HasNext())
		{  
		    objective=t.p_NextObject();
		    if(objective.passed==0)
		    {
			    if(objective.checkIfPassed(gameStageData,gameLevel)!=0)
			    {
			        objectivePassed=1;
			    }
		    }
		}
		
		if(objectivePassed!=0)
		{ 
		    goObjectivesDone();
		    
		    bb_.g_globalSnd.p_PlayMySound("goal-achieved",0,1);
		}
		
		return 0;
	}
	
	/**
	 * Score grows by the multiplier times v, truncated; score 100, mn 1.5 and v 3 give 104.
	 * Objectives are checked after every scoring change.
	 */
	public int addScore(float v)
	{
		gameLevel.score=(int)(gameLevel.score+(gameLevel.mn*v));
		
		checkObjectives();
		    
		return 0;
	}
	
	/**
	 * Starts one flying coin worth 50 from (xx,yy) toward the chest.
	 */
	public int createAddCash(int xx,int yy,int cc)
	{
		c_TFlyingCash fc;
		
		fc=bb_T_FlyingCash.g_CreateNewFlyingCashToChest(50,xx,yy,0);
		fc.m_state=0;
		
		return 0;
	}
	
	/**
	 * Raises the combo. Once it passes countMinCombo, the end-combo sign is targeted, and the
	 * start sound plays only on the first crossing, while the target is still 0. With a minimum of
	 * 3, the fourth play sounds and the fifth does not.
	 */
	public int addCombo()
	{
		gameLevel.combo++;
		
	    if(gameLevel.combo>bb_.g_profileManager.m_profile.countMinCombo())
	    {
	    	if(comboAlphaTarget==0)
	    	{
			    bb_.g_globalSnd.p_PlayMySound("combo-start",0,1);
	    	}
	    	
	    	comboAlphaTarget=1.0f;
	    }
	      
		return 0;
	}
	
	Card clicked;
	
	/**
	 * Plays a tableau card onto the spot. Storm cards stay in gameLevel.cards and are turned back
	 * into normal cards, while other cards are removed. The flight and undo task are recorded, 3
	 * points are added, and sound and cash follow. Cover is recomputed, and the combo rises last.
	 * Because the bonus coin checks the combo before addCombo, with a minimum of 3 the fifth play
	 * in a row is the first to pay it.
	 */
	public int moveCard(Card oc)
	{
		if(oc.storm==0)
		{
			gameLevel.cards.p_Remove(oc);
		}
		
		if(oc.shallow!=0)
		{
			oc.generateShallows();
		}
		
		if(oc.deski!=0)
		{
			oc.generateDeski();
		}
			    
		bb_T_FlyingCard.g_CreateFlyingCard(oc,oc.x,oc.y,spotX,spotY,spotX,oc.y,1,oc.shown,1,gameLevel.spot,0,0.025f);
		bb_T_UndoTasks.g_TASK(oc,oc.x,oc.y,spotX,spotY,spotX,oc.y,2,oc.shown,1,gameLevel.cards,gameLevel.spot);
		
		addScore(3);
		
		if(oc.storm!=0)
		{
			oc.storm=0;
			oc.stormShow=1;
			oc.flyingCard=null;
			
			bb_.g_globalSnd.p_PlayMySound("storm-off",0,1);
		}
		else
		{
			bb_.g_globalSnd.p_PlayMySound("card-fly-"+String.valueOf(GuiBasics.rand(0,1)),0,1);
		    
			if(oc.giveCashAtEnd!=0)
			{
				createAddCash(oc.x,oc.y,(int)(10*gameLevel.mn));
			}
		}
		
	    if(gameLevel.combo>bb_.g_profileManager.m_profile.countMinCombo())
	    {
	    	createAddCash(532,50,10);
	    }
		
		gameLevel.checkCover2(0);
		addCombo();
		
		return 0;
	}
	
	/**
	 * Plays a tapped tableau card. During tutorial tip 1, a card that does not match the spot is
	 * ignored silently. A wild card is taken directly; any other card moves when it matches the
	 * spot and otherwise gets badShot and the bad sound. Returns 0 on every path.
	 */
	public int clickCard(Card oc)
	{
		int result=0;
		
		// check if tutorial is there and check card
	    if(bb_.g_tutorial.m_actTip!=null)
	    {
	        if(bb_.g_tutorial.m_actTip.id==1)
		    {
			    lastSpotCard=getLastSpotCard();
				if(checkSequence(lastSpotCard,oc)==0)
				{				
				    return result;
				}
			}
	    }
		
		if(oc.isWild!=0)
		{
			result=clickWildCard(oc);
		}
		else
		{
			clicked=oc;
		    
		    resetNextCard();
		    
			lastSpotCard=getLastSpotCard();
		    
			if(checkSequence(lastSpotCard,clicked)!=0)
			{
				eventCardTapped=1;
			    moveCard(clicked);
			}
			else
			{
			    clicked.badShot();
				bb_.g_globalSnd.p_PlayMySound("bad",0,1);
			}
			
			clicked=null;
		}
	    
		return result;
	}
	
	/**
	 * Rebuilds goodCards and faceupCards and clears every hint flag before re-marking the playable
	 * cards. Of the cards whose update returns nonzero on a left press, the last in list order
	 * becomes over, which is the one drawn on top. That card is played when canBeClicked allows it
	 * and gets badShot otherwise.
	 */
	public int updateCards()
	{
		over=null;
		goodCards.p_Clear();
		faceupCards.p_Clear();
		
		c_Enumerator14 t=gameLevel.cards.p_ObjectEnumerator();
		
		while(t.p_HasNext())
		{   
			card=t.p_NextObject();
			
			card.isHint=0;
			
			if(card.shown!=0)
			{
				if(checkSequence(card,getLastSpotCard())!=0)
				{
					goodCards.p_AddLast(card);
					
					card.isHint=1;
				}
			}
			
			if(card.shown!=0)
			{
				faceupCards.p_AddLast(card);
			}
			
			if(card.update()!=0)
			{
				if(GuiMouse.mouse.m_leftPressed!=0)
				{
					over=card;
				}
			}
		}
		
		if(over!=null)
		{   
			if(over.canBeClicked()!=0)
			{
				clickCard(over);
			}
			else
			{
				over.badShot();
			}
		}
		
		return 0;
	}
	
	/**
	 * Each combo award check receives this screen and runs while gameLevel.combo still holds the
	 * finished combo.
	 */
	public int checkInGameAwardsCombo()
	{
		c_TAward.m_check_outstandingCombo(this);
		c_TAward.m_check_MegaCombo(this);
		c_TAward.m_check_superCombo(this);
		c_TAward.m_check_easyCombo(this);
		
		return 0;
	}
	
	/**
	 * Closes the current combo. It hides the sign, runs the award checks and updates maxCombo
	 * before combo returns to 0. With endSpec set, it also schedules a deck flip 500 ms later,
	 * checks objectives, plays the end sound, and emits a bow worth combo minus the minimum; combo
	 * 7 against a minimum of 3 gives 4.
	 */
	public int endCombo(int endSpec)
	{
	    comboAlphaTarget=0;
	    
	    checkInGameAwardsCombo();
	    
		if(gameLevel.combo>gameLevel.maxCombo)
		{
			gameLevel.maxCombo=gameLevel.combo;
		}
		
		if(endSpec!=0)
		{
			comboWaitTime=bb_app.g_Millisecs()+500;
		    addCardAfterTime=1;
		    
		    checkObjectives();
		    
		    float v=gameLevel.combo-bb_.g_profileManager.m_profile.countMinCombo();
		    
		    bb_T_Emitter.g_CreateComboAddBow(v);
		    
		    bb_.g_globalSnd.p_PlayMySound("end-combo",0,1);
		}
		
		gameLevel.combo=0;
		
		return 0;
	}
	
	/**
	 * Shakes every playable card, used when the deck is tapped while tableau moves were available.
	 */
	public int shakeCards()
	{
		c_Enumerator14 t=goodCards.p_ObjectEnumerator();
		
		while(t.p_HasNext())
		{
			Card cc=t.p_NextObject();

			cc.shake();
		}
		
		return 0;
	}
	
	/**
	 * Returns 1 when any currently playable tableau card is adjacent to cc, meaning play could
	 * continue after cc lands on the spot; a null cc gives 0.
	 */
	public int checkIfIsCardToPlay(Card cc)
	{
		c_Enumerator14 t=goodCards.p_ObjectEnumerator();
		
		while(t.p_HasNext())
		{
		   card=t.p_NextObject();
		   
		   if(checkSequence(cc,card)!=0)
		   {
		       return 1;
		   }
		}
		
		return 0;
	}
	
	/**
	 * helperNumber counts dead flips toward the helper threshold, profileLevelNumber sets that
	 * threshold, and avoidNumber counts repeats for useAvoider.
	 */
	int helperNumber,profileLevelNumber,avoidNumber,endWaitTime;
	float cancelAlphaTarget;
	
	/**
	 * Helper threshold by profile level number: up to 15 gives 3, exactly 16 gives 4, anything
	 * higher gives 5.
	 */
	public int countStageAndLevelHelperNumber()
	{
		if(profileLevelNumber<=15)
		{
		  return 3;
		}
		else
		if(profileLevelNumber>15 && profileLevelNumber<=16)
		{
		  return 4;
		}
		else
		{
			return 5;
		}
	}
	
	/**
	 * Picks a card that can continue play. It first gathers deck cards adjacent to any face-up
	 * card; a deck card matching two face-up cards is listed twice, which doubles its odds. The
	 * chosen card is removed from the deck. If none match, it picks from g_allCards cards adjacent
	 * to face-up cards without removing them from anywhere. It returns null when no listed
	 * position equals ra.
	 */
	public Card getMatchingCard()
	{
		c_List10 list=new c_List10().m_List_new();
		
		c_Enumerator14 t=gameLevel.deck.p_ObjectEnumerator();
		
		while(t.p_HasNext())
		{   
			Card cc=t.p_NextObject();
			
		    c_Enumerator14 t2=faceupCards.p_ObjectEnumerator();
		    
		    while(t2.p_HasNext())
		    {   
		        card=t2.p_NextObject();
		        
		        if(checkSequence(cc,card)!=0)
		        {
		           list.p_AddLast(cc);
		        }
		    }
		}
		
		int ra;
		int i;
		
		if(list.p_Count()!=0)
		{
		    // ra is compared with 1-based positions, so the pick relies on GuiBasics.rand covering
		    // 1 through the count.
		    ra=GuiBasics.rand(1,list.p_Count());
		    
		    i=1;
		    
		    c_Enumerator14 t3=list.p_ObjectEnumerator();
		    
		    while(t3.p_HasNext())
		    {
		        Card found=t3.p_NextObject();
		        
		        if(ra==i)
		        {
		           gameLevel.deck.p_Remove(found);
		           return found;
		        }
		        
		        i++;
		    }
		    
		}
		else
		{
		    // problem now, find card to match with...
		    // if any
		    
		    c_Enumerator14 t4=faceupCards.p_ObjectEnumerator();
		    
		    while(t4.p_HasNext())
		    {   
		        card=t4.p_NextObject();
		        
		        c_Enumerator14 t5=bb_T_Card.g_allCards.p_ObjectEnumerator();
		        
		        while(t5.p_HasNext())
		        {
		            Card mc=t5.p_NextObject();
		            
		            if(checkSequence(card,mc)!=0)
		            {
		                list.p_AddLast(mc);
		            }
		        }
		    }
		    
		    
		    // the card we want is on this list
		    ra=GuiBasics.rand(1,list.p_Count());
		    
		    i=1;
		    
		    c_Enumerator14 t6=list.p_ObjectEnumerator();
		    
		    while(t6.p_HasNext())
		    {
		        card=t6.p_NextObject();
		        
		        if(i==ra)
		        {
		           return card;
		        }
		        
		        i++;
		    }
		    
		}
		
		return null;
	}
	
	/**
	 * Counts flips whose card cannot be continued by any playable card; the counter is not reset
	 * by a good flip. At the threshold, a matching card goes on top of the deck. If that grows the
	 * deck, the first card is dropped to restore the size. A card pulled from the deck leaves the
	 * size unchanged, while one taken from g_allCards costs the first card. Returns 1 only when it
	 * acted.
	 */
	public int useHelper()
	{
    	Card nc;
    	
    	int result=0;
    	
    	int helperCount=gameLevel.deck.p_Count();
    	
    	if(checkIfIsCardToPlay(lastAddedDeckCard)==0)
    	{
    		helperNumber++;
    		
    		if(helperNumber>=countStageAndLevelHelperNumber())
    		{
    			// find a card that matches a face-up card
    			// and put it on top of the deck
    			
    			nc=getMatchingCard();
    			
    			helperNumber=0;
    			
	        	gameLevel.deck.p_AddLast(nc);
	        	
	        	// keep the deck size unchanged
	        	
	        	if(helperCount<gameLevel.deck.p_Count())
	        	{
	        		gameLevel.deck.p_RemoveFirst();
	        	}
	        	
	        	gameLevel.countDeck();

	        	result=1;
    		}
    	}
    	
    	return result;
	}
	
	/**
	 * Returns 1 when both cards have the same seqN.
	 */
	public int checkIfTheSame(Card c1,Card c2)
	{
		if(c1.seqN==c2.seqN)
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}
	
	/**
	 * Picks at random one card from g_allCards with id up to 52 and a seqN different from cc's;
	 * returns null if the random position is not found, as with an empty list.
	 */
	public Card getDifferentCard(Card cc)
	{
		c_List10 newList=new c_List10().m_List_new();
		
		c_Enumerator14 t=bb_T_Card.g_allCards.p_ObjectEnumerator();
		
		while(t.p_HasNext())
		{   
		    Card c=t.p_NextObject();
		    
		    if(c.id<=52)
		    {
			    if(cc.seqN!=c.seqN)
			    {
			        newList.p_AddLast(c);
			    }
		    }
		}
		
		int i=1;
		
		int ra=GuiBasics.rand(1,newList.p_Count());
		
		c_Enumerator14 t2=newList.p_ObjectEnumerator();
		
		while(t2.p_HasNext())
		{
		    Card c=t2.p_NextObject();
		    
		    if(i==ra)
		    {
		        return c;
		    }
		    
		    i++;
		}
		
		return null;
	}
	
	/**
	 * If the new top of the deck has the same rank as the card just flipped, it is replaced by a
	 * random card of another rank. Since avoidNumber is checked right after its increment against
	 * 1, this happens on every repeat. The first card is dropped when the deck grew, and the deck
	 * is recounted.
	 */
	public int useAvoider()
	{
    	Card nc;
    	
    	int result=0;
    	
    	int avoiderCount=gameLevel.deck.p_Count();
    	
    	if(gameLevel.deck.p_Count()!=0)
    	{
    		if(lastAddedDeckCard!=null)
    		{
    			if(checkIfTheSame(gameLevel.deck.p_Last(),lastAddedDeckCard)!=0)
    			{
    				avoidNumber++;
    	    		
    	    		if(avoidNumber>=1)
    	    		{
    	    			// put a card of a different rank on top of the deck
    	    			
    	    			nc=getDifferentCard(lastAddedDeckCard);
    	    			
    	    			avoidNumber=0;
    	    			
    		        	gameLevel.deck.p_AddLast(nc);
    		        	
    		        	// keep the deck size unchanged
    		        	
    		        	if(avoiderCount<gameLevel.deck.p_Count())
    		        	{
    		        		gameLevel.deck.p_RemoveFirst();
    		        	}
    		        	
    		        	gameLevel.countDeck();

    		        	result=1;
    	    		}
    			}
    		}
    	}
    	
    	return result;
	}
	
	/**
	 * Maps il to an end caption: 1 gives the two-card caption, 2 the one-card caption and 3 the
	 * perfect caption; any other value adds none.
	 */
	public int createEndingStars(int il)
	{
		if(il==1)
		{
			bb_T_Captions.g_CreateTwoCardCaption();
		}
		else
		if(il==2)
		{
			bb_T_Captions.g_CreateOneCardCaption();
		}
		else
		if(il==3)
		{
			bb_T_Captions.g_CreatePerfectCaption();
		}
		
		return 0;
	}
	
	/**
	 * Perfect-clear effect: the balls effect, the perfect caption and an end caption at (512,184).
	 */
	public int createPerfectEffect()
	{
		bb_T_MainGame.g_createBallsPerfectEffect();
		
	    createEndingStars(3);
	    bb_T_Captions.g_CreateEndCaption(3,512,184);

		return 0;
	}
	
	/**
	 * Only il reaches createEndingStars.
	 */
	public int createEndEffect(int n,int il)
	{
		createEndingStars(il);

		return 0;
	}
	
	/**
	 * Ends the level. It plays the perfect or normal sound by whether the tableau is empty and
	 * picks the effect by the cards left. With 0 to 2 left, state 3 waits 3 s, state 4 waits 2 s
	 * more, and the screen exits after about 5 s. With 3 or more left, it goes straight to state 4
	 * with a 50 ms wait.
	 */
	public int endLevel()
	{
	    endWaitTime=bb_app.g_Millisecs()+3000;
	    
		setState(3);
		
		if(gameLevel.cards.p_Count()==0)
	    {
	        bb_.g_globalSnd.p_PlayMySound("end-level-perfect",0,1);
	    }
	    else
	    {
	    	bb_.g_globalSnd.p_PlayMySound("end-level-normal",0,1);
	    }
		
		if(gameLevel.cards.p_Count()==0)
		{
			createPerfectEffect();
		}
		else
		if(gameLevel.cards.p_Count()==1)
		{
		   createEndEffect(5,2);
		}
		else
		if(gameLevel.cards.p_Count()==2)
		{
		   createEndEffect(7,1);
		}
		else
		if(gameLevel.cards.p_Count()==3)
		{
		   createEndEffect(8,0);
		   
		   endWaitTime=bb_app.g_Millisecs()+50;
		   setState(4);
		}
		else
		if(gameLevel.cards.p_Count()==4)
		{
		   createEndEffect(9,0);
		   
		   endWaitTime=bb_app.g_Millisecs()+50;
		   setState(4);
		}
		else
		{
		   endWaitTime=bb_app.g_Millisecs()+50;
		   setState(4);
		}
		
		return 0;
	}
	
	/**
	 * Handles a deck tap only when no card is flying and tutorial tip 1 is not active. Above the
	 * combo minimum, the tap closes the combo with a bonus, and the flip comes 500 ms later
	 * through the timer. Otherwise it shakes any playable cards, flips at once and ends the combo
	 * without a bonus. Outside the quest tutorial, the helper runs first and the avoider only if
	 * the helper did nothing. An empty deck ends the level.
	 */
	public int clickDeck()
	{
		if(bb_T_FlyingCard.g_flyingCards.p_Count()==0 && !(bb_.g_tutorial.m_actTip!=null && bb_.g_tutorial.m_actTip.id==1))
		{
			eventDeckTapped=1;
			
			if(goodCards.p_Count()!=0 && bb_.g_tutorial.m_actTip==null)
			{
				eventCardsMissed=1;
			}
			
		    if(gameLevel.deck.p_Count()!=0)
		    {
		        if(gameLevel.combo>bb_.g_profileManager.m_profile.countMinCombo())
		        {
		            endCombo(1);
		        }
		        else
		        {
		            if(goodCards.p_Count()!=0)
		            {
		               shakeCards();
		            }
			
			        addDeckCard();
			        endCombo(0);
		        }
				
				// handle helper
				// check if we need add something here
				int isOk=0;
				
				if(bb_.g_profileManager.m_profile.questTutorialNow()==0)
				{
					isOk=useHelper();
				}
		        
		        if(isOk==0)
		        {
		        	if(bb_.g_profileManager.m_profile.questTutorialNow()==0)
		        	{
		        		useAvoider();
		        	}
		        }
		    }
		    else
		    {
		    	endLevel();
		    }
		}
		
		return 0;
	}

	/**
	 * A left press inside the deck rectangle (365,600,188,146) counts as a deck tap.
	 */
	public int updateDeck()
	{
		if(GuiMouse.mouse.m_leftPressed!=0)
		{
			if(GuiMouse.mouse.p_inRect((365),(600),188,146)!=0)
			{
				clickDeck();
			}
		}
		
		return 0;
	}
	
	/**
	 * Alpha of the deck hint pulse and its target, bounced by updateHint.
	 */
	float hintAlpha,hintAlphaTarget;
	
	/**
	 * When hints are off, the pulse is held at 0. When they are on, it bounces between 0 and 1 at
	 * 0.05 per delta unit with no hold, 20 frames each way at delta 1.
	 */
	public int updateHint()
	{
		if(bb_.g_profileManager.m_profile.hintIsOn()==0)
		{
		    hintAlpha=0;
		    hintAlphaTarget=0;
		}
		else
		{
		    if(hintAlpha<hintAlphaTarget)
		    {
			    hintAlpha=hintAlpha+(GuiDeltaTime.g_delta*0.05f);
			    
			    if(hintAlpha>hintAlphaTarget)
			    {
			    	hintAlpha=hintAlphaTarget;
			    }
		    }
		    
		    if(hintAlpha>hintAlphaTarget)
		    {
			    hintAlpha=hintAlpha-(GuiDeltaTime.g_delta*0.05f);
			    
			    if(hintAlpha<hintAlphaTarget)
			    {
			    	hintAlpha=hintAlphaTarget;
			    }
			}    
		    
		    if(hintAlpha==hintAlphaTarget)
		    {
		        if(hintAlphaTarget!=0)
		        {
		        	hintAlphaTarget=0;
		        }
		        else
		        {
		        	hintAlphaTarget=1.0f;
		        }
		    }
		    
		}
		
		return 0;
	}

	/**
	 * An empty tableau wins: a combo above the minimum is closed with its bonus before endLevel.
	 * endLevel leaves state 2, so this runs only once.
	 */
	public int updateCheckIfWin()
	{
	    if(gameLevel.cards.p_Count()==0)
	    {
	        if(gameLevel.combo>bb_.g_profileManager.m_profile.countMinCombo())
	        {
	        	endCombo(1);
	        }
	        endLevel();
	    }
	    
		return 0;
	}
	
	/**
	 * Takes the profile's last ball, starts its aiming flight and enters state 5; the caller
	 * checks that a ball exists, because RemoveLast needs one.
	 */
	public int clickCannonBall()
	{
		Card wc=bb_.g_profileManager.m_profile.balls.p_RemoveLast();
		
		cannonBall=bb_T_FlyingCard.g_CreateFlyingCannonBallFly(wc);
		
		bb_.g_globalSnd.p_PlayMySound("use-wildcard",0,1);
		
		setState(5);
		
		resetNextCard();
		
		return 0;
	}
	
	/**
	 * Opens the ball purchase popup, skipped only inside the quest tutorial after kupilemRazKule
	 * is set. Inside the tutorial the popup always allows buying. Otherwise buying needs 5000 cash
	 * with TANIE-KULE or 7000 without, and m_canBuy and the chosen text follow that check.
	 */
	public int goCannon()
	{
		if(bb_.g_profileManager.m_profile.questTutorialNow()==0 || bb_.g_profileManager.m_profile.kupilemRazKule==0)
		{
		    BBMonkeyGame.FlurryLogEvent("main game - buy ball tapped");	
			m_noPrepare=1;
			bb_.g_popUp.m_showCash=1;
			
			if(bb_.g_profileManager.m_profile.questTutorialNow()!=0)
		    {
				bb_.g_popUp.m_canBuy=1;
				PopUp.showPopUp2(txtBuy5,this,m_id,1,0,0);
		    }
		    else
		    {
		        if(bb_.g_profileManager.m_profile.haveItem("TANIE-KULE")!=0)
		        {
		            if(bb_.g_profileManager.m_profile.countAllCash()<5000)
		            {
		            	bb_.g_popUp.m_canBuy=0;
		            	PopUp.showPopUp2(txtBuy4,this,m_id,1,0,0);
		            }
		            else
		            {
		            	bb_.g_popUp.m_canBuy=1;
		            	PopUp.showPopUp2(txtBuy3,this,m_id,1,1,0);
		            }
		        }
		        else
		        {
		            if(bb_.g_profileManager.m_profile.countAllCash()<7000)
		            {
		            	bb_.g_popUp.m_canBuy=0;
		            	PopUp.showPopUp2(txtBuy2,this,m_id,1,0,0);
		            }
		            else
		            {
		            	bb_.g_popUp.m_canBuy=1;
		            	PopUp.showPopUp2(txtBuy1,this,m_id,1,1,0);
		            }
		        }
		    }
		    
		}
		
		return 0;
	}
	
	/**
	 * Per-frame play in a fixed order: the delayed flip, card taps, the deck tap, hint and
	 * preview, the win check and the tutorial. It ends with the cannon hotspot (720,660,125,108),
	 * which aims only when the profile has balls, and GUI item 3, which opens the purchase popup.
	 */
	public int updateStateNormal()
	{
		updateWaitingAddCardTime();
		
		updateCards();
		updateDeck();
		
		updateHint();
		
		updateNextCard();

		
		updateCheckIfWin();
		
		bb_T_Tutorial.g__updateTutorial(this);
		
		if(GuiMouse.mouse.m_leftPressed!=0)
		{
		    if(GuiMouse.mouse.p_inRect((720),(660),125,108)!=0)
		    {
		        if(bb_.g_profileManager.m_profile.balls.p_Count()!=0)
		        {
		            clickCannonBall();
		        }
		    }
		}
	    
		if(m_gui.clickedItemInd(3)!=0)
	    {
	        goCannon();
	    }
		
		return 0;
	}

	/**
	 * After the end wait passes, it moves to state 4 with another 2000 ms before exit.
	 */
	public int updateStateWaitForEnd()
	{
		if(bb_app.g_Millisecs()>endWaitTime)
		{
			endWaitTime=bb_app.g_Millisecs()+2000;
			
			setState(4);
		}
		
		return 0;
	}
	
	/**
	 * Requests exit with m_wynik 10 and sets state 0, so no state routine runs afterwards.
	 */
	public int updateStateEnd()
	{
		if(bb_app.g_Millisecs()>endWaitTime)
		{
		    m__exit=1;
		    m_wynik=10;
		    
		    setState(0);
		}
		
		return 0;
	}
	
	/**
	 * Setting the target to 1 starts the recoil in updateCannonEffect, alongside the muzzle
	 * particle and sound.
	 */
	public int cannonShot()
	{
		shotPercentTarget=1.0f;
		
		Particles.createCannonShotParticle(820,620);
		bb_.g_globalSnd.p_PlayMySound("cannon-fire",0,1);
		
		return 0;
	}
	

	/**
	 * Clears every undo task, so no move made before the tools were found can be undone; then
	 * shows caption 6 with its sound.
	 */
	public int showToolsFound()
	{
		bb_T_UndoTasks.g_undoTasks.p_Clear();
		
		bb_T_Captions.g_CreateStandardCaption(6,512,384);
		
		bb_.g_globalSnd.p_PlayMySound("rocks-uncover",0,1);
		
		return 0;
	}

	
	/**
	 * Also clears every undo task before showing caption 4, for the same reason.
	 */
	public int showShallowsCleared()
	{
		bb_T_UndoTasks.g_undoTasks.p_Clear();
		
		bb_T_Captions.g_CreateStandardCaption(4,512,384);
		
		bb_.g_globalSnd.p_PlayMySound("shallow",0,1);
		
		return 0;
	}
	
	public int setState(int newState)
	{
	    state=newState;
		return 0;
	}
	
	/**
	 * Starts the recoil and fires a new flying ball at card, replacing whatever flyingBall held.
	 */
	public int shootToCard(Card card)
	{
		cannonShot();
		
		flyingBall=new c_TFlyingBall().m_TFlyingBall_new();
		
		flyingBall.m_c=card;
	    flyingBall.p_Fire();
	    
	    return 0;
	}

	
	/**
	 * Picks the tapped card the same way as updateCards, but only fires when no ball is in flight
	 * and the card is face up; each shot adds to the profile's allCannonShots.
	 */
	public int updateCardsCannonShot()
	{
		over=null;
		
		c_Enumerator14 t=gameLevel.cards.p_ObjectEnumerator();
		
		while(t.p_HasNext())
		{   
			card=t.p_NextObject();
			
			if(card.update()!=0)
			{
				if(GuiMouse.mouse.m_leftPressed!=0)
				{
				    over=card;
				}
			}
		}
		
		if(flyingBall==null)
		{
		    if(over!=null)
		    {
		       if(over.shown!=0)
		       {
		           shootToCard(over);
		           
		  	         bb_.g_profileManager.m_profile.allCannonShots++;
		       }
		    }
		}
		
		return 0;
	}
	
	/**
	 * cancelAlphaTarget reflects the previous frame's updateCancelButton. On the frame a ball is
	 * chosen, that call sets the target to 1, so aiming starts. Once the ball is reversed or gone,
	 * the target becomes 0 and play returns to state 2.
	 */
	public int updateStateCannonWait()
	{
	    if(cancelAlphaTarget==0)
	    {
	       setState(2);
	    }
	    else
	    {   
	       updateCardsCannonShot();   
	       bb_T_Tutorial.g__updateTutorial(this);
	    }
	    
		return 0;
	}
	
	/**
	 * Time before which state 6 may not return to play; eventPerfect sets it 100 ms ahead.
	 */
	int perfectTime;
	
	/**
	 * Cards can still be tapped while waiting; play resumes once 100 ms have passed and no card is
	 * flying.
	 */
	public int updateStateWaitForPerfect()
	{
		updateCards();
		
		if(bb_app.g_Millisecs()>perfectTime)
		{
			if(bb_T_FlyingCard.g_flyingCards.p_Count()==0)
			{
			    setState(2);
			}
		}
		return 0;
	}
	
	/**
	 * Any state other than 2 forces the hint pulse off, then dispatches to the routine for states
	 * 1 to 6; state 0 runs nothing.
	 */
	public int updateState()
	{
		if(state!=2)
		{
		    hintAlphaTarget=0;
		    hintAlpha=0;
		}
		
		if(state==1)
		{
		    updateStateBegin();
		}
		else
		if(state==2)
		{
		    updateStateNormal();
		}
		else
		if(state==3)
		{
		    updateStateWaitForEnd();
		}
		else
		if(state==4)
		{
		    updateStateEnd();
		}
		else
		if(state==5)
		{
		    updateStateCannonWait();
		}
		else
		if(state==6)
		{
		    updateStateWaitForPerfect();
		}
	    
		return 0;
	}
	
	/**
	 * Requests exit with m_wynik 15 after preparing the dice panel.
	 */
	public int goDice()
	{
		m_noPrepare=1;
		m__exit=1;
		m_wynik=15;
		
		bb_.g_diceGame.p__preparePanel();
	
		return 0;
	}
	
	/**
	 * Eases comboAlpha at 0.05 per delta unit; the target drops to 0 only when comboAlpha equals
	 * exactly 1.2 after clamping.
	 */
	public int updateComboAlpha()
	{

		if(comboAlpha<comboAlphaTarget)
		{
			comboAlpha=comboAlpha+(GuiDeltaTime.g_delta*0.05f);
			
			if(comboAlpha>comboAlphaTarget)
			{
				comboAlpha=comboAlphaTarget;
			}
		}
		
		if(comboAlpha>comboAlphaTarget)
		{
			comboAlpha=comboAlpha-(GuiDeltaTime.g_delta*0.05f);
			
			if(comboAlpha<comboAlphaTarget)
			{
				comboAlpha=comboAlphaTarget;
			}
		}
		
		if(comboAlpha==1.2f)
		{
			comboAlphaTarget=0;
		}
		
		return 0;
	}
	
	/**
	 * Bounces handAlpha endlessly between 0 and 1, which drawEndHand turns into a sine glow.
	 */
	public int updateHandAlpha()
	{
		if(handAlpha<handAlphaTarget)
		{
			handAlpha=handAlpha+(GuiDeltaTime.g_delta*0.05f);
			
			if(handAlpha>handAlphaTarget)
			{
				handAlpha=handAlphaTarget;
			}
		}
		
		if(handAlpha>handAlphaTarget)
		{
			handAlpha=handAlpha-(GuiDeltaTime.g_delta*0.05f);
			
			if(handAlpha<handAlphaTarget)
			{
				handAlpha=handAlphaTarget;
			}
		}
		
		if(handAlpha==handAlphaTarget)
		{
			if(handAlphaTarget==0)
			{
				handAlphaTarget=1.0f;
			}
			else
			{
			    handAlphaTarget=0;
			}
		}
		
		return 0;
	}

	
	public int updateEffects()
	{
		updateComboAlpha();
		updateHandAlpha();
		
		return 0;
	}
	
	/**
	 * The UNDO item is enabled only while undos remain and tasks exist. CANNON is (1,1) outside
	 * the quest tutorial. In the tutorial on quest level 3 it is (1,1) only during tip 8 and (1,0)
	 * otherwise; on other tutorial levels it is (0,0). An objectives panel is dropped once its
	 * alpha reaches 0.
	 */
	public int updateInterface()
	{
		m_gui.setGuiAlpha(m_alpha);
	    
		if(gameLevel.undos!=0 && bb_T_UndoTasks.g_undoTasks.p_Count()!=0)
		{
		    m_gui.getObject("UNDO").setState(1,1);
		}
		else
		{
		    m_gui.getObject("UNDO").setState(1,0);
		}
		
		if(bb_.g_profileManager.m_profile.questTutorialNow()!=0)
		{
		    m_gui.getObject("CANNON").setState(1,1);
		    
		    if(bb_.g_profileManager.m_profile.questLevelId==3)
		    {
		        if(bb_.g_tutorial.m_actTip!=null)
		        {
		            if(bb_.g_tutorial.m_actTip.id==8)
		            {
		        	    m_gui.getObject("CANNON").setState(1,1);
		            }
		            else
		            {
		        	    m_gui.getObject("CANNON").setState(1,0);
		            }
		        }
		        else
		        {
		            m_gui.getObject("CANNON").setState(1,0);
		        }
		    }
		    else
		    {
		        m_gui.getObject("CANNON").setState(0,0);
		    }
		}
		else
		{
		    m_gui.getObject("CANNON").setState(1,1);
		}
		
		p__updateGui();
		
		if(objInfo!=null)
		{
		   objInfo.update();
		   if(objInfo.alpha==0)
		   {
		      objInfo=null;
		   }
		}
		
		return 0;
	}
	
	/**
	 * Bounce alphas for four effects, cycled between 0 and 1 in updateBulbAlpha.
	 */
	float[]effectAlpha=new float[4];
	float[]effectAlphaTarget=new float[4];
	
	/**
	 * Lights the bulbs from the multiplier's excess e = mn-1. Bulbs 0 to 3 are full at e ≥ 0.5, 1,
	 * 1.5 and 2; the first bulb not full gets a fraction, and the rest get 0. With mn 1.8, e is
	 * 0.8: bulb 0 is full, bulb 1 gets 0.8, and bulbs 2 and 3 get 0. Points light while e*10 > i,
	 * here 8 points. All alphas ease at 0.01 per delta unit.
	 */
	public int updateBulbAlpha()
	{
		int number=0;
		
		boolean falseNext=false;
		
		for(int i=0;i<=3;i++)
		{
			bulbAlphaTarget[i]=0;
			textAlphaTarget[i]=0;
			
			if(falseNext==false)
			{
				if(i==0)
				{
					if((gameLevel.mn-1)<0.5f)
					{
						bulbAlphaTarget[i]=(gameLevel.mn-1)/0.5f;   
						
						falseNext=true;
						
						if(bulbAlphaTarget[i]>1.0f)
						{
							bulbAlphaTarget[i]=1.0f;
						}
					}
					else
					{
						bulbAlphaTarget[i]=1.0f;
					}
				}
				
				if(i==1)
				{
					if((gameLevel.mn-1)<1)
					{
						bulbAlphaTarget[i]=(gameLevel.mn-1);
						
						falseNext=true;
						
						if(bulbAlphaTarget[i]>1.0f)
						{
							bulbAlphaTarget[i]=1.0f;
						}
					}
					else
					{
						bulbAlphaTarget[i]=1.0f;
					}
				}
				
				if(i==2)
				{
					if((gameLevel.mn-1)<1.5f)
					{
						bulbAlphaTarget[i]=(gameLevel.mn-1)/1.5f;
						
						falseNext=true;
						
						if(bulbAlphaTarget[i]>1.0f)
						{
							bulbAlphaTarget[i]=1.0f;
						}
					}
					else
					{
						bulbAlphaTarget[i]=1.0f;
					}
				}
				
				if(i==3)
				{
					if((gameLevel.mn-1)<2.0f)
					{
						bulbAlphaTarget[i]=(gameLevel.mn-1)/2.0f;
						
						if(bulbAlphaTarget[i]>1.0f)
						{
							bulbAlphaTarget[i]=1.0f;
						}   
					}
					else
					{
						bulbAlphaTarget[i]=1.0f;
					}
				}
			}
			else
			{
				bulbAlphaTarget[i]=0;
			}
			
			if(bulbAlpha[i]<bulbAlphaTarget[i])
			{
				bulbAlpha[i]=bulbAlpha[i]+(GuiDeltaTime.g_delta*0.01f);
				if(bulbAlpha[i]>bulbAlphaTarget[i])
				{
					bulbAlpha[i]=bulbAlphaTarget[i];
				}
			}
			
			if(bulbAlpha[i]>bulbAlphaTarget[i])
			{
				bulbAlpha[i]=bulbAlpha[i]-(GuiDeltaTime.g_delta*0.01f);
				if(bulbAlpha[i]<bulbAlphaTarget[i])
				{
					bulbAlpha[i]=bulbAlphaTarget[i];
				}
			}
			
			// make text display
			if(bulbAlphaTarget[i]>0.5f)
			{
				number=i;
			}
		}
		
		// show the text on the last lit bulb
		textAlphaTarget[number]=1.0f;
		
		for(int i=0;i<=3;i++)
		{
			if(textAlpha[i]<textAlphaTarget[i])
			{
				textAlpha[i]=textAlpha[i]+(GuiDeltaTime.g_delta*0.01f);
				if(textAlpha[i]>textAlphaTarget[i])
				{
					textAlpha[i]=textAlphaTarget[i];
				}
			}
			
			if(textAlpha[i]>textAlphaTarget[i])
			{
				textAlpha[i]=textAlpha[i]-(GuiDeltaTime.g_delta*0.01f);
				if(textAlpha[i]<textAlphaTarget[i])
				{
					textAlpha[i]=textAlphaTarget[i];
				}
			}
		}
		
		for(int i=0;i<=3;i++)
		{
			if(effectAlpha[i]<effectAlphaTarget[i])
			{
				effectAlpha[i]=effectAlpha[i]+(0.02f*GuiDeltaTime.g_delta);
				if(effectAlpha[i]>effectAlphaTarget[i])
				{
					effectAlpha[i]=effectAlphaTarget[i];
				}
			}
			
			if(effectAlpha[i]>effectAlphaTarget[i])
			{
				effectAlpha[i]=effectAlpha[i]-(0.02f*GuiDeltaTime.g_delta);
				if(effectAlpha[i]<effectAlphaTarget[i])
				{
					effectAlpha[i]=effectAlphaTarget[i];
				}
			}
			
			if(effectAlphaTarget[i]==effectAlpha[i])
			{
				if(effectAlphaTarget[i]==1.0f)
				{
					effectAlphaTarget[i]=0;
				}
				else
				{
					effectAlphaTarget[i]=1.0f;
				}
			}
		}
		
		for(int i=0;i<=19;i++)
		{
			pointAlphaTarget[i]=0;
			
			if((gameLevel.mn-1)*10>i)
			{
				pointAlphaTarget[i]=1.0f;
			}
			
			if(pointAlpha[i]<pointAlphaTarget[i])
			{
				pointAlpha[i]=pointAlpha[i]+(GuiDeltaTime.g_delta*0.01f);
				
				if(pointAlpha[i]>pointAlphaTarget[i])
				{
					pointAlpha[i]=pointAlphaTarget[i];
				}
			}
			
			if(pointAlpha[i]>pointAlphaTarget[i])
			{
				pointAlpha[i]=pointAlpha[i]-(GuiDeltaTime.g_delta*0.01f);
				
				if(pointAlpha[i]<pointAlphaTarget[i])
				{
					pointAlpha[i]=pointAlphaTarget[i];
				}
			}
		}
		
		numberBulb=number;
		
		return 0;
	}
	
	/**
	 * Index of the bulb chosen for the drive text in the latest updateBulbAlpha.
	 */
	int numberBulb;
	
	/**
	 * Fades the combo number in at 0.05 per delta unit while combo is nonzero and out once it is
	 * 0.
	 */
	public int updateComboCAlpha()
	{
		if(gameLevel.combo!=0)
		{
		    comboCAlphaTarget=1.0f;
		}
		else
		{
		    comboCAlphaTarget=0;
		}
		
		if(comboCAlpha<comboCAlphaTarget)
		{
		    comboCAlpha=comboCAlpha+(GuiDeltaTime.g_delta*0.05f);
		    
		    if(comboCAlpha>comboCAlphaTarget)
		    {
			    comboCAlpha=comboCAlphaTarget;
		    }
		}
		
		if(comboCAlpha>comboCAlphaTarget)
		{
		    comboCAlpha=comboCAlpha-(GuiDeltaTime.g_delta*0.05f);
		    
		    if(comboCAlpha<comboCAlphaTarget)
		    {
			comboCAlpha=comboCAlphaTarget;
		    }
		}
		
		return 0;
	}
	
	/**
	 * Marks the ball being aimed to fly back; the cancel target then falls to 0 and state 5
	 * returns to play. This is reached only while cannonBall is non-null.
	 */
	public int goCancel()
	{
	    cannonBall.m_reverse=1;
		
		return 0;
	}
	
	float cancelAlpha;
	
	/**
	 * Cross-fades GUI item 4 against item 3 at 0.05 per delta unit. Item 3 also follows m_alpha;
	 * item 4 does not. Item 4 can be clicked only while its target is 1, which needs a ball that
	 * is being aimed and not reversed.
	 */
	public int updateCancelButton()
	{
	    if(cannonBall!=null)
	    {
	       if(cannonBall.m_reverse!=0)
	       {
	           cancelAlphaTarget=0;
	       }
	       else
	       {
	          cancelAlphaTarget=1.0f;
	       }
	    }
	    else
	    {
	       cancelAlphaTarget=0;
	    }   
	    
	    if(cancelAlpha<cancelAlphaTarget)
	    {
	        cancelAlpha=cancelAlpha+(GuiDeltaTime.g_delta*0.05f);
	        
	        if(cancelAlpha>cancelAlphaTarget)
	        {
	            cancelAlpha=cancelAlphaTarget;
	        }
	    }
	    
	    if(cancelAlpha>cancelAlphaTarget)
	    {
	        cancelAlpha=cancelAlpha-(GuiDeltaTime.g_delta*0.05f);
	        
	        if(cancelAlpha<cancelAlphaTarget)
	        {
	            cancelAlpha=cancelAlphaTarget;
	        }
	    }
	    
	    m_gui.getObjectByInd(4).alpha=cancelAlpha;
	    m_gui.getObjectByInd(3).alpha=(1.0f-cancelAlpha)*m_alpha;
	    
	    if(cancelAlphaTarget==0)
	    {
	        m_gui.getObjectByInd(4).setState(1,0);
	    }
	    else
	    {
	        m_gui.getObjectByInd(4).setState(1,1);
	        
	        if(m_gui.clickedItemInd(4)!=0)
	        {
	            goCancel();
	        }
	    }
	    
		return 0;
	}
	
	/**
	 * Multiplier caption variant 0 with its text and sound.
	 */
	public int show7x()
	{
	    bb_T_Captions.g_CreateMultiplierCaption(0,512,200);
	    bb_T_Captions.g_CreateMultiplierTextCaption(512,400);
	    
	    bb_.g_globalSnd.p_PlayMySound("multi",0,1);
	    
	    return 0;
	}
	
	/**
	 * Multiplier caption variant 1 with its text and sound.
	 */
	public int show5x()
	{
	    bb_T_Captions.g_CreateMultiplierCaption(1,512,200);
	    bb_T_Captions.g_CreateMultiplierTextCaption(512,400);
		
		bb_.g_globalSnd.p_PlayMySound("multi",0,1);
		
		return 0;
	}

	
	/**
	 * Same move as moveCard, but without score, sound or extra combo start. It records an undo
	 * task through g_SPECTASK.
	 */
	public int moveCardAfterShoot(Card oc)
	{
		if(oc.storm==0)
		{
			gameLevel.cards.p_Remove(oc);
		}
		
		bb_T_FlyingCard.g_CreateFlyingCard(oc,oc.x,oc.y,spotX,spotY,spotX,oc.y,1,oc.shown,1,gameLevel.spot,0,0.025f);
		
		bb_T_UndoTasks.g_SPECTASK(oc,oc.x,oc.y,spotX,spotY,spotX,oc.y,2,oc.shown,1,gameLevel.cards,gameLevel.spot);
		
		if(oc.storm!=0)
		{
			oc.storm=0;
			oc.stormShow=1;
			oc.flyingCard=null;
		}
		else
		{
			if(oc.giveCashAtEnd!=0)
			{
				createAddCash(oc.x,oc.y,(int)(10*gameLevel.mn));
			}
		}
		
	    // As in moveCard, the coin check reads the combo before addCombo raises it.
	    if(gameLevel.combo>bb_.g_profileManager.m_profile.countMinCombo())
	    {
	    	createAddCash(532,50,10);
	    }
	      
		gameLevel.checkCover2(0);
		addCombo();
		
		return 0;
	}
	
	/**
	 * Creates the objectives panel only when none is showing; updateInterface drops it when it
	 * fades out, so holding the title area again brings it back.
	 */
	public int createObjInfo()
	{
		if(objInfo==null)
		{
			objInfo=new ObjInfo().init();
			objInfo.reset(gameStage,gameStageData);
		}
		return 0;
	}
	
	/**
	 * Reverts the last recorded task and spends one of the level's undos.
	 */
	public int goUndo()
	{
		bb_T_UndoTasks.g_Undo();
		gameLevel.undos--;
		return 0;
	}

	/**
	 * Hands this screen to the options screen and requests exit with m_wynik 2.
	 */
	public int goMenu()
	{
		m__exit=1;
	    m_noPrepare=1;
	    
	    bb_.g_options.m_screen=this;
	    
	    m_wynik=2;		
	    
		return 0;
	}
	
	/**
	 * Input for state 2 only: holding inside (50,0,300,60) shows the objectives panel, GUI item 1
	 * undoes and item 2 opens the menu.
	 */
	public int control()
	{
		if(state==2)
		{
	        if(GuiMouse.mouse.m_leftHeld!=0)
	        {
	            if(GuiMouse.mouse.p_inRect(50,0,300,60)!=0)
	            {
	                createObjInfo();
	            }
	        }
	        
	        if(m_gui.clickedItemInd(1)!=0)
	        {
	            goUndo();
	        }
			
			if(m_gui.clickedItemInd(2)!=0)
	        {
	            goMenu();
	        }
	        

		}
		
		return 0;
	}
	
	
	/**
	 * Plays the rise or fall sound by sign, then spawns v/50 coins by integer division, 250 apart,
	 * scattered ±100 around x=512 and ±50 around y=384. v=100 gives 2 coins; any v below 50 gives
	 * only the sound.
	 */
	public int eventGiveCash(int v)
	{
		if(v>0)
		{
			bb_.g_globalSnd.p_PlayMySound("kasa-gora",0,1);
		}
		else
		{
			bb_.g_globalSnd.p_PlayMySound("kasa-dol",0,1);
		}
		
		int ile=v/50;
		
		for(int i=1;i<=ile;i++)
		{
			bb_T_FlyingCash.g_CreateNewFlyingCashToChest(50,(int)(512+(-100+(bb_random.g_Rnd()*200))),(int)(384+(-50+(bb_random.g_Rnd()*100))),i*250);
		}
		
		return 0;
	}
	
	/**
	 * Marks every active objective as passed and leaves for the objectives screen.
	 */
	public int cheatFinishStage()
	{
		c_Enumerator17 t=gameStageData.m_actObjectives.p_ObjectEnumerator();
		
		while(t.p_HasNext())
		{  
		    objective=t.p_NextObject();
		    objective.passMe();
		}
		goObjectivesDone();
		
		return 0;
	}
	
	/**
	 * Debug input, active only while g_cheatsMode is set. Key hits fire the cannon, end the level,
	 * clear the table, raise the combo, undo, open dice, give cash, restart with m_wynik 105 and a
	 * fade, or finish the stage. Mouse corners repeat some of these actions.
	 */
	public int controlCheats()
	{
		if(bb_.g_cheatsMode!=0)
		{
			
		  // space
		  if(bb_input.g_KeyHit(32)!=0)
		  {
			  cannonShot();
		  }
			
		  // absolute win level
	      if(bb_input.g_KeyHit(87)!=0)
	      {
	          endLevel();
	      }
	      
	      // perfect win level
	      if(bb_input.g_KeyHit(80)!=0)
	      {
	          gameLevel.score+=40000;
	          gameLevel.cards.p_Clear();
	          
	          endLevel();
	      }
	      
	      // increase multi
	      if(bb_input.g_KeyHit(73)!=0)
	      {
	          addCombo();
	      }
	      
	      if(bb_input.g_KeyHit(90)!=0)
	      {
	    	  bb_T_UndoTasks.g_UndoCheat();
	      }
	      
	      if(bb_input.g_KeyHit(68)!=0)
	      {
	          goDice();
	      }
	      
	      if(bb_input.g_KeyHit(66)!=0)
	      {
	          eventGiveCash(100);
	      }
	      
	      if(bb_input.g_KeyHit(82)!=0)
	      {
	    	  // restart
	    	  m_wynik=105;
	    	  m_dFade=1;
	    	  m_noPrepare=0;
	      }
	      
	      if(bb_input.g_KeyHit(69)!=0)
	      {
	          cheatFinishStage();
	          endLevel();
	      }
	      
	      if(GuiMouse.mouse.m_leftPressed!=0)
	      {
	          if(GuiMouse.mouse.m_x<50 && GuiMouse.mouse.m_y<50)
	          {
	        	  cheatFinishStage();
	              endLevel();
	          }
	      }
	
	      
	      // perfect win level
	      if(GuiMouse.mouse.m_leftHeld!=0)
	      {
	          if(GuiMouse.mouse.m_x>1000 && GuiMouse.mouse.m_y>748)
	          {
	              gameLevel.score+=40000;
	              gameLevel.cards.p_Clear();
	              
	              endLevel();
	          }
	      }
	
	      // increase multi
	      if(GuiMouse.mouse.m_leftHeld!=0)
	      {
	          if(GuiMouse.mouse.m_x<24 && GuiMouse.mouse.m_y>748)
	          {
	              addCombo();
	          }
	      }
			
		}
		
		return 0;
	}
	
	
	@Override
	public int p_update()
	{
		// Order matters. The state update can start flights that bb_T_FlyingCard then advances
		// this frame. The cancel button is updated after the state, so aiming sees last frame's
		// target.
		p__updateAlpha();
		
		updateShake();
		
		updateState();
		
		bb_T_FlyingCard.g__updateFlyingCards();
		
		updateEffects();
		updateInterface();
		
		bb_T_Captions.g__updateCaptions();
		
		updateBulbAlpha();
		
		bb_T_FlyingCash.g__updateFlyingCash();
		
		updateComboCAlpha();
		
		updateCancelButton();
		
		bb_T_Emitter.g__updateEmitters();
	
		// The aiming ball and the fired ball update after the state machine, so a ball created
		// this frame also moves this frame.
		if(cannonBall!=null)
	    {
	      cannonBall.p_update();
	    }
		 
		if(flyingBall!=null)
	    {
	      flyingBall.p_update();
	    }
		
		control();
		
		if(bb_.g_cheatsMode!=0)
		{
			controlCheats();
		}
	
		// Returns m_wynik only once p_canExit allows it; until then it returns 0.
		if(p_canExit()!=0)
		{
		    return m_wynik;
		}
		else
		{
		    return 0;
		}
	}
	
	int addAfterCombo;
	
	/**
	 * Starts a fade-in from m_alpha 0 and resets preCheck, so the next intro again runs the
	 * objectives check.
	 */
	public int prepareSelf()
	{
		preCheck=0;
		
		m_alpha=0;
		m_dAlpha=1.0f;
		
		m_fade=1.0f;
		m_dFade=0;
		
		addAfterCombo=0;
		
		goodCards.p_Clear();

	    
	    return 0;
	}
	
	/**
	 * Every tableau card flies in from 1524 pixels to the left, with a random direction of ±1,
	 * staggered by index*50: ten cards start at 0 up to 450. A null target list keeps each card in
	 * the tableau.
	 */
	public int prepareBegin2()
	{
		index=0;
		
		c_Enumerator14 t=gameLevel.cards.p_ObjectEnumerator();
		
		while(t.p_HasNext())
		{
		   card=t.p_NextObject();
		   
		   direction=-1;
		   
		   if(bb_random.g_Rnd()>0.5f)
		   {
			  direction=1;
		   }
		   
		   bb_T_FlyingCard.g_CreateFlyingCard(card,card.x-1524,card.y,card.x,card.y,card.x,card.y,direction,card.shown,card.shown,null,index*50,0.015f);
		   
		   index++;
		}
		
		return 0;
	}
	
	/**
	 * Leftover flights are cleared first, so state 1 waits only for this intro.
	 */
	public int prepareBegin()
	{
		bb_T_FlyingCard.g_flyingCards.p_Clear();
		
		prepareBegin2();
		
		return 0;
	}
	
	/**
	 * Gives an empty spot its first card from the deck; the undo task this records is cleared by
	 * prepareTasks, which p_prepare calls right after.
	 */
	public int prepareFirstCard()
	{
		if(gameLevel.spot.p_Count()==0)
		{
		    addDeckCard();
		}
		
		return 0;
	}
	
	public int prepareTasks()
	{
		bb_T_UndoTasks.g_undoTasks.p_Clear();
	    
	    return 0;
	}
	
	/**
	 * Caches the profile's level number, which countStageAndLevelHelperNumber turns into the
	 * helper threshold.
	 */
	public int prepareLevelNumbers()
	{
		profileLevelNumber=bb_.g_levelManager.countLevelByStage(bb_.g_profileManager.m_profile.questStageId,bb_.g_profileManager.m_profile.questLevelId);
		
		return 0;
	}
	
	public int prepareEffects()
	{
		bb_T_Captions.g_captionsList.p_Clear();
	    
	    return 0;
	}
	
	public int prepareMusic()
	{    
	   bb_.g_globalSnd.p_playLevelMusic(gameLevel.background);
	   
	   return 0;
	}
	
	/**
	 * Registers this screen id with the profile. A fully faded screen forces a full prepare. When
	 * p_prepareCheck returns 0, it reloads and resets the level in a fixed order. It then
	 * redirects to screen 22 while the product is unpurchased after more than 18 passed levels,
	 * which is checked on every full prepare. It shows screen 24 once after 50 and once after 100
	 * passed levels while the game is not rated. Otherwise it starts the level music.
	 */
	@Override
	public int p_prepare()
	{
		bb_.g_profileManager.m_profile.setMyScreen(this.m_id);
		
		if(m_fade==1.0f)
		{
			m_noPrepare=0;
		}
		
		if(p_prepareCheck()==0)
		{    
	      loadBackground();
	      prepareSelf();
	      prepareBegin();
		  prepareFirstCard();
		  prepareTasks();
	      prepareLevelNumbers();
			  
		  prepareEffects();
		  p__prepareDelta();
		  
		  cannonBalls.p_Clear();
		  
		  if(BuyScreen.g_IsProductPurchased()==0 && bb_.g_profileManager.m_profile.countPassedLevels()>18)
		  {
			  bb_.g_buyScreen.m_initFromGame=1;
			  
			  SpecFiles.saveMyFiles();
			  
			  bb_.g_screenManager.setScreen(22,1);
		  }
		  else
		  if(bb_.g_profileManager.m_profile.rated==0 && bb_.g_profileManager.m_profile.countPassedLevels()>50 && bb_.g_profileManager.m_profile.rateScreenShowCount<1)
		  {
		      bb_.g_sequelScreen.initFromGame=1;
		      
		      // rateScreenShowCount records how many times screen 24 was shown, so each level
		      // threshold triggers it only once.
		      bb_.g_profileManager.m_profile.rateScreenShowCount=1;
		      
		      SpecFiles.saveMyFiles();
		      bb_.g_screenManager.setScreen(24,1);
		  }
		  else
		  if(bb_.g_profileManager.m_profile.rated==0 && bb_.g_profileManager.m_profile.countPassedLevels()>100 && bb_.g_profileManager.m_profile.rateScreenShowCount<2)
		  {
		      bb_.g_sequelScreen.initFromGame=1;
		      
		      bb_.g_profileManager.m_profile.rateScreenShowCount=2;
		      
		      SpecFiles.saveMyFiles();
		      bb_.g_screenManager.setScreen(24,1);
		  }
		  else
		  {
		    prepareMusic();
		  }
		
		}
		
		return 0;
	}
	
	/**
	 * Creates card 102 and flies it in from (376,380) after the given delay.
	 */
	public int eventGiveBall(int delay)
	{
		bb_T_FlyingCard.g_CreateEventWildCardFlyCard(bb_T_Card.g_CreateCardById(102),376,380,delay);
	    
	    return 0;
	}
	
	/**
	 * Enters state 6 and sends every tableau card out with decreasing values, so later cards leave
	 * first; four cards get 200, 150, 100 and 50.
	 */
	public int eventPerfect()
	{
	    setState(6);// waitForPerfect
	    
		int maxTime=gameLevel.cards.p_Count()*50;
	    
		c_Enumerator14 t=gameLevel.cards.p_ObjectEnumerator();
		
		while(t.p_HasNext())
	    {
			Card c=t.p_NextObject();
			
	        c.flyOut(maxTime);
	        maxTime=maxTime-50;
	    }
	    
	    perfectTime=bb_app.g_Millisecs()+100;
	    
	    return 0;
	}
	
	/**
	 * Removes the profile's last ball and flies it out after t ms, starting at (808,733) when two
	 * balls are held and at (783,690) otherwise.
	 */
	public int eventLoseBall(int t)
	{
		int xx;
		int yy;
		
		if(bb_.g_profileManager.m_profile.balls.p_Count()==2)
		{
		    xx=808;
		    yy=733;
		}
		else
		{
		    xx=783;
		    yy=690;
		}
		
		if(bb_.g_profileManager.m_profile.balls.p_Count()!=0)
		{
		   c_TFlyingCard cf=bb_T_FlyingCard.g_CreateEventFlyingBallOut(bb_.g_profileManager.m_profile.balls.p_RemoveLast(),xx,yy);
		   
		   if(cf!=null)
		   {
		      cf.m_startTime=bb_app.g_Millisecs()+t;
		   }
		}
		
	    return 0;
	}
	
	/**
	 * Drops up to v as coins of 50 each, 250 ms apart. The last coin is cut so the total never
	 * exceeds the current score, and at least one coin falls. With score 120 and v 200, the coins
	 * are 50, 50 and 20, then it stops. pomScore is a local copy, so gameLevel.score itself is not
	 * changed here.
	 */
	public int eventRemoveCash(int v)
	{
		int wa;
		
		int pomScore = gameLevel.score;
		
		// one falling coin per 50 of cash
		int ile = v/50;
		
		if(ile<1)
		{
			ile=1;
		}
		
		for(int i=1;i<=ile;i++)
		{
			wa=50;
			
			pomScore=pomScore-50;
			
			if(pomScore<0)
			{
				wa=wa+pomScore;
			}
			
			bb_T_FlyingCash.g_CreateFlyingCashDown(wa,i*250);
			
			if(pomScore<=0)
			{
				break;
			}
		}
	    
	    return 0;
	}
	
	/**
	 * The ball count is read before the loop because each eventLoseBall removes one; balls leave
	 * 150 ms apart, then the whole score drops as coins.
	 */
	public int eventKraken()
	{
		
		int ile=bb_.g_profileManager.m_profile.balls.p_Count();
		
	    for(int ii=1;ii<=ile;ii++)
	    {
	           eventLoseBall(ii*150);
	    }
	    
	    eventRemoveCash(gameLevel.score);
	    
	    bb_.g_globalSnd.p_PlayMySound("kraken",0,1);
	    
		return 0;
	}
	
	/**
	 * Sends one random face-up card out and recomputes cover. ra is int(Rnd*(n-1))+1; for n=4 that
	 * is 1 to 3. With one face-up card ra is 1; with none, ra is clamped to 0 and no card moves.
	 */
	public int eventCardOut()
	{
	    c_List10 freeCards=new c_List10().m_List_new();
	    
	    c_Enumerator14 t=gameLevel.cards.p_ObjectEnumerator();
	    
	    while(t.p_HasNext())
	    {  
	         Card pomC=t.p_NextObject();
	         if(pomC.shown!=0)
	         {
	            freeCards.p_AddLast(pomC);
	         }
	    }
	    
	    int ra=(int)(bb_random.g_Rnd()*(freeCards.p_Count()-1))+1;
	    if(freeCards.p_Count()==1){ra=1;}
	    
	    if(ra>freeCards.p_Count())
	    {
	       ra=freeCards.p_Count();
	    }
	    
	    int i=1;
	    
	    c_Enumerator14 t2=freeCards.p_ObjectEnumerator();
	    while(t2.p_HasNext())
	     {   
	        Card pomC=t2.p_NextObject();
	        
	           if(i==ra)
	           {
	              pomC.flyOut(0);
	              
	              gameLevel.checkCover2(0);
	              break;
	           }
	                
	           i++;
	     } 
	    
		return 0;
	}
	
	/**
	 * Takes up to n cards from the top of the deck, clamped to the deck size, and drops each 250
	 * pixels down to a random x within ±100, 250 ms apart. Each flight is moved to the front of
	 * the global list, so it updates and draws before the other flights.
	 */
	public int eventRemoveDeckCards(int n)
	{
		Card cc;
		c_TFlyingCard fc;
		
		if(gameLevel.deck.p_Count()<n)
		{
		    n=gameLevel.deck.p_Count();
		}
		
		for(int i=1;i<=n;i++)
		{
		    cc=gameLevel.deck.p_RemoveLast();
		    
		    fc=bb_T_FlyingCard.g_CreateFlyingCard(cc,cc.x,cc.y,(cc.x-100)+(bb_random.g_Rnd()*200),cc.y+250,(cc.x-100)+(bb_random.g_Rnd()*200),cc.y,1,0,0,null,0,0.01f);
		    fc.m_startTime=bb_app.g_Millisecs()+(i*250);
		    
		    bb_T_FlyingCard.g_flyingCards.p_Remove(fc);
		    bb_T_FlyingCard.g_flyingCards.p_AddFirst(fc);
		}
		    
		return 0;
	}
	
	/**
	 * Adds n random cards that fly from (1200,-200) into the deck slots after the current last
	 * one, 250 ms apart and without rotation. Each card's x and y are preset to its final slot, so
	 * it lands exactly there.
	 */
	public int eventGiveDeckCards(int n)
	{
		Card cc;
		c_TFlyingCard fc;
		Dimensions d;
		
		for(int i=1;i<=n;i++)
		{
			d=gameLevel.getLastDeckDimPlus(i);
		    cc=bb_T_Card.g_CreateRandomCard();
		    
		    fc=bb_T_FlyingCard.g_CreateFlyingCard(cc,1200,-200,d.x,d.y,d.x,-200,0,0,0,gameLevel.deck,0,0.01f);
		    
		    fc.m_noRotateAtAll=1;
		    
		    cc.x=(int)d.x;
		    cc.y=(int)d.y;
		    
		    fc.m_startTime=bb_app.g_Millisecs()+(i*250);
		    
		}             
		
		return 0;
	}
	
	}
