package com.galdatix.sevenseassolitaire;

class Profile {
	String name = "";
	int tryb = 0;
	int questAktScreenId = 0;
	int moreAktScreenId = 0;
	int revId = 0;
	int cardsetId = 0;
	int all_scores = 0, bought_scores = 0, play_scores = 0;
	BallList balls = new BallList().init();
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
	
	LogEntryProfList logs = new LogEntryProfList().init();
	int actDate = 0;
	
	StageDataList questLevels = new StageDataList().init();
	
	ShopItemList items = new ShopItemList().init();
	TipList lekcjeTutoriala = new TipList().init();
	int kupilemRazKule = 0;
	AwardList awards = new AwardList().init();
	Level questLevel = null;
	Level freeplayLevel = null;
	Level moreLevel = null;
	Stage actStage = null;
	StageDataList moreLevels = new StageDataList().init();
	StageData actStageData = null;
	Level actLevel = null;
	LogSite actSite = null;
	int lastGlobalPlayTime = 0;
	LogSiteList sites = new LogSiteList().init();
		
	public final String getId() {
		String pom = "";
		// Each character becomes its decimal code followed by "-", e.g. "Ab" gives "65-98-". The
		// result prefixes the save string and names the per-profile level files, so changing it
		// orphans existing saves.
		for (int i = 0; i <= name.length()-1; i++) {
			pom = pom+String.valueOf((int)name.charAt(i))+"-";
		}
		return pom;
	}
	
	public final int saveData(RcmFile rf) {
		//save data
		rf.setString("profile::data::name", name, 0);
		rf.setFloat("profile::data::tryb", tryb, 0);
		rf.setFloat("profile::data::questAktScreenId", questAktScreenId, 0);
		rf.setFloat("profile::data::moreAktScreenId", moreAktScreenId, 0);
		rf.setFloat("profile::data::revId", revId, 0);
		rf.setFloat("profile::data::cardsetId", cardsetId, 0);
		rf.setFloat("profile::data::all_scores", all_scores, 0);
		rf.setFloat("profile::data::bought_scores", bought_scores, 0);
		rf.setFloat("profile::data::play_scores", play_scores, 0);
		// Only the ball count is written; loadData rebuilds that many blank Cards, so nothing else
		// about a ball survives a save.
		rf.setFloat("profile::data::balls", balls.count(), 0);
		rf.setFloat("profile::data::hintOn", hintOn, 0);
		rf.setFloat("profile::data::allCannonShots", allCannonShots, 0);
		rf.setFloat("profile::data::rated", rated, 0);
		rf.setFloat("profile::data::rateScreenShowCount", rateScreenShowCount, 0);
		// Both newsletter values share one key and differ only in slot 0 and slot 1.
		rf.setFloat("profile::data::Newsletter", newsLetterSpecial, 0);
		rf.setFloat("profile::data::Newsletter", newsLetterSpecialSignUp, 1);
		// Writes the live global play time, not the lastGlobalPlayTime field; loadData reads this
		// key back into that field.
		rf.setFloat("profile::data::lastGlobalPlayTime", Globals.control.globalPlayTime, 0);
		rf.setFloat("profile::data::newsletterDontShow", newsletterDontShow, 0);
		rf.setFloat("profile::data::newsletterSigned", newsletterSigned, 0);
		rf.setFloat("profile::data::newsletterDisplayCount", newsletterDisplayCount, 0);
		rf.setFloat("profile::data::newsletterTimestamp", newsletterTimestamp, 0);
		return 0;
	}
	
	public final int saveActs(RcmFile rf) {
		rf.setFloat("profile::actuals::questLevelId", questLevelId, 0);
		rf.setFloat("profile::actuals::questStageId", questStageId, 0);	
		rf.setFloat("profile::actuals::freeplayLevelId", freeplayLevelId, 0);
		rf.setFloat("profile::actuals::freeplayStageId", freeplayStageId, 0);
		rf.setFloat("profile::actuals::moreLevelId", moreLevelId, 0);
		rf.setFloat("profile::actuals::moreStageId", moreStageId, 0);
		return 0;
	}
	
	public final int saveLog(RcmFile rf) {
		int i = 1;
		//save log
		rf.setFloat("profile::logs::i", logs.count(), 0);
		rf.setFloat("profile::logs::date", actDate, 0);
		LogEntryProfEnumerator enLog = logs.objectEnumerator();
		while (enLog.hasNext()) {
			LogEntryProf lep = enLog.nextObject();
			rf.setFloat("profile::logs::log"+String.valueOf(i), lep.le.id, 0);
			rf.setFloat("profile::logs::log"+String.valueOf(i), lep.date, 1);
			i = i + 1;
		}
			
		return 0;
	}
	
