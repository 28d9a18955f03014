/*
 * Defines an award record (numeric id, title, description) and static checks that grant awards
 * from the current profile and game state. Each check returns 0 at once if the profile already
 * holds its award or a condition is unmet. Otherwise it stores the award and the calling screen in
 * the global g_giveAward screen and switches to that screen. The higher combo checks also add the
 * missing lower combo awards straight to the profile, so those awards are granted without their
 * own screen. Every check returns 0 whatever the outcome, so callers learn the result only through
 * the screen change.
 */
package com.galdatix.sevenseassolitaire;

class c_TAward {
	int m_id = 0;
	String m_title = "";
	String m_descr = "";
	public final c_TAward m_TAward_new() {
		return this;
	}
	/**
	 * Scans the profile's award list and returns 1 if any entry has the given id, else 0. An empty
	 * list gives 0.
	 */
	public static int m_haveAward(int t_id) {
		c_Enumerator13 t_=bb_.g_profileManager.m_profile.awards.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_TAward t_aw=t_.p_NextObject();
			if(t_aw.m_id==t_id){
				return 1;
			}
		}
		return 0;
	}
	/**
	 * Fires when the combo reaches 36. For example, at combo 40 with only award 4 owned, it
	 * appends awards 5 and 6 to the profile and then shows award 7.
	 */
	public static int m_check_outstandingCombo(c_TEkran t_ekr) {
		if(bb_.g_profileManager.m_profile.questTutorialNow()!=0){
			return 0;
		}
		if(m_haveAward(7)!=0){
			return 0;
		}
		// This threshold is the highest of the combo checks (8, 18, 28, 36).
		if(bb_.g_mainGame.gameLevel.combo<36){
			return 0;
		}
		if(m_haveAward(4)==0){
			bb_.g_profileManager.m_profile.awards.p_AddLast(Awards.g_getAward(4));
		}
		if(m_haveAward(5)==0){
			bb_.g_profileManager.m_profile.awards.p_AddLast(Awards.g_getAward(5));
		}
		if(m_haveAward(6)==0){
			bb_.g_profileManager.m_profile.awards.p_AddLast(Awards.g_getAward(6));
		}
		// The calling screen is stored here before the switch, alongside the award to display.
		bb_.g_giveAward.m_screen=t_ekr;
		bb_.g_giveAward.m_award=Awards.g_getAward(7);
		bb_.g_screenManager.goToScreen(bb_.g_giveAward.m_id,0);
		return 0;
	}
	/**
	 * Fires at combo 28 or more. It first appends any missing awards 4 and 5, then shows award 6.
	 */
	public static int m_check_MegaCombo(c_TEkran t_ekr) {
		if(bb_.g_profileManager.m_profile.questTutorialNow()!=0){
			return 0;
		}
		if(m_haveAward(6)!=0){
			return 0;
		}
		if(bb_.g_mainGame.gameLevel.combo<28){
			return 0;
		}
		if(m_haveAward(4)==0){
			bb_.g_profileManager.m_profile.awards.p_AddLast(Awards.g_getAward(4));
		}
		if(m_haveAward(5)==0){
			bb_.g_profileManager.m_profile.awards.p_AddLast(Awards.g_getAward(5));
		}
		bb_.g_giveAward.m_screen=t_ekr;
		bb_.g_giveAward.m_award=Awards.g_getAward(6);
		bb_.g_screenManager.goToScreen(bb_.g_giveAward.m_id,0);
		return 0;
	}
	/**
	 * Fires at combo 18 or more and shows award 5 alone. Unlike the two higher combo checks, it
	 * does not add award 4 to the profile.
	 */
	public static int m_check_superCombo(c_TEkran t_ekr) {
		if(bb_.g_profileManager.m_profile.questTutorialNow()!=0){
			return 0;
		}
		if(m_haveAward(5)!=0){
			return 0;
		}
		if(bb_.g_mainGame.gameLevel.combo<18){
			return 0;
		}
		bb_.g_giveAward.m_screen=t_ekr;
		bb_.g_giveAward.m_award=Awards.g_getAward(5);
		bb_.g_screenManager.goToScreen(bb_.g_giveAward.m_id,0);
		return 0;
	}
	/**
	 * Fires at combo 8 or more and shows award 4.
	 */
	public static int m_check_easyCombo(c_TEkran t_ekr) {
		if(bb_.g_profileManager.m_profile.questTutorialNow()!=0){
			return 0;
		}
		if(m_haveAward(4)!=0){
			return 0;
		}
		if(bb_.g_mainGame.gameLevel.combo<8){
			return 0;
		}
		bb_.g_giveAward.m_screen=t_ekr;
		bb_.g_giveAward.m_award=Awards.g_getAward(4);
		bb_.g_screenManager.goToScreen(bb_.g_giveAward.m_id,0);
		return 0;
	}
	/**
	 * Fires once the profile's lifetime cannon-shot count reaches 25.
	 */
	public static int m_check_magicCards1(c_TEkran t_ekr) {
		if(bb_.g_profileManager.m_profile.questTutorialNow()!=0){
			return 0;
		}
		if(m_haveAward(11)!=0){
			return 0;
		}
		if(bb_.g_profileManager.m_profile.allCannonShots<25){
			return 0;
		}
		bb_.g_giveAward.m_screen=t_ekr;
		bb_.g_giveAward.m_award=Awards.g_getAward(11);
		bb_.g_screenManager.goToScreen(bb_.g_giveAward.m_id,0);
		return 0;
	}
	/**
	 * Needs a total of at least 1 and is granted only on the level summary screen after the last
	 * level of a stage, with all objectives done.
	 */
	public static int m_check_apprentice(c_TEkran t_ekr) {
		if(bb_.g_profileManager.m_profile.questTutorialNow()!=0){
			return 0;
		}
		if(m_haveAward(1)!=0){
			return 0;
		}
		// Adds the current level's objective result to the count of passed stages. This lets the
		// stage being finished on the summary screen count toward the threshold.
		if(bb_.g_profileManager.m_profile.questCountPassedStages()+bb_.g_levelSummary.p_CheckIfObjectivesAllDone()<1){
			return 0;
		}
		// Passes only when questLevelId equals the number of levels in the current stage, which
		// means the player is on that stage's final level.
		if(bb_.g_profileManager.m_profile.questLevelId!=bb_.g_levelManager.getQuestStage(bb_.g_profileManager.m_profile.questStageId).m_levels.p_Count()){
			return 0;
		}
		// Compares the screen by reference, so only the global level summary screen qualifies.
		if(t_ekr!=bb_.g_levelSummary){
			return 0;
		}
		if(bb_.g_levelSummary.p_CheckIfObjectivesAllDone()==0){
			return 0;
		}
		bb_.g_giveAward.m_screen=t_ekr;
		bb_.g_giveAward.m_award=Awards.g_getAward(1);
		bb_.g_screenManager.goToScreen(bb_.g_giveAward.m_id,0);
		return 0;
	}
	/**
	 * Applies the same rules as m_check_apprentice with a threshold of 15, and shows award 2.
	 */
	public static int m_check_journeyman(c_TEkran t_ekr) {
		if(bb_.g_profileManager.m_profile.questTutorialNow()!=0){
			return 0;
		}
		if(m_haveAward(2)!=0){
			return 0;
		}
		if(bb_.g_profileManager.m_profile.questCountPassedStages()+bb_.g_levelSummary.p_CheckIfObjectivesAllDone()<15){
			return 0;
		}
		if(bb_.g_profileManager.m_profile.questLevelId!=bb_.g_levelManager.getQuestStage(bb_.g_profileManager.m_profile.questStageId).m_levels.p_Count()){
			return 0;
		}
		if(t_ekr!=bb_.g_levelSummary){
			return 0;
		}
		if(bb_.g_levelSummary.p_CheckIfObjectivesAllDone()==0){
			return 0;
		}
		bb_.g_giveAward.m_screen=t_ekr;
		bb_.g_giveAward.m_award=Awards.g_getAward(2);
		bb_.g_screenManager.goToScreen(bb_.g_giveAward.m_id,0);
		return 0;
	}
	/**
	 * Applies the same rules as m_check_apprentice with a threshold of 33, and shows award 3.
	 */
	public static int m_check_master(c_TEkran t_ekr) {
		if(bb_.g_profileManager.m_profile.questTutorialNow()!=0){
			return 0;
		}
		if(m_haveAward(3)!=0){
			return 0;
		}
		if(bb_.g_profileManager.m_profile.questCountPassedStages()+bb_.g_levelSummary.p_CheckIfObjectivesAllDone()<33){
			return 0;
		}
		if(bb_.g_profileManager.m_profile.questLevelId!=bb_.g_levelManager.getQuestStage(bb_.g_profileManager.m_profile.questStageId).m_levels.p_Count()){
			return 0;
		}
		if(t_ekr!=bb_.g_levelSummary){
			return 0;
		}
		if(bb_.g_levelSummary.p_CheckIfObjectivesAllDone()==0){
			return 0;
		}
		bb_.g_giveAward.m_screen=t_ekr;
		bb_.g_giveAward.m_award=Awards.g_getAward(3);
		bb_.g_screenManager.goToScreen(bb_.g_giveAward.m_id,0);
		return 0;
	}
	/**
	 * Shows award 8 once the profile records any perfect at all. Unlike most checks here, it does
	 * not skip the tutorial.
	 */
	public static int m_check_perfect1(c_TEkran t_ekr) {
		if(m_haveAward(8)!=0){
			return 0;
		}
		if(bb_.g_profileManager.m_profile.questCountPerfects()==0){
			return 0;
		}
		bb_.g_giveAward.m_screen=t_ekr;
		bb_.g_giveAward.m_award=Awards.g_getAward(8);
		bb_.g_screenManager.goToScreen(bb_.g_giveAward.m_id,0);
		return 0;
	}
	/**
	 * Shows award 9 once 10 perfects are recorded. This check is skipped during the tutorial.
	 */
	public static int m_check_perfect2(c_TEkran t_ekr) {
		if(bb_.g_profileManager.m_profile.questTutorialNow()!=0){
			return 0;
		}
		if(m_haveAward(9)!=0){
			return 0;
		}
		if(bb_.g_profileManager.m_profile.questCountPerfects()<10){
			return 0;
		}
		bb_.g_giveAward.m_screen=t_ekr;
		bb_.g_giveAward.m_award=Awards.g_getAward(9);
		bb_.g_screenManager.goToScreen(bb_.g_giveAward.m_id,0);
		return 0;
	}
	/**
	 * Shows award 10 once 20 perfects are recorded.
	 */
	public static int m_check_perfect3(c_TEkran t_ekr) {
		if(bb_.g_profileManager.m_profile.questTutorialNow()!=0){
			return 0;
		}
		if(m_haveAward(10)!=0){
			return 0;
		}
		if(bb_.g_profileManager.m_profile.questCountPerfects()<20){
			return 0;
		}
		bb_.g_giveAward.m_screen=t_ekr;
		bb_.g_giveAward.m_award=Awards.g_getAward(10);
		bb_.g_screenManager.goToScreen(bb_.g_giveAward.m_id,0);
		return 0;
	}
	/**
	 * Shows award 12 when haveMaxShip reports nonzero. The tutorial is not checked here.
	 */
	public static int m_check_magicCards2(c_TEkran t_ekr) {
		if(m_haveAward(12)!=0){
			return 0;
		}
		if(bb_.g_profileManager.m_profile.haveMaxShip()==0){
			return 0;
		}
		bb_.g_giveAward.m_screen=t_ekr;
		bb_.g_giveAward.m_award=Awards.g_getAward(12);
		bb_.g_screenManager.goToScreen(bb_.g_giveAward.m_id,0);
		return 0;
	}
	/**
	 * Shows award 13 when haveMaxPowerUps reports nonzero. The tutorial is not checked here.
	 */
	public static int m_check_magicCards3(c_TEkran t_ekr) {
		if(m_haveAward(13)!=0){
			return 0;
		}
		if(bb_.g_profileManager.m_profile.haveMaxPowerUps()==0){
			return 0;
		}
		bb_.g_giveAward.m_screen=t_ekr;
		bb_.g_giveAward.m_award=Awards.g_getAward(13);
		bb_.g_screenManager.goToScreen(bb_.g_giveAward.m_id,0);
		return 0;
	}
}
