/*
 * Plays the game's rules through real taps. Each test boots with start, puts the profile into a
 * quest level or a free-play stage, then taps cards, the deck, the cannon or summary buttons and
 * checks level, profile and globals after each step. reach waits for a settled screen and closes
 * popups on the way. The finders pick cards by face, fit or position, and shoot and clearByShots
 * spend balls handed out by giveBalls.
 */
package com.galdatix.sevenseassolitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	GameDriver game;

	Profile profile() {
		return bb_.g_profileManager.m_profile;
	}

	Level level() {
		return bb_.g_mainGame.gameLevel;
	}

	Card spot() {
		return level().spot.p_Last();
	}

	GameDriver start() {
		game = new GameDriver().start();
		return game.waitMs(3000);
	}

	/** Begins a new quest and continues it at the given stage and level. */
	void quest(int stage, int lvl) {
		profile().questStartNew();
		profile().questStageId = stage;
		profile().questLevelId = lvl;
		profile().questAktScreenId = 9;
		bb_.g_screenManager.goToScreen(102, 1);
		// reach(9) returns only when play is in state 2, so the caller can tap at once.
		reach(9);
	}

	/** Starts a free-play stage through the code's own command 107. */
	void more(int stage) {
		profile().moreStageId = stage;
		bb_.g_screenManager.goToScreen(107, 1);
		reach(9);
	}

	/** Waits for the settled summary and taps one of its buttons. */
	void onSummaryTap(int x, int y) {
		assertTrue(reach(10));
		game.waitMs(1000);
		game.tap(x, y);
	}

	/**
	 * Waits until the screen is settled (normal play on 9, awards and objectives checked on 10),
	 * closing award and objectives popups on the way.
	 */
	boolean reach(int screen) {
		// At most 900 frames, about 15.3 s simulated; screen 27, and screen 11 in objectives state
		// 1, are tapped at (512, 528) to close them.
		for (int t = 0; t < 900 && !settled(screen); t++) {
			if (game.screenId() == 27 || (game.screenId() == 11 && bb_.g_objectivesDone.state == 1)) {
				game.tap(512, 528);
			}
			game.frames(1);
		}
		return settled(screen);
	}

	boolean settled(int screen) {
		c_TLevelSummary summary = bb_.g_levelSummary;
		// Other screens need only the id; 9 also needs state 2, and 10 needs both summary flags
		// set.
		return game.screenId() == screen && (screen != 9 || bb_.g_mainGame.state == 2)
				&& (screen != 10 || (summary.m_awardsChecked != 0 && summary.m_bylo != 0));
	}

	boolean fits(Card c) {
		return bb_.g_mainGame.checkSequence(spot(), c) != 0;
	}

	/** A free face-up card that is not wild, fitting the spot or not as asked, or null. */
	Card free(boolean fitting) {
		c_Enumerator14 e = level().cards.p_ObjectEnumerator();
		while (e.p_HasNext()) {
			Card c = e.p_NextObject();
			// Returns the first match in enumeration order, and never a wild card.
			if (c.shown != 0 && c.uncovered != 0 && c.isWild == 0 && fits(c) == fitting) {
				return c;
			}
		}
		return null;
	}

	Card card(int seqN) {
		return BaseShopTest.card(level(), seqN);
	}

	Card cardAt(int x, int y) {
		c_Enumerator14 e = level().cards.p_ObjectEnumerator();
		while (e.p_HasNext()) {
			Card c = e.p_NextObject();
			if (c.x == x && c.y == y) {
				return c;
			}
		}
		return null;
	}

	void tap(Card c) {
		game.tap(c.x, c.y);
		game.waitMs(700);
	}

	void drawDeck() {
		game.tap(450, 670);
		game.waitMs(900);
	}

	void giveBalls(int n) {
		for (int i = 0; i < n; i++) {
			profile().balls.p_AddLast(new Card().initCard());
		}
	}

	/** Aims the cannon from the ball rack and fires at the card. */
	void shoot(Card c) {
		// (780, 714) picks a ball from the rack and the second tap fires; 2000 ms lets the shot
		// finish before the next check.
		game.tap(780, 714);
		game.waitMs(300);
		game.tap(c.x, c.y);
		game.waitMs(2000);
	}

	/** Shoots every free face-up card until the table is empty. */
	void clearByShots() {
		// At most 20 shots. Each round takes the last free face-up card found and hands out one
		// ball for it, or waits 500 ms when none is free yet.
		for (int n = 0; n < 20 && level().cards.p_Count() > 0; n++) {
			Card free = null;
			c_Enumerator14 e = level().cards.p_ObjectEnumerator();
			while (e.p_HasNext()) {
				Card c = e.p_NextObject();
				if (c.shown != 0 && c.uncovered != 0) {
					free = c;
				}
			}
			if (free == null) {
				game.waitMs(500);
			} else {
				giveBalls(1);
				shoot(free);
			}
		}
	}

	/** The dice event has a test of its own; these levels leave it out of the deck. */
	void removeDice() {
		c_Enumerator14 e = level().deck.p_ObjectEnumerator();
		while (e.p_HasNext()) {
			Card c = e.p_NextObject();
			if (c.id == 103) {
				level().deck.p_Remove(c);
			}
		}
	}

	/** In q2_1 the deck draws a K first; plays the twelve table cards Q down to A. */
	void playChainFromKing() {
		drawDeck();
		assertEquals(13, spot().seqN);
		for (int s = 12; s >= 1; s--) {
			tap(card(s));
		}
	}

	@Test
	public void playsALevelToItsSummary() {
		start();
		game.tap(710, 404);
		assertTrue(game.waitFor(21, 3000));
		game.waitMs(1500);
		game.tap(300, 250);
		reach(9);
		int deck = level().deck.p_Count();
		drawDeck();
		// One draw moves a card from the deck to the spot, which is then a K (seqN 13).
		assertEquals(deck - 1, level().deck.p_Count());
		assertEquals(13, spot().seqN);
		Card five = card(5);
		game.tap(five.x, five.y);
		// A 5 does not fit on the K: badA is set, the card stays and the score stays 0.
		assertTrue(five.badA > 0);
		assertTrue(level().cards.p_Contains(five));
		assertEquals(0, level().score);
		Card ace = card(1);
		// The ace fits on the K, so the sequence wraps, and the play scores 3.
		tap(ace);
		assertEquals(ace, spot());
		assertEquals(3, level().score);
		for (int s = 2; s <= 12; s++) {
			tap(card(s));
		}
		assertEquals(0, level().cards.p_Count());
		assertTrue(reach(10));
	}

	@Test
	public void combosMultiplierAndGold() {
		start();
		more(1);
		playChainFromKing();
		assertEquals(12, level().maxCombo);
		game.waitMs(2500);
		// 3 points a card; a coin of 50 for each card that covers nothing and for each card
		// played past the minimum combo of 5
		assertEquals(12 * 3 + (12 + 6) * 50, level().score);
		assertEquals(1.7f, level().mn, 0.001f);
		assertTrue(reach(10));
		// Score is 12 * 3 + 18 * 50 = 936, and the summary pays (score + 500) times mn: (936 +
		// 500) * 1.7 = 2441.2, cut to 2441.
		int cash = (int) ((level().score + 500) * level().mn);
		assertEquals(cash, bb_.g_levelSummary.m_allCash);
		assertEquals(cash, profile().countAllCash());
	}

	@Test
	public void toolsCardReleasesTheRocks() {
		start();
		quest(1, 1);
		Card rock = cardAt(632, 200);
		// deski 1 marks the rock: tapping it leaves it on the table, still covered.
		assertEquals(1, rock.deski);
		tap(rock);
		assertTrue(level().cards.p_Contains(rock));
		assertEquals(0, rock.uncovered);
		giveBalls(2);
		shoot(cardAt(272, 280));
		// Each shot at the two lower cards takes tools down by one. At 0 the card at (332, 200) is
		// gone, no undo task remains, and 1000 ms later the rock is open.
		assertEquals(1, level().tools);
		shoot(cardAt(392, 280));
		assertEquals(0, level().tools);
		assertNull(cardAt(332, 200));
		assertEquals(0, bb_T_UndoTasks.g_undoTasks.p_Count());
		assertEquals(6, bb_T_Captions.g_captionsList.p_Last().m_n);
		game.waitMs(1000);
		assertEquals(1, rock.shown);
		assertEquals(1, rock.uncovered);
	}

	@Test
	public void wildCardAndCannonShotWithCancel() {
		start();
		quest(0, 2);
		Card wild = null;
		c_Enumerator14 e = level().cards.p_ObjectEnumerator();
		while (e.p_HasNext()) {
			Card c = e.p_NextObject();
			wild = c.isWild != 0 ? c : wild;
		}
		assertNotNull(wild);
		tap(free(true));
		assertEquals(1, level().combo);
		giveBalls(1);
		game.tap(780, 714);
		game.waitMs(300);
		// Taking a ball enters state 5 and takes it from the rack; (910, 614) cancels, giving
		// state 2 and the ball back.
		assertEquals(5, bb_.g_mainGame.state);
		assertEquals(0, profile().balls.p_Count());
		game.tap(910, 614);
		game.waitMs(1500);
		assertEquals(2, bb_.g_mainGame.state);
		assertEquals(1, profile().balls.p_Count());
		Card other = free(false);
		// A shot card need not fit: it still becomes the spot and raises the combo to 2.
		shoot(other);
		assertEquals(other, spot());
		assertEquals(2, level().combo);
		assertEquals(1, profile().allCannonShots);
		// Shoots, fitting cards first, until the wild card is free to tap.
		while (wild.uncovered == 0) {
			giveBalls(1);
			shoot(free(true) != null ? free(true) : free(false));
		}
		int balls = profile().balls.p_Count();
		tap(wild);
		game.waitMs(1500);
		assertTrue(!level().cards.p_Contains(wild));
		assertEquals(balls + 1, profile().balls.p_Count());
	}

	@Test
	public void buyACannonballWithGold() {
		start();
		quest(1, 1);
		// With no gold, (910, 614) and the confirmation at (412, 528) buy nothing. With 8000 gold
		// set, the same taps buy one ball and countAllCash ends at 1000.
		game.tap(910, 614);
		assertTrue(reach(5));
		game.waitMs(500);
		game.tap(412, 528);
		assertTrue(reach(9));
		assertEquals(0, profile().balls.p_Count());
		profile().bought_scores = 8000;
		game.waitMs(500);
		game.tap(910, 614);
		assertTrue(reach(5));
		game.waitMs(500);
		game.tap(412, 528);
		assertTrue(reach(9));
		assertEquals(1, profile().balls.p_Count());
		assertEquals(1000, profile().countAllCash());
	}

	@Test
	public void undoTakesBackTheLastMove() {
		start();
		// The item is added before more(1) deals the level, which then has 2 undos.
		profile().items.p_AddLast(Base.g_getShopItem(14));
		more(1);
		assertEquals(2, level().undos);
		drawDeck();
		Card king = spot();
		Card queen = card(12);
		tap(queen);
		assertEquals(1, level().combo);
		game.waitMs(2000);
		// (290, 714) undoes the queen: it goes back to the table with the K on the spot, and combo
		// and score are back at 0.
		game.tap(290, 714);
		game.waitMs(1500);
		assertTrue(level().cards.p_Contains(queen));
		assertEquals(king, spot());
		assertEquals(0, level().combo);
		assertEquals(0, level().score);
		assertEquals(1, level().undos);
		game.tap(290, 714);
		game.waitMs(1500);
		assertEquals(0, level().undos);
		assertEquals(0, bb_T_UndoTasks.g_undoTasks.p_Count());
		Card top = spot();
		// With undos and undo tasks both at 0, the button does nothing and the spot is unchanged.
		game.tap(290, 714);
		game.waitMs(1500);
		assertEquals(0, level().undos);
		assertEquals(top, spot());
	}

	@Test
	public void hintsGlowOnPlayableCards() {
		start();
		quest(0, 1);
		float glow = 0;
		for (int i = 0; i < 60; i++) {
			game.frames(1);
			glow = Math.max(glow, bb_.g_mainGame.hintAlpha);
		}
		assertTrue(glow > 0);
		assertEquals(1, free(true).isHint);
		assertEquals(0, free(false) == null ? 0 : free(false).isHint);
		quest(1, 1);
		// In quest 1, 1 no hint glows until shop item 8 is added to the profile.
		game.frames(60);
		assertEquals(0, bb_.g_mainGame.hintAlpha, 0);
		profile().items.p_AddLast(Base.g_getShopItem(8));
		glow = 0;
		for (int i = 0; i < 60; i++) {
			game.frames(1);
			glow = Math.max(glow, bb_.g_mainGame.hintAlpha);
		}
		assertTrue(glow > 0);
	}

	@Test
	public void objectivesAndTheirPopup() {
		start();
		quest(2, 1);
		c_TStageData data = profile().actStageData;
		Objective combo = data.m_actObjectives.p_First();
		Objective perfect = data.m_actObjectives.p_Last();
		assertEquals(2, combo.type);
		assertEquals(1, perfect.type);
		// A held touch at (200, 30) opens objInfo within 5 frames; the release follows.
		game.touch(MotionEvent.ACTION_DOWN, 200, 30);
		game.frames(5);
		assertNotNull(bb_.g_mainGame.objInfo);
		game.touch(MotionEvent.ACTION_UP, 200, 30);
		playChainFromKing();
		// The combo objective is met during play, so screen 11 opens over mainGame. The perfect
		// objective is met only at the summary, where 11 opens again over g_levelSummary.
		assertTrue(game.waitFor(11, 3000));
		assertEquals(bb_.g_mainGame, bb_.g_objectivesDone.screen);
		assertEquals(1, combo.passed);
		assertEquals(0, perfect.passed);
		while (game.screenId() == 11) {
			game.tap(512, 528);
			game.waitMs(500);
		}
		assertTrue(game.waitFor(10, 15000));
		assertTrue(game.waitFor(11, 5000));
		assertEquals(bb_.g_levelSummary, bb_.g_objectivesDone.screen);
		assertEquals(1, perfect.passed);
		assertTrue(reach(10));
	}

	@Test
	public void levelSummaryRestartAwardsNextAndUnmetObjectives() {
		start();
		quest(1, 1);
		clearByShots();
		onSummaryTap(302, 728);
		assertTrue(reach(9));
		// The restart at (302, 728) deals level 1 again with its 7 table cards.
		assertEquals(7, level().cards.p_Count());
		clearByShots();
		onSummaryTap(512, 728);
		// (512, 728) opens screen 28, and (512, 728) there returns to the summary, whose (722,
		// 728) moves on to level 2.
		assertTrue(reach(28));
		game.waitMs(1000);
		game.tap(512, 728);
		onSummaryTap(722, 728);
		assertTrue(reach(9));
		assertEquals(2, profile().questLevelId);
		removeDice();
		while (level().deck.p_Count() > 0) {
			drawDeck();
		}
		// A draw on the empty deck ends the level with cards left. Next leads to screen 5,
		// confirming it leads to 8, and the stage is not passed.
		drawDeck();
		onSummaryTap(722, 728);
		assertTrue(reach(5));
		game.waitMs(500);
		game.tap(412, 528);
		assertTrue(reach(8));
		assertEquals(0, profile().actStageData.m_passedOnce);
	}

	@Test
	public void stageCompletionMarksTheStagePassed() {
		start();
		quest(2, 1);
		playChainFromKing();
		onSummaryTap(722, 728);
		assertTrue(reach(9));
		clearByShots();
		onSummaryTap(722, 728);
		// Level 1, won by the chain, and level 2, won by shots, complete stage 2, so next goes to
		// screen 13 and the stage counts as passed.
		assertTrue(reach(13));
		assertEquals(1, profile().questStagePassed(2));
	}

	@Test
	public void coverUncoverAndEndingOnTheEmptyDeckWithStars() {
		start();
		quest(0, 1);
		Card covered = null;
		c_Enumerator14 e = level().cards.p_ObjectEnumerator();
		while (e.p_HasNext()) {
			Card c = e.p_NextObject();
			covered = c.shown == 0 ? c : covered;
		}
		tap(covered);
		assertTrue(level().cards.p_Contains(covered));
		// At most 30 moves, playing a fitting card when there is one and drawing otherwise, until
		// one table card or none is left.
		for (int n = 0; n < 30 && level().cards.p_Count() > 1; n++) {
			if (free(true) != null) {
				tap(free(true));
			} else {
				drawDeck();
			}
		}
		assertTrue(!level().cards.p_Contains(covered) || covered.uncovered == 1);
		while (level().deck.p_Count() > 0) {
			drawDeck();
		}
		drawDeck();
		assertTrue(reach(10));
		c_TLevelData result = profile().actStageData.p_getLevelData(1);
		assertEquals(1, result.m_cards);
		assertEquals(2, result.m_stars);
		// The stored score adds 250 before the multiplier, where the cleared table in
		// combosMultiplierAndGold added 500; with one card left the level gets 2 stars.
		assertEquals((int) ((level().score + 250) * level().mn), result.m_score);
	}

	@Test
	public void shallowsKeepReefsCoveredUntilTheLastShallowIsPlayed() {
		start();
		quest(1, 2);
		Card reef = cardAt(632, 200);
		assertEquals(1, level().reefs);
		assertEquals(0, reef.uncovered);
		giveBalls(2);
		shoot(cardAt(272, 280));
		// The first shot leaves the reef counter at 1 and the reef covered; only the second brings
		// it to 0.
		assertEquals(1, level().reefs);
		assertEquals(0, reef.uncovered);
		shoot(cardAt(392, 280));
		assertEquals(0, level().reefs);
		assertEquals(0, bb_T_UndoTasks.g_undoTasks.p_Count());
		assertEquals(4, bb_T_Captions.g_captionsList.p_Last().m_n);
		game.waitMs(1000);
		assertEquals(1, reef.uncovered);
	}

	@Test
	public void stormCardNeedsTwoLegalTapsAndUndoBringsTheStormBack() {
		start();
		quest(2, 2);
		Card storm = cardAt(512, 330);
		assertEquals(1, storm.storm);
		// Puts a card with id storm.seqN % 13 + 1 on the spot (13 gives 1, 7 gives 8), so the
		// storm card can be played legally.
		level().spot.p_AddLast(bb_T_Card.g_CreateCardById(storm.seqN % 13 + 1));
		tap(storm);
		// The first legal tap makes the storm card the spot but leaves it on the table with storm
		// cleared.
		assertEquals(storm, spot());
		assertTrue(level().cards.p_Contains(storm));
		assertEquals(0, storm.storm);
		game.tap(290, 714);
		game.waitMs(1500);
		// Undo brings storm back and takes the card off the spot, so two legal taps are needed
		// again.
		assertEquals(1, storm.storm);
		assertTrue(spot() != storm);
		level().spot.p_AddLast(bb_T_Card.g_CreateCardById(storm.seqN % 13 + 1));
		tap(storm);
		assertTrue(level().cards.p_Contains(storm));
		level().spot.p_AddLast(bb_T_Card.g_CreateCardById(storm.seqN % 13 + 1));
		tap(storm);
		assertTrue(!level().cards.p_Contains(storm));
	}

	@Test
	public void multiplierJumpsToFiveAtThree() {
		start();
		more(1);
		// Starting mn at 2.5, the twelve-card chain ends with mn at 5.0.
		level().mn = 2.5f;
		playChainFromKing();
		game.waitMs(2500);
		assertEquals(5.0f, level().mn, 0);
	}

	@Test
	public void aRestartedLevelIsTheOneSavedAndResumed() {
		start();
		quest(1, 1);
		clearByShots();
		onSummaryTap(302, 728);
		assertTrue(reach(9));
		// After the app restart only saved state remains, and command 102 resumes the restarted
		// level with all 7 cards.
		game.restart();
		game.waitMs(3000);
		bb_.g_screenManager.goToScreen(102, 1);
		assertTrue(reach(9));
		assertEquals(7, level().cards.p_Count());
	}

	/** A new quest with stages 0 to stage-1 marked passed, as the summary marks a won stage, continued at the level. */
	void questAfterPassing(int stage, int lvl) {
		profile().questStartNew();
		for (int s = 0; s < stage; s++) {
			profile().questGetStageData(s).m_passedOnce = 1;
		}
		profile().questStageId = stage;
		profile().questLevelId = lvl;
		profile().questAktScreenId = 9;
		bb_.g_screenManager.goToScreen(102, 1);
	}

	/** The unlock bought on the buy screen, the store stand-in told by this test to answer paid. */
	void buyTheGame() {
		MonkeyStore.testMarkBought(ServicesTest.UNLOCK);
		// Screen 1 must show first; the taps at (266, 247) and (390, 508) then lead through
		// screens 22 and 202.
		assertTrue(game.waitFor(1, 10000));
		ServicesTest.answered(game.waitMs(2000));
		game.tap(266, 247);
		assertTrue(game.waitFor(22, 5000));
		game.waitMs(2000).tap(390, 508);
		// The bought mark is cleared after screen 202, yet g_IsProductPurchased still reports 1.
		assertTrue(game.waitFor(202, 5000));
		MonkeyStore.testClearBought();
		assertEquals(1, BuyScreen.g_IsProductPurchased());
	}

	@Test
	public void theBuyScreenComesAfterEighteenPassedLevelsWhileNotBought() {
		start();
		questAfterPassing(7, 1);
		assertTrue(reach(9));
		assertEquals(18, profile().countPassedLevels());
		removeDice();
		while (level().deck.p_Count() > 0) {
			drawDeck();
		}
		drawDeck();
		onSummaryTap(722, 728);
		// Ending the level by an empty deck, with the game not bought, opens screen 22. Screen 202
		// then shows m_txtIAP[3], and nothing is bought.
		assertTrue(game.waitFor(22, 5000));
		game.waitMs(2000).tap(390, 508);
		assertTrue(game.waitFor(202, 5000));
		assertEquals(bb_.g_waitWindow.m_txtIAP[3], bb_.g_infoWindow.m_text);
		assertEquals(0, BuyScreen.g_IsProductPurchased());
	}

	@Test
	public void aBoughtGameShowsTheRateScreenOncePastFiftyPassedLevels() {
		start();
		buyTheGame();
		questAfterPassing(18, 1);
		// With 18 stages passed, rate screen 24 shows at once and is counted once; (70, 724)
		// leaves it for play.
		assertTrue(game.waitFor(24, 3000));
		assertEquals(1, profile().rateScreenShowCount);
		game.waitMs(1500).tap(70, 724);
		assertTrue(reach(9));
	}

	/** A bought, rated game wins the stage's last level and reaches that stage's ending log. */
	void endingLogAfterWinning(int stage, int lastLevel) {
		start();
		buyTheGame();
		profile().rated = 1;
		questAfterPassing(stage, lastLevel);
		assertTrue(reach(9));
		clearByShots();
		onSummaryTap(722, 728);
		assertTrue(reach(12));
	}

	@Test
	public void passingTheLastStageLeadsThroughItsEndingLogToTheOutro() {
		endingLogAfterWinning(33, 4);
		// Stage 33's ending log sets endingLog; its tap leads to story 2 on screen 7, then to
		// screen 13.
		assertEquals(1, bb_.g_logScreen.endingLog);
		game.waitMs(2000).tap(512, 704);
		assertTrue(game.waitFor(7, 5000));
		assertEquals(2, bb_.g_story.m_storyNumber);
		game.waitMs(1000).tap(954, 714);
		assertTrue(game.waitFor(13, 5000));
	}

	@Test
	public void anEarlierEndingLogDoesNotTurnTheLastStagesStartLogIntoTheOutro() {
		endingLogAfterWinning(1, 2);
		game.waitMs(2000).tap(512, 704);
		assertTrue(game.waitFor(13, 5000));
		for (int s = 1; s < 33; s++) {
			profile().questGetStageData(s).m_passedOnce = 1;
		}
		game.waitMs(2000).tap(50, 730);
		assertTrue(game.waitFor(8, 5000));
		game.waitMs(2000).tap(954, 718);
		// The start log of stage 33 opens on screen 12, and its tap leads to play, not the outro,
		// although an ending log was shown earlier.
		assertTrue(game.waitFor(12, 5000));
		assertEquals(33, profile().questStageId);
		game.waitMs(2000).tap(512, 704);
		assertTrue(reach(9));
	}
}
