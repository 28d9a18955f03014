/*
 * Runs an options screen drawn over another screen, which p_SetBack stores in m_screen, with two
 * drag sliders for music and sound volume and buttons loaded from a GUI file. p_save and p_LoadMe
 * move the two volumes and the card and reverse set numbers to and from four float keys in an RCM
 * file. Each frame p_update fades the screen in, sets button states, applies slider drags and
 * clicks, and returns m_wynik once p_canExit allows leaving. p_draw then paints the back screen,
 * the dimmed panel, the slider fills, the knobs, the GUI and the fade, in that order.
 */
package com.galdatix.sevenseassolitaire;

class c_TOptions extends c_TEkran{
	float m_soundVol;
	float m_musicVol;
	int m_cardsSet;
	int m_reversSet;
	/**
	 * Screen this one returns to: p_goOk uses its id as the result, and comparing it with
	 * bb_.g_mainGame decides which buttons are enabled.
	 */
	c_TEkran m_screen;
	int m_SCREEN_WIDTH;
	int m_SCREEN_HEIGHT;
	String m_txtMusic;
	String m_txtSound;
	String m_txtMapa;
	c_TImageFont m_font;
	int m_pasekX;
	int m_musicY;
	int m_soundY;
	/**
	 * m_sx, m_sy and m_tx are per-frame scratch values, recomputed before each use.
	 */
	int m_sx;
	int m_sy;
	/**
	 * At most one of m_soundHold and m_musicHold is set at a time, because each can only become 1
	 * while the other is 0.
	 */
	int m_soundHold;
	int m_musicHold;
	int m_tx;
	public c_TOptions() {
		m_soundVol=1.0f;
		m_musicVol=0.5f;
		m_cardsSet=0;
		m_reversSet=0;
		m_screen=null;
		m_SCREEN_WIDTH=1024;
		m_SCREEN_HEIGHT=768;
		m_txtMusic="";
		m_txtSound="";
		m_txtMapa="";
		m_font=null;
		m_pasekX=424;
		m_musicY=272;
		m_soundY=336;
		m_sx=0;
		m_sy=0;
		m_soundHold=0;
		m_musicHold=0;
		m_tx=0;
	}
	public final c_TOptions m_TOptions_new(){
		super.m_TEkran_new();
		return this;
	}
	/**
	 * Card and reverse set numbers are written as floats and cast back to int in p_LoadMe, so only
	 * whole values survive the round trip.
	 */
	public final String p_save(){
		c_TRCMFile t_file=new c_TRCMFile().m_TRCMFile_new();
		t_file.p_setFloat("settings::soundVolume",m_soundVol,0);
		t_file.p_setFloat("settings::musicVolume",m_musicVol,0);
		t_file.p_setFloat("settings::cardsSet",(float)(m_cardsSet),0);
		t_file.p_setFloat("settings::reversSet",(float)(m_reversSet),0);
		return t_file.p_save();
	}
	/**
	 * Keys are read only when options.dat exists; otherwise the current fields stay. In both cases
	 * the cards loader's p_SetupData2 reruns if that loader has loaded before.
	 */
	public final int p_LoadMe(){
		if(SpecFiles.myFileExists("options.dat")!=0){
			c_TRCMFile t_file=GuiRcmFile.loadRcmFileFromString(SpecFiles.loadMyFile("options.dat"));
			m_soundVol=t_file.p_getFloat("settings::soundVolume",0,0);
			m_musicVol=t_file.p_getFloat("settings::musicVolume",0,0);
			m_cardsSet=(int)t_file.p_getFloat("settings::cardsSet",0,0);
			m_reversSet=(int)t_file.p_getFloat("settings::reversSet",0,0);
		}
		if(bb_.g_cardsLoader.m_loadedOnce!=0){
			bb_.g_cardsLoader.p_SetupData2();
		}
		return 0;
	}
	public final int p_SetBack(c_TEkran t_ekr){
		this.m_screen=t_ekr;
		return 0;
	}
	@Override
	public final int p_SetupData(){
		TxtFile t_txtFile=GuiTextFiles.loadTxtFile("txt/"+bb_.g_langDir+"/settings.txt");
		this.m_txtMusic=GuiTextFiles.readTxtData(t_txtFile,2);
		this.m_txtSound=GuiTextFiles.readTxtData(t_txtFile,3);
		this.m_txtMapa=GuiTextFiles.readTxtData(t_txtFile,15);
		this.m_id=2;
		this.m_font=GuiFontManager.myLoadImageFont("gfx/fonts/32",32);
		this.m_gui=GuiLoader.loadGui("gfx/gui/popups/"+bb_.g_langDir+"/options.txt");
		bb_.g_res.m_options_Panel=GuiImg.loadImg2("gfx/gui/popups/texturePopups.png|scroll",-1);
		bb_.g_res.m_options_Pasek=GuiImg.loadImg2("gfx/gui/popups/texturePopups.png|pasek",-1);
		bb_.g_res.m_options_Suwak=GuiImg.loadImg2("gfx/gui/popups/texturePopups.png|punkt",-1);
		bb_.g_res.m_options_Opcje=GuiImg.loadImg2("gfx/gui/popups/texturePopups.png|opcje",-1);
		// The panel and knob are mid-handled, while the bar keeps its handle at 0,0 so the partial
		// draws in p__drawPanel start at m_pasekX.
		GuiImg.midHandleImg(bb_.g_res.m_options_Panel);
		GuiImg.midHandleImg(bb_.g_res.m_options_Suwak);
		GuiImg.setImgHandle(bb_.g_res.m_options_Pasek,0.0f,0.0f);
		return 0;
	}
	public final int p__drawBack(){
		if(this.m_screen!=null){
			this.m_screen.p_draw();
		}
		return 0;
	}
	public final int p__drawPanel(){
		// A half-alpha black rect from x -1000 to 2024 and y 0 to 768 dims the whole 1024x768 back
		// screen, with margin past both sides.
		bb_graphics.g_SetAlpha(this.m_alpha*0.5f);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		GuiFunctions.setRotation(0.0f);
		GuiFunctions.setScale(1.0f,1.0f);
		bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
		bb_graphics.g_DrawRect(-1000.0f,0.0f,3024.0f,768.0f);
		bb_graphics.g_SetAlpha(this.m_alpha);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		GuiFunctions.setRotation(0.0f);
		GuiFunctions.setScale(1.0f,1.0f);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		GuiFunctions.setScale(0.85f,0.85f);
		// The panel is drawn at 512,384, the middle of the 1024x768 layout, at 85% scale.
		GuiImg.drawImg(bb_.g_res.m_summary_Panel,512.0f,384.0f);
		GuiFunctions.setScale(1.0f,1.0f);
		GuiImg.drawImg(bb_.g_res.m_options_Opcje,370.0f,250.0f);
		// Fill widths scale with volume: a 200-pixel bar at music volume 0.5 draws only its left
		// 100 pixels.
		bb_.g_res.m_options_Pasek.p_drawSub((float)(this.m_pasekX),(float)(this.m_musicY),GuiImg.imgWidth(bb_.g_res.m_options_Pasek)*this.m_musicVol,GuiImg.imgHeight(bb_.g_res.m_options_Pasek));
		bb_.g_res.m_options_Pasek.p_drawSub((float)(this.m_pasekX),(float)(this.m_soundY),GuiImg.imgWidth(bb_.g_res.m_options_Pasek)*this.m_soundVol,GuiImg.imgHeight(bb_.g_res.m_options_Pasek));
		// Sets the font so the GUI text drawn next by p__drawGui uses it.
		GuiFunctions.setImageFont(this.m_font);
		return 0;
	}
	public final int p__drawSuwaki(){
		// Knob x is the bar's left edge plus the filled width, e.g. 424 + 200*0.5 = 524, placed 5
		// pixels below the row's y.
		this.m_sx=(int)((float)(this.m_pasekX)+GuiImg.imgWidth(bb_.g_res.m_options_Pasek)*this.m_musicVol);
		this.m_sy=this.m_musicY+5;
		GuiImg.drawImg(bb_.g_res.m_options_Suwak,(float)(this.m_sx),(float)(this.m_sy));
		this.m_sx=(int)((float)(this.m_pasekX)+GuiImg.imgWidth(bb_.g_res.m_options_Pasek)*this.m_soundVol);
		this.m_sy=this.m_soundY+5;
		GuiImg.drawImg(bb_.g_res.m_options_Suwak,(float)(this.m_sx),(float)(this.m_sy));
		return 0;
	}
	@Override
	public final int p_draw(){
		// Order matters: the back screen comes first so the dim rect covers it, knobs sit over
		// their bars, and the fade goes over everything.
		this.p__drawBack();
		this.p__drawPanel();
		this.p__drawSuwaki();
		this.p__drawGui();
		this.p__drawFade();
		return 0;
	}
	public final int p__updateGuiButtons(){
		// Objects 4, 5 and 6 are enabled only when the profile has item 8; then either 4 or 5 is
		// enabled according to hintOn, and the other is disabled.
		if(bb_.g_profileManager.m_profile.haveItemById(8)!=0){
			if(bb_.g_profileManager.m_profile.hintOn!=0){
				this.m_gui.getObjectByInd(4).setState(1,1);
				this.m_gui.getObjectByInd(5).setState(0,0);
			}else{
				this.m_gui.getObjectByInd(5).setState(1,1);
				this.m_gui.getObjectByInd(4).setState(0,0);
			}
			this.m_gui.getObjectByInd(6).setState(1,1);
		}else{
			this.m_gui.getObjectByInd(4).setState(0,0);
			this.m_gui.getObjectByInd(5).setState(0,0);
			this.m_gui.getObjectByInd(6).setState(0,0);
		}
		if((this.m_gui)!=null){
			this.m_gui.setGuiAlpha(this.m_alpha);
		}
		// In the main game this overrides the state of object 2 that p_update just set, enabling
		// it only when tryb is 0.
		if(this.m_screen==bb_.g_mainGame){
			if(bb_.g_profileManager.m_profile.tryb==0){
				this.m_gui.getObjectByInd(2).setState(1,1);
			}else{
				this.m_gui.getObjectByInd(2).setState(0,0);
			}
		}
		this.p__updateGui();
		return 0;
	}
	public final int p_suwakMusicOver(){
		// The hit area is the bar widened by 25 pixels above and below, e.g. musicY 272 gives y
		// from 247 to 297 plus the bar height.
		return GuiMouse.mouse.p_inRect((float)(this.m_pasekX),(float)(this.m_musicY-25),GuiImg.imgWidth(bb_.g_res.m_options_Pasek),GuiImg.imgHeight(bb_.g_res.m_options_Pasek)+50.0f)!=0?1:0;
	}
	public final int p_suwakSoundOver(){
		return GuiMouse.mouse.p_inRect((float)(this.m_pasekX),(float)(this.m_soundY-25),GuiImg.imgWidth(bb_.g_res.m_options_Pasek),GuiImg.imgHeight(bb_.g_res.m_options_Pasek)+50.0f)!=0?1:0;
	}
	public final int p__updateSuwaki(){
		// Music is handled first, so if a press starts over both areas in one frame, the music
		// slider takes the drag and the sound block is skipped.
		if(this.m_soundHold==0){
			if(this.m_musicHold!=0){
				// Mouse x relative to the bar is clamped to 0..bar width and divided by that
				// width: with a 200-pixel bar, x 524 gives 100/200 = 0.5 and x 400 gives 0.
				this.m_tx=(int)(GuiMouse.mouse.m_x-(float)(this.m_pasekX));
				if(this.m_tx<0){
					this.m_tx=0;
				}
				if((float)(this.m_tx)>GuiImg.imgWidth(bb_.g_res.m_options_Pasek)){
					this.m_tx=(int)(GuiImg.imgWidth(bb_.g_res.m_options_Pasek));
				}
				this.m_musicVol=(float)(this.m_tx)/GuiImg.imgWidth(bb_.g_res.m_options_Pasek);
				// The release frame still applies the final mouse position before the flag is
				// cleared.
				if(GuiMouse.mouse.m_leftHeld==0){
					this.m_musicHold=0;
				}
			}else{
				if(this.p_suwakMusicOver()!=0 && GuiMouse.mouse.m_leftHeld!=0){
					this.m_musicHold=1;
				}
			}
		}
		if(this.m_musicHold==0){
			if(this.m_soundHold!=0){
				this.m_tx=(int)(GuiMouse.mouse.m_x-(float)(this.m_pasekX));
				if(this.m_tx<0){
					this.m_tx=0;
				}
				if((float)(this.m_tx)>GuiImg.imgWidth(bb_.g_res.m_options_Pasek)){
					this.m_tx=(int)(GuiImg.imgWidth(bb_.g_res.m_options_Pasek));
				}
				this.m_soundVol=(float)(this.m_tx)/GuiImg.imgWidth(bb_.g_res.m_options_Pasek);
				if(GuiMouse.mouse.m_leftHeld==0){
					this.m_soundHold=0;
				}
			}else{
				if(this.p_suwakSoundOver()!=0 && GuiMouse.mouse.m_leftHeld!=0){
					this.m_soundHold=1;
				}
			}
		}
		return 0;
	}
	public final int p_goMenu(){
		// Sets m_wynik to 1 with dFade 1, so the screen leaves through a fade; a running quest
		// tutorial is also reset.
		BBMonkeyGame.FlurryLogEvent("zz - options - main menu tapped");
		this.m_dFade=1.0f;
		this.m_wynik=1;
		if(bb_.g_profileManager.m_profile.questTutorialNow()!=0){
			bb_.g_profileManager.m_profile.resetTutorial();
		}
		return 0;
	}
	public final int p_goMapa(){
		BBMonkeyGame.FlurryLogEvent("zz - options - go to map tapped");
		// Shows a popup with the map label, passing m_id, which p_SetupData sets to 2.
		PopUp.showPopUp2(this.m_txtMapa,this,this.m_id,1,1,0);
		return 0;
	}
	public final int p_goOk(){
		// Fades the overlay out and returns to the back screen by its id; id 1 also sets the main
		// menu's m_noPrepare.
		this.m_dAlpha=0.0f;
		this.m_wynik=this.m_screen.m_id;
		if(this.m_wynik==1){
			bb_.g_mainMenu.m_noPrepare=1;
		}
		return 0;
	}
	public final int p_goHintOnOff(){
		if(bb_.g_profileManager.m_profile.hintOn!=0){
			bb_.g_profileManager.m_profile.hintOn=0;
		}else{
			bb_.g_profileManager.m_profile.hintOn=1;
		}
		return 0;
	}
	public final int p_goCards(){
		BBMonkeyGame.FlurryLogEvent("zz - options - cards layout tapped");
		// Switches to screen 29 directly rather than through m_wynik.
		bb_.g_screenManager.goToScreen(29,0);
		return 0;
	}
	@Override
	public final int p_update(){
		this.p__updateAlpha();
		// Object 7 is always enabled; objects 1 and 2 are enabled only when the back screen is the
		// main game.
		this.m_gui.getObjectByInd(7).setState(1,1);
		if(this.m_screen==bb_.g_mainGame){
			this.m_gui.getObjectByInd(2).setState(1,1);
			this.m_gui.getObjectByInd(1).setState(1,1);
		}else{
			this.m_gui.getObjectByInd(2).setState(0,0);
			this.m_gui.getObjectByInd(1).setState(0,0);
		}
		this.p__updateGuiButtons();
		this.p__updateSuwaki();
		// Clicks are checked in a fixed order, so if several register in one frame, the later
		// handler's m_wynik and fade settings win.
		if(this.m_gui.clickedItemInd(1)!=0){
			this.p_goMenu();
		}
		if(this.m_gui.clickedItemInd(2)!=0){
			this.p_goMapa();
		}
		if(this.m_gui.clickedItemInd(3)!=0){
			this.p_goOk();
		}
		// Either hint object toggles hintOn, and p__updateGuiButtons shows the new state on the
		// next frame.
		if(this.m_gui.clickedItemInd(4)!=0 || this.m_gui.clickedItemInd(5)!=0){
			this.p_goHintOnOff();
		}
		if(this.m_gui.clickedItemInd(7)!=0){
			this.p_goCards();
		}
		// Files are saved only on the exit frame; every other frame returns 0.
		if(p_canExit()!=0){
			SpecFiles.saveMyFiles();
			return this.m_wynik;
		}
		return 0;
	}
	@Override
	public final int p_prepare(){
		// Only when p_prepareCheck returns 0 is the screen reset to invisible with a target alpha
		// of 1, so it fades in.
		if(this.p_prepareCheck()==0){
			this.m_alpha=0.0f;
			this.m_dAlpha=1.0f;
			this.m_fade=0.0f;
			this.m_dFade=0.0f;
			this.p_StartGuiAlpha();
		}
		return 0;
	}
}
