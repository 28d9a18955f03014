/*
 * Holds one player's progress, purchases and settings. save and loadMe2 write and read them as an
 * RCM key/value file, and the in-progress quest, freeplay and more Level objects go into separate
 * files named from getId. The start, continue, restart and next-level methods set the act* fields
 * and the main game for quest mode (tryb 0) or more mode (tryb 2), then return a screen id that
 * ScreenManager.setScreen switches to. Restart, update and passed methods read actStage and
 * actStageData, so a start or continue method must run first.
 */
package com.galdatix.sevenseassolitaire;

class Profile {
	String name = "";
	/**
	 * Game mode: 0 is the quest, 2 is more levels, and 1 makes getMyLevelId use the freeplay ids.
	 */
	int tryb = 0;
	/**
	 * The last screen id in each mode, written by setMyScreen. questContinueQuest returns
	 * questAktScreenId.
	 */
	int questAktScreenId = 0;
	int moreAktScreenId = 0;
	int revId = 0;
	int cardsetId = 0;
	/**
	 * all_scores is recomputed by countAllCash as play_scores + bought_scores. removeCash takes
	 * from play_scores first.
	 */
	int all_scores = 0, bought_scores = 0, play_scores = 0;
	/**
	 * Only the count of balls is saved, and loadData rebuilds that many new Card objects.
	 */
	c_List10 balls = new c_List10().m_List_new();
	int hintOn = 1;
	int allCannonShots = 0;
	int rated = 0;
	int rateScreenShowCount = 0;
	//newsletter
	int newsLetterSpecial = 0;
	int newsLetterSpecialSignUp = 0;
	int newsletterDontShow = 0;
	int newsletterSigned = 0;
	int newsletterDisplayCount = 0;
	int newsletterTimestamp = -1;
	
	int questLevelId = 0;
	int questStageId = 0;
	
	int freeplayLevelId = 0;
	int freeplayStageId = 0;
	
	int moreLevelId = 0;
	int moreStageId = 0;
	
	/**
	 * Log entries with their dates; actDate is the date stamp for the next entry, as used by
	 * questPutNewLog.
	 */
	LogEntryProfList logs = new LogEntryProfList().m_List_new();
	int actDate = 0;
	
	/**
	 * Stored progress for each quest stage id, created on demand by questGetStageData. moreLevels
	 * plays the same role for more mode.
	 */
	c_List12 questLevels = new c_List12().m_List_new();
	
	c_List14 items = new c_List14().m_List_new();
	/**
	 * Tutorial tips held by the profile, kept in ascending id order by questSortTutorialTips.
	 */
	c_List15 lekcjeTutoriala = new c_List15().m_List_new();
	int kupilemRazKule = 0;
	c_List16 awards = new c_List16().m_List_new();
	/**
	 * Unfinished levels per mode, saved and loaded as separate files; null means none is held.
	 */
	Level questLevel = null;
	Level freeplayLevel = null;
	Level moreLevel = null;
	c_TStage actStage = null;
	c_List12 moreLevels = new c_List12().m_List_new();
	c_TStageData actStageData = null;
	Level actLevel = null;
	LogSite actSite = null;
	int lastGlobalPlayTime = 0;
	LogSiteList sites = new LogSiteList().m_List_new();
		
	/**
	 * Builds a file key from each character's code followed by a dash, so the name "Ab" gives
	 * "65-98-".
	 */
	public final String getId() {
		String pom = "";
		for (int i = 0; i <= name.length()-1; i++) {
			pom = pom+String.valueOf((int)name.charAt(i))+"-";
		}
		return pom;
	}
	
	/**
	 * Writes every value at index 0, except the "Newsletter" key, which holds two values at
	 * indices 0 and 1. lastGlobalPlayTime is taken from bb_.g_control rather than from this
	 * profile's field.
	 */
	public final int saveData(c_TRCMFile rf) {
		//save data
		rf.p_setString("profile::data::name", name, 0);
		rf.p_setFloat("profile::data::tryb", tryb, 0);
		rf.p_setFloat("profile::data::questAktScreenId", questAktScreenId, 0);
		rf.p_setFloat("profile::data::moreAktScreenId", moreAktScreenId, 0);
		rf.p_setFloat("profile::data::revId", revId, 0);
		rf.p_setFloat("profile::data::cardsetId", cardsetId, 0);
		rf.p_setFloat("profile::data::all_scores", all_scores, 0);
		rf.p_setFloat("profile::data::bought_scores", bought_scores, 0);
		rf.p_setFloat("profile::data::play_scores", play_scores, 0);
		rf.p_setFloat("profile::data::balls", balls.p_Count(), 0);
		rf.p_setFloat("profile::data::hintOn", hintOn, 0);
		rf.p_setFloat("profile::data::allCannonShots", allCannonShots, 0);
		rf.p_setFloat("profile::data::rated", rated, 0);
		rf.p_setFloat("profile::data::rateScreenShowCount", rateScreenShowCount, 0);
		rf.p_setFloat("profile::data::Newsletter", newsLetterSpecial, 0);
		rf.p_setFloat("profile::data::Newsletter", newsLetterSpecialSignUp, 1);
		rf.p_setFloat("profile::data::lastGlobalPlayTime", bb_.g_control.m_globalPlayTime, 0);
		rf.p_setFloat("profile::data::newsletterDontShow", newsletterDontShow, 0);
		rf.p_setFloat("profile::data::newsletterSigned", newsletterSigned, 0);
		rf.p_setFloat("profile::data::newsletterDisplayCount", newsletterDisplayCount, 0);
		rf.p_setFloat("profile::data::newsletterTimestamp", newsletterTimestamp, 0);
		return 0;
	}
	
	public final int saveActs(c_TRCMFile rf) {
		rf.p_setFloat("profile::actuals::questLevelId", questLevelId, 0);
		rf.p_setFloat("profile::actuals::questStageId", questStageId, 0);	
		rf.p_setFloat("profile::actuals::freeplayLevelId", freeplayLevelId, 0);
		rf.p_setFloat("profile::actuals::freeplayStageId", freeplayStageId, 0);
		rf.p_setFloat("profile::actuals::moreLevelId", moreLevelId, 0);
		rf.p_setFloat("profile::actuals::moreStageId", moreStageId, 0);
		return 0;
	}
	
	/**
	 * Log entries are numbered from 1. Each logN key holds the entry id at index 0 and the date at
	 * index 1, which loadLog reads back in the same layout.
	 */
	public final int saveLog(c_TRCMFile rf) {
		int i = 1;
		//save log
		rf.p_setFloat("profile::logs::i", logs.p_Count(), 0);
		rf.p_setFloat("profile::logs::date", actDate, 0);
		LogEntryProfEnumerator enLog = logs.p_ObjectEnumerator();
		while (enLog.p_HasNext()) {
			LogEntryProf lep = enLog.p_NextObject();
			rf.p_setFloat("profile::logs::log"+String.valueOf(i), lep.le.id, 0);
			rf.p_setFloat("profile::logs::log"+String.valueOf(i), lep.date, 1);
			i = i + 1;
		}
			
		return 0;
	}
	
