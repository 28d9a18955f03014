/*
 * Runs the extra-levels screen, which has two modes chosen by m_actStage. p_prepare looks up the
 * stage whose id is stored in the profile's moreStageId. If that lookup yields null, draw and
 * update show a clickable grid of every stage from the level manager. Otherwise they show that
 * stage's picture, title and objectives, plus abort, restart and continue buttons. Picking a grid
 * cell stores the stage id in the profile and ends the screen with result 107 after a fade. Abort
 * and restart first open a confirmation popup tagged by bb_.g_popUp.m_specN.
 */
package com.galdatix.sevenseassolitaire;

class c_TMoreLevels extends c_TEkran{
	/**
	 * The stage shown in detail mode; null selects grid mode, and p_AbortStage sets it back to
	 * null.
	 */
	c_TStage m_actStage=null;
	String m_txtObjectives="";
	String m_txtAbort="";
	String m_txtRestart="";
	String m_txtTitle="";
	c_TImageFont m_font1=null;
	c_TImageFont m_font2=null;
	c_List20 m_objectivesList=null;
	/**
	 * Walk state shared by p__drawStages and p__updateStages; each walk resets these to 0 before
	 * placing the first stage.
	 */
	int m_stageColumn=0;
	int m_stageRow=0;
	int m_stageIndex=0;
	c_TStage m_st=null;
	/**
	 * Cell centre is x = m_stx + column*m_distA and y = m_sty + row*m_distB, with m_maxA cells per
	 * row; e.g. the fourth stage wraps to column 0, row 1, giving (300, 430), and the third sits
	 * at (730, 250).
	 */
	int m_stx=300;
	int m_distA=215;
	int m_x=0;
	int m_sty=250;
	int m_distB=180;
	int m_y=0;
	int m_maxA=3;
	public final c_TMoreLevels m_TMoreLevels_new(){
		super.m_TEkran_new();
		// This id is passed to PopUp.showPopUp2 as the popup's owner id.
		this.m_id=21;
		return this;
	}
	/**
	 * Clears both profile ids and the detail stage, so the next draw and update fall back to grid
	 * mode.
	 */
	public final int p_AbortStage(){
		bb_.g_profileManager.m_profile.moreStageId=0;
		bb_.g_profileManager.m_profile.moreLevelId=0;
		this.m_actStage=null;
		return 0;
	}
	/**
	 * Starts a fade, clears m_noPrepare and returns 107, the same code p_ClickStage stores in
	 * m_wynik.
	 */
	public final int p_RestartStage(){
		this.m_dFade=1.0f;
		this.m_noPrepare=0;
		return 107;
	}
	@Override
	public final int p_SetupData(){
		TxtFile t_file=GuiTextFiles.loadTxtFile("txt/#LANG#/moreLevels.txt");
		// Each string is taken from the language text file by its line index (9, 8, 7 and 10).
		this.m_txtObjectives=GuiTextFiles.readTxtData(t_file,9);
		this.m_txtAbort=GuiTextFiles.readTxtData(t_file,8);
		this.m_txtRestart=GuiTextFiles.readTxtData(t_file,7);
		this.m_txtTitle=GuiTextFiles.readTxtData(t_file,10);
		this.m_font1=GuiFontManager.myLoadImageFont("gfx/fonts/42",42);
		this.m_font2=GuiFontManager.myLoadImageFont("gfx/fonts/32",32);
		bb_.g_res.m_moreLevels_Panel=GuiImg.loadImg2("gfx/gui/moreLevels/textureMoreLevels.png|panel",-1);
		bb_.g_res.m_moreLevels_Ramka=GuiImg.loadImg2("gfx/gui/moreLevels/textureMoreLevels.png|ramka",-1);
		bb_.g_res.m_moreLevels_Lock=GuiImg.loadImg2("gfx/gui/moreLevels/textureMoreLevels.png|lock",-1);
		bb_.g_res.m_moreLevels_Button[0]=GuiImg.loadImg2("gfx/gui/moreLevels/textureMoreLevels.png|button1",-1);
		bb_.g_res.m_moreLevels_Button[1]=GuiImg.loadImg2("gfx/gui/moreLevels/textureMoreLevels.png|button2",-1);
		bb_.g_res.m_moreLevels_Button[2]=GuiImg.loadImg2("gfx/gui/moreLevels/textureMoreLevels.png|button3",-1);
		// The stage picture index follows the stage's grid position, so the first stage draws
		// m_moreLevels_Img[0], the second Img[1], and so on.
		bb_.g_res.m_moreLevels_Img[0]=GuiImg.loadImg2("gfx/gui/moreLevels/textureMoreLevels.png|im1",-1);
		bb_.g_res.m_moreLevels_Img[1]=GuiImg.loadImg2("gfx/gui/moreLevels/textureMoreLevels.png|im2",-1);
		bb_.g_res.m_moreLevels_Img[2]=GuiImg.loadImg2("gfx/gui/moreLevels/textureMoreLevels.png|im3",-1);
		bb_.g_res.m_moreLevels_Img[3]=GuiImg.loadImg2("gfx/gui/moreLevels/textureMoreLevels.png|ico-1",-1);
		bb_.g_res.m_moreLevels_Img[4]=GuiImg.loadImg2("gfx/gui/moreLevels/textureMoreLevels.png|ico-2",-1);
		bb_.g_res.m_moreLevels_Img[5]=GuiImg.loadImg2("gfx/gui/moreLevels/textureMoreLevels.png|ico-3",-1);
		// Mid-handled images are drawn around the given point, which is why p__updateStages
		// centres its hit rectangle on the cell position.
		GuiImg.midHandleImg(bb_.g_res.m_moreLevels_Button[0]);
		GuiImg.midHandleImg(bb_.g_res.m_moreLevels_Button[1]);
		GuiImg.midHandleImg(bb_.g_res.m_moreLevels_Button[2]);
		GuiImg.midHandleImg(bb_.g_res.m_moreLevels_Img[0]);
		GuiImg.midHandleImg(bb_.g_res.m_moreLevels_Img[1]);
		GuiImg.midHandleImg(bb_.g_res.m_moreLevels_Img[2]);
		GuiImg.midHandleImg(bb_.g_res.m_moreLevels_Img[3]);
		GuiImg.midHandleImg(bb_.g_res.m_moreLevels_Img[4]);
		GuiImg.midHandleImg(bb_.g_res.m_moreLevels_Img[5]);
		GuiImg.midHandleImg(bb_.g_res.m_moreLevels_Lock);
		GuiImg.midHandleImg(bb_.g_res.m_moreLevels_Ramka);
		// GUI item 1 is back, and items 2, 3 and 4 are the detail-mode abort, restart and continue
		// buttons.
		this.m_gui=GuiLoader.loadGui("gfx/gui/moreLevels/moreLevels.txt");
		return 0;
	}
	public final int p__drawBack(){
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_SetAlpha(1.0f);
		GuiFunctions.setScale(1.0f,1.0f);
		GuiFunctions.setRotation(0.0f);
		bb_graphics.g_DrawImage(BackgroundManager.background,0.0f,0.0f,0);
		return 0;
	}
	public final int p__drawPanel(){
		GuiImg.drawImg(bb_.g_res.m_moreLevels_Panel,12.0f,40.0f);
		return 0;
	}
	/**
	 * Picture and frame share one centre point; when t_textActive is nonzero the title is drawn in
	 * black 70 px lower, centred by subtracting half its width. The colour is reset to white so
	 * later drawing is not tinted.
	 */
	public final int p__drawSingleStage(c_TStage t_s,int t_x,int t_y,int t_imageInd,int t_textActive){
		GuiImg.drawImg(bb_.g_res.m_moreLevels_Img[t_imageInd],(float)(t_x),(float)(t_y));
		GuiImg.drawImg(bb_.g_res.m_moreLevels_Ramka,(float)(t_x),(float)(t_y));
		GuiFunctions.setImageFont(this.m_font2);
		bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
		if(t_textActive!=0){
			GuiFunctions.drawText(t_s.m_title,t_x-GuiFunctions.textWidth(t_s.m_title)/2,(float)(t_y+70));
		}
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		return 0;
	}
	public final int p__drawActStage(){
		// Picture index is moreStageId-1 (id 2 draws Img[1]); the small title is suppressed
		// because a larger one is drawn at y 160 with m_font1.
		p__drawSingleStage(this.m_actStage,320,300,bb_.g_profileManager.m_profile.moreStageId-1,0);
		GuiFunctions.setScale(1.0f,1.0f);
		bb_graphics.g_SetAlpha(1.0f);
		GuiFunctions.setRotation(0.0f);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		GuiFunctions.setImageFont(this.m_font1);
		GuiFunctions.drawText(this.m_actStage.m_title,512-GuiFunctions.textWidth(this.m_actStage.m_title)/2,160.0f);
		GuiFunctions.setImageFont(this.m_font2);
		GuiFunctions.drawText(this.m_txtObjectives,650-GuiFunctions.textWidth(this.m_txtObjectives)/2,240.0f);
		// Every objective is forced to full alpha each frame before its lines are drawn.
		c_Enumerator17 t_=this.m_objectivesList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			Objective t_o=t_.p_NextObject();
			t_o.alpha=1.0f;
			t_o.drawLines(1.0f,0);
		}
		return 0;
	}
	public final int p__drawStages(){
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		if(this.m_actStage!=null){
			// The three stage buttons are switched on in detail mode and off in grid mode on every
			// frame, so the GUI matches the current mode.
			this.m_gui.getObjectByInd(2).setState(1,1);
			this.m_gui.getObjectByInd(3).setState(1,1);
			this.m_gui.getObjectByInd(4).setState(1,1);
			return p__drawActStage();
		}else{
			bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
			GuiFunctions.setImageFont(this.m_font1);
			GuiFunctions.drawText(this.m_txtTitle,512-GuiFunctions.textWidth(this.m_txtTitle)/2,140.0f);
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			this.m_gui.getObjectByInd(2).setState(0,0);
			this.m_gui.getObjectByInd(3).setState(0,0);
			this.m_gui.getObjectByInd(4).setState(0,0);
			this.m_stageColumn=0;
			this.m_stageRow=0;
			this.m_stageIndex=0;
			c_Enumerator16 t_=bb_.g_levelManager.moreStages.p_ObjectEnumerator();
			while(t_.p_HasNext()){
				this.m_st=t_.p_NextObject();
				this.m_x=this.m_stx+this.m_stageColumn*this.m_distA;
				this.m_y=this.m_sty+this.m_stageRow*this.m_distB;
				// m_stageIndex counts stages overall and keeps growing across row wraps, so it
				// serves as the picture index.
				p__drawSingleStage(this.m_st,this.m_x,this.m_y,this.m_stageIndex,1);
				this.m_stageColumn+=1;
				if(this.m_stageColumn==this.m_maxA){
					this.m_stageColumn=0;
					this.m_stageRow+=1;
				}
				this.m_stageIndex+=1;
			}
		}
		return 0;
	}
	@Override
	public final int p_draw(){
		// Painter's order: background, panel, stages, GUI, then the fade on top of everything.
		p__drawBack();
		p__drawPanel();
		p__drawStages();
		p__drawGui();
		p__drawFade();
		return 0;
	}
	public final int p_goAbort(){
		PopUp.showPopUp2(this.m_txtAbort,this,this.m_id,1,1,0);
		// m_specN tells the popup's answer apart: 1 for abort, 2 for restart.
		bb_.g_popUp.m_specN=1;
		return 0;
	}
	public final int p_goRestart(){
		PopUp.showPopUp2(this.m_txtRestart,this,this.m_id,1,1,0);
		bb_.g_popUp.m_specN=2;
		return 0;
	}
	public final int p_goContinue(){
		this.m_dFade=1.0f;
		// Continue ends the screen with result 108 once the fade finishes.
		this.m_wynik=108;
		return 0;
	}
	public final int p__updateActStage(){
		if(this.m_actStage!=null){
			// These are independent checks, so every button reported clicked in this frame is
			// handled.
			if(this.m_gui.clickedItemInd(2)!=0){
				p_goAbort();
			}
			if(this.m_gui.clickedItemInd(3)!=0){
				p_goRestart();
			}
			if(this.m_gui.clickedItemInd(4)!=0){
				p_goContinue();
			}
		}
		return 0;
	}
	public final int p_ClickStage(c_TStage t_s){
		this.m_dFade=1.0f;
		this.m_wynik=107;
		// The id stored here is what the next p_prepare passes to getMoreStage to enter detail
		// mode.
		bb_.g_profileManager.m_profile.moreStageId=t_s.m_id;
		return 0;
	}
	public final int p__updateStages(){
		if(this.m_actStage!=null){
			return p__updateActStage();
		}else{
			// Repeats the grid walk from p__drawStages. m_stageIndex is not needed here because only
			// positions matter.
			this.m_stageColumn=0;
			this.m_stageRow=0;
			GuiFunctions.setScale(1.0f,1.0f);
			c_Enumerator16 t_2=bb_.g_levelManager.moreStages.p_ObjectEnumerator();
			while(t_2.p_HasNext()){
				this.m_st=t_2.p_NextObject();
				this.m_x=this.m_stx+this.m_stageColumn*this.m_distA;
				this.m_y=this.m_sty+this.m_stageRow*this.m_distB;
				// Hit testing only runs on the frame the left button goes down, so a held press
				// does not repeat the click.
				if(GuiMouse.mouse.m_leftPressed!=0){
					// The rectangle is the frame image's size centred on the cell point; e.g. a
					// 200-wide frame at x 300 spans 200 to 400.
					if(GuiMouse.mouse.p_inRect((float)(this.m_x)-GuiImg.imgWidth(bb_.g_res.m_moreLevels_Ramka)/2.0f,(float)(this.m_y)-GuiImg.imgHeight(bb_.g_res.m_moreLevels_Ramka)/2.0f,GuiImg.imgWidth(bb_.g_res.m_moreLevels_Ramka),GuiImg.imgHeight(bb_.g_res.m_moreLevels_Ramka))!=0){
						p_ClickStage(this.m_st);
					}
				}
				this.m_stageColumn+=1;
				if(this.m_stageColumn==this.m_maxA){
					this.m_stageColumn=0;
					this.m_stageRow+=1;
				}
			}
		}
		return 0;
	}
	public final int p_goBack(){
		this.m_dFade=1.0f;
		this.m_wynik=1;
		return 0;
	}
	@Override
	public final int p_update(){
		// The GUI is updated first so that clickedItemInd sees this frame's clicks.
		p__updateGui();
		p__updateStages();
		if(this.m_gui.clickedItemInd(1)!=0){
			p_goBack();
		}
		// Returns the stored result only once p_canExit allows it; 0 keeps this screen active.
		if(p_canExit()!=0){
			return this.m_wynik;
		}
		return 0;
	}
	@Override
	public final int p_prepare(){
		if(p_prepareCheck()==0){
			BackgroundManager.load("gfx/backgrounds/background-23.jpg",0);
			// Whether the screen opens in detail or grid mode depends on whether this lookup
			// yields a stage.
			this.m_actStage=bb_.g_levelManager.getMoreStage(bb_.g_profileManager.m_profile.moreStageId);
			if(this.m_actStage!=null){
				// The objectives draw list is built only for a found stage and is reused by
				// p__drawActStage on every frame.
				this.m_objectivesList=bb_T_Objectives.g_CreateObjectivesDrawList(this.m_actStage.m_objectives,650,200,300,200);
			}
			// Starts a fade-in, with full alpha for the screen and its GUI.
			this.m_dFade=0.0f;
			this.m_fade=1.0f;
			this.m_alpha=1.0f;
			this.m_dAlpha=1.0f;
			this.m_gui.setGuiAlpha(this.m_alpha);
		}
		return 0;
	}
}
