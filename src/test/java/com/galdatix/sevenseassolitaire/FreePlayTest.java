/*
 * Drives the free-play stage list by real taps under Robolectric and checks the profile and level
 * those taps leave behind. boot waits for the main menu, and toFreePlay and toMainMenu move
 * between screens. Each test reads the game's globals after simulated frames, so its taps, waits
 * and checks must stay in this order.
 */
package com.galdatix.sevenseassolitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FreePlayTest {
	/**
	 * Waits up to 10 s for screen 1, then 1500 ms, that is 1500 / 17 = 88 frames, before any tap.
	 */
	static GameDriver boot() {
		GameDriver game = new GameDriver().start();
		assertTrue(game.waitFor(1, 10000));
		return game.waitMs(1500);
	}

	/** Main menu gui 2 (gfx/gui/mainMenu/en/title.txt); the stage view's buttons are in moreLevels.txt. */
	static GameDriver toFreePlay(GameDriver game) {
		game.tap(710, 404);
		assertTrue(game.waitFor(21, 5000));
		return game.waitMs(500);
	}

	/** Game MENU, then the options' MENU button, back to the main menu. */
	static GameDriver toMainMenu(GameDriver game) {
		// (960, 36) opens screen 2 from play; (342, 584) there returns to screen 1.
		game.waitMs(3000).tap(960, 36);
		assertTrue(game.waitFor(2, 5000));
		game.waitMs(500).tap(342, 584);
		assertTrue(game.waitFor(1, 5000));
		return game.waitMs(500);
	}

	/**
	 * Collects ids in enumeration order, so equal lists mean the same cards in the same order.
	 */
	static List<Integer> deck() {
		List<Integer> ids = new ArrayList<Integer>();
		c_Enumerator14 it = bb_.g_mainGame.gameLevel.deck.p_ObjectEnumerator();
		while (it.p_HasNext()) {
			ids.add(it.p_NextObject().id);
		}
		return ids;
	}

	@Test
	public void aStageStartsFromItsFrameAndItsLastLevelLeadsBackToTheStageList() {
		GameDriver game = boot();
		Profile profile = bb_.g_profileManager.m_profile;
		profile.questLevelId = 1; // a quest begun: its level id equals stage 1's level count
		toFreePlay(game);
		// No stage is active before the tap, so stage 1 starts at level 1 rather than resuming.
		assertNull(bb_.g_moreLevels.m_actStage);
		game.tap(300, 250);
		assertTrue(game.waitFor(9, 5000));
		assertEquals(2, profile.tryb);
		assertEquals(1, profile.moreStageId);
		assertEquals(1, profile.moreLevelId);
		assertSame(bb_.g_levelManager.getMoreStage(1), bb_.g_mainGame.gameStage);
		assertTrue(deck().contains(103)); // dealt as free play, not as the tutorial
		drawToTheSummary(game);
		// screens holds every id seen since boot, so the check below proves screens 5 and 8 never
		// appeared on the way back to the list.
		game.waitMs(3000).tap(722, 728);
		assertTrue(game.waitFor(21, 5000));
		assertFalse(game.screens.contains(5) || game.screens.contains(8));
		assertNull(bb_.g_moreLevels.m_actStage);
	}

	/** Takes out the dice card (it has a test of its own) and draws until the summary. */
	static void drawToTheSummary(GameDriver game) {
		// Only the first card with id 103 goes, and the loop stops at once after removing it.
		c_Enumerator14 it = bb_.g_mainGame.gameLevel.deck.p_ObjectEnumerator();
		while (it.p_HasNext()) {
			Card c = it.p_NextObject();
			if (c.id == 103) {
				bb_.g_mainGame.gameLevel.deck.p_Remove(c);
				break;
			}
		}
		game.waitMs(1000);
		// At most 40 draws at 700 ms (41 frames) each; a draw on the empty deck ends the level,
		// giving screen 10.
		for (int i = 0; i < 40 && game.screenId() == 9; i++) {
			game.tap(459, 673).waitMs(700);
		}
		assertTrue(game.waitFor(10, 5000));
	}

	@Test
	public void summaryRestartDealsTheLevelAgainAfterATutorialSummary() {
		GameDriver game = boot();
		ServicesTest.playFirstLevel(game);
		game.tap(722, 728);
		assertTrue(game.waitFor(9, 8000));
		toMainMenu(game);
		toFreePlay(game).tap(300, 250);
		assertTrue(game.waitFor(9, 5000));
		Level level = bb_.g_mainGame.gameLevel;
		drawToTheSummary(game);
		// (302, 728) is the summary's restart; a different Level object shows the level was dealt
		// anew.
		game.waitMs(3000).tap(302, 728);
		assertTrue(game.waitFor(9, 5000));
		assertNotSame(level, bb_.g_mainGame.gameLevel);
	}

	@Test
	public void continueResumesTheSavedLevelAlsoAfterTheAppRestarts() {
		GameDriver game = boot();
		toFreePlay(game).tap(300, 250);
		assertTrue(game.waitFor(9, 5000));
		game.waitMs(3000).tap(459, 673).waitMs(1500);
		Level level = bb_.g_mainGame.gameLevel;
		List<Integer> deck = deck();
		toMainMenu(game);
		toFreePlay(game);
		assertSame(bb_.g_levelManager.getMoreStage(1), bb_.g_moreLevels.m_actStage);
		assertEquals(1, bb_.g_moreLevels.m_objectivesList.p_Count());
		game.tap(830, 664);
		assertTrue(game.waitFor(9, 5000));
		assertSame(level, bb_.g_mainGame.gameLevel);
		toMainMenu(game);
		// A new activity has only saved state to go on, so equal deck ids show the level was
		// resumed, not redealt.
		game.restart();
		assertTrue(game.waitFor(1, 10000));
		game.waitMs(1500);
		toFreePlay(game).tap(830, 664);
		assertTrue(game.waitFor(9, 5000));
		assertEquals(2, bb_.g_profileManager.m_profile.tryb);
		assertEquals(deck, deck());
	}

	@Test
	public void restartDealsTheStageAgainAndAbortClearsIt() {
		GameDriver game = boot();
		toFreePlay(game).tap(515, 250);
		assertTrue(game.waitFor(9, 5000));
		Profile profile = bb_.g_profileManager.m_profile;
		Level level = bb_.g_mainGame.gameLevel;
		int full = level.deck.p_Count();
		game.waitMs(3000).tap(459, 673).waitMs(1500);
		assertEquals(full - 1, level.deck.p_Count());
		toMainMenu(game);
		// (690, 664) goes through the screen 5 confirmation at (412, 528) and deals stage 2 again
		// with its full deck.
		toFreePlay(game).tap(690, 664);
		assertTrue(game.waitFor(5, 5000));
		game.waitMs(1000).tap(412, 528);
		assertTrue(game.waitFor(9, 5000));
		assertNotSame(level, bb_.g_mainGame.gameLevel);
		assertEquals(2, profile.moreStageId);
		assertEquals(1, profile.moreLevelId);
		assertEquals(full, bb_.g_mainGame.gameLevel.deck.p_Count());
		toMainMenu(game);
		// (550, 664), with the same confirmation, aborts: the list returns with no active stage
		// and both ids at 0.
		toFreePlay(game).tap(550, 664);
		assertTrue(game.waitFor(5, 5000));
		game.waitMs(1000).tap(412, 528);
		assertTrue(game.waitFor(21, 5000));
		assertNull(bb_.g_moreLevels.m_actStage);
		assertEquals(0, profile.moreStageId);
		assertEquals(0, profile.moreLevelId);
	}
}
