/*
 * Shows a random-event panel over the main game: the dice image grows along a curve into a panel,
 * the shuffled events cycle until the player stops them, and the chosen event is then run.
 * p_prepare loads assets once through p_SetupFromMain and resets the animation, the wrapped text
 * and the event order. Each frame, p_update advances progress, scale and fades, and moves m_state
 * from 0 (panel flying in) to 1 (cycling), 2 (event picked) and 3 (fading out). The static lists
 * m_allEvents and m_events hold every configured event and this round's shuffled order, and the
 * event drawn and picked is the last one of m_events. Minigame events switch screens from
 * p_Execute, while the other effects are applied in p_ExecuteEnd when the screen exits.
 */
package com.galdatix.sevenseassolitaire;

class c_TDiceGame extends c_TEkran
{
	String m_txtStop="";
	String m_txtTitle="";
	String m_txtDescr="";
	c_TImageFont m_font1=null;
	c_TImageFont m_font2=null;
	float m_x1=0.0f;
	float m_y1=0.0f;
	float m_x2=0.0f;
	float m_y2=0.0f;
	float m_mx=0.0f;
	float m_my=0.0f;
	float m_startSX=0.0f;
	float m_startSY=0.0f;
	float m__startSX=0.0f;
	float m__startSY=0.0f;
	float m_x=0.0f;
	float m_y=0.0f;
	float m_sx=0.0f;
	float m_sy=0.0f;
	/**
	 * m_p is the fly-in progress that p__updatePer moves toward m_dp. At 0 the panel sits on the
	 * dice spot at dice size, and at 1 it is at 512,340 at full size.
	 */
	float m_p=0.0f;
	float m_dp=0.0f;
	float m__sx=0.0f;
	float m__sy=0.0f;
	/**
	 * m_state: 0 panel flying in, 1 events cycling, 2 event picked, 3 fading out before exit.
	 */
	int m_state=0;
	/**
	 * m_viewA is the opacity of the cards, texts, GUI and event image, and m_newVA that of the
	 * picked event's title and text. Each eases toward its target, m_dViewA or m_dNewVA, in
	 * p__updateState.
	 */
	float m_viewA=0.0f;
	float m_newVA=0.0f;
	int m_ti=0;
	String[] m_txts=new String[0];
	String m_txtNewTitle="";
	String[] m_newTxts=new String[0];
	float m_dViewA=0.0f;
	float m_dNewVA=0.0f;
	/**
	 * Millisecs time after which, in state 1, the next event is shown.
	 */
	int m_nextTime=0;
	/**
	 * Every event read from data/events.txt, shared by all instances.
	 */
	static c_List41 m_allEvents;
	/**
	 * This round's list, rebuilt and shuffled in p__prepareEvents; its last element is the event
	 * on display.
	 */
	static c_List41 m_events;
	/**
	 * Wrap width in pixels for p_breakTexts, measured in whatever image font is current.
	 */
	float m_ww=240.0f;
	DiceEvent m_pickEvent=null;
	/**
	 * Extra cash paid in p_ExecuteEnd when nonzero; p__prepareSelf resets it to 0.
	 */
	int m_giveCash=0;
	public final c_TDiceGame m_TDiceGame_new(){
		super.m_TEkran_new();
		this.m_id=15;
		return this;
	}
	public final int p_SetupFromMain(){
		// Event definitions come from the data file and their wording from the language-specific
		// text file. The title and opis values in the data are entry indices into the text file,
		// as are the fixed entries 1, 2 and 3 read below.
		c_TRCMFile t_rcmFile=GuiRcmFile.loadRcmFile("data/events.txt");
		TxtFile t_txtFile=GuiTextFiles.loadTxtFile("txt/#LANG#/events.txt");
		this.m_txtStop=GuiTextFiles.readTxtData(t_txtFile,1);
		this.m_txtTitle=GuiTextFiles.readTxtData(t_txtFile,3);
		this.m_txtDescr=GuiTextFiles.readTxtData(t_txtFile,2);
		// Cleared first so that a reload, which p_prepare triggers when the panel image is not
		// drawable, rebuilds the list instead of appending a second copy.
		m_allEvents.p_Clear();
		bb_.g_res.m_gameCannonFire_Img=GuiImg.loadImg2("gfx/gui/dice/textureDice.png|ball",-1);
		bb_.g_res.m_gameCannonFire_ArrowImg=GuiImg.loadImg2("gfx/gui/dice/textureDice.png|arrow",-1);
		bb_.g_res.m_gameCannonFire_Border[0]=GuiImg.loadImg2("gfx/gui/summary/textureSummary.png|bigUp",-1);
		bb_.g_res.m_gameCannonFire_Border[1]=GuiImg.loadImg2("gfx/gui/summary/textureSummary.png|bigLeft",-1);
		bb_.g_res.m_gameCannonFire_Border[2]=GuiImg.loadImg2("gfx/gui/summary/textureSummary.png|bigRight",-1);
		bb_.g_res.m_gameCannonFire_Border[3]=GuiImg.loadImg2("gfx/gui/summary/textureSummary.png|bigDown",-1);
		bb_.g_res.m_gameCannonFire_InPanel[0]=GuiImg.loadImg2("gfx/gui/summary/textureSummary.png|panelUp",-1);
		bb_.g_res.m_gameCannonFire_InPanel[3]=GuiImg.loadImg2("gfx/gui/summary/textureSummary.png|panelDown",-1);
		bb_.g_res.m_gameCannonFire_InPanel[1]=GuiImg.loadImg2("gfx/gui/dice/textureDice.png|panelLeft",-1);
		bb_.g_res.m_gameCannonFire_InPanel[2]=GuiImg.loadImg2("gfx/gui/dice/textureDice.png|panelRight",-1);
		// The arrow's handle is placed at 4,17, while the event images below are centred with
		// midHandleImg.
		GuiImg.setImgHandle(bb_.g_res.m_gameCannonFire_ArrowImg,4.0f,17.0f);
		// events::i gives the event count, and events are numbered from 1, so a count of 3 reads
		// event1, event2 and event3. Each image names a frame in the dice texture.
		for(int t_i=1;t_i<=t_rcmFile.p_getFloat("events::i",0,0);t_i=t_i+1){
			DiceEvent t_de=(new DiceEvent()).create();
			t_de.id=(int)t_rcmFile.p_getFloat("events::event"+String.valueOf(t_i)+"::id",0,0);
			t_de.url="gfx/gui/dice/textureDice.png|"+t_rcmFile.p_getString("events::event"+String.valueOf(t_i)+"::img",0);
			t_de.hx=(int)t_rcmFile.p_getFloat("events::event"+String.valueOf(t_i)+"::pos",0,0);
			t_de.hy=(int)t_rcmFile.p_getFloat("events::event"+String.valueOf(t_i)+"::pos",1,0);
			t_de.execute=t_rcmFile.p_getString("events::event"+String.valueOf(t_i)+"::execute",0);
			t_de.mySound=t_rcmFile.p_getString("events::event"+String.valueOf(t_i)+"::mySoundBegin",0);
			t_de.title=GuiTextFiles.readTxtData(t_txtFile,(int)t_rcmFile.p_getFloat("events::event"+String.valueOf(t_i)+"::title",0,0));
			t_de.opis=GuiTextFiles.readTxtData(t_txtFile,(int)t_rcmFile.p_getFloat("events::event"+String.valueOf(t_i)+"::opis",0,0));
			m_allEvents.p_AddLast(t_de);
			t_de.img=GuiImg.loadImg2(t_de.url,-1);
			// A missing image is only printed; the event stays in the list.
			if(t_de.img==null){
				bb_std_lang.print("NO IMG: "+t_de.url);
			}
			GuiImg.midHandleImg(t_de.img);
		}
		bb_.g_res.m_dice_Panel=GuiImg.loadImg2("gfx/gui/dice/textureDice.png|panel",-1);
		bb_.g_res.m_dice_Card1=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|card",-1);
		bb_.g_res.m_dice_Card2=GuiImg.loadImg2("gfx/gui/mainGame/textureMainGame"+bb_.g_langDir+".png|card2",-1);
		this.m_font1=GuiFontManager.myLoadImageFont("gfx/fonts/32",32);
		this.m_font2=GuiFontManager.myLoadImageFont("gfx/fonts/26",26);
		this.m_gui=GuiLoader.loadGui("gfx/gui/dice/dice.txt");
		GuiImg.midHandleImg(bb_.g_res.m_dice_Panel);
		return 0;
	}
	@Override
	public final int p__updatePer(){
		// Moves m_p toward m_dp by delta times 0.025 and clamps it, so it lands exactly on the
		// target. With a delta of 1, going from 0 to 1 takes 40 updates. The exact landing lets
		// p__updateState test m_p==1.0f.
		if(this.m_p<this.m_dp){
			this.m_p+=GuiDeltaTime.g_delta*0.025f;
			if(this.m_p>this.m_dp){
				this.m_p=this.m_dp;
			}
		}
		if(this.m_p>this.m_dp){
			this.m_p-=GuiDeltaTime.g_delta*0.025f;
			if(this.m_p<this.m_dp){
				this.m_p=this.m_dp;
			}
		}
		return 0;
	}
	public final int p__updateScale(){
		// The panel scale runs from the dice-to-panel ratio up to 1, while the dice scale runs
		// from 1 up to the panel-to-dice ratio. Both pictures therefore keep the same on-screen
		// size at every p, so p__drawPanel can crossfade them.
		this.m_sx=this.m_startSX+(1.0f-this.m_startSX)*this.m_p;
		this.m_sy=this.m_startSY+(1.0f-this.m_startSY)*this.m_p;
		this.m__sx=(this.m__startSX-1.0f)*this.m_p+1.0f;
		this.m__sy=(this.m__startSY-1.0f)*this.m_p+1.0f;
		// quadratic Bezier path from (x1,y1) through control point (mx,my) to (x2,y2)
		this.m_x=this.m_x1+this.m_p*2.0f*(this.m_mx-this.m_x1)+this.m_p*this.m_p*(this.m_x2-this.m_mx*2.0f+this.m_x1);
		this.m_y=this.m_y1+this.m_p*2.0f*(this.m_my-this.m_y1)+this.m_p*this.m_p*(this.m_y2-this.m_my*2.0f+this.m_y1);
		return 0;
	}
	public final int p__preparePanel(){
		// The flight starts at the main game's spot and ends at 512,340. The control point (x1,y2)
		// makes the path leave vertically and arrive horizontally.
		this.m_x1=bb_.g_mainGame.spotX;
		this.m_y1=bb_.g_mainGame.spotY;
		this.m_x2=512.0f;
		this.m_y2=340.0f;
		this.m_mx=this.m_x1;
		this.m_my=this.m_y2;
		// Size ratios between the dice image and the panel, used as start scales by
		// p__updateScale.
		this.m_startSX=GuiImg.imgWidth(Card.diceImg)/GuiImg.imgWidth(bb_.g_res.m_dice_Panel);
		this.m_startSY=GuiImg.imgHeight(Card.diceImg)/GuiImg.imgHeight(bb_.g_res.m_dice_Panel);
		this.m__startSX=GuiImg.imgWidth(bb_.g_res.m_dice_Panel)/GuiImg.imgWidth(Card.diceImg);
		this.m__startSY=GuiImg.imgHeight(bb_.g_res.m_dice_Panel)/GuiImg.imgHeight(Card.diceImg);
		this.m_x=this.m_x1;
		this.m_y=this.m_y1;
		this.m_sx=this.m_startSX;
		this.m_sy=this.m_startSY;
		this.m_p=0.0f;
		this.m_dp=1.0f;
		this.m_per=0.0f;
		// One progress and scale step runs here, so position and scale are valid before the first
		// draw, already one step past p 0.
		p__updatePer();
		p__updateScale();
		return 0;
	}
	@Override
	public final int p_SetupData(){
		return 0;
	}
	public final int p__drawBack(){
		bb_.g_mainGame.p_draw();
		return 0;
	}
	public final int p__drawPanel(){
		// The dice image fades as 1-m_alpha while the panel fades in with m_alpha, both drawn at
		// the same point.
		bb_graphics.g_SetAlpha(1.0f-this.m_alpha);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		GuiFunctions.setRotation(0.0f);
		GuiFunctions.setScale(this.m__sx,this.m__sy);
		// In state 3 m_dAlpha is 0, so m_alpha falls and 1-m_alpha would bring the dice image
		// back; skipping it lets only the panel fade out.
		if(this.m_state!=3){
			GuiImg.drawImg(Card.diceImg,this.m_x,this.m_y);
		}
		bb_graphics.g_SetAlpha(this.m_alpha);
		GuiFunctions.setScale(this.m_sx,this.m_sy);
		if(bb_.g_res.m_dice_Panel!=null){
			GuiImg.drawImg(bb_.g_res.m_dice_Panel,this.m_x,this.m_y);
		}
		return 0;
	}
	public final int p__drawEvents(){
		GuiFunctions.setScale(1.0f,1.0f);
		bb_graphics.g_SetAlpha(this.m_viewA);
		GuiImg.drawImg(bb_.g_res.m_dice_Card2,300.0f,262.0f);
		GuiImg.drawImg(bb_.g_res.m_dice_Card1,300.0f,380.0f);
		// With m_viewA at 1, raising m_newVA from 0 to 1 fades the description and stop text out
		// while the picked event's title and text fade in; halfway, both are at 0.5.
		bb_graphics.g_SetAlpha(this.m_viewA-this.m_newVA);
		bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
		GuiFunctions.setImageFont(this.m_font1);
		GuiFunctions.drawText(this.m_txtTitle,512-GuiFunctions.textWidth(this.m_txtTitle)/2,186.0f);
		GuiFunctions.setImageFont(this.m_font2);
		this.m_ti=0;
		while(this.m_ti<=bb_std_lang.length(this.m_txts)-1){
			// Lines sit 26 pixels apart from y 270, the size font2 was loaded with.
			GuiFunctions.drawText(this.m_txts[this.m_ti],480.0f,this.m_ti*26+270);
			this.m_ti=this.m_ti+1;
		}
		GuiFunctions.drawText(this.m_txtStop,625-GuiFunctions.textWidth(this.m_txtStop)/2,450.0f);
		GuiFunctions.setImageFont(this.m_font1);
		bb_graphics.g_SetAlpha(this.m_newVA);
		GuiFunctions.drawText(this.m_txtNewTitle,512-GuiFunctions.textWidth(this.m_txtNewTitle)/2,186.0f);
		GuiFunctions.setImageFont(this.m_font2);
		this.m_ti=0;
		while(this.m_ti<=bb_std_lang.length(this.m_newTxts)-1){
			GuiFunctions.drawText(this.m_newTxts[this.m_ti],480.0f,this.m_ti*26+270);
			this.m_ti=this.m_ti+1;
		}
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_SetAlpha(this.m_viewA);
		// The current event is drawn on top at view opacity; m_events must not be empty here.
		m_events.p_Last().draw();
		return 0;
	}
	@Override
	public final int p_draw(){
		// The call order sets the layering: main game, panel, GUI, then cards, texts and the
		// current event.
		p__drawBack();
		p__drawPanel();
		p__drawGui();
		p__drawEvents();
		return 0;
	}
	public final int p_getNext(){
		// Waits 50 ms before the next switch, or 1000 ms while key code 76 is held in cheats mode.
		this.m_nextTime=bb_app.g_Millisecs()+50;
		if(bb_input.g_KeyDown(76)!=0 && bb_.g_cheatsMode!=0){
			this.m_nextTime=bb_app.g_Millisecs()+1000;
		}
		bb_.g_globalSnd.p_PlayMySound("losowanie",0,1);
		// Moving the last event to the front makes the previous one last. The display therefore
		// steps backward through the shuffled list and repeats it in a fixed cycle.
		m_events.p_AddFirst(m_events.p_RemoveLast());
		return 0;
	}
	public final int p__updateState(){
		// Both opacities ease toward their targets at delta times 0.05, twice the panel's speed.
		// They clamp, so tests such as m_viewA==1.0f can succeed.
		if(this.m_viewA<this.m_dViewA){
			this.m_viewA+=GuiDeltaTime.g_delta*0.05f;
			if(this.m_viewA>this.m_dViewA){
				this.m_viewA=this.m_dViewA;
			}
		}
		if(this.m_viewA>this.m_dViewA){
			this.m_viewA-=GuiDeltaTime.g_delta*0.05f;
			if(this.m_viewA<this.m_dViewA){
				this.m_viewA=this.m_dViewA;
			}
		}
		if(this.m_newVA<this.m_dNewVA){
			this.m_newVA+=GuiDeltaTime.g_delta*0.05f;
			if(this.m_newVA>this.m_dNewVA){
				this.m_newVA=this.m_dNewVA;
			}
		}
		if(this.m_newVA>this.m_dNewVA){
			this.m_newVA-=GuiDeltaTime.g_delta*0.05f;
			if(this.m_newVA<this.m_dNewVA){
				this.m_newVA=this.m_dNewVA;
			}
		}
		int t_1=this.m_state;
		if(t_1==0){
			if(this.m_p==1.0f){
				this.m_state=1;
			}
		}else{
			if(t_1==1){
				this.m_dViewA=1.0f;
				// Cycling starts only once the view is fully visible, and then switches at most
				// once per m_nextTime interval.
				if(this.m_viewA==1.0f && bb_app.g_Millisecs()>this.m_nextTime){
					p_getNext();
				}
				// Objects 1 and 2 are the controls whose clicks p_update reads as Stop in state 1
				// and Execute in state 2, so their states are swapped between these two states.
				this.m_gui.getObjectByInd(1).setState(1,1);
				this.m_gui.getObjectByInd(2).setState(1,0);
			}else{
				if(t_1==2){
					this.m_gui.getObjectByInd(1).setState(1,0);
					this.m_gui.getObjectByInd(2).setState(1,1);
					this.m_dNewVA=1.0f;
				}else{
					if(t_1==3){
						// Everything fades to zero. An m_aSpeed of 0.03 fades out three times as
						// fast as the 0.01 fade-in set in p__prepareSelf.
						this.m_dAlpha=0.0f;
						this.m_dNewVA=0.0f;
						this.m_dViewA=0.0f;
						this.m_aSpeed=0.03f;
					}
				}
			}
		}
		return 0;
	}
	public final String[] p_breakTexts(String t_txt){
		// Greedy word wrap: words split on spaces are appended with a trailing space while the
		// line fits m_ww, and a word that would overflow closes the line and starts the next one.
		// With a width of 240, if "aaa " fits but "aaa bbb " measures 250, the result is {"aaa ",
		// "bbb "}.
		String[] t_tab=GuiTextFunctions.g_rozbijTekst(t_txt," ","","");
		String t_line="";
		int t__last=0;
		c_StringList t_txtList=(new c_StringList()).m_List_new();
		int t_i=0;
		while(t_i<=bb_std_lang.length(t_tab)-1){
			if(GuiFunctions.textWidth(t_line+t_tab[t_i]+" ")>this.m_ww){
				t_txtList.p_AddLast(t_line);
				t_line=t_tab[t_i]+" ";
				t__last=t_i<bb_std_lang.length(t_tab)-1?1:0;
			}else{
				t_line=t_line+t_tab[t_i]+" ";
				t__last=0;
			}
			t_i=t_i+1;
		}
		if(t__last==0){
			t_txtList.p_AddLast(t_line);
		}
		// Copies the list into an array sized by its count, keeping the line order.
		String[] t_newTab=bb_std_lang.stringArray(t_txtList.p_Count());
		int t_i2=0;
		c_Enumerator2 t_=t_txtList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			String t_st=t_.p_NextObject();
			t_newTab[t_i2]=t_st;
			t_i2=t_i2+1;
		}
		return t_newTab;
	}
	public final int p_Stop(){
		// State 2 freezes the cycle, since p_getNext runs only in state 1.
		this.m_state=2;
		// breakTexts measures with the current image font, so font2, which the lines are drawn
		// with, must be set first.
		GuiFunctions.setImageFont(this.m_font2);
		this.m_newTxts=p_breakTexts(m_events.p_Last().opis);
		this.m_txtNewTitle=m_events.p_Last().title;
		// The event on display at the click is the one executed; p_Execute and p_ExecuteEnd
		// dereference m_pickEvent, so they need this call first.
		this.m_pickEvent=m_events.p_Last();
		bb_.g_globalSnd.p_PlayMySound("stop",0,1);
		return 0;
	}
	public final int p_goEnd(){
		this.m_state=3;
		return 0;
	}
	public final int p_Done(){
		this.m_noPrepare=1;
		p_goEnd();
		return 0;
	}
	public final int p_Execute(){
		// Ids 1 to 4 start the fade-out and open screens 16 to 19. Any other event applies
		// GIVE_BALL at once and leaves the rest to p_ExecuteEnd. Each branch logs a Flurry
		// analytics event.
		int t_3=this.m_pickEvent.id;
		if(t_3==1){
			p_Done();
			bb_.g_screenManager.goToScreen(16,0);
			BBMonkeyGame.FlurryLogEventWithParam("main game - special event","event","minigame find treasure");
		}else{
			if(t_3==2){
				p_Done();
				bb_.g_screenManager.goToScreen(17,0);
				BBMonkeyGame.FlurryLogEventWithParam("main game - special event","event","minigame higer card");
			}else{
				if(t_3==3){
					p_Done();
					bb_.g_screenManager.goToScreen(18,0);
					BBMonkeyGame.FlurryLogEventWithParam("main game - special event","event","minigame cannon fire");
				}else{
					if(t_3==4){
						p_Done();
						bb_.g_screenManager.goToScreen(19,0);
						BBMonkeyGame.FlurryLogEventWithParam("main game - special event","event","minigame ships firing");
					}else{
						// GIVE_BALL is applied here, at click time, which is why its case in
						// p_ExecuteEnd does nothing.
						if(this.m_pickEvent.execute.compareTo("GIVE_BALL")==0){
							bb_.g_mainGame.eventGiveBall(0);
							BBMonkeyGame.FlurryLogEventWithParam("main game - special event","event","give ball");
						}
						p_Done();
					}
				}
			}
		}
		return 0;
	}
	public final int p_ExecuteEnd(){
		if(this.m_giveCash!=0){
			bb_.g_mainGame.eventGiveCash(this.m_giveCash);
		}
		// Execute strings must match exactly, spaces included; an unmatched string changes
		// nothing.
		String t_4=this.m_pickEvent.execute;
		if(t_4.compareTo("PERFECT")==0){
			bb_.g_mainGame.eventPerfect();
			BBMonkeyGame.FlurryLogEventWithParam("main game - special event","event","perfect");
		}else{
			if(t_4.compareTo("LOSE_BALL")==0){
				bb_.g_mainGame.eventLoseBall(0);
				BBMonkeyGame.FlurryLogEventWithParam("main game - special event","event","lose ball");
			}else{
				if(t_4.compareTo("KRAKEN")==0){
					bb_.g_mainGame.eventKraken();
					BBMonkeyGame.FlurryLogEventWithParam("main game - special event","event","kraken");
				}else{
					if(t_4.compareTo("CARD_OUT")==0){
						bb_.g_mainGame.eventCardOut();
						BBMonkeyGame.FlurryLogEventWithParam("main game - special event","event","card out");
					}else{
						if(t_4.compareTo("CASH -50")==0){
							bb_.g_mainGame.eventRemoveCash(50);
							BBMonkeyGame.FlurryLogEventWithParam("main game - special event","event","cash -50");
						}else{
							if(t_4.compareTo("CASH 600")==0){
								bb_.g_mainGame.eventGiveCash(600);
								BBMonkeyGame.FlurryLogEventWithParam("main game - special event","event","cash +600");
							}else{
								if(t_4.compareTo("CASH 300")==0){
									bb_.g_mainGame.eventGiveCash(300);
									BBMonkeyGame.FlurryLogEventWithParam("main game - special event","event","cash +300");
								}else{
									if(t_4.compareTo("CASH -100")==0){
										bb_.g_mainGame.eventRemoveCash(100);
										BBMonkeyGame.FlurryLogEventWithParam("main game - special event","event","cash -100");
									}else{
										if(t_4.compareTo("DECK_CARDS -5")==0){
											bb_.g_mainGame.eventRemoveDeckCards(5);
											BBMonkeyGame.FlurryLogEventWithParam("main game - special event","event","deck cards -5");
										}else{
											if(t_4.compareTo("DECK_CARDS 5")==0){
												bb_.g_mainGame.eventGiveDeckCards(5);
												BBMonkeyGame.FlurryLogEventWithParam("main game - special event","event","deck cards +5");
											}else{
												if(t_4.compareTo("CASH -250")==0){
													bb_.g_mainGame.eventRemoveCash(250);
													BBMonkeyGame.FlurryLogEventWithParam("main game - special event","event","cash -250");
												}else{
													if(t_4.compareTo("CASH 500")==0){
														bb_.g_mainGame.eventGiveCash(500);
														BBMonkeyGame.FlurryLogEventWithParam("main game - special event","event","cash +500");
													}else{
														if(t_4.compareTo("GIVE_BALL")==0){
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return 0;
	}
	@Override
	public final int p_update(){
		// Progress comes first, then scale and position from it, then state from the new values,
		// then GUI opacity from the updated fades.
		p__updateAlpha();
		p__updatePer();
		p__updateScale();
		p__updateState();
		this.m_gui.setGuiAlpha(this.m_viewA);
		// The first control fades with the description (viewA minus newVA), and the second with
		// the picked event.
		this.m_gui.getObjectByInd(1).alpha=this.m_viewA-this.m_newVA;
		this.m_gui.getObjectByInd(2).alpha=this.m_newVA;
		this.m_gui.update();
		int t_2=this.m_state;
		if(t_2==1){
			if(this.m_gui.clickedItemInd(1)!=0){
				p_Stop();
			}
		}else{
			if(t_2==2){
				if(this.m_gui.clickedItemInd(2)!=0){
					p_Execute();
				}
			}
		}
		if(bb_.g_cheatsMode!=0){
			// In cheats mode, key codes 49 to 52 open screens 16 to 19, the screens that event ids
			// 1 to 4 lead to.
			if(bb_input.g_KeyHit(49)!=0){
				bb_.g_screenManager.goToScreen(16,0);
			}
			if(bb_input.g_KeyHit(50)!=0){
				bb_.g_screenManager.goToScreen(17,0);
			}
			if(bb_input.g_KeyHit(51)!=0){
				bb_.g_screenManager.goToScreen(18,0);
			}
			if(bb_input.g_KeyHit(52)!=0){
				bb_.g_screenManager.goToScreen(19,0);
			}
		}
		// On exit, the undo tasks are cleared, the picked event's end effects are applied, and 9
		// is returned instead of 0.
		if(p_canExit()!=0){
			bb_T_UndoTasks.g_undoTasks.p_Clear();
			this.m_noPrepare=0;
			p_ExecuteEnd();
			bb_.g_mainGame.gameLevel.checkCover2(0);
			return 9;
		}
		return 0;
	}
	public final int p__prepareSelf(){
		// Starts a round with the screen fading in at 0.01, both event views hidden and nothing
		// picked.
		this.m_alpha=0.0f;
		this.m_dAlpha=1.0f;
		this.m_aSpeed=0.01f;
		this.m_state=0;
		this.m_dViewA=0.0f;
		this.m_viewA=0.0f;
		this.m_dNewVA=0.0f;
		this.m_newVA=0.0f;
		this.m_pickEvent=null;
		this.m_giveCash=0;
		return 0;
	}
	public final int p__prepareTxts(){
		// Sets font2 for the same reason as in p_Stop: breakTexts measures with the current font.
		GuiFunctions.setImageFont(this.m_font2);
		this.m_txts=p_breakTexts(this.m_txtDescr);
		return 0;
	}
	public final int p__prepareEventsRandom(){
		// Shuffles by repeatedly taking the element at 1-based position int(1 + Rnd*(count-1))
		// from m_events and appending it to a new list; the final remaining element is moved
		// directly. The walk breaks right after RemoveFirst, so it never continues over the
		// changed list. An empty m_events yields an empty list.
		c_List41 t_newList=(new c_List41()).m_List_new();
		do{
			if(m_events.p_Count()==1){
				t_newList.p_AddLast(m_events.p_RemoveLast());
				break;
			}
			int t_ra=(int)(1.0f+bb_random.g_Rnd()*(m_events.p_Count()-1));
			int t_n=1;
			c_Enumerator47 t_=m_events.p_ObjectEnumerator();
			while(t_.p_HasNext()){
				DiceEvent t_ev=t_.p_NextObject();
				if(t_n==t_ra){
					t_newList.p_AddLast(t_ev);
					m_events.p_RemoveFirst(t_ev);
					break;
				}
				t_n+=1;
			}
		}while(!(m_events.p_Count()==0));
		// The static field now refers to the shuffled list, and the emptied old list is dropped.
		m_events=t_newList;
		return 0;
	}
	public final int p__prepareEvents(){
		// Each round starts from m_allEvents in file order before shuffling.
		m_events.p_Clear();
		c_Enumerator47 t_=m_allEvents.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			DiceEvent t_ev=t_.p_NextObject();
			m_events.p_AddLast(t_ev);
		}
		// with item 21 the events below 7 and events 8, 10, 11, 15 and 16 are added a second time
		if(bb_.g_profileManager.m_profile.haveItemById(21)!=0){
			c_Enumerator47 t_2=m_allEvents.p_ObjectEnumerator();
			while(t_2.p_HasNext()){
				DiceEvent t_ev2=t_2.p_NextObject();
				if(t_ev2.id>=7 && t_ev2.id!=8 && t_ev2.id!=10 && t_ev2.id!=11 && t_ev2.id!=15 && t_ev2.id!=16){
					continue;
				}
				m_events.p_AddLast(t_ev2);
			}
		}
		p__prepareEventsRandom();
		return 0;
	}
	@Override
	public final int p_prepare(){
		// Assets load on first use, and again when the panel image is no longer drawable.
		if(bb_.g_res.m_dice_Panel==null){
			p_SetupFromMain();
		}
		if(bb_.g_res.m_dice_Panel.p_Drawable()==0){
			p_SetupFromMain();
		}
		// The round is reset only when p_prepareCheck returns 0. p__prepareTxts needs font2 and
		// p__preparePanel needs the panel image, both loaded above.
		if(p_prepareCheck()==0){
			p__prepareSelf();
			p__prepareTxts();
			p__preparePanel();
			p__prepareEvents();
			bb_.g_globalSnd.p_PlayMySound("event",0,1);
			p_StartGuiAlpha();
		}
		return 0;
	}
}
