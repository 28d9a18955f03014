package com.galdatix.sevenseassolitaire;

/**
 * Game screen for one level. The state field drives updateState: 1 begin, 2 normal play, 3 wait
 * for end, 4 end, 5 cannon aiming, 6 wait for perfect, and 0 after the screen asks to exit.
 */
class MainGame extends Screen
{	
	public MainGame init()
	{
		super.init();
		
		return this;
	}
	
	int state=0;
	Stage gameStage=null;
	Level gameLevel=null;
	StageData gameStageData=null;
	String backgroundUrl="";
	Img backgroundImg=null;
	
	int addCardAfterTime;
	
	/**
	 * One entry per mini point in pointX/pointY, so these arrays must stay the same length (20).
	 */
	float[]pointAlpha=new float[20];
	float[]pointAlphaTarget=new float[20];
	/**
	 * One entry per bulb in bulbX/bulbY, so these arrays must stay length 4.
	 */
	float[]textAlpha=new float[4];
	float[]textAlphaTarget=new float[4];
	float[]bulbAlpha=new float[4];
	float[]bulbAlphaTarget=new float[4];
	ImageFont driveFont=null;
	
	// for caption info
	String titleTxt="";
	String titleNumber="";
	float titleX=0;
	float titleY=0;
	int titleNumberX=0;
	
	// for celebrated objectives
	Objective objective=null;
	int objectivePassed=0;
	int showObjectivesInBeginning=0;
	int eventWildcardBought=0;
		
	float backgroundScale=0;
	
	// events
	int eventCardTapped=0;
	
	// sets for cards
	CardList goodCards=new CardList().init();
	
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
	
	ImageFont undoFont=null;
	ImageFont infoFont=null;
	ImageFont hintFont=null;
	
	float[]bulbX=new float[4];
	float[]bulbY=new float[4];
	
	float[]bulbTextX=new float[4];
	float[]bulbTextY=new float[4];
	
	float[]pointX=new float[20];
	float[]pointY=new float[20];
	
	int cardsCounter;
	
	/**
	 * Resets the per-level fades and measures the caption. It returns 0 and sets state 1, so the
	 * next update starts the deal-in.
	 */
	public int setStageAndLevel(Stage stage,Level level,StageData stageData,int number)
	{
		setState(1);
		
		gameStage=stage;
		gameLevel=level;
		gameStageData=stageData;
		
		backgroundUrl="gfx/backgrounds/background-"+String.valueOf(level.background)+".jpg";
		
		backgroundImg=GuiImages.loadImg(backgroundUrl, -1);
		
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
		 
		// The caption widths below are measured with driveFont, so it must be the current font
		// before textWidth is called.
		GuiFunctions.setImageFont(driveFont);
		 
		titleTxt=stage.title;
		// Shows the given number and the stage's level count, e.g. number 3 in a 12-level stage
		// gives "3-12".
		titleNumber=String.valueOf(number)+"-"+String.valueOf(stage.levels.count());
		 
		// Centres the text on x 240. For example, a width of 100 gives x 190.
		titleX=240-(GuiFunctions.textWidth(titleTxt)/2);
		titleY=0;
		 
		titleNumberX=240-(GuiFunctions.textWidth(titleNumber)/2);
	
		return 0;
	}
	