	/**
	 * Stages are numbered from 1. The "per" key holds m_p, m_dp and m_a at indices 0 to 2, and
	 * each levelM key holds seven values: id, perfect, passed, score, cards, combo and stars.
	 * loadLevels reads them back index for index, so both methods must change together.
	 */
	public final int saveLevels(c_TRCMFile rf) {
		int i = 1;
		//save levels
		rf.p_setFloat("profile::stages::i", questLevels.p_Count(), 0);
		c_Enumerator9 enPr = questLevels.p_ObjectEnumerator();
		while (enPr.p_HasNext()) {
			c_TStageData sd = enPr.p_NextObject();
			rf.p_setFloat("profile::stages::stage"+String.valueOf(i)+"::id", sd.m_id, 0);
			rf.p_setFloat("profile::stages::stage"+String.valueOf(i)+"::showed", sd.m_showed, 0);
			rf.p_setFloat("profile::stages::stage"+String.valueOf(i)+"::unlocked", sd.m_unlocked, 0);
			rf.p_setFloat("profile::stages::stage"+String.valueOf(i)+"::passedOnce", sd.m_passedOnce, 0);
			rf.p_setFloat("profile::stages::stage"+String.valueOf(i)+"::per", sd.m_p, 0);
			rf.p_setFloat("profile::stages::stage"+String.valueOf(i)+"::per", sd.m_dp, 1);
			rf.p_setFloat("profile::stages::stage"+String.valueOf(i)+"::per", sd.m_a, 2);
			rf.p_setFloat("profile::stages::stage"+String.valueOf(i)+"::visible", sd.m_visible, 0);
			rf.p_setFloat("profile::stages::stage"+String.valueOf(i)+"::imgN", sd.m_imgN, 0);
			rf.p_setFloat("profile::stages::stage"+String.valueOf(i)+"::state", sd.m_state, 0);
			rf.p_setFloat("profile::stages::stage"+String.valueOf(i)+"::levels", sd.m_levels.p_Count(), 0);
			int ii = 1;
			c_Enumerator10 enLe = sd.m_levels.p_ObjectEnumerator();
			while (enLe.p_HasNext()) {
				c_TLevelData ld = enLe.p_NextObject();
				rf.p_setFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), ld.m_id, 0);
				rf.p_setFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), ld.m_perfect, 1);
				rf.p_setFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), ld.m_passed, 2);
				rf.p_setFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), ld.m_score, 3);
				rf.p_setFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), ld.m_cards, 4);
				rf.p_setFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), ld.m_combo, 5);
				rf.p_setFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), ld.m_stars, 6);
				ii = ii + 1;
			}
			i = i + 1;
		}
		
		return 0;
	}
	
	/**
	 * Saves only item ids; loadItems turns them back into ShopItem objects with
	 * Base.g_getShopItem.
	 */
	public final int saveItems(c_TRCMFile rf) {
		int i = 1;
		//save items
		rf.p_setFloat("profile::items::i", items.p_Count(), 0);
		c_Enumerator11 enItems = items.p_ObjectEnumerator();
		while (enItems.p_HasNext()) {
			ShopItem si = enItems.p_NextObject();
			rf.p_setFloat("profile::items::item"+String.valueOf(i), si.id, 0);
			i = i + 1;
		}
		
		return 0;
	}
	
	/**
	 * Saves the tip ids and the kupilemRazKule flag under the tutorial section.
	 */
	public final int saveTutorial(c_TRCMFile rf) {
		int i = 1;
		//save tutorial
		rf.p_setFloat("profile::tutorial::i", lekcjeTutoriala.p_Count(), 0);
		rf.p_setFloat("profile::tutorial::kupilemRazKule", kupilemRazKule, 0);
		c_Enumerator12 enTip = lekcjeTutoriala.p_ObjectEnumerator();
		while (enTip.p_HasNext()) {
			Tip tip = enTip.p_NextObject();
			rf.p_setFloat("profile::tutorial::tip"+String.valueOf(i), tip.id, 0);
			i = i + 1;
		}
		
		return 0;
	}
	
	/**
	 * Saves award ids; loadAwards looks them up again with Awards.g_getAward.
	 */
	public final int saveAwards(c_TRCMFile rf) {
		int i = 1;
		//save awards
		rf.p_setFloat("profile::awards::i", awards.p_Count(), 0);
		c_Enumerator13 enAwards = awards.p_ObjectEnumerator();
		while (enAwards.p_HasNext()) {
			c_TAward aw = enAwards.p_NextObject();
			rf.p_setFloat("profile::awards::award"+String.valueOf(i), aw.m_id, 0);
			i = i + 1;
		}
		
		return 0;
	}
	
	/**
	 * Builds one entry for SpecFiles: the id, "#NAME#", then the RCM text. The strings from
	 * bb_T_Level.g_SaveMyLevel for the three in-progress levels are appended after it, under names
	 * built from getId.
	 */
	public final String save() {
		String zapis = getId()+"#NAME#";
		
		c_TRCMFile rf = new c_TRCMFile().m_TRCMFile_new();
		
		saveData(rf);
		saveActs(rf);
		saveLog(rf);
		saveLevels(rf);
		saveItems(rf);
		saveTutorial(rf);
		saveAwards(rf);		
			
		zapis = zapis+rf.p_save();
		
		zapis = zapis+bb_T_Level.g_SaveMyLevel(getId()+"-QUEST-LEVEL", questLevel);
		zapis = zapis+bb_T_Level.g_SaveMyLevel(getId()+"-FREEPLAY-LEVEL", freeplayLevel);
		zapis = zapis+bb_T_Level.g_SaveMyLevel(getId()+"-MORE-LEVEL", moreLevel);
		
		return zapis;
	}
	
	/**
	 * Linear search by id. When nothing matches, a new entry is appended and returned, so the
	 * result is never null and a new id adds only one entry.
	 */
	public final c_TStageData moreGetStageData(int msId) {
		c_Enumerator9 sdEn = moreLevels.p_ObjectEnumerator();
		while (sdEn.p_HasNext()) {
			c_TStageData sd = sdEn.p_NextObject();
			if (sd.m_id == msId) {
				return sd;
			}
		}
		
		c_TStageData sd = new c_TStageData().m_TStageData_new();
		sd.m_id = msId;
		moreLevels.p_AddLast(sd);
		
		return sd;
	}
	
	/**
	 * Exact, case-sensitive match on pwrpId; returns 1 or 0.
	 */
	public final int haveItem(String pwrpId) {
		c_Enumerator11 itEn = items.p_ObjectEnumerator();
		while (itEn.p_HasNext()) {
			ShopItem it = itEn.p_NextObject();
			if (it.pwrpId.compareTo(pwrpId) == 0) {
				return 1;
			}
		}
		
		return 0;
	}
	
	public final int haveItemById(int id) {
		c_Enumerator11 itEn = items.p_ObjectEnumerator();
		while (itEn.p_HasNext()) {
			ShopItem it = itEn.p_NextObject();
			if (it.id == id) {
				return 1;
			}
		}
		
		return 0;
	}
	
	/**
	 * The higher tier is checked first, so owning both items gives 3.
	 */
	public final int countStartUndos() {
		if (haveItem("UNDO-2") != 0) {
			return 3;
		}else
		if (haveItem("UNDO-1") != 0) {			
			return 2;
		}else{			
			return 1;
		}
	}
	
	public final float countStartDrive() {
		if (haveItem("MULTI-START") != 0) {
			return 1.3F;
		}
		
		return 1.0F;
	}
	
	/**
	 * Returns 1 only in the quest with a stage id of 0 or below.
	 */
	public final int questTutorialNow() {
		if (tryb == 0 && questStageId <= 0) {
				return 1;
			}
		
		return 0;
	}
	
	/**
	 * Reuses the stored moreLevel when there is one, otherwise builds the level from moreLevelId.
	 * The objectives draw list is rebuilt in the fixed box (560, 445, 196, 95). Returns 9, the
	 * main game id.
	 */
	public final int moreContinue() {
		tryb = 2;
				
		actStage = bb_.g_levelManager.getMoreStage(moreStageId);
		actStageData = moreGetStageData(moreStageId);
		actStageData.m_actObjectives = bb_T_Objectives.g_CreateObjectivesDrawList(actStage.m_objectives, 560, 445, 196, 95);
		
		if (moreLevel != null) {
				actLevel = moreLevel;
			}else{
				
				actLevel = bb_.g_levelManager.getLevel(actStage, moreLevelId);
				moreLevel = actLevel;
				
			}
		
		actStageData.p_CopyObjectives();
		
		bb_.g_mainGame.setStageAndLevel(actStage, actLevel, actStageData, moreLevelId);
				
		return 9;
	}
	
	/**
	 * Always starts at level 1 and replaces any stored moreLevel.
	 */
	public final int moreStartStage() {
		tryb = 2;
		moreLevelId = 1;
		
		actStage = bb_.g_levelManager.getMoreStage(moreStageId);
		actStageData = moreGetStageData(moreStageId);
		actStageData.m_actObjectives = bb_T_Objectives.g_CreateObjectivesDrawList(actStage.m_objectives, 560, 445, 196, 95);
		actLevel = bb_.g_levelManager.getLevel(actStage, moreLevelId);
		moreLevel = actLevel;
		actStageData.p_CopyObjectives();
		
		bb_.g_mainGame.setStageAndLevel(actStage, actLevel, actStageData, moreLevelId);
		
		return 9;
	}
	
	/**
	 * Works like moreGetStageData on questLevels: it finds the entry or appends a new one, never
	 * returning null.
	 */
	public final c_TStageData questGetStageData(int stId) {
		c_Enumerator9 sdEn = questLevels.p_ObjectEnumerator();
		while (sdEn.p_HasNext()) {
			c_TStageData sd = sdEn.p_NextObject();
			if (sd.m_id == stId) {
				return sd;
			}
		}
		
		//nie ma go, tworze nowy...
		c_TStageData sd = new c_TStageData().m_TStageData_new();
		sd.m_id = stId;
		questLevels.p_AddLast(sd);
		
		return sd;
	}
	
	/**
	 * Returns the quest id for tryb 0 and for any value other than 1 or 2.
	 */
	public final int getMyLevelId() {
		int numerLevelu = questLevelId;
		
		if (tryb == 1) {
				numerLevelu = freeplayLevelId;
			}else
		if (tryb == 2) {
				numerLevelu = moreLevelId;
			}
		
		return numerLevelu;
	}
	
	public final int haveTip(Tip t) {
		c_Enumerator12 enTi = lekcjeTutoriala.p_ObjectEnumerator();
		while (enTi.p_HasNext()) {
			Tip pomT = enTi.p_NextObject();
			if (pomT.id == t.id) {
				return 1;
			}
		}
		
		return 0;
	}
	
	/**
	 * Selection sort by tip id. It moves the smallest remaining tip to a new list until the old
	 * list is empty, so ids 5, 2, 9 end as 2, 5, 9. The strict "<" takes the first of equal ids
	 * first. The field then points to the new list, and the old list object is left empty.
	 */
	public final int questSortTutorialTips() {
		if (lekcjeTutoriala.p_Count() != 0) {
				c_List15 newL = new c_List15().m_List_new();
				Tip naj = lekcjeTutoriala.p_First();
				do {
					
					c_Enumerator12 enTi = lekcjeTutoriala.p_ObjectEnumerator();
					while (enTi.p_HasNext()) {
						Tip t = enTi.p_NextObject();
						if (t.id < naj.id) {
								naj = t;
							}
					}
					
					lekcjeTutoriala.p_Remove(naj);
					newL.p_AddLast(naj);
					if (lekcjeTutoriala.p_Count() != 0) {
							naj = lekcjeTutoriala.p_First();
						}
				} while (lekcjeTutoriala.p_Count() != 0);
				lekcjeTutoriala = newL;
			}
		
		return 0;
	}
	
	/**
	 * Adds every tutorial tip for the current quest level that is not already held, clears
	 * kupilemRazKule at level 3, then re-sorts.
	 */
	public final int questRestartTutorialAtStage() {
		c_Enumerator12 enTip = bb_.g_tutorial.m_tips.p_ObjectEnumerator();
		while (enTip.p_HasNext()) {
			Tip t = enTip.p_NextObject();
			if (t.level == questLevelId) {
				if (haveTip(t) == 0) {
					lekcjeTutoriala.p_AddLast(t);
					}
				}
		}
		
		if (questLevelId == 3) kupilemRazKule = 0;
		
		questSortTutorialTips();
		return 0;
	}
	
	/**
	 * Drops the stored result for the current level id, restores the stage objectives from
	 * m_objectivesCopy, and builds a new level into questLevel. It uses getMyLevelId, so the level
	 * id follows tryb. Returns 9.
	 */
	public final int questRestartLevel() {
		c_TLevelData ld = actStageData.p_getLevelData(getMyLevelId());
						
		c_List20 newL = new c_List20().m_List_new();
		
		if (ld != null) {
				//mam level
				actStageData.m_levels.p_Remove(ld);
			}
		
		c_Enumerator17 oeOb = actStageData.m_objectivesCopy.p_ObjectEnumerator();
		while (oeOb.p_HasNext()) {
			Objective ob = oeOb.p_NextObject();
			newL.p_AddLast(ob);
		}
		
		//w questach tu dochodze, dochodze
		if (questStageId == 0) {
			questRestartTutorialAtStage();
		}
		
		// Clearing before replacing empties the old list object for anything else holding it.
		actStageData.m_actObjectives.p_Clear();
		actStageData.m_actObjectives = newL;
		
		actLevel = bb_.g_levelManager.getLevel(actStage, getMyLevelId());
		questLevel = actLevel;
		actStageData.p_CopyObjectives();
		
		bb_.g_mainGame.setStageAndLevel(actStage, actLevel, actStageData, getMyLevelId());
		
		return 9;
	}
	
	/**
	 * Restarts the level, then lets the level summary check objectives before returning the
	 * restart's screen id.
	 */
	public final int questContinueTutorialStage() {
		int pomWynik = questRestartLevel();
		bb_.g_levelSummary.p_CheckObjectivesBeforeAnotherAlphaChange();
		return pomWynik;
	}
	
	/**
	 * In the tutorial stage 0 with a saved screen of 9, the level is restarted instead of resumed.
	 * Every other case resumes questLevel, or rebuilds it from questLevelId, rechecks objectives
	 * and returns the saved questAktScreenId.
	 */
	public final int questContinueQuest() {
		int pomIdDoWyjscia;
		
		tryb = 0;
				
		actStage = bb_.g_levelManager.getQuestStage(questStageId);
		actStageData = questGetStageData(questStageId);
		actStageData.m_actObjectives = bb_T_Objectives.g_CreateObjectivesDrawList(actStage.m_objectives, 560, 445, 196, 95);
		
		if (questStageId == 0) {
				if (questAktScreenId == 9) {
						pomIdDoWyjscia = questContinueTutorialStage();
					}else{
						if (questLevel != null) {
								actLevel = questLevel;
							}else{
								actLevel = bb_.g_levelManager.getLevel(actStage, questLevelId);
								questLevel = actLevel;
							}
						
						actStageData.p_CopyObjectives();
						
						bb_.g_mainGame.setStageAndLevel(actStage, actLevel, actStageData, questLevelId);
						bb_.g_mainGame.checkObjectives2();
						bb_.g_levelSummary.p_CheckObjectivesBeforeAnotherAlphaChange();
						bb_.g_mainGame.showObjectivesInBeginning = 1;
						
						pomIdDoWyjscia = questAktScreenId;
					}
			}else{
				if (questLevel != null) {
						actLevel = questLevel;
					}else{
						actLevel = bb_.g_levelManager.getLevel(actStage, questLevelId);
						questLevel = actLevel;
					}
				
				actStageData.p_CopyObjectives();
				
				bb_.g_mainGame.setStageAndLevel(actStage, actLevel, actStageData, questLevelId);
				bb_.g_mainGame.checkObjectives2();
				bb_.g_levelSummary.p_CheckObjectivesBeforeAnotherAlphaChange();
				bb_.g_mainGame.showObjectivesInBeginning = 1;
				
				pomIdDoWyjscia = questAktScreenId;
			}
		
		return pomIdDoWyjscia;
	}
	
	/**
	 * Returns the first entry whose log id matches, or null.
	 */
	public final LogEntryProf questGetLog(int i) {
		LogEntryProfEnumerator enLog = logs.p_ObjectEnumerator();
		while (enLog.p_HasNext()) {
			LogEntryProf lep = enLog.p_NextObject();
			if (lep.le.id == i) {
				return lep;
			}
		}
		return null;
	}
	
	/**
	 * Flags the entry as new, then moves actDate forward by a random amount. With r from g_Rnd,
	 * actDate 5 becomes the integer part of 5 + 30r.
	 */
	public final int questPutNewLog(LogEntry tmp) {
		LogEntryProf lef = bb_T_LogScreen.g_CreateNewLog(tmp.id, actDate);
		lef.iAmNew = 1;
		logs.p_AddLast(lef);
		actDate = (int) (actDate + bb_random.g_Rnd() * 30.0F);
		
		return 0;
	}
	
	/**
	 * Sends two analytics events, one counting the levels finished with 0 cards left and one
	 * summing stars, then marks the stage passed. Outside the quest it returns 1, the main menu.
	 * In the quest an end log goes to screen 12 and then 13. Stage 0 plays the mid story and stage
	 * 33 the outro, both then going to 13, and every other stage goes straight to 13.
	 */
	public final int stagePassed() {
		int pomNextScreen = 1;
		
		int c = 0;
		c_Enumerator10 leEn = actStageData.m_levels.p_ObjectEnumerator();
		while (leEn.p_HasNext()) {
			c_TLevelData temp = leEn.p_NextObject();
			if (temp.m_cards == 0) {
					c = c + 1;
				}
		}
		BBMonkeyGame.FlurryLogEventWithParam("finish stage "+String.valueOf(actStageData.m_id), "perfects", String.valueOf(c));

		c = 0;
		leEn = actStageData.m_levels.p_ObjectEnumerator();
		while (leEn.p_HasNext()) {
			c_TLevelData temp = leEn.p_NextObject();
			c = c+temp.m_stars;
		}
		BBMonkeyGame.FlurryLogEventWithParam("finish stage "+String.valueOf(actStageData.m_id), "stars", String.valueOf(c));
		
		actStageData.m_passedOnce = 1;
		
		if (tryb == 0) {
				
				pomNextScreen = 7;
				bb_.g_base.whereTo = 8;
				if (bb_T_LogScreen.g_logAtEnd(this) != 0) {
						bb_.g_logScreen.whereTo = 13;
						bb_.g_logScreen.endingLog = 1;
						pomNextScreen = 12;
					} else if (questStageId == 0) {
							bb_.g_story.p_LoadMidStory();
							bb_.g_story.p_SetNextScreen(13);
						} else if (questStageId == 33) {
							bb_.g_story.p_LoadOutro();
							bb_.g_story.p_SetNextScreen(13);
						} else {
							pomNextScreen = 13;
						}
			}
		
		return pomNextScreen;
	}
	
	/**
	 * Same steps as questRestartLevel, without the tutorial step, and it stores the new level in
	 * moreLevel.
	 */
	public final int moreRestartLevel() {
		c_TLevelData ld = actStageData.p_getLevelData(getMyLevelId());
					
		c_List20 newL = new c_List20().m_List_new();
		
		if (ld != null) {
				//mam level
				actStageData.m_levels.p_Remove(ld);
			}
		
		c_Enumerator17 oeOb = actStageData.m_objectivesCopy.p_ObjectEnumerator();
		while (oeOb.p_HasNext()) {
			Objective ob = oeOb.p_NextObject();
			newL.p_AddLast(ob);
		}
		
		actStageData.m_actObjectives.p_Clear();
		actStageData.m_actObjectives = newL;
		
		actLevel = bb_.g_levelManager.getLevel(actStage, getMyLevelId());
		moreLevel = actLevel;
		actStageData.p_CopyObjectives();
		
		bb_.g_mainGame.setStageAndLevel(actStage, actLevel, actStageData, getMyLevelId());
		
		return 9;
	}
	
	/**
	 * Returns 0 for any tryb other than 0 and 2.
	 */
	public final int restartLevel() {
		if (tryb == 0) return questRestartLevel(); else
		if (tryb == 2) return moreRestartLevel();
		return 0;
	}
	
	/**
	 * Resets quest progress, cash, items, logs and balls. It grants shop item 13 and log 1,
	 * unlocks stage 0 and creates stage data for every quest stage. Returns 7, the story screen,
	 * whose next screen is set to 8, the map.
	 */
	public final int questStartNew() {
		//podstawimy parametry...
		questLevelId = 1;
		questStageId = 0;
		actDate = 0;
		questLevels.p_Clear();
		all_scores = 0;
		bought_scores = 0;
		kupilemRazKule = 0;
		play_scores = 0;
		items.p_Clear();
		items.p_AddLast(Base.g_getShopItem(13));
		logs.p_Clear();
		logs.p_AddLast(bb_T_LogScreen.g_CreateNewLog(1, 0));
		
		// Lets the main game be prepared again when it is next shown.
		bb_.g_mainGame.m_noPrepare = 0;
		
		actDate = 5;
		actSite = null;
		
		tryb = 0;//Quest
		
		//handle story and fill data
		bb_.g_story.p_LoadIntro();
		bb_.g_story.p_SetNextScreen(8);
		
		awards = new c_List16().m_List_new();
		
		actStage = bb_.g_levelManager.getQuestStage(questStageId);
		actStageData = questGetStageData(questStageId);
		actStageData.p_Unlock();
		
		//kule..
		balls.p_Clear();
		
		c_Enumerator16 enSt = bb_.g_levelManager.questStages.p_ObjectEnumerator();
		while (enSt.p_HasNext()) {
			c_TStage st = enSt.p_NextObject();
			questGetStageData(st.m_id);
		}
		
		c_Enumerator12 enTi = bb_.g_tutorial.m_tips.p_ObjectEnumerator();
		while (enTi.p_HasNext()) {
			Tip t = enTi.p_NextObject();
			lekcjeTutoriala.p_AddLast(t);
		}
	
		return 7;
	}
	
	public final int moreGetNextLevel() {
		int pomScreenId = 9;
		
		// The id is incremented before the range check; after the last level the stage is left
		// (moreStageId 0) and 21 is returned with no level set up.
		moreLevelId++;
		
		if (moreLevelId > actStage.m_levels.p_Count()) {
				//thats all...
				moreStageId = 0;
				pomScreenId = 21;
			}else{
				
				actLevel = bb_.g_levelManager.getLevel(actStage, moreLevelId);
				moreLevel = actLevel;
				actStageData.p_CopyObjectives();
				
				bb_.g_mainGame.setStageAndLevel(actStage, actLevel, actStageData, moreLevelId);
				
			}
						
		return pomScreenId;
	}
	
	/**
	 * After the last level it returns 8, the map, without setting up a level. In the tutorial
	 * stage the tips for the new level are added again.
	 */
	public final int questGetNextLevel() {
		int pomScreenId = 9;
		
		questLevelId++;
		
		if (questLevelId > actStage.m_levels.p_Count()) {
				pomScreenId = 8;
			}else{
				
				if (questTutorialNow() != 0) {
						//wiec restart questow tak, jakby od nowa...
						questRestartTutorialAtStage();					
					}			
			
				actLevel = bb_.g_levelManager.getLevel(actStage, questLevelId);
				questLevel = actLevel;
				actStageData.p_CopyObjectives();
				
				// Clears eventWildcardBought before each new quest level.
				bb_.g_mainGame.eventWildcardBought = 0;
				bb_.g_mainGame.setStageAndLevel(actStage, actLevel, actStageData, questLevelId);				
				
			}
						
		return pomScreenId;
	}
	
	/**
	 * The quest path saves all files after moving on; the more path does not.
	 */
	public final int getNextLevel() {
		if (tryb == 2) {
				return moreGetNextLevel();
			}else{
				
				int lid = questGetNextLevel();
				SpecFiles.saveMyFiles();
				
				return lid;
			}
	}
	
	public final int getNextLevelScreen() {
		// Switches to the screen returned by getNextLevel, using discard 1.
		bb_.g_screenManager.setScreen(getNextLevel(), 1);
		return 0;
	}
	
	public final Profile init() {
		return this;
	}
	
	//wczytywanie
	public final int loadData(c_TRCMFile rf) {
		tryb = (int)rf.p_getFloat("profile::data::tryb", 0, 0);
		questAktScreenId = (int)rf.p_getFloat("profile::data::questAktScreenId", 0, 0);
		moreAktScreenId = (int)rf.p_getFloat("profile::data::moreAktScreenId", 0, 0);
		revId = (int)rf.p_getFloat("profile::data::revId", 0, 0);
		cardsetId = (int)rf.p_getFloat("profile::data::cardsetId", 0, 0);
		all_scores = (int)rf.p_getFloat("profile::data::all_scores", 0, 0);
		bought_scores = (int)rf.p_getFloat("profile::data::bought_scores", 0, 0);
		play_scores = (int)rf.p_getFloat("profile::data::play_scores", 0, 0);
		hintOn = (int)rf.p_getFloat("profile::data::hintOn", 0, 0);
		allCannonShots = (int)rf.p_getFloat("profile::data::allCannonShots", 0, 0);
		balls.p_Clear();
		int t = (int)rf.p_getFloat("profile::data::balls", 0, 0);
		for (int i = 1; i <= t; i++) {
			balls.p_AddLast(new Card().initCard());
		}
		rated = (int)rf.p_getFloat("profile::data::rated", 0, 0);
		rateScreenShowCount = (int)rf.p_getFloat("profile::data::rateScreenShowCount", 0, 0);
		lastGlobalPlayTime = (int)rf.p_getFloat("profile::data::lastGlobalPlayTime", 0, 0);
		newsletterDontShow = (int)rf.p_getFloat("profile::data::newsletterDontShow", 0, 0);
		newsletterSigned = (int)rf.p_getFloat("profile::data::newsletterSigned", 0, 0);
		newsletterDisplayCount = (int)rf.p_getFloat("profile::data::newsletterDisplayCount", 0, 0);
		newsletterTimestamp = (int)rf.p_getFloat("profile::data::newsletterTimestamp",  0, 0);
		
		return 0;
	}
	
	/**
	 * Mirrors saveLevels key for key. questLevels is cleared first, so the file replaces the
	 * stages held in memory.
	 */
	public final int loadLevels(c_TRCMFile rf) {
		int i = 1;
		questLevels.p_Clear();	
		//load levels
		int ti = (int)rf.p_getFloat("profile::stages::i", 0, 0);
		while (i <= ti) {
			c_TStageData sd = new c_TStageData().m_TStageData_new();
			sd.m_id = (int)rf.p_getFloat("profile::stages::stage"+String.valueOf(i)+"::id", 0, 0);
			sd.m_showed = (int)rf.p_getFloat("profile::stages::stage"+String.valueOf(i)+"::showed", 0, 0);
			sd.m_unlocked = (int)rf.p_getFloat("profile::stages::stage"+String.valueOf(i)+"::unlocked", 0, 0);
			sd.m_passedOnce = (int)rf.p_getFloat("profile::stages::stage"+String.valueOf(i)+"::passedOnce", 0, 0);
			sd.m_p = rf.p_getFloat("profile::stages::stage"+String.valueOf(i)+"::per", 0, 0);
			sd.m_dp = rf.p_getFloat("profile::stages::stage"+String.valueOf(i)+"::per", 1, 0);
			sd.m_a = rf.p_getFloat("profile::stages::stage"+String.valueOf(i)+"::per", 2, 0);
			sd.m_visible = (int)rf.p_getFloat("profile::stages::stage"+String.valueOf(i)+"::visible", 0, 0);
			sd.m_imgN = (int)rf.p_getFloat("profile::stages::stage"+String.valueOf(i)+"::imgN", 0, 0);
			sd.m_state = (int)rf.p_getFloat("profile::stages::stage"+String.valueOf(i)+"::state", 0, 0);
			sd.m_levels.p_Clear();
			int ii = 1;
			int g = (int)rf.p_getFloat("profile::stages::stage"+String.valueOf(i)+"::levels", 0, 0);
			while (ii <= g) {				
				c_TLevelData ld = new c_TLevelData().m_TLevelData_new();
				ld.m_id = (int)rf.p_getFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), 0, 0);
				ld.m_perfect = (int)rf.p_getFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), 1, 0);
				ld.m_passed = (int)rf.p_getFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), 2, 0);
				ld.m_score = (int)rf.p_getFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), 3, 0);
				ld.m_cards = (int)rf.p_getFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), 4, 0);
				ld.m_combo = (int)rf.p_getFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), 5, 0);
				ld.m_stars = (int)rf.p_getFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), 6, 0);		
				sd.m_levels.p_AddLast(ld);
				ii = ii + 1;
			}
			questLevels.p_AddLast(sd);
			i = i + 1;
		}
		
		return 0;
	}
	
	public final int loadItems(c_TRCMFile rf) {
		int i = 1;
		items.p_Clear();	
		//load items
		int ti = (int)rf.p_getFloat("profile::items::i", 0, 0);
		while (i <= ti) {
			// Each stored id is turned back into a ShopItem object with Base.g_getShopItem.
			ShopItem it = Base.g_getShopItem((int)rf.p_getFloat("profile::items::item"+String.valueOf(i), 0, 0));
			items.p_AddLast(it);
			i = i + 1;
		}
		
		return 0;
	}
	
	public final int loadLog(c_TRCMFile rf) {
		int i = 1;
		logs.p_Clear();		
		//load log
		actDate = (int)rf.p_getFloat("profile::logs::date", 0, 0);
		int ti = (int)rf.p_getFloat("profile::logs::i", 0, 0);
		while (i <= ti) {
			LogEntryProf lep = new LogEntryProf().init();
			// The log entry object is looked up by the stored id; the date comes from index 1 of
			// the same key.
			lep.le = bb_T_LogScreen.g_getLogById((int)rf.p_getFloat("profile::logs::log"+String.valueOf(i), 0, 0));
			lep.date = (int)rf.p_getFloat("profile::logs::log"+String.valueOf(i), 1, 0);
			logs.p_AddLast(lep);
			i = i + 1;
		}
				
		return 0;
	}
	
	public final int loadActs(c_TRCMFile rf) {
		questLevelId = (int)rf.p_getFloat("profile::actuals::questLevelId", 0, 0);
		questStageId = (int)rf.p_getFloat("profile::actuals::questStageId", 0, 0);	
		freeplayLevelId = (int)rf.p_getFloat("profile::actuals::freeplayLevelId", 0, 0);
		freeplayStageId = (int)rf.p_getFloat("profile::actuals::freeplayStageId", 0, 0);
		moreLevelId = (int)rf.p_getFloat("profile::actuals::moreLevelId", 0, 0);
		moreStageId = (int)rf.p_getFloat("profile::actuals::moreStageId", 0, 0);
		return 0;
	}
	
	public final int loadTutorial(c_TRCMFile rf) {
		int i = 1;
		lekcjeTutoriala.p_Clear();
		//load tutorial
		kupilemRazKule = (int)rf.p_getFloat("profile::tutorial::kupilemRazKule", 0, 0);
		int ti = (int)rf.p_getFloat("profile::tutorial::i", 0, 0);
		while (i <= ti) {
			// Tips are looked up by id with bb_.g_tutorial.p_getTip and re-sorted after loading.
			Tip tip = bb_.g_tutorial.p_getTip((int)rf.p_getFloat("profile::tutorial::tip"+String.valueOf(i), 0, 0));
			lekcjeTutoriala.p_AddLast(tip);			
			i = i + 1;
		}
		questSortTutorialTips();
		
		return 0;
	}
	
	public final int loadAwards(c_TRCMFile rf) {
		int i = 1;
		awards.p_Clear();
		//load awards
		int ti = (int)rf.p_getFloat("profile::awards::i", 0, 0);
		while (i <= ti) {
			c_TAward aw = Awards.g_getAward((int)rf.p_getFloat("profile::awards::award"+String.valueOf(i), 0, 0));
			awards.p_AddLast(aw);			
			i = i + 1;
		}
				
		return 0;
	}
	
	/**
	 * Parses the file stored under url as RCM data and fills every section. Each in-progress level
	 * is loaded only if its file named from getId exists; when it does not, the field keeps its
	 * current value.
	 */
	public final int loadMe2(String url) {
		c_TRCMFile rf = GuiRcmFile.loadRcmFileFromString(SpecFiles.loadMyFile(url));
		
		loadData(rf);
		loadLevels(rf);
		loadItems(rf);
		loadLog(rf);
		loadActs(rf);
		loadTutorial(rf);
		loadAwards(rf);
		
		if (SpecFiles.myFileExists(getId()+"-QUEST-LEVEL") != 0) questLevel = bb_T_Level.g_LoadLevelFromString(SpecFiles.loadMyFile(getId()+"-QUEST-LEVEL"), 0);
		if (SpecFiles.myFileExists(getId()+"-FREEPLAY-LEVEL") != 0) freeplayLevel = bb_T_Level.g_LoadLevelFromString(SpecFiles.loadMyFile(getId()+"-FREEPLAY-LEVEL"), 0);
		if (SpecFiles.myFileExists(getId()+"-MORE-LEVEL") != 0) moreLevel = bb_T_Level.g_LoadLevelFromString(SpecFiles.loadMyFile(getId()+"-MORE-LEVEL"), 0);
		
		return 0;
	}
	
	/**
	 * Reads the profile held by bb_.g_profileManager, not this object, and returns 0 only when
	 * that profile has no quest level and a level id of 0.
	 */
	public final int questCanContinue() {//zwraca 1, jeli ma quest do konunuowania
		//jak nie ma questa z przerwanej gry i ma ustawiony id poziomu, to, ze ma quesa do kontinu!
		return bb_.g_profileManager.m_profile.questLevel == null && bb_.g_profileManager.m_profile.questLevelId == 0 ? 0 : 1;
	}
	
	public final int countAllCash() {
		all_scores = play_scores + bought_scores;
		return all_scores;
	}
	
	/**
	 * Clears the current tip, then adds every main-game tip not already held, without sorting.
	 */
	public final int resetTutorial() {
		bb_.g_tutorial.m_actTip = null;
		c_Enumerator12 enTip = bb_.g_tutorial.m_tips.p_ObjectEnumerator();
		while (enTip.p_HasNext()) {
			Tip t = enTip.p_NextObject();
			if (t.screen == bb_.g_mainGame) {
					if (haveTip(t) == 0) {
							lekcjeTutoriala.p_AddLast(t);
						}
				}
		}
		
		return 0;
	}
	
	/**
	 * Any shortfall is taken from bought_scores. With 3000 play, 10000 bought and 5000 removed,
	 * play becomes -2000, so bought ends at 8000 and play at 0.
	 */
	public final int removeCash(int cash) {
		//usuwam kase
		play_scores = play_scores - cash;
		
		if (play_scores < 0) {
				bought_scores = bought_scores + play_scores;
				play_scores = 0;
			}
		
		return 0;
	}
	
	/**
	 * Free while the quest tutorial runs; otherwise it costs 5000 with TANIE-KULE and 7000
	 * without. The ball is added to the profile held by bb_.g_profileManager.
	 */
	public final int buyBall() {
		//questTutorial to wyjatek...
		if (questTutorialNow() == 0) {
				if (haveItem("TANIE-KULE") != 0) {
						//usuwam kase
						
						removeCash(5000);
					}else{
						
						removeCash(7000);
					}
			}
		
		//dodaje kulke
		bb_.g_profileManager.m_profile.balls.p_AddLast(new Card().initCard());
		
		return 0;
	}
	
	/**
	 * Resets the stage data, starts at level 1 and sets up the main game. Returns 9, or 12 with
	 * the log screen set to lead to 9 when a log is due at the start.
	 */
	public final int questStartStage() {						
		questLevelId = 1;
		
		actStage = bb_.g_levelManager.getQuestStage(questStageId);
		actStageData = questGetStageData(questStageId);			
		actStageData.p_Reset();
		actLevel = bb_.g_levelManager.getLevel(actStage, questLevelId);
		actStageData.m_actObjectives = bb_T_Objectives.g_CreateObjectivesDrawList(actStage.m_objectives, 560, 445, 196, 95);
		questLevel = actLevel;
		
		bb_.g_mainGame.setStageAndLevel(actStage, actLevel, actStageData, questLevelId);
				
		actStageData.p_CopyObjectives();
		
		bb_.g_mainGame.showObjectivesInBeginning = 1;
			
		int pomNext = 9;
		
		if (bb_T_LogScreen.g_logAtBegin(this) != 0) {
			bb_.g_logScreen.whereTo = 9;
			pomNext = 12;
		}
			
		return pomNext;
	}
	
	/**
	 * Returns passedOnce for the first matching stage, or 0 when no stage matches.
	 */
	public final int questStagePassed(int stdid) {
		
		c_Enumerator9 stEn = questLevels.p_ObjectEnumerator();
		while (stEn.p_HasNext()) {
			c_TStageData std = stEn.p_NextObject();
			if (std.m_id == stdid) {
					return std.m_passedOnce;
				}
		}
		
		return 0;
	}
	
	/**
	 * Picks the first stage in questLevels order that is unlocked and not yet passed. When none
	 * qualifies, questStageId is left unchanged.
	 */
	public final int questGetFirstUnplayedStage() {
			
		c_Enumerator9 stEn = questLevels.p_ObjectEnumerator();
		while (stEn.p_HasNext()) {
			c_TStageData st = stEn.p_NextObject();
			if (st.p_iAmUnlocked() != 0) {
					//jest odblokowany, sprawdzamy, czy przeszedl
					if (st.m_passedOnce == 0) {
							questStageId = st.m_id;
							actStage = bb_.g_levelManager.getQuestStage(questStageId);
							break;
						}
				}
		}
		
		return 0;
	}
	
	/**
	 * Does nothing for tryb 1.
	 */
	public final int setMyScreen(int scid) {
		if (tryb == 0) {
				questAktScreenId = scid;
			}else
		if (tryb == 2) {
				moreAktScreenId = scid;
			}
		return 0;
	}

	/**
	 * Marks stages with ids below 33 as passed and unlocks every stage.
	 */
	public final int cheatAllStages() {
		c_Enumerator9 sdEn = questLevels.p_ObjectEnumerator();
		while (sdEn.p_HasNext()) {
			c_TStageData sd = sdEn.p_NextObject();
			if (sd.m_id < 33) {
					sd.m_passedOnce = 1;
				}
			sd.p_Unlock();
		}
		
		return 0;
	}
	
	public final int questClearStagesEffects() {
		c_Enumerator9 sdEn = questLevels.p_ObjectEnumerator();
		while (sdEn.p_HasNext()) {
			c_TStageData sd = sdEn.p_NextObject();
			sd.p_ClearEffects();
		}
		
		return 0;
	}
	
	/**
	 * Hints are always on in quest stage 0. Elsewhere they need both the hintOn setting and item
	 * 8.
	 */
	public final int hintIsOn() {
		if (tryb == 0 && questStageId == 0) {
				return 1;
			}
		if (hintOn == 0) {
				return 0;
			}
		if (haveItemById(8) != 0 && hintOn != 0) return 1;
		return 0;
	}
	
	public final int countMinCombo() {
		if (haveItem("COMBO-5-CARDS") != 0) {
				return 4;
			}
		
		return 5;
	}
	
	/**
	 * Adds the full level count of every passed stage, then the stored level entries of the
	 * current stage if it has not been passed yet.
	 */
	public final int countPassedLevels() {
		int pa = 0;
		
		c_Enumerator9 stEn = questLevels.p_ObjectEnumerator();
		while (stEn.p_HasNext()) {
			c_TStageData st = stEn.p_NextObject();
			if (st.m_passedOnce != 0) {
					c_TStage pomStage = bb_.g_levelManager.getQuestStage(st.m_id);
					pa = pa + pomStage.m_levels.p_Count();
				}
		}
		
		if (actStageData != null) {
			if (actStageData.m_passedOnce == 0) {
				if (actStageData.m_levels != null) {
					pa = pa + actStageData.m_levels.p_Count();
				}
			}
		}
				
		return pa;
	}
	
	public final int questCountPassedStages() {
		int ile = 0;
		c_Enumerator9 stEn = questLevels.p_ObjectEnumerator();
		while (stEn.p_HasNext()) {
			c_TStageData std = stEn.p_NextObject();	
			if (std.m_passedOnce != 0) {
					ile = ile + 1;
				}
		}
		
		return ile;
	}
	
	public final int questCountPerfects() {
		int ile = 0;
		c_Enumerator9 stEn = questLevels.p_ObjectEnumerator();
		while (stEn.p_HasNext()) {
			c_TStageData std = stEn.p_NextObject();
			ile = ile + std.p_ReCountPerfects();
		}
		
		return ile;
	}
	
	public final int questStageLastLevel() {
		// Needs actStage set; true only in the quest (tryb 0) when questLevelId equals the stage's
		// level count.
		return tryb == 0 && questLevelId == actStage.m_levels.p_Count() ? 1 : 0;
	}
	
	/**
	 * Writes a perfect three-star result for level n of the current quest stage.
	 */
	public final int questFakeUpdateLevelAndStage(int n) {
			c_TStageData sd = questGetStageData(questStageId);
			c_TLevelData ld = sd.p_getLevelData(n);
			ld.m_score = 50000;
			ld.m_cards = 0;
			ld.m_combo = 500;
			ld.m_passed = 1;
			ld.m_stars = 3;
		
		return 0;
	}
	
	public final String countAddScorePercent() {
		if (haveItem("KASA+5") != 0) {
				return "(+5%)";
			}
		
		return "";
	}
	
	public final float countAddPercent() {
		if (haveItem("KASA+5") != 0) {
				return 1.05F;
			}
		
		return 1.0F;
	}
	
	/**
	 * Stars depend on cards left: 0 cards gives 3 stars, 1 gives 2, 2 gives 1 and more gives 0.
	 * Unlike the quest version, it records combo rather than maxCombo and leaves m_passed
	 * unchanged.
	 */
	public final int moreUpdateLevelAndStage() {
			
			c_TStageData sd = moreGetStageData(moreStageId);
			c_TLevelData ld = sd.p_getLevelData(moreLevelId);
			ld.m_score = bb_.g_levelSummary.m_allCash;
			ld.m_cards = bb_.g_mainGame.gameLevel.cards.p_Count();
			ld.m_combo = bb_.g_mainGame.gameLevel.combo;
			if (ld.m_cards == 0) {
				ld.m_stars = 3;
			}else
			if (ld.m_cards == 1) {
				ld.m_stars = 2;
			}else
			if (ld.m_cards == 2) {
				ld.m_stars = 1;
			}else{
				ld.m_stars = 0;
			}
		
		return 0;
	}
	
	/**
	 * Hands more mode (tryb 2) to moreUpdateLevelAndStage. Any other tryb updates the quest level
	 * and marks it passed.
	 */
	public final int questUpdateLevelAndStage() {
		int pomWyn = 0;
		if (tryb == 2) {
				pomWyn = moreUpdateLevelAndStage();
			}else{
		
			c_TStageData sd = questGetStageData(questStageId);
			c_TLevelData ld = sd.p_getLevelData(questLevelId);
			ld.m_score = bb_.g_levelSummary.m_allCash;
			ld.m_cards = bb_.g_mainGame.gameLevel.cards.p_Count();
			ld.m_combo = bb_.g_mainGame.gameLevel.maxCombo;
			ld.m_passed = 1;
			if (ld.m_cards == 0) {
				ld.m_stars = 3;
			}else
			if (ld.m_cards == 1) {
				ld.m_stars = 2;
			}else
			if (ld.m_cards == 2) {
				ld.m_stars = 1;
			}else{
				ld.m_stars = 0;
			}
		}
		
		return pomWyn;
	}
	
	/**
	 * Returns the highest combo over every stored quest level, or 0 when there are none.
	 */
	public final int countBiggestComboEver() {
		int maxCombo = 0;
		c_Enumerator9 stEn = questLevels.p_ObjectEnumerator();
		while (stEn.p_HasNext()) {
			c_TStageData sd = stEn.p_NextObject();
			c_Enumerator10 leEn = sd.m_levels.p_ObjectEnumerator();
			while (leEn.p_HasNext()) {
				c_TLevelData ld = leEn.p_NextObject();
				if (ld.m_combo > maxCombo) {
						maxCombo = ld.m_combo;
					}
			}
		}
		
		return maxCombo;
	}
	
	/**
	 * Rebuilds sites from logs. actSite falls back to the last site when it is still null after
	 * conversion.
	 */
	public final int countLogsToSites() {
		actSite = null;
		sites = bb_T_LogsConverter.g_ConvertLogs(logs);
		if (actSite == null) {
			actSite = sites.p_Last();
		}
		
		return 0;
	}
	
	/**
	 * Requires all five shop items, ids 13 to 17.
	 */
	public final int haveMaxShip() {
		if (haveItemById(13) != 0 && haveItemById(14) != 0 && haveItemById(15) != 0 && haveItemById(16) != 0 && haveItemById(17) != 0) return 1;
		return 0;
	}
	
	/**
	 * Requires every item id from 1 to 24; it stops at the first one missing.
	 */
	public final int haveMaxPowerUps() {
		for (int n = 1; n <= 24; n++) {
			if (haveItemById(n) == 0) {
					return 0;
				}
		}
		
		return 1;
	}
	
	public final int haveAward(c_TAward aw) {
		c_Enumerator13 awEn = awards.p_ObjectEnumerator();
		while (awEn.p_HasNext()) {
			c_TAward ma = awEn.p_NextObject();
			if (ma.m_id == aw.m_id) {
					return 1;
				}
		}
		
		return 0;
	}
	
	public final int haveAwardById(int aId) {
		c_Enumerator13 awEn = awards.p_ObjectEnumerator();
		while (awEn.p_HasNext()) {
			c_TAward ma = awEn.p_NextObject();
			if (ma.m_id == aId) {
					return 1;
				}
		}
		
		return 0;
	}

}
