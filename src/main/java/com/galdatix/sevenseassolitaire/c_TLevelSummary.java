/*
 * Runs the level-summary screen shown over the finished game board. p_SetupFromMain and
 * p_SetupData load the GUI, images, texts and fonts. p_prepare then lays out one cell per level,
 * computes the level's cash into the profile, and formats the strings that the draw methods show.
 * Each p_update fades the screen in and cross-fades the objectives caption toward its target. It
 * also checks objectives and awards once the screen is fully visible, then handles the buttons.
 * Most methods share the m_ob and m_i fields as loop cursors and read global game and profile
 * state through bb_.
 */
package com.galdatix.sevenseassolitaire;

class c_TLevelSummary extends c_TEkran
{
	/**
	 * A cursor shared by every objective loop below. After a loop it still holds the last
	 * objective visited.
	 */
	Objective m_ob;
	/**
	 * The target alpha of the "objectives achieved" caption: 1 when all objectives are passed,
	 * otherwise 0. p__updateObjectives moves m_objA toward it.
	 */
	float m_dObjA;
	float m_objA;
	String m_txtObjectives;
	String m_txtObjectivesAchieved;
	String m_txtHand;
	String m_txtPerfect;
	String m_txtStars;
	String m_txtGold;
	String m_txtBonus;
	String m_txtMultiplier;
	String m_txtHandCash;
	String m_txtStage;
	String m_txtBiggestComboEver;
	/**
	 * Bonus titles, indexed by m_bonusN, which is the number of cards left (0 to 4).
	 */
	String[] m_txtTitle;
	String m_txtNotAllObjectives;
	String m_txtBiggestCombo;
	c_TImageFont m_tabFont;
	c_TImageFont m_txtFont;
	c_TImageFont m_txtFont2;
	int m_stageX;
	int m_i;
	int m_levels;
	/**
	 * The x of each level cell, for indexes 1 to m_levels. Index 0 is never written, so at most 19
	 * levels fit.
	 */
	int[] m_stagesDimX;
	c_TLevelData m_ld;
	String m_txtBiggestComboReady;
	String m_txtHandCashDone;
	String m_dataGold;
	String m_dataBonus;
	/**
	 * Set to -1 when five or more cards are left; no bonus title is drawn in that case.
	 */
	int m_bonusN;
	String m_dataMultiplier;
	String m_dataHand;
	String m_dataStage;
	String m_dataBiggestComboEver;
	String m_dataAllCash;
	/**
	 * Makes the objective check run only once per prepare.
	 */
	int m_bylo;
	int m_objectivePassed;
	int m_awardsChecked;
	int m_BylCheck;
	int m_allCash;
	public c_TLevelSummary()
	{
		super();
		m_ob=null;
		m_dObjA=.0f;
		m_objA=.0f;
		m_txtObjectives="";
		m_txtObjectivesAchieved="";
		m_txtHand="";
		m_txtPerfect="";
		m_txtStars="";
		m_txtGold="";
		m_txtBonus="";
		m_txtMultiplier="";
		m_txtHandCash="";
		m_txtStage="";
		m_txtBiggestComboEver="";
		m_txtTitle=bb_std_lang.stringArray(5);
		m_txtNotAllObjectives="";
		m_txtBiggestCombo="";
		m_tabFont=null;
		m_txtFont=null;
		m_txtFont2=null;
		m_stageX=0;
		m_i=0;
		m_levels=0;
		m_stagesDimX=new int[20];
		m_ld=null;
		m_txtBiggestComboReady="";
		m_txtHandCashDone="";
		m_dataGold="";
		m_dataBonus="";
		m_bonusN=0;
		m_dataMultiplier="";
		m_dataHand="";
		m_dataStage="";
		m_dataBiggestComboEver="";
		m_dataAllCash="";
		m_bylo=0;
		m_objectivePassed=0;
		m_awardsChecked=0;
		m_BylCheck=0;
		m_allCash=0;
	}
	public final c_TLevelSummary m_TLevelSummary_new()
	{
		super.m_TEkran_new();
		// p_goAwards hands this id to the awards screen as its result.
		m_id=10;
		return this;
	}
	/**
	 * Returns 1 only if every active objective is passed, and also when there are none. It stops
	 * at the first unpassed one.
	 */
	public final int p_CheckIfObjectivesAllDone()
	{
		c_Enumerator17 objectiveEnumerator=bb_.g_mainGame.gameStageData.m_actObjectives.p_ObjectEnumerator();
		while(objectiveEnumerator.p_HasNext()){
			m_ob=objectiveEnumerator.p_NextObject();
			if(m_ob.passed==0){
				return 0;
			}
		}
		return 1;
	}
	/**
	 * Sets both the current and the target alpha, so the caption jumps to its state without
	 * fading.
	 */
	public final int p_CheckObjectivesBeforeAnotherAlphaChange()
	{
		if(p_CheckIfObjectivesAllDone()!=0){
			m_dObjA=1.0f;
			m_objA=1.0f;
		}else{
			m_dObjA=0.0f;
			m_objA=0.0f;
		}
		return 0;
	}
	public final int p_SetupFromMain()
	{
		m_gui=GuiLoader.loadGui("gfx/gui/summary/summary.txt");
		// Each image is a named region, after the "|", of one shared texture atlas.
		bb_.g_res.m_summary_Panel=GuiImg.loadImg2("gfx/gui/summary/textureSummary.png|panel",-1);
		bb_.g_res.m_summary_Cell1=GuiImg.loadImg2("gfx/gui/summary/textureSummary.png|cell",-1);
		bb_.g_res.m_summary_Cell2=GuiImg.loadImg2("gfx/gui/summary/textureSummary.png|cell2",-1);
		bb_.g_res.m_summary_Cash=GuiImg.loadImg2("gfx/gui/summary/textureSummary.png|cash",-1);
		bb_.g_res.m_summary_Line=GuiImg.loadImg2("gfx/gui/summary/textureSummary.png|line",-1);
		bb_.g_res.m_summary_Treasure=GuiImg.loadImg2("gfx/gui/summary/textureSummary.png|treasure",-1);
		bb_.g_res.m_summary_on=GuiImg.loadImg2("gfx/gui/summary/textureSummary.png|on",-1);
		bb_.g_res.m_summary_off=GuiImg.loadImg2("gfx/gui/summary/textureSummary.png|off",-1);
		// The order is reversed: p__drawLevels uses m_stars-1, so 1 star draws region stars2 and 3
		// stars draw stars0.
		bb_.g_res.m_summary_Star[0]=GuiImg.loadImg2("gfx/gui/summary/textureSummary.png|stars2",-1);
		bb_.g_res.m_summary_Star[1]=GuiImg.loadImg2("gfx/gui/summary/textureSummary.png|stars1",-1);
		bb_.g_res.m_summary_Star[2]=GuiImg.loadImg2("gfx/gui/summary/textureSummary.png|stars0",-1);
		// Mid-handling the panel lets p__drawPanel centre it by drawing at (512, 384).
		GuiImg.midHandleImg(bb_.g_res.m_summary_Panel);
		return 0;
	}
	@Override
	public final int p_SetupData()
	{
		TxtFile l_st=GuiTextFiles.loadTxtFile("txt/#LANG#/summary.txt");
		m_txtHand=GuiTextFiles.readTxtData(l_st,1);
		m_txtPerfect=GuiTextFiles.readTxtData(l_st,2);
		m_txtStars=GuiTextFiles.readTxtData(l_st,47);
		m_txtGold=GuiTextFiles.readTxtData(l_st,4);
		m_txtBonus=GuiTextFiles.readTxtData(l_st,16);
		m_txtMultiplier=GuiTextFiles.readTxtData(l_st,5);
		m_txtHandCash=GuiTextFiles.readTxtData(l_st,3);
		m_txtStage=GuiTextFiles.readTxtData(l_st,6);
		m_txtObjectives=GuiTextFiles.readTxtData(l_st,10);
		m_txtObjectivesAchieved=GuiTextFiles.readTxtData(l_st,11);
		m_txtBiggestComboEver=GuiTextFiles.readTxtData(l_st,7);
		m_txtTitle[1]=GuiTextFiles.readTxtData(l_st,25);
		m_txtTitle[2]=GuiTextFiles.readTxtData(l_st,26);
		m_txtTitle[3]=GuiTextFiles.readTxtData(l_st,27);
		m_txtTitle[4]=GuiTextFiles.readTxtData(l_st,28);
		// Title 0, the no-cards-left bonus, comes from entry 29, after titles 1 to 4.
		m_txtTitle[0]=GuiTextFiles.readTxtData(l_st,29);
		m_txtNotAllObjectives=GuiTextFiles.readTxtData(l_st,17);
		m_txtBiggestCombo=GuiTextFiles.readTxtData(l_st,30);
		m_tabFont=GuiFontManager.myLoadImageFont("gfx/fonts/26",20);
		m_txtFont=GuiFontManager.myLoadImageFont("gfx/fonts/32",32);
		m_txtFont2=GuiFontManager.myLoadImageFont("gfx/fonts/26",26);
		// These fonts are static on Objective and shared by every objective.
		Objective.font=GuiFontManager.myLoadImageFont("gfx/fonts/26",26);
		Objective.font2=GuiFontManager.myLoadImageFont("gfx/fonts/32",32);
		return 0;
	}
	public final int p__drawBack()
	{
		bb_.g_mainGame.p_draw();
		return 0;
	}
	public final int p__drawPanel()
	{
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		GuiFunctions.setScale(1.0f,1.0f);
		GuiFunctions.setRotation(0.0f);
		bb_graphics.g_SetAlpha(m_alpha);
		GuiFunctions.setScale(1.0f,1.0f);
		GuiImg.drawImg(bb_.g_res.m_summary_Panel,512.0f,384.0f);
		return 0;
	}
	public final int p__drawLevels()
	{
		GuiImg.drawImg(bb_.g_res.m_summary_Cell2,(float)m_stageX,170.0f);
		GuiImg.drawImg(bb_.g_res.m_summary_Cell2,(float)m_stageX,202.0f);
		GuiFunctions.setImageFont(m_tabFont);
		m_i=1;
		while(m_i<=m_levels){
			GuiImg.drawImg(bb_.g_res.m_summary_Cell1,(float)m_stagesDimX[m_i],170.0f);
			GuiImg.drawImg(bb_.g_res.m_summary_Cell1,(float)m_stagesDimX[m_i],202.0f);
			bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
			// Centres the level number in its cell as x + cellWidth/2 - textWidth/2. The text
			// width is halved with integer division.
			GuiFunctions.drawText(String.valueOf(m_i),(float)m_stagesDimX[m_i]+GuiImg.imgWidth(bb_.g_res.m_summary_Cell1)/2.0f-(float)(GuiFunctions.textWidth(String.valueOf(m_i))/2),170.0f);
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			m_i=m_i+1;
		}
		m_i=1;
		// Icons are placed by enumeration order over gameStageData.m_levels, while positions
		// were counted from gameStage.m_levels; both lists need the same length.
		c_Enumerator10 levelEnumerator=bb_.g_mainGame.gameStageData.m_levels.p_ObjectEnumerator();
		while(levelEnumerator.p_HasNext()){
			m_ld=levelEnumerator.p_NextObject();
			// A level with cards left draws the "off" icon; a level with zero cards left draws the
			// "on" icon.
			if(m_ld.m_cards!=0){
				GuiImg.drawImg(bb_.g_res.m_summary_off,(float)m_stagesDimX[m_i],202.0f);
			}else{
				GuiImg.drawImg(bb_.g_res.m_summary_on,(float)m_stagesDimX[m_i],202.0f);
			}
			// A value of 0 draws no star. Values 1 to 3 index m_summary_Star.
			if(m_ld.m_stars!=0){
				GuiImg.drawImg(bb_.g_res.m_summary_Star[m_ld.m_stars-1],(float)m_stagesDimX[m_i],232.0f);
			}
			m_i+=1;
		}
		return 0;
	}
	public final int p__drawQuestTabs()
	{
		GuiFunctions.setImageFont(m_tabFont);
		GuiFunctions.setScale(1.0f,1.0f);
		bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
		GuiFunctions.drawText(m_txtHand,(float)m_stageX+GuiImg.imgWidth(bb_.g_res.m_summary_Cell2)/2.0f-(float)(GuiFunctions.textWidth(m_txtHand)/2),170.0f);
		GuiFunctions.drawText(m_txtPerfect,(float)m_stageX+GuiImg.imgWidth(bb_.g_res.m_summary_Cell2)/2.0f-(float)(GuiFunctions.textWidth(m_txtPerfect)/2),204.0f);
		GuiFunctions.drawText(m_txtStars,(float)m_stageX+GuiImg.imgWidth(bb_.g_res.m_summary_Cell2)/2.0f-(float)(GuiFunctions.textWidth(m_txtStars)/2),236.0f);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		return 0;
	}
	public final int p__drawQuestTexts()
	{
		GuiFunctions.setImageFont(m_txtFont);
		bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
		// The labels are right-aligned to end at x 512. p__drawQuestScores draws their values from
		// x 522.
		GuiFunctions.drawText(m_txtGold,512-GuiFunctions.textWidth(m_txtGold),270.0f);
		GuiFunctions.drawText(m_txtBonus,512-GuiFunctions.textWidth(m_txtBonus),300.0f);
		GuiFunctions.drawText(m_txtMultiplier,512-GuiFunctions.textWidth(m_txtMultiplier),330.0f);
		GuiFunctions.setImageFont(m_txtFont2);
		GuiFunctions.drawText(m_txtBiggestComboReady,570.0f,332.0f);
		GuiFunctions.setImageFont(m_txtFont);
		GuiFunctions.drawText(m_txtBiggestComboEver,560-GuiFunctions.textWidth(m_txtBiggestComboEver),548.0f);
		bb_graphics.g_SetColor(255.0f,0.0f,0.0f);
		GuiFunctions.setImageFont(m_txtFont2);
		GuiFunctions.drawText(m_txtHandCashDone,512-GuiFunctions.textWidth(m_txtHandCashDone),370.0f);
		GuiFunctions.setImageFont(m_txtFont);
		GuiFunctions.drawText(m_txtStage,512-GuiFunctions.textWidth(m_txtStage),402.0f);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		return 0;
	}
	public final int p__drawQuestScores()
	{
		bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
		GuiFunctions.setScale(1.0f,1.0f);
		GuiFunctions.setImageFont(m_txtFont);
		GuiFunctions.drawText(m_dataGold,522.0f,270.0f);
		GuiFunctions.drawText(m_dataBonus,522.0f,300.0f);
		if(m_bonusN>=0){
			GuiFunctions.setImageFont(m_tabFont);
			// The title follows the bonus value with a 20-pixel gap, in the smaller tab font.
			GuiFunctions.drawText(m_txtTitle[m_bonusN],(float)(522+GuiFunctions.textWidth(m_dataBonus)+20),304.0f);
			GuiFunctions.setImageFont(m_txtFont);
		}
		GuiFunctions.drawText(m_dataMultiplier,522.0f,330.0f);
		GuiFunctions.setImageFont(m_txtFont2);
		GuiFunctions.drawText(m_dataHand,522.0f,370.0f);
		GuiFunctions.setImageFont(m_txtFont);
		GuiFunctions.drawText(m_dataStage,522.0f,402.0f);
		GuiFunctions.drawText(m_dataBiggestComboEver,570.0f,548.0f);
		GuiFunctions.drawText(m_dataAllCash,560.0f,600.0f);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		return 0;
	}
	public final int p__drawQuestGraphics()
	{
		GuiImg.drawImg(bb_.g_res.m_summary_Cash,370.0f,380.0f);
		GuiImg.drawImg(bb_.g_res.m_summary_Line,350.0f,440.0f);
		GuiImg.drawImg(bb_.g_res.m_summary_Line,350.0f,540.0f);
		GuiImg.drawImg(bb_.g_res.m_summary_Treasure,485.0f,590.0f);
		return 0;
	}
	public final int p__drawQuestObjectives()
	{
		GuiFunctions.setImageFont(m_txtFont2);
		// Cross-fade: the plain caption uses alpha (1-m_objA)*m_alpha and the achieved caption
		// uses m_objA*m_alpha. Both are centred at y 480. Each is skipped when its weight is zero.
		bb_graphics.g_SetAlpha((1.0f-m_objA)*m_alpha);
		bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
		if(1.0f-m_objA>0.0f){
			GuiFunctions.drawText(m_txtObjectives,512-GuiFunctions.textWidth(m_txtObjectives)/2,480.0f);
		}
		bb_graphics.g_SetAlpha(m_objA*m_alpha);
		bb_graphics.g_SetColor(255.0f,0.0f,0.0f);
		if(m_objA>0.0f){
			GuiFunctions.drawText(m_txtObjectivesAchieved,512-GuiFunctions.textWidth(m_txtObjectivesAchieved)/2,480.0f);
		}
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_SetAlpha((1.0f-m_objA)*m_alpha);
		// Objective lines are drawn only while the caption is not fully "achieved". The second
		// argument is 1 only when exactly one objective is active.
		if(1.0f-m_objA!=0.0f){
			c_Enumerator17 objectiveEnumerator=bb_.g_mainGame.gameStageData.m_actObjectives.p_ObjectEnumerator();
			while(objectiveEnumerator.p_HasNext()){
				m_ob=objectiveEnumerator.p_NextObject();
				if(bb_.g_mainGame.gameStageData.m_actObjectives.p_Count()==1){
					m_ob.drawLines(m_alpha,1);
				}else{
					m_ob.drawLines(m_alpha,0);
				}
			}
		}
		return 0;
	}
	public final int p__drawQuest()
	{
		p__drawLevels();
		p__drawQuestTabs();
		p__drawQuestTexts();
		p__drawQuestScores();
		p__drawQuestGraphics();
		p__drawQuestObjectives();
		p__drawFade();
		return 0;
	}
	@Override
	public final int p_draw()
	{
		p__drawBack();
		p__drawFade2();
		p__drawPanel();
		p__drawQuest();
		p__drawGui();
		p__drawFade();
		return 0;
	}
	public final int p__updateObjectives()
	{
		// Moves m_objA toward m_dObjA by 0.02 per delta unit and clamps at the target. With delta
		// 1, a full fade takes 50 updates.
		if(m_objA<m_dObjA){
			m_objA=m_objA+GuiDeltaTime.g_delta*0.02f;
			if(m_objA>m_dObjA){
				m_objA=m_dObjA;
			}
		}
		if(m_objA>m_dObjA){
			m_objA=m_objA-GuiDeltaTime.g_delta*0.02f;
			if(m_objA<m_dObjA){
				m_objA=m_dObjA;
			}
		}
		c_Enumerator17 objectiveEnumerator=bb_.g_mainGame.gameStageData.m_actObjectives.p_ObjectEnumerator();
		while(objectiveEnumerator.p_HasNext()){
			m_ob=objectiveEnumerator.p_NextObject();
			m_ob.update();
		}
		return 0;
	}
	public final int p_goObjectivesDone()
	{
		// Registers this screen with the objectives-done screen and sets m__exit directly, where
		// the buttons set m_dFade instead.
		bb_.g_objectivesDone.screen=this;
		m_noPrepare=1;
		m__exit=1;
		m_wynik=11;
		return 0;
	}
	public final int p_CheckObjectives()
	{
		// Only objectives not yet passed are tested. Every one of them is tested even after one
		// passes, so all the newly passed ones are caught in one call.
		m_objectivePassed=0;
		c_Enumerator17 objectiveEnumerator=bb_.g_mainGame.gameStageData.m_actObjectives.p_ObjectEnumerator();
		while(objectiveEnumerator.p_HasNext()){
			m_ob=objectiveEnumerator.p_NextObject();
			if(m_ob.passed==0){
				if(m_ob.checkIfPassed(bb_.g_mainGame.gameStageData,bb_.g_mainGame.gameLevel)!=0){
					m_objectivePassed=1;
				}
			}
		}
		if(m_objectivePassed!=0){
			p_goObjectivesDone();
		}
		return 0;
	}
	public final int p__updateInterface()
	{
		m_gui.setGuiAlpha(m_alpha);
		this.p__updateGui();
		// Runs only on a frame where m_alpha equals exactly 1.0. m_bylo then blocks it until the
		// next prepare.
		if(m_alpha==1.0f && m_bylo==0){
			p_CheckObjectives();
			m_bylo=1;
		}
		return 0;
	}
	public final int p__updateAwards()
	{
		// Awards are checked once m_alpha has reached 1. Setting m_awardsChecked stops p_update
		// from calling this again.
		if(!(m_alpha<1.0f)){
			c_TAward.m_check_apprentice(this);
			c_TAward.m_check_journeyman(this);
			c_TAward.m_check_master(this);
			c_TAward.m_check_perfect1(this);
			c_TAward.m_check_perfect2(this);
			c_TAward.m_check_perfect3(this);
			m_awardsChecked=1;
		}
		return 0;
	}
	public final int p_goOk()
	{
		// On the stage's last level, leaving needs every objective passed, otherwise a popup shows
		// the "not all objectives" text. On other levels the screen fades out, through the
		// newsletter screen when g_CheckNewsletter is nonzero.
		if(bb_.g_profileManager.m_profile.questStageLastLevel()!=0){
			if(p_CheckIfObjectivesAllDone()!=0){
				m_dFade=1.0f;
				m_wynik=106;
			}else{
				PopUp.showPopUp2(m_txtNotAllObjectives,this,8,1,0,0);
			}
		}else{
			m_dFade=1.0f;
			if(BuyScreen.g_CheckNewsletter()!=0){
				// The newsletter screen is given the same result that the non-newsletter branch
				// returns directly.
				bb_.g_newsletter.m_wynik=101;
				m_wynik=204;
			}else{
				m_wynik=101;
			}
		}
		return 0;
	}
	public final int p_goRestart()
	{
		BBMonkeyGame.FlurryLogEvent("zz - level summary - restart tapped");
		m_dFade=1.0f;
		m_wynik=105;
		return 0;
	}
	public final int p_goAwards()
	{
		BBMonkeyGame.FlurryLogEvent("zz - level summary - awards tapped");
		m_dFade=1.0f;
		m_noPrepare=1;
		m_wynik=28;
		// The awards screen gets this screen's id (10) as its result.
		bb_.g_awardsScreen.m_wynik=m_id;
		return 0;
	}
	public final int p_WinTheStage()
	{
		c_Enumerator17 objectiveEnumerator=bb_.g_mainGame.gameStageData.m_actObjectives.p_ObjectEnumerator();
		while(objectiveEnumerator.p_HasNext()){
			m_ob=objectiveEnumerator.p_NextObject();
			if(m_ob.passed==0){
				m_ob.passMe();
			}
		}
		// Levels are numbered from 1. With 4 levels, ids 1..4 are updated and questLevelId
		// becomes 4; with no levels it becomes 0.
		int l_lv=1;
		// Walks the levels of the profile's actStage only to count them. Each pass marks the next
		// level id as updated.
		c_Enumerator18 stageLevelEnumerator=bb_.g_profileManager.m_profile.actStage.m_levels.p_ObjectEnumerator();
		while(stageLevelEnumerator.p_HasNext()){
			stageLevelEnumerator.p_NextObject();
			bb_.g_profileManager.m_profile.questFakeUpdateLevelAndStage(l_lv);
			l_lv=l_lv+1;
		}
		bb_.g_profileManager.m_profile.questLevelId=l_lv-1;
		return 0;
	}
	public final int p_CONTROL()
	{
		// Button indices: 1 is ok, 2 is restart, 3 is awards. All three are tested every frame.
		if(m_gui.clickedItemInd(1)!=0){
			p_goOk();
		}
		if(m_gui.clickedItemInd(2)!=0){
			p_goRestart();
		}
		if(m_gui.clickedItemInd(3)!=0){
			p_goAwards();
		}
		// cheat shortcuts: key 87 or a click in the top-left corner wins the stage
		if(bb_.g_cheatsMode!=0){
			if(bb_input.g_KeyHit(87)!=0){
				p_WinTheStage();
			}
			if(GuiMouse.mouse.m_leftPressed!=0 && GuiMouse.mouse.m_x<50.0f && GuiMouse.mouse.m_y<50.0f){
				p_WinTheStage();
			}
		}
		return 0;
	}
	@Override
	public final int p_update()
	{
		this.p__updateAlpha();
		p__updateObjectives();
		p__updateInterface();
		// Order per frame: fade alpha, animate objectives, GUI and the one-time objective check,
		// awards, caption target, input. Only then is a result returned if p_canExit allows it.
		if(m_awardsChecked==0){
			p__updateAwards();
		}
		// The target is derived again every frame, so objectives passed later, for example by
		// p_WinTheStage, fade the caption in.
		if(p_CheckIfObjectivesAllDone()!=0){
			m_dObjA=1.0f;
		}else{
			m_dObjA=0.0f;
		}
		p_CONTROL();
		if(this.p_canExit()!=0){
			return m_wynik;
		}
		return 0;
	}
	public final int p__prepareSelf()
	{
		// The screen starts invisible and fades toward 1. m_bylo and m_awardsChecked are cleared
		// so both one-time checks run again.
		m_alpha=0.0f;
		m_dAlpha=1.0f;
		m_dFade2=0.4f;
		m_dFade=0.0f;
		m_fade=0.0f;
		m_bylo=0;
		m_awardsChecked=0;
		m_gui.setGuiAlpha(m_alpha);
		if(bb_.g_profileManager.m_profile.questTutorialNow()!=0){
			// Button 2 (restart) gets state (0,0) during the tutorial and (1,1) otherwise.
			m_gui.getObjectByInd(2).setState(0,0);
		}else{
			m_gui.getObjectByInd(2).setState(1,1);
		}
		return 0;
	}
	public final int p__prepareTexts()
	{
		// #ADD# in the hand-cash text is replaced with the profile's countAddScorePercent value.
		m_txtHandCashDone=bb_std_lang.replace(m_txtHandCash,"#ADD#",bb_.g_profileManager.m_profile.countAddScorePercent());
		return 0;
	}
	public final int p__prepareQuest_Position()
	{
		m_levels=bb_.g_mainGame.gameStage.m_levels.p_Count();
		// Centres the header cell plus all level cells on x 512. Example: 4 levels, cell1 width 60
		// and cell2 width 100 give a total of 340, so m_stageX is 342. Level 1 is then at 442,
		// level 2 at 502, and so on.
		m_stageX=(int)(512.0f-((float)m_levels*GuiImg.imgWidth(bb_.g_res.m_summary_Cell1)+GuiImg.imgWidth(bb_.g_res.m_summary_Cell2))/2.0f);
		m_i=1;
		while(m_i<=m_levels){
			m_stagesDimX[m_i]=(int)((float)m_stageX+GuiImg.imgWidth(bb_.g_res.m_summary_Cell2)+(float)(m_i-1)*GuiImg.imgWidth(bb_.g_res.m_summary_Cell1));
			m_i=m_i+1;
		}
		return 0;
	}
	public final int p__prepareQuest_Scores()
	{
		int l_score=0;
		// Bonus by cards left: 0 gives 500, 1 gives 250, 2 gives 150, 3 gives 100, 4 gives 50.
		// Five or more give 0 with m_bonusN -1.
		m_bonusN=-1;
		int l_clevel=bb_.g_mainGame.gameLevel.cards.p_Count();
		if(l_clevel==0){
			l_score=500;
			m_bonusN=0;
		}else{
			if(l_clevel==1){
				l_score=250;
				m_bonusN=1;
			}else{
				if(l_clevel==2){
					l_score=150;
					m_bonusN=2;
				}else{
					if(l_clevel==3){
						l_score=100;
						m_bonusN=3;
					}else{
						if(l_clevel==4){
							l_score=50;
							m_bonusN=4;
						}
					}
				}
			}
		}
		// Cash is truncated toward zero after all multiplications. Example: score 1000, two cards
		// left (bonus 150), mn 2.0 and a profile percent of 1.1 give (1150 * 2.0) * 1.1 = 2530.
		m_allCash=(int)(((float)(bb_.g_mainGame.gameLevel.score+l_score)*bb_.g_mainGame.gameLevel.mn)*bb_.g_profileManager.m_profile.countAddPercent());
		// #VALUE# is replaced with this level's maxCombo.
		m_txtBiggestComboReady=bb_std_lang.replace(m_txtBiggestCombo,"#VALUE#",String.valueOf(bb_.g_mainGame.gameLevel.maxCombo));
		// Cash is added to play_scores and the quest progress is updated before the count* calls
		// below, so those calls read the updated profile. Each run of this method adds the cash
		// again.
		bb_.g_profileManager.m_profile.play_scores+=m_allCash;
		bb_.g_profileManager.m_profile.questUpdateLevelAndStage();
		m_dataGold=String.valueOf(bb_.g_mainGame.gameLevel.score);
		m_dataBonus=String.valueOf(l_score);
		m_dataHand=String.valueOf(m_allCash);
		m_dataMultiplier=bb_.g_mainGame.gameLevel.countDriveString();
		m_dataBiggestComboEver=String.valueOf(bb_.g_profileManager.m_profile.countBiggestComboEver());
		m_dataAllCash=String.valueOf(bb_.g_profileManager.m_profile.countAllCash());
		m_dataStage=String.valueOf(bb_.g_mainGame.gameStageData.p_ReCountScore());
		return 0;
	}
	public final int p__prepareQuest_Objectives()
	{
		return 0;
	}
	public final int p__prepareQuest()
	{
		// Positions must be computed first, because p__drawLevels reads m_levels and m_stagesDimX.
		p__prepareQuest_Position();
		p__prepareQuest_Scores();
		p__prepareQuest_Objectives();
		return 0;
	}
	@Override
	public final int p_prepare()
	{
		m_dFade=0.0f;
		m_BylCheck=0;
		// m_dFade and m_BylCheck are reset every time. The rest of the setup runs only when
		// p_prepareCheck returns 0.
		if(this.p_prepareCheck()==0){
			p__prepareSelf();
			p__prepareTexts();
			p__prepareQuest();
		}
		return 0;
	}
}
