/*
 * Plays the quest campaign under Robolectric with GameDriver. It mixes taps on the map, story and
 * log screens with direct writes to the current profile's stage data, logs and tips. onMap()
 * starts a new quest and stops on the map (screen 8). After a direct write, a test calls
 * reenterMap() or bb_.g_mapa.p_prepare() so the map reads the changed profile again. The later
 * tests call the log, tip and stage methods directly and compare their return values.
 */
package com.galdatix.sevenseassolitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The quest campaign (continue or new quest, story, sea map, captain's log, tutorial tips). */
@RunWith(RobolectricTestRunner.class)
public class QuestTest {
	static Profile profile() {
		return bb_.g_profileManager.m_profile;
	}

	/**
	 * Gives 0 when no tip is active, so tests can assert that a tip has gone by comparing with 0.
	 */
	static int tipId() {
		return bb_.g_tutorial.m_actTip == null ? 0 : bb_.g_tutorial.m_actTip.id;
	}

	/** Main menu PLAY with no quest: a new quest, its intro story (skipped), then the map. */
	static GameDriver onMap() {
		GameDriver game = new GameDriver().start();
		assertTrue(game.waitFor(1, 10000));
		game.waitMs(1500).tap(710, 328);
		assertTrue(game.waitFor(7, 3000));
		game.waitMs(500).tap(954, 714);
		assertTrue(game.waitFor(8, 3000));
		// The 3000 ms on the map let it finish preparing before the first tap.
		return game.waitMs(3000);
	}

	/** Map MENU, main menu PLAY, continue-quest CONTINUE: the map is prepared again. */
	static void reenterMap(GameDriver game) {
		game.tap(694, 718);
		assertTrue(game.waitFor(1, 3000));
		game.waitMs(1000).tap(710, 328);
		assertTrue(game.waitFor(20, 2000));
		game.waitMs(500).tap(512, 278);
		assertTrue(game.waitFor(8, 3000));
		game.waitMs(2000);
	}

	@Test
	public void continueOrStartANewQuest() {
		GameDriver game = onMap();
		// A new quest starts at level 1, stage 0, with one log entry and an item with id 13 first
		// in the profile's items.
		assertEquals(1, profile().questLevelId);
		assertEquals(0, profile().questStageId);
		assertEquals(1, profile().logs.p_Count());
		assertEquals(13, profile().items.p_First().id);
		// The score and the stage 0 pass are set by hand, and CONTINUE keeps the score unchanged.
		profile().play_scores = 900;
		profile().questGetStageData(0).m_passedOnce = 1;
		reenterMap(game);
		assertEquals(900, profile().play_scores);
		game.tap(694, 718);
		assertTrue(game.waitFor(1, 3000));
		game.waitMs(1000).tap(710, 328);
		assertTrue(game.waitFor(20, 2000));
		// On screen 20, the tap at 512,358 asks for confirmation on screen 5, and the tap at
		// 412,528 confirms. This resets the score and the stage pass and leaves one log entry
		// instead of adding a second.
		game.waitMs(500).tap(512, 358);
		assertTrue(game.waitFor(5, 2000));
		game.waitMs(500).tap(412, 528);
		assertTrue(game.waitFor(7, 3000));
		assertEquals(0, profile().play_scores);
		assertEquals(0, profile().questGetStageData(0).m_passedOnce);
		assertEquals(1, profile().questLevelId);
		assertEquals(1, profile().logs.p_Count());
	}

	@Test
	public void storyPlaysToItsNextScreenAndCanBeSkipped() {
		GameDriver game = new GameDriver().start();
		assertTrue(game.waitFor(1, 10000));
		game.waitMs(1500).tap(710, 328);
		assertTrue(game.waitFor(7, 3000));
		// The story starts at part 0. Every 1500 ms it moves on one part (1, then 2), and the
		// first text is fading in by part 1.
		assertEquals(0, bb_.g_story.m_storyNumber);
		game.waitMs(1500);
		assertEquals(1, bb_.g_story.m_newPart.m_numer);
		assertTrue(bb_.g_story.m_storyTexts.p_First().alpha > 0);
		game.waitMs(1500);
		assertEquals(2, bb_.g_story.m_newPart.m_numer);
		// Left alone, the story goes on to the map (screen 8) within 4000 ms without a skip.
		assertTrue(game.waitFor(8, 4000));
		game.waitMs(3000).tap(200, 520);
		assertTrue(game.waitFor(9, 3000));
		// stage 0 passed (the summary's command): the mid story, skipped to the base
		bb_.g_screenManager.setScreen(106, 1);
		// Command 106 opens screen 7 with story number 1 instead of 0.
		assertEquals(7, game.screenId());
		assertEquals(1, bb_.g_story.m_storyNumber);
		game.waitMs(1000).tap(954, 714);
		assertTrue(game.waitFor(13, 3000));
	}

	@Test
	public void mapStartsUnlockedStagesAndRefusesLockedOnes() {
		GameDriver game = onMap();
		// LOG (off in the tutorial), then the hidden stage 2 point
		game.tap(824, 718).tap(640, 280).waitMs(1000);
		// Both taps are ignored and the map stays on screen 8.
		assertEquals(8, game.screenId());
		profile().questGetStageData(0).m_passedOnce = 1;
		reenterMap(game);
		// Even with stage 0 passed, stage 2 is visible but still locked, so the tap is ignored
		// again; stageUnlockConditions checks the same state directly.
		game.tap(640, 280).waitMs(1000);
		assertEquals(8, game.screenId());
		// BASE, its BACK, then PLAY: the first unplayed stage (1) starts with its log
		game.tap(564, 718);
		assertTrue(game.waitFor(13, 3000));
		game.waitMs(1500).tap(50, 730);
		assertTrue(game.waitFor(8, 3000));
		// PLAY opens the log (screen 12) for stage 1, still on level 1.
		game.waitMs(1500).tap(954, 718);
		assertTrue(game.waitFor(12, 3000));
		assertEquals(1, profile().questStageId);
		assertEquals(1, profile().questLevelId);
		game.waitMs(1000).tap(512, 704);
		assertTrue(game.waitFor(9, 3000));
		// The log's OK starts the game with exactly the level manager's quest stage 1 object as
		// the active stage.
		assertSame(bb_.g_levelManager.getQuestStage(1), profile().actStage);
	}

	@Test
	public void captainsLogTurnsPagesAndGoesBack() {
		GameDriver game = onMap();
		profile().questGetStageData(0).m_passedOnce = 1;
		reenterMap(game);
		game.tap(824, 718);
		assertTrue(game.waitFor(12, 3000));
		game.waitMs(1500);
		LogSiteList sites = profile().sites;
		// After stage 0 is passed, the log has two pages, and it opens on the newest one.
		assertEquals(2, sites.p_Count());
		assertSame(sites.p_Last(), bb_.g_logScreen.newSite);
		// PREV, NEXT, OK
		game.tap(200, 704).waitMs(1000);
		assertSame(sites.p_First(), bb_.g_logScreen.newSite);
		game.tap(824, 704).waitMs(1000);
		assertSame(sites.p_Last(), bb_.g_logScreen.newSite);
		// OK on the log returns to the map.
		game.tap(512, 704);
		assertTrue(game.waitFor(8, 3000));
	}

	@Test
	public void tutorialTipsShowWhenTheirConditionsHoldAndGoWhenTheirEraseConditionsHold() {
		GameDriver game = onMap();
		// On the map, tip 3 is shown, and the tap at 100,100 clears it.
		assertEquals(3, tipId());
		game.tap(100, 100).waitMs(1000);
		assertEquals(0, tipId());
		game.tap(200, 520);
		game.waitMs(2500);
		// Screen 11 may or may not appear before the game, so it is closed only when it is shown.
		if (game.screenId() == 11) {
			game.tap(512, 528);
		}
		assertTrue(game.waitFor(9, 3000));
		game.waitMs(2000);
		// Tip 1 shows once the game (screen 9) has run for 2000 ms.
		assertEquals(1, tipId());
		// a playable card, then the deck: no moves are left
		game.tap(392, 320).waitMs(1500);
		assertEquals(0, tipId());
		// The first deck tap brings tip 2 and the second one clears it.
		game.tap(459, 673).waitMs(2000);
		assertEquals(2, tipId());
		game.tap(459, 673).waitMs(1500);
		assertEquals(0, tipId());
	}

	@Test
	public void stageUnlockConditions() {
		GameDriver game = onMap();
		c_TStageData s0 = profile().questGetStageData(0), s1 = profile().questGetStageData(1), s2 = profile().questGetStageData(2);
		// At the start only stage 0 is unlocked, and stages 1 and 2 are not even visible.
		assertEquals(1, s0.p_iAmUnlocked());
		assertEquals(0, s1.m_visible);
		assertEquals(0, s2.m_visible);
		s0.m_passedOnce = 1;
		// p_prepare recomputes visibility: passing stage 0 shows stages 1 and 2 but unlocks only
		// stage 1.
		bb_.g_mapa.p_prepare();
		assertEquals(1, s1.m_visible);
		assertEquals(1, s1.p_iAmUnlocked());
		assertEquals(1, s2.m_visible);
		assertEquals(0, s2.p_iAmUnlocked());
		s1.m_passedOnce = 1;
		bb_.g_mapa.p_prepare();
		assertEquals(1, s2.p_iAmUnlocked());
		// p_iAmUnlocked gives 1 right after p_prepare, but m_unlocked becomes 1 only while the
		// running map plays 3000 ms more.
		game.waitMs(3000);
		assertEquals(1, s2.m_unlocked);
	}

	@Test
	public void logDatesPagesAndStageLogsShownOnce() {
		onMap();
		LogEntryProf lep = new LogEntryProf().init();
		// Date 0 is 1 January 1715, and each unit is one day. 26 gives the 27th; 27 gives 1
		// February, so months have 27 days. 12 × 27 = 324 gives 1 January 1716, a year of twelve
		// 27-day months.
		assertEquals("1 January 1715", lep.getDateTitle());
		lep.date = 26;
		assertEquals("27 January 1715", lep.getDateTitle());
		lep.date = 27;
		assertEquals("1 February 1715", lep.getDateTitle());
		lep.date = 12 * 27;
		assertEquals("1 January 1716", lep.getDateTitle());

		Profile p = profile();
		p.questStageId = 1;
		// For stage 1 the first call adds its log and returns 1. The second call finds it already
		// there and returns 0, so the count stays at 2.
		assertEquals(1, bb_T_LogScreen.g_logAtBegin(p));
		assertEquals(0, bb_T_LogScreen.g_logAtBegin(p));
		assertEquals(2, p.logs.p_Count());
		assertNotNull(p.questGetLog(2));
		assertNull(p.questGetLog(3));

		p.actSite = null;
		p.countLogsToSites();
		// The row count is maxHeight divided by the row size, truncated to int. No page side may
		// hold more lines than that.
		int rows = (int) (bb_.g_logScreen.maxHeight / bb_.g_logScreen.oneRowSize());
		SiteEnumerator it = p.sites.p_ObjectEnumerator();
		while (it.p_HasNext()) {
			LogSite s = it.p_NextObject();
			assertTrue(s.lines1.length <= rows && s.lines2.length <= rows);
		}
		LogSite last = p.sites.p_Last();
		// Paging the logs again makes the last page current and marks it for redraw. Its current
		// line is the newest log's date title, and the line after it is text starting with "We
		// reached".
		assertSame(last, p.actSite);
		assertEquals(1, last.redraw);
		String[] side = last.actSide == 0 ? last.lines1 : last.lines2;
		assertEquals(p.logs.p_Last().getDateTitle(), side[last.actLine]);
		assertTrue(side[last.actLine + 1].startsWith("We reached"));
		p.actSite = null;
		p.countLogsToSites();
		// Paging again with no new log leaves the last page's redraw at 0.
		assertEquals(0, p.sites.p_Last().redraw);
	}

	@Test
	public void tipConditions() {
		onMap();
		// "FADE" compiles to no condition. "TIP-DONE" in upper case and "stage-passed" in lower
		// case both compile below.
		assertNull(bb_T_Tutorial.g_compileTipCondition("FADE"));
		Tip tip = new Tip().init();
		tip.screen = bb_.g_mapa;
		TipCond done = bb_T_Tutorial.g_compileTipCondition("TIP-DONE 1");
		done.m_tip = tip;
		TipCond passed = bb_T_Tutorial.g_compileTipCondition("stage-passed 0");
		passed.m_tip = tip;
		tip.conditions.p_AddLast(done);
		tip.conditions.p_AddLast(passed);
		// TIP-DONE 1 stays 0 while tip 1 is still in the profile's lekcjeTutoriala list, and it
		// becomes 1 once the tip is removed from that list.
		assertEquals(0, done.p_check());
		assertEquals(0, passed.p_check());
		profile().lekcjeTutoriala.p_Remove(bb_.g_tutorial.p_getTip(1));
		assertEquals(1, done.p_check());
		// tip.check gives 1 only when every condition holds, the screen is the tip's own and the
		// level matches. It is 0 on the game screen, and also once tip.level is 2 while the quest
		// is on level 1.
		assertEquals(0, tip.check(bb_.g_mapa));
		profile().questGetStageData(0).m_passedOnce = 1;
		assertEquals(1, tip.check(bb_.g_mapa));
		assertEquals(0, tip.check(bb_.g_mainGame));
		tip.level = 2;
		assertEquals(0, tip.check(bb_.g_mapa));
		TipCond state = bb_T_Tutorial.g_compileTipCondition("STATE NORMAL");
		state.m_tip = bb_.g_tutorial.p_getTip(1);
		// Resolved against tip 1, the word NORMAL becomes the value 2.0.
		state.p_checkStateStrings();
		assertEquals(2.0f, state.m_value, 0f);
		TipCond fire = bb_T_Tutorial.g_compileTipCondition("FIRE");
		// FIRE holds only once the main game's state is 5.
		assertEquals(0, fire.p_check());
		bb_.g_mainGame.state = 5;
		assertEquals(1, fire.p_check());
	}
}