	public final int saveLevels(RcmFile rf) {
		int i = 1;
		//save levels
		rf.setFloat("profile::stages::i", questLevels.count(), 0);
		StageDataEnumerator enPr = questLevels.objectEnumerator();
		while (enPr.hasNext()) {
			StageData sd = enPr.nextObject();
			rf.setFloat("profile::stages::stage"+String.valueOf(i)+"::id", sd.id, 0);
			rf.setFloat("profile::stages::stage"+String.valueOf(i)+"::showed", sd.showed, 0);
			rf.setFloat("profile::stages::stage"+String.valueOf(i)+"::unlocked", sd.unlocked, 0);
			rf.setFloat("profile::stages::stage"+String.valueOf(i)+"::passedOnce", sd.passedOnce, 0);
			rf.setFloat("profile::stages::stage"+String.valueOf(i)+"::per", sd.p, 0);
			rf.setFloat("profile::stages::stage"+String.valueOf(i)+"::per", sd.dp, 1);
			rf.setFloat("profile::stages::stage"+String.valueOf(i)+"::per", sd.a, 2);
			rf.setFloat("profile::stages::stage"+String.valueOf(i)+"::visible", sd.visible, 0);
			rf.setFloat("profile::stages::stage"+String.valueOf(i)+"::imgN", sd.imgN, 0);
			rf.setFloat("profile::stages::stage"+String.valueOf(i)+"::state", sd.state, 0);
			rf.setFloat("profile::stages::stage"+String.valueOf(i)+"::levels", sd.levels.count(), 0);
			int ii = 1;
			LevelDataEnumerator enLe = sd.levels.objectEnumerator();
			while (enLe.hasNext()) {
				LevelData ld = enLe.nextObject();
				rf.setFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), ld.id, 0);
				rf.setFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), ld.perfect, 1);
				rf.setFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), ld.passed, 2);
				rf.setFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), ld.score, 3);
				rf.setFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), ld.cards, 4);
				rf.setFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), ld.combo, 5);
				rf.setFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), ld.stars, 6);
				ii = ii + 1;
			}
			i = i + 1;
		}
		
		return 0;
	}
	
	public final int saveItems(RcmFile rf) {
		int i = 1;
		//save items
		rf.setFloat("profile::items::i", items.count(), 0);
		ShopItemEnumerator enItems = items.objectEnumerator();
		while (enItems.hasNext()) {
			ShopItem si = enItems.nextObject();
			rf.setFloat("profile::items::item"+String.valueOf(i), si.id, 0);
			i = i + 1;
		}
		
		return 0;
	}
	
	public final int saveTutorial(RcmFile rf) {
		int i = 1;
		//save tutorial
		rf.setFloat("profile::tutorial::i", lekcjeTutoriala.count(), 0);
		rf.setFloat("profile::tutorial::kupilemRazKule", kupilemRazKule, 0);
		TipEnumerator enTip = lekcjeTutoriala.objectEnumerator();
		while (enTip.hasNext()) {
			Tip tip = enTip.nextObject();
			rf.setFloat("profile::tutorial::tip"+String.valueOf(i), tip.id, 0);
			i = i + 1;
		}
		
		return 0;
	}
	
	public final int saveAwards(RcmFile rf) {
		int i = 1;
		//save awards
		rf.setFloat("profile::awards::i", awards.count(), 0);
		AwardEnumerator enAwards = awards.objectEnumerator();
		while (enAwards.hasNext()) {
			Award aw = enAwards.nextObject();
			rf.setFloat("profile::awards::award"+String.valueOf(i), aw.id, 0);
			i = i + 1;
		}
		
		return 0;
	}
	
	public final String save() {
		// Result is the profile id, the "#NAME#" marker, then the RcmFile text and the three
		// saveMyLevel results in quest, freeplay, more order.
		String zapis = getId()+"#NAME#";
		
		RcmFile rf = new RcmFile().init();
		
		saveData(rf);
		saveActs(rf);
		saveLog(rf);
		saveLevels(rf);
		saveItems(rf);
		saveTutorial(rf);
		saveAwards(rf);		
			
		zapis = zapis+rf.save();
		
		zapis = zapis+LevelFunctions.saveMyLevel(getId()+"-QUEST-LEVEL", questLevel);
		zapis = zapis+LevelFunctions.saveMyLevel(getId()+"-FREEPLAY-LEVEL", freeplayLevel);
		zapis = zapis+LevelFunctions.saveMyLevel(getId()+"-MORE-LEVEL", moreLevel);
		
		return zapis;
	}
	
	public final StageData moreGetStageData(int msId) {
		StageDataEnumerator sdEn = moreLevels.objectEnumerator();
		// Each lookup is lazy: an unknown id gets a fresh StageData appended to moreLevels, so
		// this never returns null and calling it also grows the saved list.
		while (sdEn.hasNext()) {
			StageData sd = sdEn.nextObject();
			if (sd.id == msId) {
				return sd;
			}
		}
		
		StageData sd = new StageData().init();
		sd.id = msId;
		moreLevels.addLast(sd);
		
		return sd;
	}
	
	public final int haveItem(String pwrpId) {
		ShopItemEnumerator itEn = items.objectEnumerator();
		while (itEn.hasNext()) {
			ShopItem it = itEn.nextObject();
			if (it.pwrpId.compareTo(pwrpId) == 0) {
				return 1;
			}
		}
		
		return 0;
	}
	
	public final int haveItemById(int pwrpId) {
		ShopItemEnumerator itEn = items.objectEnumerator();
		while (itEn.hasNext()) {
			ShopItem it = itEn.nextObject();
			if (it.id == pwrpId) {
				return 1;
			}
		}
		
		return 0;
	}
	
	public final int countStartUndos() {
		// The better undo item wins: UNDO-2 gives 3 starting undos, UNDO-1 gives 2, none gives 1.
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
	
	public final int questTutorialNow() {
		// Tutorial applies in tryb 0 while questStageId is 0 or below.
		if (tryb == 0 && questStageId <= 0) {
				return 1;
			}
		
		return 0;
	}
	
	public final int moreContinue() {
		tryb = 2;
				
		actStage = Globals.levelManager.getMoreStage(moreStageId);
		actStageData = moreGetStageData(moreStageId);
		actStageData.actObjectives = ObjectiveFunctions.createObjectivesDrawList(actStage.objectives, (int)560.0F, 445, 196, (int)95.0F);
		
		// Resumes the saved more-level if present; otherwise it is built from moreLevelId and
		// cached in moreLevel.
		if (moreLevel != null) {
				actLevel = moreLevel;
			}else{
				
				actLevel = Globals.levelManager.getLevel(actStage, moreLevelId);
				moreLevel = actLevel;
				
			}
		
		actStageData.copyObjectives();
		
		Globals.mainGame.setStageAndLevel(actStage, actLevel, actStageData, moreLevelId);
				
		return 9;
	}
	
	public final int moreStartStage() {
		// Unlike moreContinue, a stage start always begins at level 1 and replaces any saved
		// moreLevel.
		moreLevelId = 1;
		
		actStage = Globals.levelManager.getMoreStage(moreStageId);
		actStageData = moreGetStageData(moreStageId);
		actStageData.actObjectives = ObjectiveFunctions.createObjectivesDrawList(actStage.objectives, (int)560.0F, 445, 196, (int)95.0F);
		actLevel = Globals.levelManager.getLevel(actStage, moreLevelId);
		moreLevel = actLevel;
		actStageData.copyObjectives();
		
		Globals.mainGame.setStageAndLevel(actStage, actLevel, actStageData, moreLevelId);
		
		tryb = 2;
		
		return 9;
	}
	
	public final StageData questGetStageData(int stId) {
		StageDataEnumerator sdEn = questLevels.objectEnumerator();
		while (sdEn.hasNext()) {
			StageData sd = sdEn.nextObject();
			if (sd.id == stId) {
				return sd;
			}
		}
		
		//nie ma go, tworze nowy...
		StageData sd = new StageData().init();
		sd.id = stId;
		questLevels.addLast(sd);
		
		return sd;
	}
	
	public final int getMyLevelId() {
		// tryb 1 selects freeplayLevelId and tryb 2 selects moreLevelId; any other value falls
		// back to questLevelId.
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
		TipEnumerator enTi = lekcjeTutoriala.objectEnumerator();
		while (enTi.hasNext()) {
			Tip pomT = enTi.nextObject();
			if (pomT.id == t.id) {
				return 1;
			}
		}
		
		return 0;
	}
	
	public final int questSortTutorialTips() {
		if (lekcjeTutoriala.count() != 0) {
				TipList newL = new TipList().init();
				Tip naj = lekcjeTutoriala.first();
				// Selection sort by ascending id: each pass removes the smallest remaining tip and
				// appends it to newL. Ties keep the first one found, because the test is strictly
				// less-than. Duplicates are kept. Example: ids 5, 2, 7 give passes taking 2, then
				// 5, then 7.
				do {
					
					TipEnumerator enTi = lekcjeTutoriala.objectEnumerator();
					while (enTi.hasNext()) {
						Tip t = enTi.nextObject();
						if (t.id < naj.id) {
								naj = t;
							}
					}
					
					lekcjeTutoriala.remove(naj);
					newL.addLast(naj);
					if (lekcjeTutoriala.count() != 0) {
							naj = lekcjeTutoriala.first();
						}
				} while (lekcjeTutoriala.count() != 0);
				// The original list is empty by now, so it is replaced rather than refilled.
				lekcjeTutoriala = newL;
			}
		
		return 0;
	}
	
	public final int questRestartTutorialAtStage() {
		TipEnumerator enTip = Globals.tutorial.tips.objectEnumerator();
		while (enTip.hasNext()) {
			Tip t = enTip.nextObject();
			if (t.level == questLevelId) {
				if (haveTip(t) == 0) {
					lekcjeTutoriala.addLast(t);
					}
				}
		}
		
		// At quest level 3 kupilemRazKule is reset along with the tips.
		if (questLevelId == 3) kupilemRazKule = 0;
		
		questSortTutorialTips();
		return 0;
	}
	
	public final int questRestartLevel() {
		// The stored result for the current level is dropped so the replay starts without it, and
		// the live objectives are rebuilt from objectivesCopy before copyObjectives runs again.
		LevelData ld = actStageData.getLevelData(getMyLevelId());
						
		ObjectiveList newL = new ObjectiveList().init();
		
		if (ld != null) {
				//mam level
				actStageData.levels.remove(ld);
			}
		
		ObjectiveEnumerator oeOb = actStageData.objectivesCopy.objectEnumerator();
		while (oeOb.hasNext()) {
			Objective ob = oeOb.nextObject();
			newL.addLast(ob);
		}
		
		//w questach tu dochodze, dochodze
		if (questStageId == 0) {
			questRestartTutorialAtStage();
		}
		
		actStageData.actObjectives.clear();
		actStageData.actObjectives = newL;
		
		actLevel = Globals.levelManager.getLevel(actStage, getMyLevelId());
		actStageData.copyObjectives();
		
		Globals.mainGame.setStageAndLevel(actStage, actLevel, actStageData, getMyLevelId());
		
		return 9;
	}
	
	public final int questContinueTutorialStage() {
		int pomWynik = questRestartLevel();
		Globals.levelSummary.checkObjectivesBeforeAnotherAlphaChange();
		return pomWynik;
	}
	
	public final int questContinueQuest() {
		int pomIdDoWyjscia;
		
		tryb = 0;
				
		actStage = Globals.levelManager.getQuestStage(questStageId);
		actStageData = questGetStageData(questStageId);
		actStageData.actObjectives = ObjectiveFunctions.createObjectivesDrawList(actStage.objectives, (int)560.0F, 445, 196, (int)95.0F);
		
		// In stage 0 with saved screen 9 the level is restarted through the tutorial path instead
		// of resuming the stored questLevel.
		if (questStageId == 0) {
				if (questAktScreenId == 9) {
						pomIdDoWyjscia = questContinueTutorialStage();
					}else{
						// Reuses the level saved with the profile if there is one; otherwise
						// builds it from questLevelId and keeps it as questLevel.
						if (questLevel != null) {
								actLevel = questLevel;
							}else{
								actLevel = Globals.levelManager.getLevel(actStage, questLevelId);
								questLevel = actLevel;
							}
						
						actStageData.copyObjectives();
						
						Globals.mainGame.setStageAndLevel(actStage, actLevel, actStageData, questLevelId);
						Globals.mainGame.checkObjectives2();
						Globals.levelSummary.checkObjectivesBeforeAnotherAlphaChange();
						Globals.mainGame.showObjectivesInBeginig = 1;
						
						pomIdDoWyjscia = questAktScreenId;
					}
			}else{
				if (questLevel != null) {
						actLevel = questLevel;
					}else{
						actLevel = Globals.levelManager.getLevel(actStage, questLevelId);
						questLevel = actLevel;
					}
				
				actStageData.copyObjectives();
				
				Globals.mainGame.setStageAndLevel(actStage, actLevel, actStageData, questLevelId);
				Globals.mainGame.checkObjectives2();
				Globals.levelSummary.checkObjectivesBeforeAnotherAlphaChange();
				Globals.mainGame.showObjectivesInBeginig = 1;
				
				pomIdDoWyjscia = questAktScreenId;
			}
		
		// Returns the screen that was active when the quest was left, except in the restart case
		// above.
		return pomIdDoWyjscia;
	}
	
	public final LogEntryProf questGetLog(int i) {
		return null;
	}
	
	public final int questPutNewLog(LogEntry tmp) {
		LogEntryProf lef = LogScreenFunctions.createNewLog(tmp.id, actDate);
		lef.iAmNew = 1;
		logs.addLast(lef);
		// The date advances by a random step scaled by 30 and truncated to int, so successive logs
		// never go back in time.
		actDate = (int) (actDate + RandomFunctions.rnd() * 30.0F);
		
		return 0;
	}
	
	public final int stagePassed() {
		int pomNextScreen = 1;
		
		int c = 0;
		// A level counts as perfect here when no cards remain; stars are summed over the levels in
		// a second pass. Both only feed the analytics events.
		LevelDataEnumerator leEn = actStageData.levels.objectEnumerator();
		while (leEn.hasNext()) {
			LevelData temp = leEn.nextObject();
			if (temp.cards == 0) {
					c = c + 1;
				}
		}
		BBMonkeyGame.FlurryLogEventWithParam("finish stage "+String.valueOf(actStageData.id), "perfects", String.valueOf(c));

		c = 0;
		leEn = actStageData.levels.objectEnumerator();
		while (leEn.hasNext()) {
			LevelData temp = leEn.nextObject();
			c = c+temp.stars;
		}
		BBMonkeyGame.FlurryLogEventWithParam("finish stage "+String.valueOf(actStageData.id), "stars", String.valueOf(c));
		
		actStageData.passedOnce = 1;
		
		if (tryb == 0) {
				
				pomNextScreen = 7;
				Globals.base.whereTo = 8;
				// Only tryb 0 changes the result; other modes return 1. An ending log takes
				// priority over the story for stage 0 and stage 33, and the story branches keep
				// screen 7.
				if (LogScreenFunctions.logAtEnd(this) != 0) {
						Globals.logScreen.whereTo = 13;
						Globals.logScreen.endingLog = 1;
						pomNextScreen = 12;
					} else if (questStageId == 0) {
							Globals.story.loadMidStory();
							Globals.story.setNextScreen(13);
						} else if (questStageId == 33) {
							Globals.story.loadOutro();
							Globals.story.setNextScreen(13);
						} else {
							pomNextScreen = 13;
						}
			}
		
		return pomNextScreen;
	}
	
	public final int moreRestartLevel() {
		LevelData ld = actStageData.getLevelData(getMyLevelId());
					
		ObjectiveList newL = new ObjectiveList().init();
		
		if (ld != null) {
				//mam level
				actStageData.levels.remove(ld);
			}
		
		ObjectiveEnumerator oeOb = actStageData.objectivesCopy.objectEnumerator();
		while (oeOb.hasNext()) {
			Objective ob = oeOb.nextObject();
			newL.addLast(ob);
		}
		
		actStageData.actObjectives.clear();
		actStageData.actObjectives = newL;
		
		actLevel = Globals.levelManager.getLevel(actStage, getMyLevelId());
		actStageData.copyObjectives();
		
		Globals.mainGame.setStageAndLevel(actStage, actLevel, actStageData, getMyLevelId());
		
		return 9;
	}
	
	public final int restartLevel() {
		// Only tryb 0 and tryb 2 restart; any other value does nothing and returns 0.
		if (tryb == 0) return questRestartLevel(); else
		if (tryb == 2) return moreRestartLevel();
		return 0;
	}
	
	public final int questStartNew() {
		//podstawimy parametry...
		questLevelId = 1;
		questStageId = 0;
		actDate = 0;
		questLevels.clear();
		all_scores = 0;
		bought_scores = 0;
		kupilemRazKule = 0;
		play_scores = 0;
		items.clear();
		// A new quest always starts owning shop item 13 and one log entry (id 1, date 0); actDate
		// then moves to 5 for the next log.
		items.addLast(BaseFunctions.getShopItem(13));
		logs.clear();
		logs.addLast(LogScreenFunctions.createNewLog(1, 0));
		
		Globals.mainGame.noPrepare = 0;
		
		actDate = 5;
		actSite = null;
		
		tryb = 0;//Quest
		
		//handle story and fill data
		Globals.story.loadIntro();
		Globals.story.setNextScreen(8);
		
		awards = new AwardList().init();
		
		actStage = Globals.levelManager.getQuestStage(questStageId);
		// Stage 0 is the only one unlocked here.
		actStageData = questGetStageData(questStageId);
		actStageData.unlock();
		
		//kule..
		balls.clear();
		
		// Touching every quest stage creates its StageData, so questLevels then holds an entry for
		// each stage.
		StageEnumerator enSt = Globals.levelManager.questStages.objectEnumerator();
		while (enSt.hasNext()) {
			Stage st = enSt.nextObject();
			questGetStageData(st.id);
		}
		
		TipEnumerator enTi = Globals.tutorial.tips.objectEnumerator();
		while (enTi.hasNext()) {
			Tip t = enTi.nextObject();
			lekcjeTutoriala.addLast(t);
		}
	
		return 7;
	}
	
	public final int moreGetNextLevel() {
		int pomScreenId = 9;
		
		// The id is incremented before the range check, so after the last level it stays one past
		// the end and 21 is returned with no level set up.
		moreLevelId++;
		
		if (moreLevelId > actStage.levels.count()) {
				//thats all...
				pomScreenId = 21;
			}else{
				
				actLevel = Globals.levelManager.getLevel(actStage, moreLevelId);
				moreLevel = actLevel;
				actStageData.copyObjectives();
				
				Globals.mainGame.setStageAndLevel(actStage, actLevel, actStageData, moreLevelId);
				
			}
						
		return pomScreenId;
	}
	
	public final int questGetNextLevel() {
		int pomScreenId = 9;
		
		// Past the last level of the stage, 8 is returned and questLevelId stays one past the end.
		questLevelId++;
		
		if (questLevelId > actStage.levels.count()) {
				pomScreenId = 8;
			}else{
				
				if (questTutorialNow() != 0) {
						//wiec restart questow tak, jakby od nowa...
						questRestartTutorialAtStage();					
					}			
			
				actLevel = Globals.levelManager.getLevel(actStage, questLevelId);
				questLevel = actLevel;
				actStageData.copyObjectives();
				
				// Cleared before setStageAndLevel so the new level starts with it at 0.
				Globals.mainGame.eventWildcardBought = 0;
				Globals.mainGame.setStageAndLevel(actStage, actLevel, actStageData, questLevelId);				
				
			}
						
		return pomScreenId;
	}
	
	public final int getNextLevel() {
		if (tryb == 2) {
				return moreGetNextLevel();
			}else{
				
				int lid = questGetNextLevel();
				// Files are saved after every quest or freeplay step but not in the tryb 2 path.
				SpecFiles.saveMyFiles();
				
				return lid;
			}
	}
	
	public final int getNextLevelScreen() {
		Globals.screenManager.setScreen(getNextLevel(), 1);
		return 0;
	}
	
	public final Profile init() {
		return this;
	}
	
	//wczytywanie
	public final int loadData(RcmFile rf) {
		tryb = (int)rf.getFloat("profile::data::tryb", 0, 0);
		questAktScreenId = (int)rf.getFloat("profile::data::questAktScreenId", 0, 0);
		moreAktScreenId = (int)rf.getFloat("profile::data::moreAktScreenId", 0, 0);
		revId = (int)rf.getFloat("profile::data::revId", 0, 0);
		cardsetId = (int)rf.getFloat("profile::data::cardsetId", 0, 0);
		all_scores = (int)rf.getFloat("profile::data::all_scores", 0, 0);
		bought_scores = (int)rf.getFloat("profile::data::bought_scores", 0, 0);
		play_scores = (int)rf.getFloat("profile::data::play_scores", 0, 0);
		hintOn = (int)rf.getFloat("profile::data::hintOn", 0, 0);
		allCannonShots = (int)rf.getFloat("profile::data::allCannonShots", 0, 0);
		balls.clear();
		int t = (int)rf.getFloat("profile::data::balls", 0, 0);
		for (int i = 1; i <= t; i++) {
			balls.addLast(new Card().init());
		}
		rated = (int)rf.getFloat("profile::data::rated", 0, 0);
		rateScreenShowCount = (int)rf.getFloat("profile::data::rateScreenShowCount", 0, 0);
		lastGlobalPlayTime = (int)rf.getFloat("profile::data::lastGlobalPlayTime", 0, 0);
		newsletterDontShow = (int)rf.getFloat("profile::data::newsletterDontShow", 0, 0);
		newsletterSigned = (int)rf.getFloat("profile::data::newsletterSigned", 0, 0);
		newsletterDisplayCount = (int)rf.getFloat("profile::data::newsletterDisplayCount", 0, 0);
		newsletterTimestamp = (int)rf.getFloat("profile::data::newsletterTimestamp",  0, 0);
		
		return 0;
	}
	
	public final int loadLevels(RcmFile rf) {
		int i = 1;
		questLevels.clear();	
		//load levels
		int ti = (int)rf.getFloat("profile::stages::i", 0, 0);
		while (i <= ti) {
			StageData sd = new StageData().init();
			sd.id = (int)rf.getFloat("profile::stages::stage"+String.valueOf(i)+"::id", 0, 0);
			sd.showed = (int)rf.getFloat("profile::stages::stage"+String.valueOf(i)+"::showed", 0, 0);
			sd.unlocked = (int)rf.getFloat("profile::stages::stage"+String.valueOf(i)+"::unlocked", 0, 0);
			sd.passedOnce = (int)rf.getFloat("profile::stages::stage"+String.valueOf(i)+"::passedOnce", 0, 0);
			sd.p = rf.getFloat("profile::stages::stage"+String.valueOf(i)+"::per", 0, 0);
			sd.dp = rf.getFloat("profile::stages::stage"+String.valueOf(i)+"::per", 1, 0);
			sd.a = rf.getFloat("profile::stages::stage"+String.valueOf(i)+"::per", 2, 0);
			sd.visible = (int)rf.getFloat("profile::stages::stage"+String.valueOf(i)+"::visible", 0, 0);
			sd.imgN = (int)rf.getFloat("profile::stages::stage"+String.valueOf(i)+"::imgN", 0, 0);
			sd.state = (int)rf.getFloat("profile::stages::stage"+String.valueOf(i)+"::state", 0, 0);
			sd.levels.clear();
			int ii = 1;
			int g = (int)rf.getFloat("profile::stages::stage"+String.valueOf(i)+"::levels", 0, 0);
			while (ii <= g) {				
				LevelData ld = new LevelData().init();
				ld.id = (int)rf.getFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), 0, 0);
				ld.perfect = (int)rf.getFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), 1, 0);
				ld.passed = (int)rf.getFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), 2, 0);
				ld.score = (int)rf.getFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), 3, 0);
				ld.cards = (int)rf.getFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), 4, 0);
				ld.combo = (int)rf.getFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), 5, 0);
				ld.stars = (int)rf.getFloat("profile::stages::stage"+String.valueOf(i)+"::level"+String.valueOf(ii), 6, 0);		
				sd.levels.addLast(ld);
				ii = ii + 1;
			}
			questLevels.addLast(sd);
			i = i + 1;
		}
		
		return 0;
	}
	
	public final int loadItems(RcmFile rf) {
		int i = 1;
		items.clear();	
		//load items
		int ti = (int)rf.getFloat("profile::items::i", 0, 0);
		while (i <= ti) {
			ShopItem it = BaseFunctions.getShopItem((int)rf.getFloat("profile::items::item"+String.valueOf(i), 0, 0));
			items.addLast(it);
			i = i + 1;
		}
		
		return 0;
	}
	
	public final int loadLog(RcmFile rf) {
		int i = 1;
		logs.clear();		
		//load log
		actDate = (int)rf.getFloat("profile::logs::date", 0, 0);
		int ti = (int)rf.getFloat("profile::logs::i", 0, 0);
		while (i <= ti) {
			LogEntryProf lep = new LogEntryProf().init();
			lep.le = LogScreenFunctions.getLogById((int)rf.getFloat("profile::logs::log"+String.valueOf(i), 0, 0));
			lep.date = (int)rf.getFloat("profile::logs::log"+String.valueOf(i), 1, 0);
			logs.addLast(lep);
			i = i + 1;
		}
				
		return 0;
	}
	
	public final int loadActs(RcmFile rf) {
		questLevelId = (int)rf.getFloat("profile::actuals::questLevelId", 0, 0);
		questStageId = (int)rf.getFloat("profile::actuals::questStageId", 0, 0);	
		freeplayLevelId = (int)rf.getFloat("profile::actuals::freeplayLevelId", 0, 0);
		freeplayStageId = (int)rf.getFloat("profile::actuals::freeplayStageId", 0, 0);
		moreLevelId = (int)rf.getFloat("profile::actuals::moreLevelId", 0, 0);
		moreStageId = (int)rf.getFloat("profile::actuals::moreStageId", 0, 0);
		return 0;
	}
	
	public final int loadTutorial(RcmFile rf) {
		int i = 1;
		lekcjeTutoriala.clear();
		//load tutorial
		kupilemRazKule = (int)rf.getFloat("profile::tutorial::kupilemRazKule", 0, 0);
		int ti = (int)rf.getFloat("profile::tutorial::i", 0, 0);
		while (i <= ti) {
			Tip tip = Globals.tutorial.getTip((int)rf.getFloat("profile::tutorial::tip"+String.valueOf(i), 0, 0));
			lekcjeTutoriala.addLast(tip);			
			i = i + 1;
		}
		// Tips are sorted after loading so the list is ordered by id whatever order was stored.
		questSortTutorialTips();
		
		return 0;
	}
	
	public final int loadAwards(RcmFile rf) {
		int i = 1;
		awards.clear();
		//load awards
		int ti = (int)rf.getFloat("profile::awards::i", 0, 0);
		while (i <= ti) {
			Award aw = AwardFunctions.getAward((int)rf.getFloat("profile::awards::award"+String.valueOf(i), 0, 0));
			awards.addLast(aw);			
			i = i + 1;
		}
				
		return 0;
	}
	
	public final int loadMe2(String url) {
		RcmFile rf = RcmFileFunctions.loadRcmFileFromString(SpecFiles.loadMyFile(url));
		
		loadData(rf);
		loadLevels(rf);
		loadItems(rf);
		loadLog(rf);
		loadActs(rf);
		loadTutorial(rf);
		loadAwards(rf);
		
		// Each saved level file replaces the in-memory level only when it exists; otherwise the
		// current value is kept. getId here uses the name already held, since loadData does not
		// read one.
		if (SpecFiles.myFileExists(getId()+"-QUEST-LEVEL") != 0) questLevel = LevelFunctions.loadLevelFromString(SpecFiles.loadMyFile(getId()+"-QUEST-LEVEL"), 0);
		if (SpecFiles.myFileExists(getId()+"-FREEPLAY-LEVEL") != 0) freeplayLevel = LevelFunctions.loadLevelFromString(SpecFiles.loadMyFile(getId()+"-FREEPLAY-LEVEL"), 0);
		if (SpecFiles.myFileExists(getId()+"-MORE-LEVEL") != 0) moreLevel = LevelFunctions.loadLevelFromString(SpecFiles.loadMyFile(getId()+"-MORE-LEVEL"), 0);
		
		return 0;
	}
	
	public final int questCanContinue() {//zwraca 1, jeli ma quest do konunuowania
		//jak nie ma questa z przerwanej gry i ma ustawiony id poziomu, to, ze ma quesa do kontinu!
		return Globals.profileManager.profile.questLevel == null && Globals.profileManager.profile.questLevelId == 0 ? 0 : 1;
	}
	
	public final int countAllCash() {
		// Recomputes and stores all_scores as a side effect, so it never drifts from the two
		// parts.
		all_scores = play_scores + bought_scores;
		return all_scores;
	}
	
	public final int resetTutorial() {
		Globals.tutorial.actTip = null;
		TipEnumerator enTip = Globals.tutorial.tips.objectEnumerator();
		while (enTip.hasNext()) {
			Tip t = enTip.nextObject();
			// Only tips for the main game screen are re-added, and tips already held are skipped.
			if (t.ekran == Globals.mainGame) {
					if (haveTip(t) == 0) {
							lekcjeTutoriala.addLast(t);
						}
				}
		}
		
		return 0;
	}
	
	public final int removeCash(int cash) {
		//usuwam kase
		play_scores = play_scores - cash;
		
		if (play_scores < 0) {
				bought_scores = bought_scores + play_scores;
				play_scores = 0;
			}
		
		return 0;
	}
	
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
		Globals.profileManager.profile.balls.addLast(new Card().init());
		
		return 0;
	}
	
	public final int questStartStage() {						
		questLevelId = 1;
		
		actStage = Globals.levelManager.getQuestStage(questStageId);
		actStageData = questGetStageData(questStageId);			
		actStageData.reset();
		actLevel = Globals.levelManager.getLevel(actStage, questLevelId);
		actStageData.actObjectives = ObjectiveFunctions.createObjectivesDrawList(actStage.objectives, (int)560.0F, 445, 196, (int)95.0F);
		questLevel = actLevel;
		
		Globals.mainGame.setStageAndLevel(actStage, actLevel, actStageData, questLevelId);
				
		actStageData.copyObjectives();
		
		Globals.mainGame.showObjectivesInBeginig = 1;
			
		int pomNext = 9;
		
		if (LogScreenFunctions.logAtBegin(this) != 0) {
			Globals.logScreen.whereTo = 9;
			pomNext = 12;
		};
			
		return pomNext;
	}
	
	public final int questStagePassed(int stdid) {
		int passedOnce = 0;
		
		StageDataEnumerator stEn = questLevels.objectEnumerator();
		while (stEn.hasNext()) {
			StageData std = stEn.nextObject();
			if (std.id == stdid) {
					passedOnce = std.passedOnce;
					return passedOnce;
				}
		}
		
		// An id not in questLevels counts as not passed.
		return passedOnce;
	}
	
	public final int questGetFirstUnplayedStage() {
			
		StageDataEnumerator stEn = questLevels.objectEnumerator();
		while (stEn.hasNext()) {
			// Takes the first unlocked, not-yet-passed stage in list order; if none qualifies,
			// questStageId and actStage are left unchanged.
			StageData st = stEn.nextObject();
			if (st.iAmUnlocked() != 0) {
					//jest odblokowany, sprawdzamy, czy przeszedl
					if (st.passedOnce == 0) {
							questStageId = st.id;
							actStage = Globals.levelManager.getQuestStage(questStageId);
							break;
						}
				}
		}
		
		return 0;
	}
	
	public final int setMyScreen(int scid) {
		// Only tryb 0 and tryb 2 keep a screen id; other values are ignored.
		if (tryb == 0) {
				questAktScreenId = scid;
			}else
		if (tryb == 2) {
				moreAktScreenId = scid;
			}
		return 0;
	}

	public final int cheatAllStages() {
		StageDataEnumerator sdEn = questLevels.objectEnumerator();
		while (sdEn.hasNext()) {
			StageData sd = sdEn.nextObject();
			// Stages below 33 are marked passed; every stage, including 33, is unlocked.
			if (sd.id < 33) {
					sd.passedOnce = 1;
				}
			sd.unlock();
		}
		
		return 0;
	}
	
	public final int questClearStagesEffects() {
		StageDataEnumerator sdEn = questLevels.objectEnumerator();
		while (sdEn.hasNext()) {
			StageData sd = sdEn.nextObject();
			sd.clearEffects();
		}
		
		return 0;
	}
	
	public final int hintIsOn() {
		// Hints are always on in quest stage 0; elsewhere they need both hintOn and shop item 8.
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
		// The COMBO-5-CARDS item lowers the minimum combo from 5 to 4.
		if (haveItem("COMBO-5-CARDS") != 0) {
				return 4;
			}
		
		return 5;
	}
	
	public final int countPassedLevels() {
		int pa = 0;
		
		StageDataEnumerator stEn = questLevels.objectEnumerator();
		while (stEn.hasNext()) {
			StageData st = stEn.nextObject();
			if (st.passedOnce != 0) {
					Stage pomStage = Globals.levelManager.getQuestStage(st.id);
					pa = pa + pomStage.levels.count();
				}
		}
		
		// Passed stages count all their levels; the current stage, while not yet passed, adds only
		// the levels it has results for.
		if (actStageData != null) {
			if (actStageData.passedOnce == 0) {
				if (actStageData.levels != null) {
					pa = pa + actStageData.levels.count();
				}
			}
		}
				
		return pa;
	}
	
	public final int questAllStagesPassed() {
		int ile = 0;
		StageDataEnumerator stEn = questLevels.objectEnumerator();
		while (stEn.hasNext()) {
			StageData std = stEn.nextObject();	
			if (std.passedOnce != 0) {
					ile = ile + 1;
				}
		}
		
		return ile;
	}
	
	public final int questCountPerfects() {
		int ile = 0;
		StageDataEnumerator stEn = questLevels.objectEnumerator();
		while (stEn.hasNext()) {
			StageData std = stEn.nextObject();
			ile = ile + std.reCountPerfects();
		}
		
		return ile;
	}
	
	public final int questStageLastLevel() {
		// Needs actStage set; true only when the current id equals the stage's level count.
		return questLevelId == actStage.levels.count() ? 1 : 0;
	}
	
	public final int questFakeUpdateLevelAndStage(int n) {
			StageData sd = questGetStageData(questStageId);
			LevelData ld = sd.getLevelData(n);
			// Writes a full-marks result for level n of the current quest stage: no cards left, 3
			// stars.
			ld.score = 50000;
			ld.cards = 0;
			ld.combo = 500;
			ld.passed = 1;
			ld.stars = 3;
		
		return 0;
	}
	
	public final String countAddScorePercent() {
		if (haveItem("KASA+5") != 0) {
				return "(+5%)";
			}
		
		return "";
	}
	
	public final float countAddPercent() {
		// KASA+5 multiplies earnings by 1.05; countAddScorePercent shows the matching label.
		if (haveItem("KASA+5") != 0) {
				return 1.05F;
			}
		
		return 1.0F;
	}
	
	public final int moreUpdateLevelAndStage() {
			
			StageData sd = moreGetStageData(moreStageId);
			LevelData ld = sd.getLevelData(moreLevelId);
			ld.score = Globals.levelSummary.allCash;
			ld.cards = Globals.mainGame.gameLevel.cards.count();
			ld.combo = Globals.mainGame.gameLevel.combo;
			// Stars depend only on cards left: 0 gives 3, 1 gives 2, 2 gives 1, three or more give
			// 0. Unlike the quest path this stores combo rather than maxCombo and does not set
			// passed.
			if (ld.cards == 0) {
				ld.stars = 3;
			}else
			if (ld.cards == 1) {
				ld.stars = 2;
			}else
			if (ld.cards == 2) {
				ld.stars = 1;
			}else{
				ld.stars = 0;
			}
		
		return 0;
	}
	
	public final int questUpdateLevelAndStage() {
		int pomWyn = 0;
		if (tryb == 2) {
				pomWyn = moreUpdateLevelAndStage();
			}else{
		
			StageData sd = questGetStageData(questStageId);
			LevelData ld = sd.getLevelData(questLevelId);
			// Quest results take maxCombo and mark the level passed, with the same cards-to-stars
			// mapping as the more branch.
			ld.score = Globals.levelSummary.allCash;
			ld.cards = Globals.mainGame.gameLevel.cards.count();
			ld.combo = Globals.mainGame.gameLevel.maxCombo;
			ld.passed = 1;
			if (ld.cards == 0) {
				ld.stars = 3;
			}else
			if (ld.cards == 1) {
				ld.stars = 2;
			}else
			if (ld.cards == 2) {
				ld.stars = 1;
			}else{
				ld.stars = 0;
			}
		}
		
		return pomWyn;
	}
	
	public final int countBiggestComboEver() {
		int maxCombo = 0;
		StageDataEnumerator stEn = questLevels.objectEnumerator();
		while (stEn.hasNext()) {
			StageData sd = stEn.nextObject();
			LevelDataEnumerator leEn = sd.levels.objectEnumerator();
			while (leEn.hasNext()) {
				LevelData ld = leEn.nextObject();
				if (ld.combo > maxCombo) {
						maxCombo = ld.combo;
					}
			}
		}
		
		return maxCombo;
	}
	
	public final int countLogsToSites() {
		// Cleared first so a site from the old log set never remains; if nothing sets it during
		// conversion, the last site is used.
		actSite = null;
		sites = LogsConverter.convertLogs(logs);
		if (actSite == null) {
			actSite = sites.last();
		}
		
		return 0;
	}
	
	public final int haveMaxShip() {
		// Requires all of item ids 13 to 17.
		if (haveItemById(13) != 0 && haveItemById(14) != 0 && haveItemById(15) != 0 && haveItemById(16) != 0 && haveItemById(17) != 0) return 1;
		return 0;
	}
	
	public final int haveMaxPowerUps() {
		// Returns 1 only when every item id from 1 through 24 is owned.
		for (int n = 1; n <= 24; n++) {
			if (haveItemById(n) == 0) {
					return 0;
				}
		}
		
		return 1;
	}
	
	public final int haveAward(Award aw) {
		AwardEnumerator awEn = awards.objectEnumerator();
		while (awEn.hasNext()) {
			Award ma = awEn.nextObject();
			if (ma.id == aw.id) {
					return 1;
				}
		}
		
		return 0;
	}
	
	public final int haveAwardById(int aId) {
		AwardEnumerator awEn = awards.objectEnumerator();
		while (awEn.hasNext()) {
			Award ma = awEn.nextObject();
			if (ma.id == aId) {
					return 1;
				}
		}
		
		return 0;
	}

}