	public int checkObjectives2()
	{
		ObjectiveEnumerator t=gameStageData.actObjectives.objectEnumerator();
	
		while(t.hasNext())
		{
		    objective=t.nextObject();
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
	
	public int loadBackground()
	{
		BackgroundManager.load(backgroundUrl, 1);
	
		// Scales the background so its width, times Autofit.displayHR, fills the device width.
		backgroundScale=App.deviceWidth()/(BackgroundManager.background.width()*Autofit.displayHR());
		
		return 0;
	}
	
	public int resetEvents()
	{
		eventCardTapped=0;
		eventStormCardTapped=0;
		eventDeckTapped=0;
		eventCardsMissed=0;
		
		return 0;
	}
	
	int index,numberWidth,numberX,direction;
	
	Card card;
	
	float lastX,lastY;
	
	ObjInfo objInfo=null;
	
	float shakeTarget;
	int shakeCount;
	
	float smoothT,shake,shotPercent,shotPercentTarget,posAlpha,posAlphaTarget,handAlphaTarget;
	
	int smokeTime;
	float cannonCX=50,cannonCY=30;
	int bulbOffsetX,bulbOffsetY;
	FlyingBall flyingBall;
	FlyingCard cannonBall;
	
	CannonBallList cannonBalls=new CannonBallList().init();
	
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
	
	@Override
	public int setupData()
	{
		TxtFile txtFile=TextFiles.loadTxtFile("txt/#LANG#/mainGame.txt");
		
		txtBuy1=TextFiles.readTxtData(txtFile,10);
		txtBuy2=TextFiles.readTxtData(txtFile,11);
		txtBuy3=TextFiles.readTxtData(txtFile,12);
		txtBuy4=TextFiles.readTxtData(txtFile,13);
		txtBuy5=TextFiles.readTxtData(txtFile,14);
		
		txtCannonInfo=TextFiles.readTxtData(txtFile,9);
		
		id=9;
		
		undoFont=FontManager.myLoadImageFont("gfx/fonts/32",32);
		driveFont=FontManager.myLoadImageFont("gfx/fonts/20",20);
		infoFont=FontManager.myLoadImageFont("gfx/fonts/26",26);
		hintFont=FontManager.myLoadImageFont("gfx/fonts/42",42);
		
		setupDims();
		
		ParticleManager.setupParticles();
		AwardManager.loadAwards();
		
		gui=GuiLoader.loadGui("gfx/gui/mainGame/mainGame.txt");
		 
		Globals.res.mainGamePanelUp=GuiImages.loadImg("gfx/gui/mainGame/textureMainGame"+Globals.langDir+".png|panel",-1);
		Globals.res.mainGamePanelDown=GuiImages.loadImg("gfx/gui/mainGame/textureMainGame"+Globals.langDir+".png|dol",-1);
		 
		Globals.res.mainGameChest=GuiImages.loadImg("gfx/gui/mainGame/textureMainGame"+Globals.langDir+".png|chest",-1);
		Globals.res.mainGameCashPanel=GuiImages.loadImg("gfx/gui/mainGame/textureMainGame"+Globals.langDir+".png|panelik",-1);
	
		Globals.res.mainGameTexture=Globals.res.mainGamePanelUp.tex.img;
		 
		Globals.res.mainGameArrow=GuiImages.loadImg("gfx/gui/mainGame/textureMainGame"+Globals.langDir+".png|arrow",-1);
		GuiImages.midHandleImg(Globals.res.mainGameArrow);
		
		Globals.res.mainGameCannon=GuiImages.loadImg("gfx/gui/mainGame/textureMainGame"+Globals.langDir+".png|dzialo",-1);
		
		Globals.res.mainGameEndHand=GuiImages.loadImg("gfx/gui/mainGame/textureMainGame"+Globals.langDir+".png|end-hand",-1);
		Globals.res.mainGameEndCombo=GuiImages.loadImg("gfx/gui/mainGame/textureMainGame"+Globals.langDir+".png|end-combo",-1);
		
		Globals.res.mainGameBulb=GuiImages.loadImg("gfx/gui/mainGame/textureMainGame"+Globals.langDir+".png|bulb",-1);
		Globals.res.mainGameKule=GuiImages.loadImg("gfx/gui/mainGame/textureMainGame"+Globals.langDir+".png|kule",-1);
		
		Globals.res.mainGameBulbMini[0]=GuiImages.loadImg("gfx/gui/mainGame/textureMainGame"+Globals.langDir+".png|bulb-1",-1);
		Globals.res.mainGameBulbMini[1]=GuiImages.loadImg("gfx/gui/mainGame/textureMainGame"+Globals.langDir+".png|bulb-2",-1);
		Globals.res.mainGameBulbMini[2]=GuiImages.loadImg("gfx/gui/mainGame/textureMainGame"+Globals.langDir+".png|bulb-3",-1);
		Globals.res.mainGameBulbMini[3]=GuiImages.loadImg("gfx/gui/mainGame/textureMainGame"+Globals.langDir+".png|bulb-4",-1);
		
		Globals.res.mainGameMiniPoint=GuiImages.loadImg("gfx/gui/mainGame/textureMainGame"+Globals.langDir+".png|points",-1);
		
		Globals.res.mainGameBall=GuiImages.loadImg("gfx/gui/mainGame/textureMainGame"+Globals.langDir+".png|ball",-1);
		
		Globals.res.mainGameLicznik=GuiImages.loadImg("gfx/gui/mainGame/textureMainGame"+Globals.langDir+".png|licznik",-1);
		
		Globals.res.mainGameMask=GuiImages.loadImg("gfx/gui/mainGame/textureMainGame"+Globals.langDir+".png|mask",-1);
		Globals.res.coin=GuiImages.loadImg("gfx/gui/mainGame/textureMainGame"+Globals.langDir+".png|gold",-1);
		
		// corner panels
		Globals.res.mainGameGuiTexture[0]=GuiImages.loadImg("gfx/gui/mainGame/guiTexture.png|guiUpLeft",-1);
		Globals.res.mainGameGuiTexture[1]=GuiImages.loadImg("gfx/gui/mainGame/guiTexture.png|guiUpRight",-1);
		Globals.res.mainGameGuiTexture[2]=GuiImages.loadImg("gfx/gui/mainGame/guiTexture.png|guiDownLeft",-1);
		Globals.res.mainGameGuiTexture[3]=GuiImages.loadImg("gfx/gui/mainGame/guiTexture.png|guiDownRight",-1);
		
		for(int i=0;i<=9;i++)
		{
		    Globals.res.mainGameDigits[i]=GuiImages.loadImg("gfx/gui/mainGame/textureMainGame"+Globals.langDir+".png|c"+String.valueOf(i),-1);
		    
		    GuiImages.midHandleImg(Globals.res.mainGameDigits[i]);
		}
		
		GuiImages.midHandleImg(Globals.res.coin);
		GuiImages.midHandleImg(Globals.res.mainGameBall);
		GuiImages.midHandleImg(Globals.res.mainGameMiniPoint);
		GuiImages.midHandleImg(Globals.res.mainGameBulbMini[0]);
		GuiImages.midHandleImg(Globals.res.mainGameBulbMini[1]);
		GuiImages.midHandleImg(Globals.res.mainGameBulbMini[2]);
		GuiImages.midHandleImg(Globals.res.mainGameBulbMini[3]);
		GuiImages.midHandleImg(Globals.res.mainGameBulb);
		
		GuiImages.midHandleImg(Globals.res.mainGameMask);
		GuiImages.midHandleImg(Globals.res.mainGameEndHand);
		GuiImages.midHandleImg(Globals.res.mainGameEndCombo);
		GuiImages.midHandleImg(Globals.res.mainGameChest);
		 
		CaptionManager.setupCaptions();
		
		ObjectiveManager.setupObjectives();
		
		Globals.levelSummary.setupFromMain();
		Globals.diceGame.setupFromMain();
		
		ParticleManager.setupParticles();
		
		return 0;
	}
	
	/**
	 * Resets colour, scale, blend and rotation, because every later draw in the frame inherits
	 * this global graphics state.
	 */
	public int drawBack()
	{
		Graphics.setColor(255,255,255);
		GuiFunctions.setScale(1,1);
		Graphics.setBlend(GuiFunctions.ALPHABLEND);
		GuiFunctions.setRotation(0);
		
		Graphics.setAlpha(1);
		
		// 512,384 is the centre of the 1024x768 layout. The background is drawn centred there.
		Graphics.drawImage(BackgroundManager.background ,512 ,384 ,0 ,backgroundScale ,backgroundScale ,0);
		
		return 0;
	}
	
	public int drawLevelInfo()
	{
		GuiFunctions.setImageFont(infoFont);
		Graphics.setColor(0,0,0);
		
		Graphics.setBlend(GuiFunctions.ALPHABLEND);
		GuiFunctions.setScale(1,1);
		
		Graphics.setAlpha(alpha);
		 
		GuiFunctions.drawText(titleTxt ,titleX ,titleY);
		GuiFunctions.drawText(titleNumber ,titleNumberX ,titleY+20);
		 
		return 0;
	}
	
	public int drawPanel()
	{
		GuiFunctions.setScale(1,1);
		Graphics.setAlpha(1);
		
		Graphics.setBlend(GuiFunctions.ALPHABLEND);
		 
		// The corner panels are placed from x -242 to 1264, past the 1024-wide layout, so they
		// still reach the edges on wider screens.
		GuiImages.drawImg(Globals.res.mainGameGuiTexture[0] ,-242 ,0);
		GuiImages.drawImg(Globals.res.mainGameGuiTexture[1] ,1264-GuiImages.imgWidth(Globals.res.mainGameGuiTexture[1])-2 ,0);
		GuiImages.drawImg(Globals.res.mainGameGuiTexture[2] ,-242 ,768-GuiImages.imgHeight(Globals.res.mainGameGuiTexture[2]));
		GuiImages.drawImg(Globals.res.mainGameGuiTexture[3] ,1264-GuiImages.imgWidth(Globals.res.mainGameGuiTexture[3])-2,768-GuiImages.imgHeight(Globals.res.mainGameGuiTexture[3]));
		
		drawLevelInfo();
		 
		return 0;
	}
	
	public int drawCards()
	{
		CardEnumerator t=gameLevel.cards.objectEnumerator();
	
		while(t.hasNext())
		{
		    card=t.nextObject();
		    card.draw();
		}
		
		return 0;
	}
	
	public int canDrawHint()
	{
		if(Globals.profileManager.profile.hintIsOn()!=0)
		{
		    return 1;
		}
		else
		{
		    return 0;
		}
	}
	
	/**
	 * The hint mask is only shown when no face-up card fits the spot and the deck can still be
	 * drawn. It sits on the top deck card found by drawDeck.
	 */
	public int drawDeckHint()
	{
		if(goodCards.count()==0)
		{
		    if(gameLevel.deck.count()!=0)
		    {
			    Graphics.setColor(255,255,255);
			    Graphics.setAlpha(hintAlpha*alpha*0.3f);
			    Graphics.setBlend(GuiFunctions.LIGHTBLEND);
			    GuiImages.drawImg(Globals.res.mainGameMask ,lastX ,lastY);
			    Graphics.setBlend(GuiFunctions.ALPHABLEND);
		    }
		}
		
		return 0;
	}
	
	float nextAlpha=0;
	
	public int drawNextCard()
	{
		// The preview of the next deck card is shown only while the profile owns item 7.
		if(Globals.profileManager.profile.haveItem(7)!=0)
		{
			if(gameLevel.deck.count()!=0)
			{
				lastDeckCard=gameLevel.deck.last();
				
				Graphics.setColor(255,255,255);
				GuiFunctions.setScale(1,1);
				Graphics.setAlpha(nextAlpha*0.9f);
				
				lastDeckCard.drawMeSpec(lastDeckCard.x,lastDeckCard.y,1.0f,0.0f,1,1.0f);
			}
		}
		
		return 0;
	}
	
	float nextAlphaTarget;
	int downTime;
	
	/**
	 * Blinks the preview: it fades at 0.01 per delta and holds 2000 ms at each end before the
	 * target flips. downTime is only reset when a fade reaches its target.
	 */
	public int updateNextCard()
	{
		if(nextAlpha<nextAlphaTarget)
		{
			nextAlpha+=DeltaTime.delta*0.01f;
			if(nextAlpha>nextAlphaTarget)
			{
				nextAlpha=nextAlphaTarget;
				downTime=App.millisecs()+2000;
			}
		}
		
		if(nextAlpha>nextAlphaTarget)
		{
			nextAlpha-=DeltaTime.delta*0.01f;
			if(nextAlpha<nextAlphaTarget)
			{
				nextAlpha=nextAlphaTarget;
				downTime=App.millisecs()+2000;
			}
		}
		
		if(nextAlpha==nextAlphaTarget)
		{
			if(App.millisecs()>downTime)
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
	
	float comboAlpha;
	float comboAlphaTarget;
	float comboCAlpha;
	float comboCAlphaTarget;
	
	Card lastDeckCard;
	
	/**
	 * Values of comboAlpha above 1 draw the image fully opaque and then add a light-blend pass
	 * with the excess. For example, 1.2 gives a full draw plus a 0.2 highlight.
	 */
	public int drawEndCombo()
	{
		if(comboAlpha!=0)
		{
			// With cards left, the badge sits on the top deck card. With an empty deck it sits at
			// a fixed spot over the end hand.
			if(gameLevel.deck.count()!=0)
			{
				Graphics.setAlpha(comboAlpha);
				if(comboAlpha>1.0f)
				{
					
					Graphics.setAlpha(1.0f);
					GuiImages.drawImg(Globals.res.mainGameEndCombo,lastX,lastY);
					
					Graphics.setBlend(GuiFunctions.LIGHTBLEND);
					Graphics.setAlpha(comboAlpha-1.0f);
					GuiImages.drawImg(Globals.res.mainGameEndCombo,lastX,lastY);
					Graphics.setBlend(GuiFunctions.ALPHABLEND);
				}
				else
				{
					GuiImages.drawImg(Globals.res.mainGameEndCombo,lastX,lastY);
				}
			}
			else
			{
				Graphics.setAlpha(comboAlpha);
				
				if(comboAlpha>1.0f)
				{
					
					Graphics.setAlpha(1.0f);
					GuiImages.drawImg(Globals.res.mainGameEndCombo,463,668);
					
					Graphics.setBlend(GuiFunctions.LIGHTBLEND);
					Graphics.setAlpha(comboAlpha-1.0f);
					GuiImages.drawImg(Globals.res.mainGameEndCombo,463,668);
					Graphics.setBlend(GuiFunctions.ALPHABLEND);
				}
				else
				{
					GuiImages.drawImg(Globals.res.mainGameEndCombo,463,668);
				}
			}
		}
		
		return 0;
	}
	
	float handAlpha;

	/**
	 * Shown only on an empty deck and fades out as the combo badge fades in. The pulse is
	 * sin(handAlpha*90°)*0.3, so its highlight stays within 0 to 0.3.
	 */
	public int drawEndHand()
	{
		if(!(comboAlpha>=1))
		{
		    if(gameLevel.deck.count()==0)
		    {
			    Graphics.setAlpha(1.0f-comboAlpha);
			    GuiImages.drawImg(Globals.res.mainGameEndHand ,460 ,670);
			    
				Graphics.setBlend(GuiFunctions.LIGHTBLEND);
				Graphics.setAlpha((float)Math.sin(handAlpha*90*StdLang.DEG_TO_RAD)*0.3f);
				GuiImages.drawImg(Globals.res.mainGameEndHand ,460 ,670);
				Graphics.setBlend(GuiFunctions.ALPHABLEND);
		    }
		}
		
		return 0;
	}
	
	float spotX=620;
	float spotY=680;
	
	/**
	 * Must run before anything that reads lastX/lastY in the same frame. These end on the top
	 * (last) deck card, or stay at the deck origin when the deck is empty.
	 */
	public int drawDeck()
	{
		Graphics.setColor(255,255,255);
		
		lastX=gameLevel.deckX;
		lastY=gameLevel.deckY;
		
		cardsCounter=0;
		
		CardEnumerator t=gameLevel.deck.objectEnumerator();
		
		while(t.hasNext())
		{   
		    card=t.nextObject();
		    
		    GuiFunctions.setScale(1,1);
		    card.drawRevers();
		    
		    lastX=card.x;
		    lastY=card.y;
		    
		    // cardsCounter is the number of deck cards this frame. drawCardsCounter runs later in
		    // draw and shows it.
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
	
	
	public int drawSpot()
	{
		if(gameLevel.spot.count()!=0)
		{
		    Graphics.setColor(255,255,255);
		    
		    card=gameLevel.spot.last();
		    
		    GuiFunctions.setScale(1,1);
		    GuiFunctions.setRotation(0);
		    Graphics.setAlpha(1);
		    
		    // the dice card has its own image
		    if(card.id==103)
		    {
		    	GuiImages.drawImg(Card.diceImg,spotX,spotY);
		    }
		    else
		    {
		    	GuiImages.drawImg(Card.img[card.frame],spotX,spotY);
		    }
		}
		
		return 0;
	}
	
	public int drawGame()
	{
		drawCards();
		drawDeck();
		
		drawSpot();
		
		FlyingCardManager.drawFlyingCards();
		
		Graphics.setColor(255,255,255);
		
		return 0;
	}
	
	/**
	 * Maps shake 0..1 to a chest x offset of -5..+5 px along a quarter sine. Shake 0 gives -5, 0.5
	 * gives 0, 1 gives +5, and 0.25 gives about -3.5.
	 */
	public float getAdXForCashPanel()
	{
		cashPanelX=0;
		
		if(shake<=0.5f)
		{
		    smoothT=1.0f-shake/0.5f;
		    cashPanelX=-(float)Math.sin(smoothT*90*StdLang.DEG_TO_RAD)*5;
		}
		else
		{
		    smoothT=(shake-0.5f)/0.5f;
		    cashPanelX=(float)Math.sin(smoothT*90*StdLang.DEG_TO_RAD)*5;
		}		
	
		return cashPanelX;
	}
	
	float cashPanelX;
	
	public int drawChest()
	{
		cashPanelX=getAdXForCashPanel();
		
		GuiFunctions.setScale(1,1);
		Graphics.setAlpha(1);
		
		Graphics.setBlend(GuiFunctions.ALPHABLEND);
		
		GuiFunctions.setRotation(0);
		
		GuiImages.drawImg(Globals.res.mainGameChest,100+cashPanelX,670);
		
		GuiFunctions.setRotation(0);
		GuiImages.drawImg(Globals.res.mainGameCashPanel,20,710);
		
		return 0;
	}
	
	public int generateCannonSmoke()
	{
		ParticleManager.createCannonSmokeParticle((int)(820+(cannonCX*shotPercent)-(cannonCX*0.25f)),(int)(620+(cannonCY*shotPercent)-(cannonCY*0.25f)));
		
		return 0;
	}
	
	
	/**
	 * Uses deltaDraw because it is called from drawCannon. The recoil snaps out at 0.2 per step to
	 * the target 1, then the target drops to 0 and it eases back at 0.01 while puffing smoke every
	 * 250 ms.
	 */
	public int updateCannonEffect()
	{
		if(shotPercent<shotPercentTarget)
		{
		    shotPercent=shotPercent+(DeltaTime.deltaDraw*0.2f);
		    if(shotPercent>shotPercentTarget)
		    {
			    shotPercent=shotPercentTarget;
			    shotPercentTarget=0;
		    }
		}
		
		if(shotPercent>shotPercentTarget)
		{
		    shotPercent=shotPercent-(DeltaTime.deltaDraw*0.01f);
		    
		    if(App.millisecs()>smokeTime)
		    {
		    	smokeTime=App.millisecs()+250;
		    	
		    	generateCannonSmoke();
		    }
		    if(shotPercent<shotPercentTarget)
		    {
		    	shotPercent=shotPercentTarget;
		    }
		}
		
		return 0;
	}
	
	public int drawCannon()
	{
		updateCannonEffect();
		
		if(flyingBall!=null)
		{
		  flyingBall.draw();
		}
		   
		// shotPercent 1 pushes the cannon cannonCX (50) px right and cannonCY (30) px down from
		// its rest point.
		GuiImages.drawImg(Globals.res.mainGameCannon ,801+(cannonCX*shotPercent) ,594+(cannonCY*shotPercent));
		
		return 0;
	}
	
	public int drawCannonBalls()
	{
		Graphics.setColor(255,255,255);
		GuiFunctions.setScale(1,1);
		GuiFunctions.setRotation(0);
		
		Graphics.setAlpha(1);
		
		// Only up to three ball images fit. For more than three, a counter image with the number
		// is drawn instead.
		int count=Globals.profileManager.profile.balls.count();
		
		if(count!=0)
		{
		    if(count==1)
		    {
		        GuiImages.drawImg(Globals.res.mainGameBall,758,733);
		    }
		    else
		    if(count==2)
		    {
		        GuiImages.drawImg(Globals.res.mainGameBall,758,733);
		        GuiImages.drawImg(Globals.res.mainGameBall,808,733);
		    }
		    
		    else
		    {
		        GuiImages.drawImg(Globals.res.mainGameBall,758,733);
		        GuiImages.drawImg(Globals.res.mainGameBall,808,733);
		        GuiImages.drawImg(Globals.res.mainGameBall,783,690);
		    }
		}
		
		if(cannonBall!=null)
		{        
		  cannonBall.draw();
		}
		
		if(Globals.profileManager.profile.balls.count()>3)
		{
		    GuiImages.drawImg(Globals.res.mainGameKule,680,720);
		    
		    Graphics.setAlpha(alpha);
		    GuiFunctions.setScale(1,1);
		    GuiFunctions.setImageFont(undoFont);
		    GuiFunctions.drawText(String.valueOf(Globals.profileManager.profile.balls.count()),730,725);
		}
	  
		return 0;
	}
	
	String driveText="";
	Card over;
	
	CardList faceupCards=new CardList().init();
	
	public int drawAmulet()
	{
		Graphics.setColor(255,255,255);
		GuiFunctions.setScale(1,1);
		
		GuiFunctions.setRotation(0);
		GuiFunctions.setImageFont(driveFont);
		
		for(int i=0;i<=3;i++)
		{
			Graphics.setBlend(GuiFunctions.ALPHABLEND);
			Graphics.setAlpha(bulbAlpha[i]*alpha);
			GuiImages.drawImg(Globals.res.mainGameBulbMini[i],bulbX[i]+bulbOffsetX,bulbY[i]+bulbOffsetY);
		    
		    // Does not depend on i, so every bulb shows the same text. Only its fade decides which
		    // bulb shows it.
		    driveText=gameLevel.countDriveString();
		    
		    Graphics.setColor(233,255,2);
		    
		    Graphics.setBlend(GuiFunctions.ALPHABLEND);
		    
		    if(textAlpha[i]*alpha>0.01f)
		    {
			    Graphics.setAlpha(textAlpha[i]*alpha);
			    GuiFunctions.drawText(driveText,bulbX[i]+bulbOffsetX+bulbTextX[i]-(GuiFunctions.textWidth(driveText)/2)-3,bulbY[i]+bulbOffsetY+bulbTextY[i]-(GuiFunctions.textHeight(driveText)));
			    Graphics.setColor(255,255,255);
		    }
		}
	  
		Graphics.setColor(255,255,255);
		Graphics.setBlend(GuiFunctions.ALPHABLEND);
		Graphics.setAlpha(alpha*1.0f);
		GuiFunctions.setScale(1,1);
	
		for(int i=0;i<=19;i++)
		{
			Graphics.setAlpha(alpha*pointAlpha[i]);
			GuiImages.drawImg(Globals.res.mainGameMiniPoint,pointX[i]+bulbOffsetX,pointY[i]+bulbOffsetY);
		}
		
	
		if(gameLevel.combo!=0)
		{
			// Before the minimum combo is reached, the bulb fades in proportionally. For example,
			// combo 2 with a minimum of 5 gives alpha 0.4. The cast keeps the division fractional.
			if(gameLevel.combo<Globals.profileManager.profile.countMinCombo())
			{
				Graphics.setAlpha(alpha*((float)gameLevel.combo/Globals.profileManager.profile.countMinCombo()));
				GuiImages.drawImg(Globals.res.mainGameBulb,529,53);
			}
			else
			{
				Graphics.setAlpha(alpha);
				GuiImages.drawImg(Globals.res.mainGameBulb,529,53);
			}
		}
		
		RotPart.drawAll();
		
		return 0;
	}
	
	public int drawCash()
	{
		GuiFunctions.setImageFont(undoFont);
		Graphics.setAlpha(1);
		
		GuiFunctions.setScale(1,1);
		Graphics.setBlend(GuiFunctions.ALPHABLEND);
		
		GuiFunctions.drawText(String.valueOf(gameLevel.score),80,726);
		
		return 0;
	}
	
	public int drawUndoCount()
	{
		if(gameLevel.undos!=0)
		{
		    GuiFunctions.setImageFont(undoFont);
		    
		    Graphics.setColor(255,255,255);
		    Graphics.setAlpha(alpha);
		    
		    Graphics.setBlend(GuiFunctions.ALPHABLEND);
		    GuiFunctions.setRotation(0);
		    
		    GuiFunctions.drawText(String.valueOf(gameLevel.undos),320,723);
		}
		
		return 0;
	}
	
	public int drawCardsCounter()
	{
		if(Globals.profileManager.profile.haveItem(1)!=0)
		{
			GuiFunctions.setImageFont(undoFont);
			
			Graphics.setAlpha(1);
			GuiFunctions.setScale(1,1);
			Graphics.setBlend(GuiFunctions.ALPHABLEND);
			
			GuiImages.drawImg(Globals.res.mainGameLicznik,400,727);
			
			GuiFunctions.drawText(String.valueOf(cardsCounter),445,734);
		}
		
		return 0;
	}
	
	public int drawCannonShotInfo()
	{
		if(flyingBall==null)
		{
		   Graphics.setColor(0,0,0);
		   Graphics.setAlpha(0.5f);
		   
		   GuiFunctions.setRotation(0);
		   GuiFunctions.setScale(1,1);
		   
		   Graphics.drawRect(0,50,1024,50);
		   
		   Graphics.setColor(255,255,255);
		   Graphics.setAlpha(1);
		   
		   GuiFunctions.setImageFont(hintFont);
		   
		   GuiFunctions.drawText(txtCannonInfo,512-(GuiFunctions.textWidth(txtCannonInfo)/2),54);
		}
		
		return 0;
	}
	
	public int drawInterface()
	{
		drawGui();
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
	 * Draws n centred on x using the digit images. Each digit advances 0.7 of its width. n must be
	 * non-negative, because a '-' character would fail Integer.parseInt.
	 */
	public int drawNumber(int n,int x,int y)
	{
		numberString=String.valueOf(n);
		
		numberWidth=0;
		
		for(index=0;index<=numberString.length()-1;index++)
		{   
		    numberWidth=(int)(numberWidth+GuiImages.imgWidth(Globals.res.mainGameDigits[Integer.parseInt(GuiFunctions.chr(numberString.charAt(index)).trim())])*0.7f);
		}
		
		for(index=0;index<=numberString.length()-1;index++)
		{   
		    // With digits 20 px wide, "12" is 28 wide. The first digit is then drawn at x-14+10
		    // and the second at x-14+14+10.
		    numberX=(int)(x-(numberWidth/2)+(index*GuiImages.imgWidth(Globals.res.mainGameDigits[Integer.parseInt(GuiFunctions.chr(numberString.charAt(index)).trim())])*0.7f)+(GuiImages.imgWidth(Globals.res.mainGameDigits[Integer.parseInt(GuiFunctions.chr(numberString.charAt(index)).trim())])*0.5f));
		    
		    GuiImages.drawImg(Globals.res.mainGameDigits[Integer.parseInt(GuiFunctions.chr(numberString.charAt(index)).trim())],numberX,y);
		}
		
		return 0;
	}
	
	public int drawCombo()
	{
		Graphics.setAlpha(alpha*comboCAlpha);
		Graphics.setColor(255,255,255);
		
		GuiFunctions.setScale(1,1);
		GuiFunctions.setRotation(0);
		
		drawNumber(gameLevel.combo,523,55);
		
		return 0;
	}
	
	public int drawBalls()
	{
		CannonBall b;
		
		CannonBallEnumerator t=cannonBalls.objectEnumerator();
		
		while(t.hasNext())
		{
		    b=t.nextObject();
		    b.draw();
		}
		
		return 0;
	}
	
	public int drawDebug()
	{
		if(Globals.myDebugMode==0)
		{
		    
		}
		
		return 0;
	}
	
	/**
	 * Draw order is the layering order: background, panels, cards, then interface, captions,
	 * particles, tutorial, and finally the fade on top.
	 */
	@Override
	public int draw()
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
		
		FlyingCashManager.drawFlyingCash();
		
		CaptionManager.drawCaptions();
		
		if(objInfo!=null)
		{
		    objInfo.draw();
		}
		
		drawBalls();
		
		ParticleManager.drawParticles();
		
		TutorialManager.drawTutorial(this);
		drawDebug();
		
		drawFade();
	
		return 0;
	}
	
	/**
	 * Shake climbs to shakeTarget and then bounces back to 0. Each return to 0 decrements
	 * shakeCount, and another bounce starts while it is non-zero. Reaching the top returns early,
	 * so posAlpha is not stepped that frame.
	 */
	public int updateShake()
	{
		if(shake<shakeTarget)
		{
		    shake=shake+(DeltaTime.delta*0.3f);
		    
		    if(shake>shakeTarget)
		    {
			    shake=shakeTarget;
			    shakeTarget=0;
			    return 0;
		    }
		}
		
		if(shake>shakeTarget)
		{
		    shake=shake-(DeltaTime.delta*0.3f);
		    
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
		    posAlpha=posAlpha+(DeltaTime.delta*0.05f);
		    
		    if(posAlpha>posAlphaTarget)
		    {
			    posAlpha=posAlphaTarget;
			    posAlphaTarget=0;
			    return 0;
		    }
		}
		
		if(posAlpha>posAlphaTarget)
		{
		    posAlpha=posAlpha-(DeltaTime.delta*0.05f);
		    
		    if(posAlpha<posAlphaTarget)
		    {
			    posAlpha=posAlphaTarget;
		    }
		}
		
		return 0;
	}
	
	/**
	 * Switches to the objectives screen (result 11). noPrepare keeps this screen's level state for
	 * the return.
	 */
	public int goObjectivesDone()
	{
		Globals.objectivesDone.screen=this;
		
		noPrepare=1;
		exit=1;
		result=11;
		
		return 0;
	}
	
	/**
	 * Cards flagged flyOut leave one after another, 300 ms apart: 0, 300, 600 ms and so on.
	 */
	public int checkFlyOut()
	{
		int t=0;
		CardEnumerator e=gameLevel.cards.objectEnumerator();
		
		while(e.hasNext())
		{
		    card=e.nextObject();
		    
		    if(card.flyOut!=0)
		    {
		    	card.flyOut(t);
		    	t+=300;
		    }
		}
		
		return 0;
	}
	
	/**
	 * Cards the level queued as flying are restarted and sent into the deck. The queue is cleared
	 * so they are not sent twice.
	 */
	public int checkFlyIn()
	{
		if(gameLevel.myFlyingCards.count()!=0)
		{
		    FlyingCard fc;
		    
		    FlyingCardEnumerator t=gameLevel.myFlyingCards.objectEnumerator();
		    
			    while(t.hasNext())
			    {
				    fc=t.nextObject();
				    
				    fc.resetTime();
				    fc.toList=gameLevel.deck;
				    
				    FlyingCardManager.flyingCards.addLast(fc);
			    }
			
			    gameLevel.myFlyingCards.clear();
		}
		    
		return 0;
	}
	
	int beginChecked;
	
	int preCheck;
	
	/**
	 * Waits until the deal-in animation ends, then uses two passes. The first pass may show the
	 * objectives screen. The next pass uncovers cards, starts play (state 2) and saves.
	 */
	public int updateStateBegin()
	{
		if(beginChecked==0)
		{
		    Globals.globalSnd.playMySound("cards-move",0,1);
		    
		    // Keeps the deal sound to once per level. It is reset to 0 when play starts.
		    beginChecked=1;
		}
		
		if(FlyingCardManager.flyingCards.count()==0)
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
				gameLevel.checkCover(0);
			    CaptionManager.createShowCaption(2,512,384);
			    
			    checkFlyOut();
			    checkFlyIn();
			    
			    beginChecked=0;
			    
			    setState(2);
			    SpecFiles.saveMyFiles();   
			    
			    downTime=App.millisecs()+2000;
			    nextAlphaTarget=0;
			    nextAlpha=0;
			    
			    gameLevel.checkCover(0);    
		    }
		}   
		
		return 0;
	}
	
	/**
	 * Called on every tap so the next-card preview hides and only reappears after the 2000 ms
	 * hold.
	 */
	public int resetNextCard()
	{
		nextAlpha=0;
		nextAlphaTarget=0;
		downTime=App.millisecs()+2000;
		
		return 0;
	}
	
	Card lastAddedDeckCard;
	
	/**
	 * Moves the top (last) deck card onto the spot with an arc 80 px above the spot. It records an
	 * undo task from deck to spot. Does nothing on an empty deck.
	 */
	public int addDeckCard()
	{
		if(gameLevel.deck.count()!=0)
		{
			resetNextCard();
			
			card=gameLevel.deck.removeLast();
			
			lastAddedDeckCard=card;
		    
		    FlyingCardManager.createFlyingCard(card,card.x,card.y,spotX,spotY,card.x+((spotX-card.x)/2),spotY-80,0,0,1,gameLevel.spot,0,0.05f);
		    UndoManager.task(card,card.x,card.y,spotX,spotY,card.x+((spotX-card.x)/2),spotY-80,0,0,1,gameLevel.deck,gameLevel.spot);
		    
		    Globals.globalSnd.playMySound("card-fly-"+String.valueOf(Basics.rand(0,1)),0,1);
		}
		
		return 0;
	}
	
	int comboWaitTime;
	
	/**
	 * Performs the draw that endCombo delayed, once comboWaitTime has passed.
	 */
	public int updateWaitingAddCardTime()
	{       
		if(addCardAfterTime!=0)
		{
		    if(App.millisecs()>comboWaitTime)
		    {
		    	addDeckCard();
		    	addCardAfterTime=0;
		    }
		}        
		          
		return 0;
	}
	
	Card lastSpotCard;    
	
	public Card getLastSpotCard()
	{
		lastSpotCard=null;
	    
		FlyingCardEnumerator t=FlyingCardManager.flyingCards.objectEnumerator();
		
		// a card still flying to the spot counts as its top card
		while(t.hasNext())
	    {   
			FlyingCardManager.pomFC=t.nextObject();
			
		    // The last card in the flying list heading for the spot wins. A tap during the flight
		    // is judged against the card about to land, not the spot's current top.
		    if(FlyingCardManager.pomFC.toList==gameLevel.spot)
		    {
			    lastSpotCard=FlyingCardManager.pomFC.card;
		    }
	    }
	    
	    if(lastSpotCard==null)
		{
		    if(gameLevel.spot.count()!=0)
		    {
			    lastSpotCard=gameLevel.spot.last();
		    }
		}
	    
		return lastSpotCard; 
	}
	
	/**
	 * Returns 1 when the ranks are neighbours, with 1 and 13 also counting as neighbours. For
	 * example, 5 fits 4 or 6, and 1 fits 2 or 13. The check is symmetric, and a null on either
	 * side gives 0.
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
	 * Wild cards skip the rank check. They fly off and leave the tableau at once, so checkCover
	 * can flip the cards under them.
	 */
	public int clickWildCard(Card wc)
	{   
		FlyingCardManager.createWildCardFlyCard(wc,wc.x,wc.y);
		
		gameLevel.cards.remove(wc);
		gameLevel.checkCover(0);
	
		Globals.globalSnd.playMySound("spec-card-find",0,1);
		
		return 0;
	}
	
	/**
	 * Clears objectivePassed first, so one passing objective in this check triggers the objectives
	 * screen.
	 */
	public int checkObjectives()
	{
		objectivePassed=0;
		
		ObjectiveEnumerator t=gameStageData.actObjectives.objectEnumerator();
		
		while(t.hasNext())
		{  
		    objective=t.nextObject();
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
		    
		    Globals.globalSnd.playMySound("goal-achieved",0,1);
		}
		
		return 0;
	}
	
	/**
	 * The multiplier scales the points, and the sum is truncated. For example, score 10, mn 1.5
	 * and v 3 give (int)14.5 = 14. This also runs checkObjectives, so a move can open the
	 * objectives screen.
	 */
	public int addScore(float v)
	{
		gameLevel.score=(int)(gameLevel.score+(gameLevel.mn*v));
		
		checkObjectives();
		    
		return 0;
	}
	
	public int createAddCash(int xx,int yy,int cc)
	{
		FlyingCash fc;
		
		fc=FlyingCashManager.createNewFlyingCashToChest(50,xx,yy,0);
		fc.state=0;
		
		return 0;
	}
	
	/**
	 * The start sound plays only on the step where the combo first passes the minimum, while the
	 * badge target is still 0.
	 */
	public int addCombo()
	{
		gameLevel.combo++;
		
	    if(gameLevel.combo>Globals.profileManager.profile.countMinCombo())
	    {
	    	if(comboAlphaTarget==0)
	    	{
			    Globals.globalSnd.playMySound("combo-start",0,1);
	    	}
	    	
	    	comboAlphaTarget=1.0f;
	    }
	      
		return 0;
	}
	
	Card clicked;
	
	public int moveCard(Card oc)
	{
		// Storm cards stay in gameLevel.cards. Only their storm flag is cleared below.
		if(oc.storm==0)
		{
			gameLevel.cards.remove(oc);
		}
		
		if(oc.shallow!=0)
		{
			oc.generateShallows();
		}
		
		if(oc.deski!=0)
		{
			oc.generateDeski();
		}
			    
		addScore(3);
		
		FlyingCardManager.createFlyingCard(oc,oc.x,oc.y,spotX,spotY,spotX,oc.y,1,oc.show,1,gameLevel.spot,0,0.025f);
		UndoManager.task(oc,oc.x,oc.y,spotX,spotY,spotX,oc.y,2,oc.show,1,gameLevel.cards,gameLevel.spot);
		
		if(oc.storm!=0)
		{
			oc.storm=0;
			oc.stormShow=1;
			oc.flyingCard=null;
			
			Globals.globalSnd.playMySound("storm-off",0,1);
		}
		else
		{
			Globals.globalSnd.playMySound("card-fly-"+String.valueOf(Basics.rand(0,1)),0,1);
		    
			if(oc.giveCashAtEnd!=0)
			{
				createAddCash(oc.x,oc.y,(int)(10*gameLevel.mn));
			}
		}
		
	    // This is checked before addCombo below, so the bonus coin needs the combo to already
	    // exceed the minimum before this card.
	    if(gameLevel.combo>Globals.profileManager.profile.countMinCombo())
	    {
	    	createAddCash(532,50,10);
	    }
		
		// Runs after the card has left the list, so cards it covered can turn face up.
		gameLevel.checkCover(0);
		addCombo();
		
		return 0;
	}
	
	public int clickCard(Card oc)
	{
		int result=0;
		
		// check if tutorial is there and check card
	    if(Globals.tutorial.actTip!=null)
	    {
	        // During tutorial tip 1, a wrong card is ignored with no bad-shot feedback.
	        if(Globals.tutorial.actTip.id==1)
		    {
			    lastSpotCard=getLastSpotCard();
				if(checkSequence(lastSpotCard,oc)==0)
				{				
				    return result;
				}
			}
	    }
		
		if(oc.wild!=0)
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
				Globals.globalSnd.playMySound("bad",0,1);
			}
			
			clicked=null;
		}
	    
		return result;
	}
	
	/**
	 * Rebuilds goodCards and faceupCards every frame. clickDeck, the deck hint and the helper read
	 * these lists, so this must run before updateDeck.
	 */
	public int updateCards()
	{
		over=null;
		goodCards.clear();
		faceupCards.clear();
		
		CardEnumerator t=gameLevel.cards.objectEnumerator();
		
		while(t.hasNext())
		{   
			card=t.nextObject();
			
			card.hint=0;
			
			if(card.faceUp!=0)
			{
				if(checkSequence(card,getLastSpotCard())!=0)
				{
					goodCards.addLast(card);
					
					card.hint=1;
				}
			}
			
			if(card.faceUp!=0)
			{
				faceupCards.addLast(card);
			}
			
			if(card.update()!=0)
			{
				// If several cards report a press, the last one in list order is taken.
				if(Mouse.mouse.leftPressed!=0)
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
	
	public int checkInGameAwardsCombo()
	{
		Award.checkOutstandingCombo(this);
		Award.checkMegaCombo(this);
		Award.checkSuperCombo(this);
		Award.checkEasyCombo(this);
		
		return 0;
	}
	
	/**
	 * Awards are checked and maxCombo is updated before combo is zeroed, because both read the
	 * finished combo. endSpec 1 also delays the next deck draw by 500 ms.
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
			comboWaitTime=App.millisecs()+500;
		    addCardAfterTime=1;
		    
		    checkObjectives();
		    
		    // Only the part of the combo above the minimum feeds the bonus effect.
		    float v=gameLevel.combo-Globals.profileManager.profile.countMinCombo();
		    
		    EmitterManager.createComboAddBow(v);
		    
		    Globals.globalSnd.playMySound("end-combo",0,1);
		}
		
		gameLevel.combo=0;
		
		return 0;
	}
	
	public int shakeCards()
	{
		CardEnumerator t=goodCards.objectEnumerator();
		
		while(t.hasNext())
		{
			Card cc=t.nextObject();

			cc.shake();
		}
		
		return 0;
	}
	
	public int checkIfIsCardToPlay(Card cc)
	{
		CardEnumerator t=goodCards.objectEnumerator();
		
		while(t.hasNext())
		{
		   card=t.nextObject();
		   
		   if(checkSequence(cc,card)!=0)
		   {
		       return 1;
		   }
		}
		
		return 0;
	}
	
	int helperNumber,profileLevelNumber,avoidNumber,endWaitTime;
	float cancelAlphaTarget;
	
	/**
	 * Deck draws without a playable card needed before the helper steps in: 3 up to level 15, 4 on
	 * level 16, and 5 after that.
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
	 * Prefers a deck card that fits a face-up card. A deck card is listed once per face-up card it
	 * fits, so cards fitting several are more likely to be picked. The pick is taken out of the
	 * deck.
	 */
	public Card getMatchingCard()
	{
		CardList list=new CardList().init();
		
		CardEnumerator t=gameLevel.deck.objectEnumerator();
		
		while(t.hasNext())
		{   
			Card cc=t.nextObject();
			
		    CardEnumerator t2=faceupCards.objectEnumerator();
		    
		    while(t2.hasNext())
		    {   
		        card=t2.nextObject();
		        
		        if(checkSequence(cc,card)!=0)
		        {
		           list.addLast(cc);
		        }
		    }
		}
		
		int ra;
		int i;
		
		if(list.count()!=0)
		{
		    ra=Basics.rand(1,list.count());
		    
		    i=1;
		    
		    CardEnumerator t3=list.objectEnumerator();
		    
		    while(t3.hasNext())
		    {
		        Card found=t3.nextObject();
		        
		        if(ra==i)
		        {
		           gameLevel.deck.remove(found);
		           return found;
		        }
		        
		        i++;
		    }
		    
		}
		else
		{
		    // problem now, find card to match with...
		    // if any
		    
		    CardEnumerator t4=faceupCards.objectEnumerator();
		    
		    while(t4.hasNext())
		    {   
		        card=t4.nextObject();
		        
		        CardEnumerator t5=CardManager.allCards.objectEnumerator();
		        
		        while(t5.hasNext())
		        {
		            Card mc=t5.nextObject();
		            
		            if(checkSequence(card,mc)!=0)
		            {
		                list.addLast(mc);
		            }
		        }
		    }
		    
		    
		    // the card we want is on this list
		    ra=Basics.rand(1,list.count());
		    
		    i=1;
		    
		    CardEnumerator t6=list.objectEnumerator();
		    
		    while(t6.hasNext())
		    {
		        card=t6.nextObject();
		        
		        if(i==ra)
		        {
		           return card;
		        }
		        
		        i++;
		    }
		    
		}
		
		return null;
	}
	
	public int useHelper()
	{
    	Card nc;
    	
    	int result=0;
    	
    	int helperCount=gameLevel.deck.count();
    	
    	// Counts draws whose card fitted none of the playable cards. Once the count reaches the
    	// level's number, a fitting card goes on top of the deck.
    	if(checkIfIsCardToPlay(lastAddedDeckCard)==0)
    	{
    		helperNumber++;
    		
    		if(helperNumber>=countStageAndLevelHelperNumber())
    		{
    			// find a card that matches a face-up card
    			// and put it on top of the deck
    			
    			nc=getMatchingCard();
    			
    			helperNumber=0;
    			
	        	gameLevel.deck.addLast(nc);
	        	
	        	// keep the deck size unchanged
	        	
	        	if(helperCount<gameLevel.deck.count())
	        	{
	        		gameLevel.deck.removeFirst();
	        	}
	        	
	        	gameLevel.countDeck();

	        	result=1;
    		}
    	}
    	
    	return result;
	}
	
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
	 * Picks a random card with id up to 52 whose rank differs from cc. The random pick is matched
	 * to a 1-based position in the list.
	 */
	public Card getDifferentCard(Card cc)
	{
		CardList newList=new CardList().init();
		
		CardEnumerator t=CardManager.allCards.objectEnumerator();
		
		while(t.hasNext())
		{   
		    Card c=t.nextObject();
		    
		    if(c.id<=52)
		    {
			    if(cc.seqN!=c.seqN)
			    {
			        newList.addLast(c);
			    }
		    }
		}
		
		int i=1;
		
		int ra=Basics.rand(1,newList.count());
		
		CardEnumerator t2=newList.objectEnumerator();
		
		while(t2.hasNext())
		{
		    Card c=t2.nextObject();
		    
		    if(i==ra)
		    {
		        return c;
		    }
		    
		    i++;
		}
		
		return null;
	}
	
	/**
	 * avoidNumber is 1 right after the increment, so the swap happens whenever the new top card
	 * repeats the rank just drawn.
	 */
	public int useAvoider()
	{
    	Card nc;
    	
    	int result=0;
    	
    	int avoiderCount=gameLevel.deck.count();
    	
    	if(gameLevel.deck.count()!=0)
    	{
    		if(lastAddedDeckCard!=null)
    		{
    			if(checkIfTheSame(gameLevel.deck.last(),lastAddedDeckCard)!=0)
    			{
    				avoidNumber++;
    	    		
    	    		if(avoidNumber>=1)
    	    		{
    	    			// put a card of a different rank on top of the deck
    	    			
    	    			nc=getDifferentCard(lastAddedDeckCard);
    	    			
    	    			avoidNumber=0;
    	    			
    		        	gameLevel.deck.addLast(nc);
    		        	
    		        	// keep the deck size unchanged
    		        	
    		        	if(avoiderCount<gameLevel.deck.count())
    		        	{
    		        		gameLevel.deck.removeFirst();
    		        	}
    		        	
    		        	gameLevel.countDeck();

    		        	result=1;
    	    		}
    			}
    		}
    	}
    	
    	return result;
	}
	
	public int createEndingStars(int il)
	{
		int t=il;
		
		if(t==1)
		{
			CaptionManager.createTwoCardCaption();
		}
		else
		if(t==2)
		{
			CaptionManager.createOneCardCaption();
		}
		else
		if(t==3)
		{
			CaptionManager.createPerfectCaption();
		}
		
		return 0;
	}
	
	public int createPerfectEffect()
	{
		MainGameEffects.createBallsPerfectEffect();
		
	    createEndingStars(3);
	    CaptionManager.createEndCaption(3,512,184);

		return 0;
	}
	
	public int createEndEffect(int n,int il)
	{
		createEndingStars(il);

		return 0;
	}
	
	/**
	 * Perfect (0 cards left), 1 and 2 left wait 3000 ms in state 3 and then 2000 ms in state 4.
	 * Three or more left skip to state 4 after 50 ms. Exit then returns result 10.
	 */
	public int endLevel()
	{
	    endWaitTime=App.millisecs()+3000;
	    
		setState(3);
		
		if(gameLevel.cards.count()==0)
	    {
	        Globals.globalSnd.playMySound("end-level-perfect",0,1);
	    }
	    else
	    {
	    	Globals.globalSnd.playMySound("end-level-normal",0,1);
	    }
		
		if(gameLevel.cards.count()==0)
		{
			createPerfectEffect();
		}
		else
		if(gameLevel.cards.count()==1)
		{
		   // One card left gives the one-card caption (il 2). Two cards left give the two-card
		   // caption (il 1).
		   createEndEffect(5,2);
		}
		else
		if(gameLevel.cards.count()==2)
		{
		   createEndEffect(7,1);
		}
		else
		if(gameLevel.cards.count()==3)
		{
		   createEndEffect(8,0);
		   
		   endWaitTime=App.millisecs()+50;
		   setState(4);
		}
		else
		if(gameLevel.cards.count()==4)
		{
		   createEndEffect(9,0);
		   
		   endWaitTime=App.millisecs()+50;
		   setState(4);
		}
		else
		{
		   endWaitTime=App.millisecs()+50;
		   setState(4);
		}
		
		return 0;
	}
	
	public int clickDeck()
	{
		// Drawing is blocked while any card is flying, and during tutorial tip 1.
		if(FlyingCardManager.flyingCards.count()==0 && !(Globals.tutorial.actTip!=null && Globals.tutorial.actTip.id==1))
		{
			eventDeckTapped=1;
			
			if(goodCards.count()!=0 && Globals.tutorial.actTip==null)
			{
				eventCardsMissed=1;
			}
			
		    if(gameLevel.deck.count()!=0)
		    {
		        // A long combo ends with the delayed draw. Otherwise the draw is immediate and the
		        // short combo is dropped without effects.
		        if(gameLevel.combo>Globals.profileManager.profile.countMinCombo())
		        {
		            endCombo(1);
		        }
		        else
		        {
		            if(goodCards.count()!=0)
		            {
		               shakeCards();
		            }
			
			        addDeckCard();
			        endCombo(0);
		        }
				
				// handle helper
				// check if we need add something here
				int isOk=0;
				
				// Helper and avoider never run during the quest tutorial. The avoider only runs
				// when the helper did not swap the top card.
				if(Globals.profileManager.profile.questTutorialNow()==0)
				{
					isOk=useHelper();
				}
		        
		        if(isOk==0)
		        {
		        	if(Globals.profileManager.profile.questTutorialNow()==0)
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

	public int updateDeck()
	{
		if(Mouse.mouse.leftPressed!=0)
		{
			if(Mouse.mouse.inRect((365),(600),188,146)!=0)
			{
				clickDeck();
			}
		}
		
		return 0;
	}
	
	float hintAlpha,hintAlphaTarget;
	
	/**
	 * The hint pulses between 0 and 1 with no hold. It is forced to 0 while hints are off in the
	 * profile.
	 */
	public int updateHint()
	{
		if(Globals.profileManager.profile.hintIsOn()==0)
		{
		    hintAlpha=0;
		    hintAlphaTarget=0;
		}
		else
		{
		    if(hintAlpha<hintAlphaTarget)
		    {
			    hintAlpha=hintAlpha+(DeltaTime.delta*0.05f);
			    
			    if(hintAlpha>hintAlphaTarget)
			    {
			    	hintAlpha=hintAlphaTarget;
			    }
		    }
		    
		    if(hintAlpha>hintAlphaTarget)
		    {
			    hintAlpha=hintAlpha-(DeltaTime.delta*0.05f);
			    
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

	public int updateCheckIfWin()
	{
	    if(gameLevel.cards.count()==0)
	    {
	        // The combo is settled before endLevel so its awards and maxCombo count.
	        if(gameLevel.combo>Globals.profileManager.profile.countMinCombo())
	        {
	        	endCombo(1);
	        }
	        endLevel();
	    }
	    
		return 0;
	}
	
	/**
	 * Takes the last ball from the profile and enters aiming (state 5).
	 */
	public int clickCannonBall()
	{
		Card wc=Globals.profileManager.profile.balls.removeLast();
		
		cannonBall=FlyingCardManager.createFlyingCannonBallFly(wc);
		
		Globals.globalSnd.playMySound("use-wildcard",0,1);
		
		setState(5);
		
		resetNextCard();
		
		return 0;
	}
	
	/**
	 * Buying is offered outside the tutorial, or in it until the first ball is bought. The canBuy
	 * flag and text depend on whether cash reaches 5000 (with item "TANIE-KULE") or 7000.
	 */
	public int goCannon()
	{
		if(Globals.profileManager.profile.questTutorialNow()==0 || Globals.profileManager.profile.boughtFirstBall==0)
		{
		    BBMonkeyGame.FlurryLogEvent("main game - buy ball tapped");	
			noPrepare=1;
			Globals.popUp.showCash=1;
			
			if(Globals.profileManager.profile.questTutorialNow()!=0)
		    {
				Globals.popUp.canBuy=1;
				PopUpManager.showPopUp(txtBuy5,this,id,1,0,0);
		    }
		    else
		    {
		        if(Globals.profileManager.profile.haveItem("TANIE-KULE")!=0)
		        {
		            if(Globals.profileManager.profile.countAllCash()<5000)
		            {
		            	Globals.popUp.canBuy=0;
		            	PopUpManager.showPopUp(txtBuy4,this,id,1,0,0);
		            }
		            else
		            {
		            	Globals.popUp.canBuy=1;
		            	PopUpManager.showPopUp(txtBuy3,this,id,1,1,0);
		            }
		        }
		        else
		        {
		            if(Globals.profileManager.profile.countAllCash()<7000)
		            {
		            	Globals.popUp.canBuy=0;
		            	PopUpManager.showPopUp(txtBuy2,this,id,1,0,0);
		            }
		            else
		            {
		            	Globals.popUp.canBuy=1;
		            	PopUpManager.showPopUp(txtBuy1,this,id,1,1,0);
		            }
		        }
		    }
		    
		}
		
		return 0;
	}
	
	public int updateStateNormal()
	{
		updateWaitingAddCardTime();
		
		updateCards();
		updateDeck();
		
		updateHint();
		
		updateNextCard();

		
		updateCheckIfWin();
		
		TutorialManager.updateTutorial(this);
		
		if(Mouse.mouse.leftPressed!=0)
		{
		    // Tap area of the cannon balls: 125x108 at 720,660.
		    if(Mouse.mouse.inRect((720),(660),125,108)!=0)
		    {
		        if(Globals.profileManager.profile.balls.count()!=0)
		        {
		            clickCannonBall();
		        }
		    }
		}
	    
		if(gui.clickedItemInd(3)!=0)
	    {
	        goCannon();
	    }
		
		return 0;
	}

	public int updateStateWaitForEnd()
	{
		if(App.millisecs()>endWaitTime)
		{
			endWaitTime=App.millisecs()+2000;
			
			setState(4);
		}
		
		return 0;
	}
	
	public int updateStateEnd()
	{
		if(App.millisecs()>endWaitTime)
		{
		    exit=1;
		    result=10;
		    
		    setState(0);
		}
		
		return 0;
	}
	
	public int cannonShot()
	{
		shotPercentTarget=1.0f;
		
		ParticleManager.createCannonShotParticle(820,620);
		Globals.globalSnd.playMySound("cannon-fire",0,1);
		
		return 0;
	}
	

	public int showToolsFound()
	{
		UndoManager.undoTasks.clear();
		
		CaptionManager.createStandardCaption(6,512,384);
		
		Globals.globalSnd.playMySound("rocks-uncover",0,1);
		
		return 0;
	}

	
	public int showShallowsCleared()
	{
		UndoManager.undoTasks.clear();
		
		CaptionManager.createStandardCaption(4,512,384);
		
		Globals.globalSnd.playMySound("shallow",0,1);
		
		return 0;
	}
	
	public int setState(int newState)
	{
	    state=newState;
		return 0;
	}
	
	public int shootToCard(Card card)
	{
		cannonShot();
		
		flyingBall=new FlyingBall().init();
		
		flyingBall.card=card;
	    flyingBall.fire();
	    
	    return 0;
	}

	
	/**
	 * A shot needs a face-up card and no ball already in flight. allCannonShots counts each shot
	 * fired.
	 */
	public int updateCardsCannonShot()
	{
		over=null;
		
		CardEnumerator t=gameLevel.cards.objectEnumerator();
		
		while(t.hasNext())
		{   
			card=t.nextObject();
			
			if(card.update()!=0)
			{
				if(Mouse.mouse.leftPressed!=0)
				{
				    over=card;
				}
			}
		}
		
		if(flyingBall==null)
		{
		    if(over!=null)
		    {
		       if(over.faceUp!=0)
		       {
		           shootToCard(over);
		           
		  	         Globals.profileManager.profile.allCannonShots++;
		       }
		    }
		}
		
		return 0;
	}
	
	public int updateStateCannonWait()
	{
	    // cancelAlphaTarget is set in updateCancelButton, which runs after updateState in update.
	    // It reaches 0 once the ball is gone or reversed, which ends aiming.
	    if(cancelAlphaTarget==0)
	    {
	       setState(2);
	    }
	    else
	    {   
	       updateCardsCannonShot();   
	       TutorialManager.updateTutorial(this);
	    }
	    
		return 0;
	}
	
	int perfectTime;
	
	/**
	 * Keeps cards updating while they fly out. Returns to play after perfectTime once no card is
	 * flying.
	 */
	public int updateStateWaitForPerfect()
	{
		updateCards();
		
		if(App.millisecs()>perfectTime)
		{
			if(FlyingCardManager.flyingCards.count()==0)
			{
			    setState(2);
			}
		}
		return 0;
	}
	
	public int updateState()
	{
		// Hint fades are cleared outside normal play, so the hint restarts from 0 when play
		// resumes.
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
	
	public int goDice()
	{
		noPrepare=1;
		exit=1;
		result=15;
		
		Globals.diceGame.preparePanel();
	
		return 0;
	}
	
	public int updateComboAlpha()
	{

		if(comboAlpha<comboAlphaTarget)
		{
			comboAlpha=comboAlpha+(DeltaTime.delta*0.05f);
			
			if(comboAlpha>comboAlphaTarget)
			{
				comboAlpha=comboAlphaTarget;
			}
		}
		
		if(comboAlpha>comboAlphaTarget)
		{
			comboAlpha=comboAlpha-(DeltaTime.delta*0.05f);
			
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
	
	public int updateHandAlpha()
	{
		if(handAlpha<handAlphaTarget)
		{
			handAlpha=handAlpha+(DeltaTime.delta*0.05f);
			
			if(handAlpha>handAlphaTarget)
			{
				handAlpha=handAlphaTarget;
			}
		}
		
		if(handAlpha>handAlphaTarget)
		{
			handAlpha=handAlpha-(DeltaTime.delta*0.05f);
			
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
	
	public int updateInterface()
	{
		gui.setGuiAlpha(alpha);
	    
		if(gameLevel.undos!=0 && UndoManager.undoTasks.count()!=0)
		{
		    gui.getObject("UNDO").setState(1,1);
		}
		else
		{
		    gui.getObject("UNDO").setState(1,0);
		}
		
		if(Globals.profileManager.profile.questTutorialNow()!=0)
		{
		    gui.getObject("CANNON").setState(1,1);
		    
		    if(Globals.profileManager.profile.questLevelId==3)
		    {
		        if(Globals.tutorial.actTip!=null)
		        {
		            if(Globals.tutorial.actTip.id==8)
		            {
		        	    gui.getObject("CANNON").setState(1,1);
		            }
		            else
		            {
		        	    gui.getObject("CANNON").setState(1,0);
		            }
		        }
		        else
		        {
		            gui.getObject("CANNON").setState(1,0);
		        }
		    }
		    else
		    {
		        gui.getObject("CANNON").setState(0,0);
		    }
		}
		else
		{
		    gui.getObject("CANNON").setState(1,1);
		}
		
		updateGui();
		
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
	
	float[]effectAlpha=new float[4];
	float[]effectAlphaTarget=new float[4];
	
	/**
	 * The multiplier mn lights the bulbs in turn. They are full at mn 1.5, 2, 2.5 and 3, and each
	 * divides mn-1 by its threshold. For example, mn 1.8 gives bulb 0 full, bulb 1 at 0.8, and the
	 * rest off.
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
						
						// Once a bulb is only partly lit, the later bulbs are forced off.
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
				bulbAlpha[i]=bulbAlpha[i]+(DeltaTime.delta*0.01f);
				if(bulbAlpha[i]>bulbAlphaTarget[i])
				{
					bulbAlpha[i]=bulbAlphaTarget[i];
				}
			}
			
			if(bulbAlpha[i]>bulbAlphaTarget[i])
			{
				bulbAlpha[i]=bulbAlpha[i]-(DeltaTime.delta*0.01f);
				if(bulbAlpha[i]<bulbAlphaTarget[i])
				{
					bulbAlpha[i]=bulbAlphaTarget[i];
				}
			}
			
			// make text display
			if(bulbAlphaTarget[i]>0.5f)
			{
				// The text goes to the highest bulb whose target is above 0.5. It falls back to
				// bulb 0 when none is.
				number=i;
			}
		}
		
		// show the text on the last lit bulb
		textAlphaTarget[number]=1.0f;
		
		for(int i=0;i<=3;i++)
		{
			if(textAlpha[i]<textAlphaTarget[i])
			{
				textAlpha[i]=textAlpha[i]+(DeltaTime.delta*0.01f);
				if(textAlpha[i]>textAlphaTarget[i])
				{
					textAlpha[i]=textAlphaTarget[i];
				}
			}
			
			if(textAlpha[i]>textAlphaTarget[i])
			{
				textAlpha[i]=textAlpha[i]-(DeltaTime.delta*0.01f);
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
				effectAlpha[i]=effectAlpha[i]+(0.02f*DeltaTime.delta);
				if(effectAlpha[i]>effectAlphaTarget[i])
				{
					effectAlpha[i]=effectAlphaTarget[i];
				}
			}
			
			if(effectAlpha[i]>effectAlphaTarget[i])
			{
				effectAlpha[i]=effectAlpha[i]-(0.02f*DeltaTime.delta);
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
			
			// Each point stands for 0.1 of multiplier. For example, mn 1.35 lights points 0 to 3.
			if((gameLevel.mn-1)*10>i)
			{
				pointAlphaTarget[i]=1.0f;
			}
			
			if(pointAlpha[i]<pointAlphaTarget[i])
			{
				pointAlpha[i]=pointAlpha[i]+(DeltaTime.delta*0.01f);
				
				if(pointAlpha[i]>pointAlphaTarget[i])
				{
					pointAlpha[i]=pointAlphaTarget[i];
				}
			}
			
			if(pointAlpha[i]>pointAlphaTarget[i])
			{
				pointAlpha[i]=pointAlpha[i]-(DeltaTime.delta*0.01f);
				
				if(pointAlpha[i]<pointAlphaTarget[i])
				{
					pointAlpha[i]=pointAlphaTarget[i];
				}
			}
		}
		
		numberBulb=number;
		
		return 0;
	}
	
	int numberBulb;
	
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
		    comboCAlpha=comboCAlpha+(DeltaTime.delta*0.05f);
		    
		    if(comboCAlpha>comboCAlphaTarget)
		    {
			    comboCAlpha=comboCAlphaTarget;
		    }
		}
		
		if(comboCAlpha>comboCAlphaTarget)
		{
		    comboCAlpha=comboCAlpha-(DeltaTime.delta*0.05f);
		    
		    if(comboCAlpha<comboCAlphaTarget)
		    {
			comboCAlpha=comboCAlphaTarget;
		    }
		}
		
		return 0;
	}
	
	public int goCancel()
	{
	    cannonBall.reverse=1;
		
		return 0;
	}
	
	float cancelAlpha;
	
	public int updateCancelButton()
	{
	    if(cannonBall!=null)
	    {
	       if(cannonBall.reverse!=0)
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
	        cancelAlpha=cancelAlpha+(DeltaTime.delta*0.05f);
	        
	        if(cancelAlpha>cancelAlphaTarget)
	        {
	            cancelAlpha=cancelAlphaTarget;
	        }
	    }
	    
	    if(cancelAlpha>cancelAlphaTarget)
	    {
	        cancelAlpha=cancelAlpha-(DeltaTime.delta*0.05f);
	        
	        if(cancelAlpha<cancelAlphaTarget)
	        {
	            cancelAlpha=cancelAlphaTarget;
	        }
	    }
	    
	    // The cancel button fades in as the cannon button fades out, so only one is visible at a
	    // time.
	    gui.getObjectByInd(4).alpha=cancelAlpha;
	    gui.getObjectByInd(3).alpha=(1.0f-cancelAlpha)*alpha;
	    
	    if(cancelAlphaTarget==0)
	    {
	        gui.getObjectByInd(4).setState(1,0);
	    }
	    else
	    {
	        gui.getObjectByInd(4).setState(1,1);
	        
	        if(gui.clickedItemInd(4)!=0)
	        {
	            goCancel();
	        }
	    }
	    
		return 0;
	}
	
	public int show7x()
	{
	    CaptionManager.createMultiplierCaption(0,512,200);
	    CaptionManager.createMultiplierTextCaption(512,400);
	    
	    Globals.globalSnd.playMySound("multi",0,1);
	    
	    return 0;
	}
	
	public int show5x()
	{
	    CaptionManager.createMultiplierCaption(1,512,200);
	    CaptionManager.createMultiplierTextCaption(512,400);
		
		Globals.globalSnd.playMySound("multi",0,1);
		
		return 0;
	}

	
	/**
	 * Same move as moveCard, but without score, sound or extra combo start. It records an undo
	 * task through spectask.
	 */
	public int moveCardAfterShoot(Card oc)
	{
		if(oc.storm==0)
		{
			gameLevel.cards.remove(oc);
		}
		
		FlyingCardManager.createFlyingCard(oc,oc.x,oc.y,spotX,spotY,spotX,oc.y,1,oc.show,1,gameLevel.spot,0,0.025f);
		
		UndoManager.spectask(oc,oc.x,oc.y,spotX,spotY,spotX,oc.y,2,oc.show,1,gameLevel.cards,gameLevel.spot);
		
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
		
	    if(gameLevel.combo>Globals.profileManager.profile.countMinCombo())
	    {
	    	createAddCash(532,50,10);
	    }
	      
		gameLevel.checkCover(0);
		addCombo();
		
		return 0;
	}
	
	public int createObjInfo()
	{
		if(objInfo==null)
		{
			objInfo=new ObjInfo().init();
			objInfo.reset(gameStage,gameStageData);
		}
		return 0;
	}
	
	public int goUndo()
	{
		UndoManager.undo();
		gameLevel.undos--;
		return 0;
	}

	public int goMenu()
	{
		exit=1;
	    noPrepare=1;
	    
	    Globals.options.screen=this;
	    
	    result=2;		
	    
		return 0;
	}
	
	/**
	 * Holding the caption strip (300x60 at 50,0) opens the objectives info. It only works in
	 * normal play.
	 */
	public int control()
	{
		if(state==2)
		{
	        if(Mouse.mouse.leftHolded!=0)
	        {
	            if(Mouse.mouse.inRect(50,0,300,60)!=0)
	            {
	                createObjInfo();
	            }
	        }
	        
	        if(gui.clickedItemInd(1)!=0)
	        {
	            goUndo();
	        }
			
			if(gui.clickedItemInd(2)!=0)
	        {
	            goMenu();
	        }
	        

		}
		
		return 0;
	}
	
	
	/**
	 * One coin per 50: a value below 50, or a negative one, makes no coins. Coins spread ±100 px
	 * by ±50 px around the centre and start 250 ms apart.
	 */
	public int eventGiveCash(int v)
	{
		if(v>0)
		{
			Globals.globalSnd.playMySound("kasa-gora",0,1);
		}
		else
		{
			Globals.globalSnd.playMySound("kasa-dol",0,1);
		}
		
		int ile=v/50;
		
		for(int i=1;i<=ile;i++)
		{
			FlyingCashManager.createNewFlyingCashToChest(50,(int)(512+(-100+(Random.rnd()*200))),(int)(384+(-50+(Random.rnd()*100))),i*250);
		}
		
		return 0;
	}
	
	public int cheatFinishStage()
	{
		ObjectiveEnumerator t=gameStageData.actObjectives.objectEnumerator();
		
		while(t.hasNext())
		{  
		    objective=t.nextObject();
		    objective.passMe();
		}
		goObjectivesDone();
		
		return 0;
	}
	
	public int controlCheats()
	{
		if(Globals.cheatsMode!=0)
		{
			
		  // space
		  if(Input.keyHit(32)!=0)
		  {
			  cannonShot();
		  }
			
		  // absolute win level
	      if(Input.keyHit(87)!=0)
	      {
	          endLevel();
	      }
	      
	      // perfect win level
	      if(Input.keyHit(80)!=0)
	      {
	          gameLevel.score+=40000;
	          gameLevel.cards.clear();
	          
	          endLevel();
	      }
	      
	      // increase multi
	      if(Input.keyHit(73)!=0)
	      {
	          addCombo();
	      }
	      
	      if(Input.keyHit(90)!=0)
	      {
	    	  UndoManager.undoCheat();
	      }
	      
	      if(Input.keyHit(68)!=0)
	      {
	          goDice();
	      }
	      
	      if(Input.keyHit(66)!=0)
	      {
	          eventGiveCash(100);
	      }
	      
	      if(Input.keyHit(82)!=0)
	      {
	    	  // restart
	    	  result=105;
	    	  dFade=1;
	    	  noPrepare=0;
	      }
	      
	      if(Input.keyHit(69)!=0)
	      {
	          cheatFinishStage();
	          endLevel();
	      }
	      
	      if(Mouse.mouse.leftPressed!=0)
	      {
	          if(Mouse.mouse.x<50 && Mouse.mouse.y<50)
	          {
	        	  cheatFinishStage();
	              endLevel();
	          }
	      }
	
	      
	      // perfect win level
	      if(Mouse.mouse.leftHolded!=0)
	      {
	          if(Mouse.mouse.x>1000 && Mouse.mouse.y>748)
	          {
	              gameLevel.score+=40000;
	              gameLevel.cards.clear();
	              
	              endLevel();
	          }
	      }
	
	      // increase multi
	      if(Mouse.mouse.leftHolded!=0)
	      {
	          if(Mouse.mouse.x<24 && Mouse.mouse.y>748)
	          {
	              addCombo();
	          }
	      }
			
		}
		
		return 0;
	}
	
	
	@Override
	public int update()
	{
		// Order matters. The state update can start flights that FlyingCardManager then advances
		// this frame. The cancel button is updated after the state, so aiming sees last frame's
		// target.
		updateAlpha();
		
		updateShake();
		
		updateState();
		
		FlyingCardManager.updateFlyingCards();
		
		updateEffects();
		updateInterface();
		
		CaptionManager.updateCaptions();
		
		updateBulbAlpha();
		
		FlyingCashManager.updateFlyingCash();
		
		updateComboCAlpha();
		
		updateCancelButton();
		
		EmitterManager.updateEmitters();
	
		if(cannonBall!=null)
	    {
	      cannonBall.update();
	    }
		 
		if(flyingBall!=null)
	    {
	      flyingBall.update();
	    }
		
		control();
		
		if(Globals.cheatsMode!=0)
		{
			controlCheats();
		}
	
		if(canExit()!=0)
		{
		    return result;
		}
		else
		{
		    return 0;
		}
	}
	
	int addAfterCombo;
	
	/**
	 * dAlpha 1 fades the screen in from alpha 0.
	 */
	public int prepareSelf()
	{
		preCheck=0;
		
		alpha=0;
		dAlpha=1.0f;
		
		fade=1.0f;
		dFade=0;
		
		addAfterCombo=0;
		
		goodCards.clear();

	    
	    return 0;
	}
	
	public int prepareBegin2()
	{
		index=0;
		
		CardEnumerator t=gameLevel.cards.objectEnumerator();
		
		while(t.hasNext())
		{
		   card=t.nextObject();
		   
		   direction=-1;
		   
		   if(Random.rnd()>0.5f)
		   {
			  direction=1;
		   }
		   
		   // Cards slide in from 1524 px to the left, 50 ms apart, with a random spin direction. A
		   // null target list keeps them where they are in gameLevel.cards.
		   FlyingCardManager.createFlyingCard(card,card.x-1524,card.y,card.x,card.y,card.x,card.y,direction,card.show,card.show,null,index*50,0.015f);
		   
		   index++;
		}
		
		return 0;
	}
	
	public int prepareBegin()
	{
		FlyingCardManager.flyingCards.clear();
		
		prepareBegin2();
		
		return 0;
	}
	
	public int prepareFirstCard()
	{
		if(gameLevel.spot.count()==0)
		{
		    addDeckCard();
		}
		
		return 0;
	}
	
	public int prepareTasks()
	{
		UndoManager.undoTasks.clear();
	    
	    return 0;
	}
	
	public int prepareLevelNumbers()
	{
		profileLevelNumber=Globals.levelManager.countLevelByStage(Globals.profileManager.profile.questStageId,Globals.profileManager.profile.questLevelId);
		
		return 0;
	}
	
	public int prepareEffects()
	{
		CaptionManager.captionsList.clear();
	    
	    return 0;
	}
	
	public int prepareMusic()
	{    
	   Globals.globalSnd.playLevelMusic(gameLevel.background);
	   
	   return 0;
	}
	
	@Override
	public int prepare()
	{
		Globals.profileManager.profile.setMyScreen(this.id);
		
		// A full fade means a fresh entry, so the level is prepared again even if noPrepare was
		// set.
		if(fade==1.0f)
		{
			noPrepare=0;
		}
		
		if(prepareCheck()==0)
		{    
	      loadBackground();
	      prepareSelf();
	      prepareBegin();
		  prepareFirstCard();
		  prepareTasks();
	      prepareLevelNumbers();
			  
		  prepareEffects();
		  prepareDelta();
		  
		  cannonBalls.clear();
		  
		  // At most one redirect happens per prepare. The buy screen comes after 18 passed levels.
		  // The rate screen comes once after 50 and once after 100. The level music starts only
		  // when none of these applies.
		  if(BuyScreen.isProductPurchased()==0 && Globals.profileManager.profile.countPassedLevels()>18)
		  {
			  Globals.buyScreen.initFromGame=1;
			  
			  SpecFiles.saveMyFiles();
			  
			  Globals.screenManager.setScreen(22,1);
		  }
		  else
		  if(Globals.profileManager.profile.rated==0 && Globals.profileManager.profile.countPassedLevels()>50 && Globals.profileManager.profile.rateScreenShowCount<1)
		  {
		      Globals.sequelScreen.initFromGame=1;
		      
		      Globals.profileManager.profile.rateScreenShowCount=1;
		      
		      SpecFiles.saveMyFiles();
		      Globals.screenManager.setScreen(24,1);
		  }
		  else
		  if(Globals.profileManager.profile.rated==0 && Globals.profileManager.profile.countPassedLevels()>100 && Globals.profileManager.profile.rateScreenShowCount<2)
		  {
		      Globals.sequelScreen.initFromGame=1;
		      
		      Globals.profileManager.profile.rateScreenShowCount=2;
		      
		      SpecFiles.saveMyFiles();
		      Globals.screenManager.setScreen(24,1);
		  }
		  else
		  {
		    prepareMusic();
		  }
		
		}
		
		return 0;
	}
	
	public int eventGiveBall(int delay)
	{
		FlyingCardManager.createEventWildCardFlyCard(CardManager.createCardById(102),376,380,delay);
	    
	    return 0;
	}
	
	/**
	 * Cards fly out in reverse list order. With 4 cards the delays are 200, 150, 100 and 50 ms.
	 */
	public int eventPerfect()
	{
	    setState(6);// waitForPerfect
	    
		int maxTime=gameLevel.cards.count()*50;
	    
		CardEnumerator t=gameLevel.cards.objectEnumerator();
		
		while(t.hasNext())
	    {
			Card c=t.nextObject();
			
	        c.flyOut(maxTime);
	        maxTime=maxTime-50;
	    }
	    
	    perfectTime=App.millisecs()+100;
	    
	    return 0;
	}
	
	public int eventLoseBall(int t)
	{
		int xx;
		int yy;
		
		// Two balls: the right one at 808,733 flies out. Any other count uses the top spot at
		// 783,690. The count is read at call time, so repeated calls see fewer balls.
		if(Globals.profileManager.profile.balls.count()==2)
		{
		    xx=808;
		    yy=733;
		}
		else
		{
		    xx=783;
		    yy=690;
		}
		
		if(Globals.profileManager.profile.balls.count()!=0)
		{
		   FlyingCard cf=FlyingCardManager.createEventFlyingBallOut(Globals.profileManager.profile.balls.removeLast(),xx,yy);
		   
		   if(cf!=null)
		   {
		      cf.startTime=App.millisecs()+t;
		   }
		}
		
	    return 0;
	}
	
	/**
	 * Only reads gameLevel.score. Makes one falling coin per 50, at least one, and the last coin
	 * carries the remainder. For example, score 120 with v 200 makes coins of 50, 50 and 20.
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
			
			FlyingCashManager.createFlyingCashDown(wa,i*250);
			
			if(pomScore<=0)
			{
				break;
			}
		}
	    
	    return 0;
	}
	
	/**
	 * Balls leave 150 ms apart, and all current score falls away as coins.
	 */
	public int eventKraken()
	{
		
		int ile=Globals.profileManager.profile.balls.count();
		
	    for(int ii=1;ii<=ile;ii++)
	    {
	           eventLoseBall(ii*150);
	    }
	    
	    eventRemoveCash(gameLevel.score);
	    
	    Globals.globalSnd.playMySound("kraken",0,1);
	    
		return 0;
	}
	
	public int eventCardOut()
	{
	    CardList freeCards=new CardList().init();
	    
	    CardEnumerator t=gameLevel.cards.objectEnumerator();
	    
	    while(t.hasNext())
	    {  
	         Card pomC=t.nextObject();
	         if(pomC.faceUp!=0)
	         {
	            freeCards.addLast(pomC);
	         }
	    }
	    
	    // The pick is clamped to the list size. With no face-up cards it becomes 0 or less, and no
	    // card flies out.
	    int ra=(int)(Random.rnd()*(freeCards.count()-1))+1;
	    if(freeCards.count()==1){ra=1;}
	    
	    if(ra>freeCards.count())
	    {
	       ra=freeCards.count();
	    }
	    
	    int i=1;
	    
	    CardEnumerator t2=freeCards.objectEnumerator();
	    while(t2.hasNext())
	     {   
	        Card pomC=t2.nextObject();
	        
	           if(i==ra)
	           {
	              pomC.flyOut(0);
	              
	              gameLevel.checkCover(0);
	              break;
	           }
	                
	           i++;
	     } 
	    
		return 0;
	}
	
	public int eventRemoveDeckCards(int n)
	{
		Card cc;
		FlyingCard fc;
		
		// The count is clamped to the deck size. The removed cards fall off screen to no target
		// list, 250 ms apart.
		if(gameLevel.deck.count()<n)
		{
		    n=gameLevel.deck.count();
		}
		
		for(int i=1;i<=n;i++)
		{
		    cc=gameLevel.deck.removeLast();
		    
		    fc=FlyingCardManager.createFlyingCard(cc,cc.x,cc.y,(cc.x-100)+(Random.rnd()*200),cc.y+250,(cc.x-100)+(Random.rnd()*200),cc.y,1,0,0,null,0,0.01f);
		    fc.startTime=App.millisecs()+(i*250);
		    
		    FlyingCardManager.flyingCards.remove(fc);
		    // Moved to the front of the flying list, ahead of cards already flying.
		    FlyingCardManager.flyingCards.addFirst(fc);
		}
		    
		return 0;
	}
	
	public int eventGiveDeckCards(int n)
	{
		Card cc;
		FlyingCard fc;
		Dimensions d;
		
		for(int i=1;i<=n;i++)
		{
			d=gameLevel.getLastDeckDimPlus(i);
		    cc=CardManager.createRandomCard();
		    
		    fc=FlyingCardManager.createFlyingCard(cc,1200,-200,d.x,d.y,d.x,-200,0,0,0,gameLevel.deck,0,0.01f);
		    
		    fc.noRotateAtAll=1;
		    
		    // Set to the final slot now, so the deck layout already includes the incoming card
		    // while it flies in from off screen.
		    cc.x=(int)d.x;
		    cc.y=(int)d.y;
		    
		    fc.startTime=App.millisecs()+(i*250);
		    
		}             
		
		return 0;
	}
	
	}
