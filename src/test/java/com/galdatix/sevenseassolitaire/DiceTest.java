/*
 * Plays the dice card's event picker and its four mini-games through GameDriver taps and frame
 * steps. levelOne reaches stage 0 level 1; dice opens the picker; stopAndGo stops on a chosen
 * event id and confirms it; closePopUp and backInLevel return to the level with everything landed.
 * The last three tests drive the mini-games' checks directly to test their scoring bands and hit
 * tests.
 */
package com.galdatix.sevenseassolitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiceTest {
	/**
	 * The OK button of the popup on screen 5.
	 */
	static final int POPUP_OK_X = 412, POPUP_OK_Y = 528;

	/** New quest from the main menu, through the story and the map, into stage 0 level 1. */
	static GameDriver levelOne() {
		GameDriver g = new GameDriver().start();
		assertTrue(g.waitFor(1, 10000));
		g.waitMs(2500);
		g.tap(710, 328);
		assertTrue(g.waitFor(7, 5000));
		g.waitMs(1500);
		g.tap(954, 714);
		assertTrue(g.waitFor(8, 5000));
		g.waitMs(2000);
		g.tap(954, 718);
		assertTrue(g.waitFor(11, 8000));
		g.waitMs(1000);
		g.tap(512, 528);
		assertTrue(g.waitFor(9, 5000));
		g.waitMs(1500);
		return g;
	}

	/** The event the dice card starts, as FlyingCard.Destroy calls it. */
	static void dice(GameDriver g) {
		// goDice is called straight away rather than playing a dice card, then screen 15 is
		// awaited.
		bb_.g_mainGame.goDice();
		assertTrue(g.waitFor(15, 3000));
	}

	/** Presses Stop while the wanted event is on show, then Go. */
	static void stopAndGo(GameDriver g, int id) {
		c_TDiceGame d = bb_.g_diceGame;
		for (int i = 0; i < 600; i++) {
			// Waits until the wanted event is fully shown and at least two frames remain before
			// m_nextTime, so the event cannot change before the Stop tap lands.
			if (d.m_state == 1 && d.m_viewA == 1.0f && c_TDiceGame.m_events.p_Last().id == id
					&& bb_app.g_Millisecs() + 2 * GameDriver.FRAME_MS <= d.m_nextTime) {
				break;
			}
			g.frames(1);
		}
		g.tap(625, 462);
		assertEquals(2, d.m_state);
		assertEquals(id, d.m_pickEvent.id);
		assertEquals(d.m_pickEvent, c_TDiceGame.m_events.p_Last());
		// Go is tapped at the same spot as Stop.
		g.waitMs(700);
		g.tap(625, 462);
	}

	/** Back in the level with every coin and card landed. */
	static void backInLevel(GameDriver g) {
		assertTrue(g.waitFor(9, 8000));
		// Waits up to 800 frames for all flying cash and cards to land.
		for (int i = 0; i < 800 && bb_T_FlyingCash.g_flyingCashList.p_Count() + bb_T_FlyingCard.g_flyingCards.p_Count() != 0; i++) {
			g.frames(1);
		}
		g.waitMs(500);
	}

	static void closePopUp(GameDriver g) {
		assertTrue(g.waitFor(5, 8000));
		g.waitMs(800);
		g.tap(POPUP_OK_X, POPUP_OK_Y);
	}

	/** Taps fire so that the click, three updates later, lands when the sweeping arrow is at rot. */
	static void fireAt(GameDriver g, boolean ships, float rot, float within) {
		for (int i = 0; i < 600; i++) {
			float r = ships ? bb_.g_gameShipsFiring.m_rot : bb_.g_gameCannonFire.m_rot;
			float dr = ships ? bb_.g_gameShipsFiring.m_dRot : bb_.g_gameCannonFire.m_dRot;
			// Repeats the arrow's motion three updates ahead: it moves by rSpeed × delta toward
			// m_dRot, stays within 0..1, and turns round at either end.
			float step = (ships ? bb_.g_gameShipsFiring.m_rSpeed : bb_.g_gameCannonFire.m_rSpeed) * GuiDeltaTime.g_delta;
			for (int k = 0; k < 3; k++) {
				r += dr > r ? step : -step;
				r = Math.max(0, Math.min(1, r));
				if (r == dr) {
					dr = dr == 1 ? 0 : 1;
				}
			}
			if (Math.abs(r - rot) < within) {
				break;
			}
			g.frames(1);
		}
		// The touch is held for two frames so that the press is seen before the release.
		g.touch(MotionEvent.ACTION_DOWN, 662, 546);
		g.frames(2);
		g.touch(MotionEvent.ACTION_UP, 662, 546);
		g.frames(1);
	}

	@Test
	public void diceCardInLevelTwoOpensTheDiceAndGoCarriesOutTheStoppedEvent() {
		GameDriver g = levelOne();
		// The six taps clear level 1, which leads to the summary (10) and then to level 2.
		int[][] run = {{392, 320}, {632, 320}, {512, 320}, {452, 260}, {572, 260}, {512, 200}};
		for (int[] xy : run) {
			g.tap(xy[0], xy[1]);
			g.waitMs(1200);
		}
		assertTrue(g.waitFor(10, 10000));
		g.waitMs(1000);
		g.tap(722, 728);
		assertTrue(g.waitFor(9, 8000));
		g.waitMs(2000);
		assertEquals(2, bb_.g_profileManager.m_profile.questLevelId);
		g.tap(459, 673);
		g.waitMs(1500);
		// The dice card is tapped twice, 1.5 s apart, before the picker opens.
		g.tap(459, 673);
		assertTrue(g.waitFor(15, 3000));
		Level level = bb_.g_mainGame.gameLevel;
		assertEquals(37, level.spot.p_Last().id);
		assertEquals(2, level.deck.p_Count());

		stopAndGo(g, 5);
		backInLevel(g);
		// Event 5 adds 300 to the score and leaves the spot card as it was.
		assertEquals(300, level.score);
		assertEquals(37, level.spot.p_Last().id);
		// Descriptions wrap at 240 px; the last of two overflowing words keeps its own line.
		GuiFunctions.setImageFont(bb_.g_diceGame.m_font2);
		String word = "WWWWWWWWWWWWWWWWWWWW";
		String[] lines = bb_.g_diceGame.p_breakTexts("a " + word + " " + word + "X");
		assertEquals(word + "X ", lines[lines.length - 1]);
	}

	@Test
	public void findTreasurePaysThousandForTheTreasureAndNothingWhenTheFlipsRunOut() {
		GameDriver g = levelOne();
		Level level = bb_.g_mainGame.gameLevel;
		dice(g);
		stopAndGo(g, 1);
		assertTrue(g.waitFor(16, 3000));
		g.waitMs(500);
		c_TFTCard treasure = null;
		c_Enumerator48 e = bb_.g_gameFindTreasure.m_cards.p_ObjectEnumerator();
		while (e.p_HasNext()) {
			c_TFTCard c = e.p_NextObject();
			// The card with m_n 1 is the treasure, and it pays 1000.
			if (c.m_n == 1) {
				treasure = c;
			}
		}
		g.tap(treasure.m_x, treasure.m_y);
		closePopUp(g);
		backInLevel(g);
		assertEquals(1000, level.score);

		dice(g);
		stopAndGo(g, 1);
		assertTrue(g.waitFor(16, 3000));
		g.waitMs(500);
		e = bb_.g_gameFindTreasure.m_cards.p_ObjectEnumerator();
		while (e.p_HasNext()) {
			c_TFTCard c = e.p_NextObject();
			if (c.m_n == 0 && bb_.g_gameFindTreasure.m_moves > 0) {
				g.tap(c.m_x, c.m_y);
				g.waitMs(400);
			}
		}
		assertEquals(0, bb_.g_gameFindTreasure.m_moves);
		closePopUp(g);
		backInLevel(g);
		// Using up every flip sets giveCash to -100, yet the score stays at 1000.
		assertEquals(-100, bb_.g_diceGame.m_giveCash);
		assertEquals(1000, level.score);
	}

	@Test
	public void higherOrLowerPaysTwoHundredForEachOfThreeRightGuesses() {
		GameDriver g = levelOne();
		Level level = bb_.g_mainGame.gameLevel;
		dice(g);
		stopAndGo(g, 2);
		assertTrue(g.waitFor(17, 3000));
		GameHigherCard game = bb_.g_gameHigherCard;
		for (int guess = 1; guess <= 3; guess++) {
			for (int i = 0; i < 300 && !(g.screenId() == 17 && game.m_alpha == 1.0f && game.m_moving == 0); i++) {
				g.frames(1);
			}
			g.waitMs(300);
			int next = game.m_cards.p_Last().m_cd.seqN;
			int shown = game.m_cardsOut.p_Last().m_cd.seqN;
			// Higher is at y 311 and lower at 451. giveCash adds up, to 200 after one right guess,
			// 400 after two and 600 after three.
			g.tap(512, next > shown ? 311 : 451);
			closePopUp(g);
			assertEquals(200 * guess, bb_.g_diceGame.m_giveCash);
		}
		backInLevel(g);
		assertEquals(600, level.score);
	}

	@Test
	public void cannonFirePaysByTheDistanceTheBallFlies() {
		GameDriver g = levelOne();
		Level level = bb_.g_mainGame.gameLevel;
		dice(g);
		stopAndGo(g, 3);
		assertTrue(g.waitFor(18, 3000));
		g.waitMs(500);
		fireAt(g, false, 0.54f, 0.04f);
		assertEquals(0.54f, bb_.g_gameCannonFire.m_rot, 0.04f);
		float x = 0;
		for (int i = 0; i < 900 && bb_.g_gameCannonFire.m_ball != null; i++) {
			x = bb_.g_gameCannonFire.m_ball.m_x;
			g.frames(1);
		}
		int d = (int) x;
		// Pay bands are over 800 for 1000, over 700 for 500, and 600 or more for 250.
		int pay = d > 800 ? 1000 : d > 700 ? 500 : d >= 600 ? 250 : 0;
		assertTrue(pay > 0);
		assertEquals(pay, bb_.g_diceGame.m_giveCash);
		closePopUp(g);
		backInLevel(g);
		assertEquals(pay, level.score);
	}

	@Test
	public void shipsFiringHitPaysTwoHundred() {
		GameDriver g = levelOne();
		Level level = bb_.g_mainGame.gameLevel;
		dice(g);
		stopAndGo(g, 4);
		assertTrue(g.waitFor(19, 3000));
		g.waitMs(500);
		fireAt(g, true, 0.5f, 0.02f);
		// hit 2 at rot 0.5 is the case shipShotHitsTheShipOnItsLineAndMissesOpenSea also checks.
		assertEquals(2, bb_.g_gameShipsFiring.m_ball.hit);
		closePopUp(g);
		assertEquals(200, bb_.g_diceGame.m_giveCash);
		backInLevel(g);
		assertEquals(200, level.score);
	}

	@Test
	public void goCarriesOutEachEventEffect() {
		GameDriver g = levelOne();
		Level level = bb_.g_mainGame.gameLevel;
		Profile profile = bb_.g_profileManager.m_profile;
		// The card tapped first gives a score above 0, which event 9 later brings back to 0.
		g.tap(392, 320);
		g.waitMs(1500);
		assertTrue(level.score > 0);

		dice(g);
		// Event 7 adds a ball and event 9 takes the balls and the score away. Event 14 empties the
		// deck (3 to 0) and 15 refills it to 5. Event 16 removes one table card and 8 removes them
		// all.
		stopAndGo(g, 7);
		backInLevel(g);
		assertEquals(1, profile.balls.p_Count());

		dice(g);
		stopAndGo(g, 9);
		backInLevel(g);
		assertEquals(0, profile.balls.p_Count());
		assertEquals(0, level.score);

		assertEquals(3, level.deck.p_Count());
		dice(g);
		stopAndGo(g, 14);
		backInLevel(g);
		assertEquals(0, level.deck.p_Count());

		dice(g);
		stopAndGo(g, 15);
		backInLevel(g);
		assertEquals(5, level.deck.p_Count());

		assertEquals(5, level.cards.p_Count());
		dice(g);
		stopAndGo(g, 16);
		backInLevel(g);
		assertEquals(4, level.cards.p_Count());

		dice(g);
		stopAndGo(g, 8);
		backInLevel(g);
		assertEquals(0, level.cards.p_Count());
	}

	@Test
	public void higherOrLowerCountsOnlyTheRightSideAndAWrongGuessEndsTheGame() {
		GameDriver g = new GameDriver().start();
		assertTrue(g.waitFor(1, 10000));
		g.waitMs(1000);
		GameHigherCard game = bb_.g_gameHigherCard;
		// Each case is the choice (1 or 2), the shown card id, the next card id and the pay.
		// Choice 1 pays when the next card is higher, choice 2 when it is lower; a wrong guess
		// pays 0 and sets m_dAlpha to 0.
		int[][] cases = {{1, 5, 9, 200}, {1, 9, 5, 0}, {2, 9, 5, 200}, {2, 5, 9, 0}};
		for (int[] c : cases) {
			game.m_cards = new HCCardList().m_List_new();
			game.m_cards.p_AddLast(bb_T_GameHigherCard.g_createGHCard(bb_T_Card.g_CreateCardById(2), 1));
			game.m_cards.p_AddLast(bb_T_GameHigherCard.g_createGHCard(bb_T_Card.g_CreateCardById(3), 2));
			game.m_lastCard = bb_T_GameHigherCard.g_createGHCard(bb_T_Card.g_CreateCardById(c[1]), 3);
			game.m_cardsOut = new HCCardList().m_List_new();
			game.m_cardsOut.p_AddLast(game.m_lastCard);
			game.m_cardsOut.p_AddLast(bb_T_GameHigherCard.g_createGHCard(bb_T_Card.g_CreateCardById(c[2]), 4));
			game.m_wybrano = c[0];
			game.m_dAlpha = 1.0f;
			bb_.g_diceGame.m_giveCash = 0;
			game.p_check();
			assertEquals(c[3], bb_.g_diceGame.m_giveCash);
			assertEquals(c[3] == 0 ? 0.0f : 1.0f, game.m_dAlpha, 0.0f);
		}
	}

	@Test
	public void cannonDistanceBandsKeepEachBoundaryInTheLowerBand() {
		GameDriver g = new GameDriver().start();
		assertTrue(g.waitFor(1, 10000));
		g.waitMs(1000);
		// A distance of exactly 600 pays 250, 700 still pays 250, and 800 still pays 500.
		int[][] cases = {{599, 0}, {600, 250}, {700, 250}, {701, 500}, {800, 500}, {801, 1000}};
		for (int[] c : cases) {
			bb_.g_diceGame.m_giveCash = 0;
			bb_.g_gameCannonFire.p_check2(c[0]);
			assertEquals(c[1], bb_.g_diceGame.m_giveCash);
		}
	}

	@Test
	public void shipShotHitsTheShipOnItsLineAndMissesOpenSea() {
		GameDriver g = new GameDriver().start();
		assertTrue(g.waitFor(1, 10000));
		g.waitMs(1000);
		c_TGameShipFiring game = bb_.g_gameShipsFiring;
		game.p_prepare();
		// rot 0.75, 0.5 and 0.24 hit the three ship lines, and the two ends, 0 and 1, miss.
		float[][] cases = {{0.75f, 1}, {0.5f, 2}, {0.24f, 3}, {0.0f, 0}, {1.0f, 0}};
		for (float[] c : cases) {
			game.m_rot = c[0];
			game.p_fire();
			assertEquals((int) c[1], game.m_ball.hit);
		}
	}
}
