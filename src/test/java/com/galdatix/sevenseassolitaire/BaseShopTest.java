/*
 * Drives the whole game under Robolectric through GameDriver taps at fixed screen positions. After
 * each tap it waits for a screen id, then checks the profile, the base, the awards and the level
 * state through the global objects. base() starts a new quest with the given gold and opens the
 * base (screen 13); chain() opens an item page (screen 14). own() and give() add items to the
 * profile directly, and the base's own checks and the award checks are also called directly. The
 * @After step clears the store's bought marks so that no purchase carries over from one test to
 * the next.
 */
package com.galdatix.sevenseassolitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Island base, item page, get more gold, gold shop and awards, run from MonkeyGame. */
@RunWith(RobolectricTestRunner.class)
public class BaseShopTest {
	/**
	 * The profile is read through the profile manager on each call rather than held in a field.
	 */
	static Profile profile() {
		return bb_.g_profileManager.m_profile;
	}

	/**
	 * After the screen has appeared, the extra 1.2 s lets its transition finish before the next
	 * tap.
	 */
	static void go(GameDriver game, float x, float y, int screen) {
		game.tap(x, y);
		assertTrue(game.waitFor(screen, 5000));
		game.waitMs(1200);
	}

	/** A new quest with stage 0 counted as passed and the given gold, then the map's Base button. */
	static GameDriver base(int play, int bought) {
		GameDriver game = new GameDriver().start();
		assertTrue(game.waitFor(1, 10000));
		game.waitMs(1000);
		// Main menu to screen 7 and then to the map (8). The gold and the passed flag are set
		// there, and the route goes out to the menu (1), through screen 20 back to the map, and on
		// to the base (13).
		go(game, 710, 328, 7);
		go(game, 954, 714, 8);
		profile().questGetStageData(0).m_passedOnce = 1;
		profile().play_scores = play;
		profile().bought_scores = bought;
		go(game, 694, 718, 1);
		go(game, 710, 328, 20);
		go(game, 512, 278, 8);
		go(game, 564, 718, 13);
		return game;
	}

	/** Build, then the n-th button of the chain (0-based): the item page opens. */
	static void chain(GameDriver game, int n) {
		// The build tap opens no new screen, so a fixed wait is used. Chain buttons sit 64 px
		// apart from y 130, so n = 2 is tapped at y 258.
		game.tap(964, 44);
		game.waitMs(800);
		go(game, 970, 130 + 64 * n, 14);
	}

	/**
	 * Ids are joined with spaces and trimmed; an empty list gives "".
	 */
	static String ids(c_List14 items) {
		StringBuilder s = new StringBuilder();
		for (c_Enumerator11 e = items.p_ObjectEnumerator(); e.p_HasNext();) {
			s.append(' ').append(e.p_NextObject().id);
		}
		return s.toString().trim();
	}

	static String chainIds() {
		StringBuilder s = new StringBuilder();
		for (ButtonEnumerator e = bb_.g_base.buttons.p_ObjectEnumerator(); e.p_HasNext();) {
			s.append(' ').append(e.p_NextObject().item.id);
		}
		return s.toString().trim();
	}

	static String awardIds() {
		StringBuilder s = new StringBuilder();
		for (c_Enumerator13 e = profile().awards.p_ObjectEnumerator(); e.p_HasNext();) {
			s.append(' ').append(e.p_NextObject().m_id);
		}
		return s.toString().trim();
	}

	@After
	public void storeAnswersUnpaidAgain() {
		// Without this, an item marked bought in one test would make the store answer paid in a
		// later one.
		MonkeyStore.testClearBought();
	}

	@Test
	public void buysFromTheChainAndTheMarketAndShowsOwnedItemsViewOnly() {
		// 100 play gold and 1500 bought gold. Buying item 14 leaves play 0 and bought 1350, so the
		// 250 it costs is taken from play gold first.
		GameDriver game = base(100, 1500);
		assertEquals("14 2 8", chainIds());
		chain(game, 0);
		assertEquals(14, bb_.g_showItem.item.id);
		go(game, 610, 530, 13);
		assertEquals("13 14", ids(profile().items));
		assertEquals(0, profile().play_scores);
		assertEquals(1350, profile().bought_scores);
		assertEquals(0, bb_.g_base.specialButtons.p_Count());
		chain(game, 1);
		go(game, 610, 530, 13);
		// Owning item 2 brings in the seven special buttons.
		assertEquals(7, bb_.g_base.specialButtons.p_Count());
		go(game, 50, 70, 14);
		assertEquals(18, bb_.g_showItem.item.id);
		go(game, 610, 530, 13);
		assertEquals("13 14 2 18", ids(profile().items));
		// Tick 1 on the first special button follows buying its item 18.
		assertEquals(1, bb_.g_base.specialButtons.p_First().m_tick);
		// Tapping an item already owned opens its page with onlyShow 1, where nothing can be
		// bought.
		go(game, 250, 490, 14);
		assertEquals(14, bb_.g_showItem.item.id);
		assertEquals(1, bb_.g_showItem.onlyShow);
		go(game, 709, 236, 13);
		go(game, 50, 730, 8);
		go(game, 954, 718, 12);
		// With these items owned, the level from the map starts with 2 undos, where the plain
		// level in powerUpsChangeHowALevelStarts has 1.
		assertEquals(2, bb_.g_mainGame.gameLevel.undos);
	}

	@Test
	public void tooLittleGoldAsksForMoreCancelReturnsAndOkOpensTheShop() {
		GameDriver game = base(100, 0);
		chain(game, 0);
		go(game, 610, 530, 31);
		// Item 14 costs 250 against 100 owned, so the shortfall shown is 150.
		assertTrue(bb_.g_getMoreGold.m_text.contains(" 150 "));
		// Cancel returns to the item page and nothing is bought.
		go(game, 612, 528, 14);
		assertEquals("13", ids(profile().items));
		go(game, 610, 530, 31);
		go(game, 412, 528, 30);
		// Going on to the gold shop records the base (13) as the screen to return to; the gold
		// stays at 100.
		assertEquals(13, bb_.g_specShop.m_whereTo);
		assertEquals(100, profile().countAllCash());
	}

	@Test
	public void packsAskTheStoreUnpaidAddsNothingPaidAddsGoldAndBonus() {
		GameDriver game = base(100, 0);
		go(game, 300, 730, 30);
		game.waitMs(1000);
		assertEquals(30, game.screenId());
		// Opening the shop passes through wait window 201 and comes back to 30 once the store
		// answers.
		assertTrue(game.screens.contains(201));
		// Nothing is marked bought, so the store's answer leads to the cancelled text and no gold
		// is added.
		go(game, 230, 160, 202);
		assertEquals("The purchase was cancelled.", bb_.g_infoWindow.m_text);
		assertEquals(100, profile().countAllCash());
		go(game, 512, 528, 30);
		MonkeyStore.testMarkBought("com.galdatix.sevenseassolitaire.gold3");
		go(game, 790, 160, 202);
		assertEquals("Purchase complete. Thank you!", bb_.g_infoWindow.m_text);
		assertEquals(120000, profile().bought_scores);
		// The new bought_scores of 120000 must also reach the saved state.
		assertTrue(game.savedState().contains("bought_scores = 120000"));
		go(game, 512, 528, 30);
		go(game, 954, 728, 13);
	}

	@Test
	public void theFullShipGivesItsAwardOnceAndKeepsIt() {
		GameDriver game = base(1000, 0);
		// Owning items 14–16 and leaving for the map and back makes item 17 the first chain
		// button.
		for (int id = 14; id <= 16; id++) {
			profile().items.p_AddLast(Base.g_getShopItem(id));
		}
		go(game, 50, 730, 8);
		go(game, 564, 718, 13);
		chain(game, 0);
		assertEquals(17, bb_.g_showItem.item.id);
		go(game, 610, 530, 27);
		assertEquals(12, bb_.g_giveAward.m_award.m_id);
		assertEquals("12", awardIds());
		go(game, 512, 400, 13);
		// Buying again after award 12 must not add it a second time.
		chain(game, 0);
		assertEquals(14, game.screenId());
		go(game, 610, 530, 13);
		assertEquals("12", awardIds());
		// The award must still be there after a restart.
		game.restart();
		assertTrue(game.waitFor(1, 10000));
		assertEquals("12", awardIds());
	}

	@Test
	public void awardsListShowsOwnedAndNotOwnedApart() {
		GameDriver game = new GameDriver().start();
		assertTrue(game.waitFor(1, 10000));
		game.waitMs(1000);
		go(game, 710, 480, 6);
		go(game, 512, 426, 28);
		// An award not yet owned is drawn at 0.4; two frames after award 13 is added it is drawn
		// at 1.0.
		assertEquals(0.4f, bb_.g_awardsScreen.m_awAlpha, 0.001f);
		profile().awards.p_AddLast(Awards.g_getAward(13));
		game.frames(2);
		assertEquals(1.0f, bb_.g_awardsScreen.m_awAlpha, 0.001f);
		go(game, 512, 728, 1);
	}

	/**
	 * After adding the items, the trip to the map and back to the base rebuilds the chain.
	 */
	static void own(GameDriver game, int... items) {
		for (int id : items) {
			profile().items.p_AddLast(Base.g_getShopItem(id));
		}
		go(game, 50, 730, 8);
		go(game, 564, 718, 13);
	}

	@Test
	public void chainOffersUnownedItemsWhoseConditionIsOwnedAndTheMarketNeedsItem2() {
		GameDriver game = base(0, 0);
		assertEquals("14 2 8", chainIds());
		assertEquals(0, bb_.g_base.specialButtons.p_Count());
		own(game, 14, 2);
		// Owning 14 and 2 opens up the items that have those two as a condition.
		assertEquals("15 8 1 7 3 5 9 11", chainIds());
		assertEquals(0.0f, Base.g_getShopItem(13).a, 0.001f);
		assertEquals(1.0f, Base.g_getShopItem(14).a, 0.001f);
		assertEquals(7, bb_.g_base.specialButtons.p_Count());
		assertEquals(0, bb_.g_base.specialButtons.p_First().m_tick);
		// With every chain item owned the chain is empty and the first special button is ticked.
		own(game, 15, 16, 17, 8, 18, 1, 7, 3, 4, 5, 6, 9, 10, 11, 12);
		assertEquals("", chainIds());
		assertEquals(1, bb_.g_base.specialButtons.p_First().m_tick);
	}

	/**
	 * Starts with a fresh Level on stage 0, where combo checks give no award.
	 */
	static Profile inGame() {
		GameDriver game = new GameDriver().start();
		assertTrue(game.waitFor(1, 10000));
		game.waitMs(1000);
		bb_.g_mainGame.gameLevel = new Level();
		profile().tryb = 0;
		profile().questStageId = 0;
		return profile();
	}

	@Test
	public void comboAwardsNeed8_18_28_36OutsideTheTutorialAndFillInTheLowerOnes() {
		inGame();
		MainGame g = bb_.g_mainGame;
		// On stage 0 even combo 40 gives nothing.
		g.gameLevel.combo = 40;
		c_TAward.m_check_outstandingCombo(g);
		c_TAward.m_check_MegaCombo(g);
		c_TAward.m_check_superCombo(g);
		c_TAward.m_check_easyCombo(g);
		assertEquals("", awardIds());
		profile().questStageId = 1;
		g.gameLevel.combo = 7;
		c_TAward.m_check_easyCombo(g);
		assertEquals("", awardIds());
		// Combo 8 outside stage 0 gives award 4 and opens award screen 27.
		g.gameLevel.combo = 8;
		c_TAward.m_check_easyCombo(g);
		assertEquals(27, bb_.g_screenManager.actScreen.m_id);
		assertEquals(4, bb_.g_giveAward.m_award.m_id);
		g.gameLevel.combo = 17;
		c_TAward.m_check_superCombo(g);
		assertEquals("4", awardIds());
		g.gameLevel.combo = 18;
		c_TAward.m_check_superCombo(g);
		c_TAward.m_check_easyCombo(g);
		assertEquals("4 5", awardIds());
		profile().awards.p_Clear();
		g.gameLevel.combo = 27;
		c_TAward.m_check_MegaCombo(g);
		assertEquals("", awardIds());
		g.gameLevel.combo = 28;
		// From an empty list, combo 28 alone fills in the lower awards 4 and 5 along with 6.
		c_TAward.m_check_MegaCombo(g);
		assertEquals("4 5 6", awardIds());
		assertEquals(6, bb_.g_giveAward.m_award.m_id);
		profile().awards.p_Clear();
		g.gameLevel.combo = 35;
		c_TAward.m_check_outstandingCombo(g);
		assertEquals("", awardIds());
		g.gameLevel.combo = 36;
		c_TAward.m_check_outstandingCombo(g);
		c_TAward.m_check_MegaCombo(g);
		assertEquals("4 5 6 7", awardIds());
		assertEquals(7, bb_.g_giveAward.m_award.m_id);
	}

	/**
	 * Ids start at 100 so these stages stay apart from the ones the test plays.
	 */
	static void passStages(int n) {
		for (int id = 100; id < 100 + n; id++) {
			profile().questGetStageData(id).m_passedOnce = 1;
		}
	}

	@Test
	public void stageAwardsNeed1_15_33StagesOnTheLastLevelsSummaryWithObjectivesDone() {
		Profile p = inGame();
		c_TLevelSummary s = bb_.g_levelSummary;
		bb_.g_mainGame.gameStageData = p.questGetStageData(0);
		p.questLevelId = 2;
		c_TAward.m_check_apprentice(s);
		assertEquals("", awardIds());
		p.questStageId = 1;
		bb_.g_mainGame.gameStageData = p.questGetStageData(1);
		p.questLevelId = 1;
		c_TAward.m_check_apprentice(s);
		p.questLevelId = 2;
		c_TAward.m_check_apprentice(bb_.g_mainGame);
		Objective open = new Objective();
		bb_.g_mainGame.gameStageData.m_actObjectives.p_AddLast(open);
		c_TAward.m_check_apprentice(s);
		assertEquals("", awardIds());
		open.passed = 1;
		c_TAward.m_check_apprentice(s);
		assertEquals("1", awardIds());
		// 13 extra stages are one short of journeyman, and 31 are one short of master.
		passStages(13);
		c_TAward.m_check_journeyman(s);
		assertEquals("1", awardIds());
		passStages(14);
		c_TAward.m_check_journeyman(s);
		assertEquals("1 2", awardIds());
		passStages(31);
		c_TAward.m_check_master(s);
		assertEquals("1 2", awardIds());
		passStages(32);
		c_TAward.m_check_master(s);
		assertEquals("1 2 3", awardIds());
		assertEquals(3, bb_.g_giveAward.m_award.m_id);
	}

	/**
	 * Sets the card count of levels 1..n of the stage; 0 is what the perfect checks count.
	 */
	static void levels(int stage, int n, int cards) {
		for (int i = 1; i <= n; i++) {
			profile().questGetStageData(stage).p_getLevelData(i).m_cards = cards;
		}
	}

	@Test
	public void perfectAwardsNeed1_10_20PerfectLevelsOutsideStage0() {
		Profile p = inGame();
		c_TLevelSummary s = bb_.g_levelSummary;
		// Stage 0 levels do not count. Stage 1 level 1 with 0 cards gives award 8.
		levels(0, 5, 0);
		levels(1, 5, 2);
		c_TAward.m_check_perfect1(s);
		assertEquals("", awardIds());
		levels(1, 1, 0);
		c_TAward.m_check_perfect1(s);
		assertEquals("8", awardIds());
		// Stage 1's one perfect level plus these 9 make 10, but no award comes while questStageId
		// is 0.
		levels(2, 9, 0);
		c_TAward.m_check_perfect2(s);
		assertEquals("8", awardIds());
		p.questStageId = 1;
		levels(1, 2, 0);
		levels(2, 9, 2);
		c_TAward.m_check_perfect2(s);
		assertEquals("8", awardIds());
		// Now stage 1 has 2 and stage 2 has 8 perfect levels, 10 in all, so award 9 is given.
		// Stage 3's 9 then make 19, and its 10 make 20, which gives award 10.
		levels(2, 8, 0);
		c_TAward.m_check_perfect2(s);
		assertEquals("8 9", awardIds());
		levels(3, 9, 0);
		c_TAward.m_check_perfect3(s);
		assertEquals("8 9", awardIds());
		levels(3, 10, 0);
		c_TAward.m_check_perfect3(s);
		assertEquals("8 9 10", awardIds());
	}

	/**
	 * Falls back to a new ShopItem carrying only the id when the shop has no item with it.
	 */
	static ShopItem item(int id) {
		ShopItem it = Base.g_getShopItem(id);
		if (it == null) {
			it = new ShopItem().init();
			it.id = id;
		}
		return it;
	}

	@Test
	public void cannonShipAndCollectorAwards() {
		Profile p = inGame();
		// 30 shots on stage 0 give nothing; outside it, 24 give nothing and 25 give award 11.
		p.allCannonShots = 30;
		c_TAward.m_check_magicCards1(bb_.g_mainGame);
		assertEquals("", awardIds());
		p.questStageId = 1;
		p.allCannonShots = 24;
		c_TAward.m_check_magicCards1(bb_.g_mainGame);
		assertEquals("", awardIds());
		p.allCannonShots = 25;
		c_TAward.m_check_magicCards1(bb_.g_mainGame);
		assertEquals("11", awardIds());
		p.questStageId = 0;
		// 16 items fall short and 17 give award 12; 23 fall short and 24 give award 13.
		for (int id = 1; id <= 16; id++) {
			p.items.p_AddLast(item(id));
		}
		c_TAward.m_check_magicCards2(bb_.g_base);
		assertEquals("11", awardIds());
		p.items.p_AddLast(item(17));
		c_TAward.m_check_magicCards2(bb_.g_base);
		assertEquals("11 12", awardIds());
		for (int id = 18; id <= 23; id++) {
			p.items.p_AddLast(item(id));
		}
		c_TAward.m_check_magicCards3(bb_.g_base);
		assertEquals("11 12", awardIds());
		p.items.p_AddLast(item(24));
		c_TAward.m_check_magicCards3(bb_.g_base);
		assertEquals("11 12 13", awardIds());
	}

	@Test
	public void items1And7AreBoughtFromTheirChainButtonsOnceTheMarketStands() {
		GameDriver game = base(0, 1400);
		chain(game, 1);
		assertEquals(2, bb_.g_showItem.item.id);
		go(game, 610, 530, 13);
		// Once item 2 is owned, items 1 and 7 appear in the chain at index 2 in turn.
		assertEquals("14 8 1 7 9 11", chainIds());
		chain(game, 2);
		assertEquals(1, bb_.g_showItem.item.id);
		go(game, 610, 530, 13);
		chain(game, 2);
		assertEquals(7, bb_.g_showItem.item.id);
		go(game, 610, 530, 13);
		assertEquals("13 2 1 7", ids(profile().items));
		// 1400 gold buys exactly items 2, 1 and 7, leaving 0.
		assertEquals(0, profile().countAllCash());
		go(game, 170, 150, 14);
		assertEquals(1, bb_.g_showItem.item.id);
		assertEquals(1, bb_.g_showItem.onlyShow);
	}

	/** Free-play stage and level, built afresh as no level of it is saved. */
	static Level freePlay(int stage, int lvl) {
		// moreLevel is set to null so that screen 108 builds the level anew.
		profile().moreStageId = stage;
		profile().moreLevelId = lvl;
		profile().moreLevel = null;
		bb_.g_screenManager.goToScreen(108, 1);
		return bb_.g_mainGame.gameLevel;
	}

	/** Waits until the level is in play and its first cards have landed or left. */
	static void settle(GameDriver game) {
		// Waits up to 600 frames for the level screen (9) in state 2 with no card in flight,
		// tapping OK whenever the objectives screen (11) is in state 1.
		for (int i = 0; i < 600 && !(game.screenId() == 9 && bb_.g_mainGame.state == 2 && bb_T_FlyingCard.g_flyingCards.p_Count() == 0); i++) {
			if (game.screenId() == 11 && bb_.g_objectivesDone.state == 1) {
				game.tap(512, 528);
			}
			game.frames(1);
		}
		game.waitMs(3000);
	}

	static void give(int... items) {
		for (int id : items) {
			profile().items.p_AddLast(Base.g_getShopItem(id));
		}
	}

	static int count(c_List10 cards, String what) {
		int n = 0;
		for (c_Enumerator14 e = cards.p_ObjectEnumerator(); e.p_HasNext();) {
			Card c = e.p_NextObject();
			// "shown" reads forceShow and "planks" reads deski; any other word, such as "water",
			// reads shallow.
			n += what.equals("shown") ? c.forceShow : what.equals("planks") ? c.deski : c.shallow;
		}
		return n;
	}

	@Test
	public void powerUpsChangeHowALevelStarts() {
		GameDriver game = new GameDriver().start();
		assertTrue(game.waitFor(1, 10000));
		game.waitMs(1000);
		// The deck counter image on a texture of its own: drawing it sets that texture's handle.
		c_TImgTexture own = new c_TImgTexture().m_TImgTexture_new();
		own.m_img = new c_Image().m_Image_new().p_Init("counter", 1, 1, 1, 0);
		bb_.g_res.m_mainGame_Licznik.m_tex = own;
		bb_.g_res.m_mainGame_Licznik.m_hx = 1;
		// The plain level, with no items, is the baseline for the counts that follow.
		Level plain = freePlay(1, 1);
		settle(game);
		assertEquals(1, plain.undos);
		assertEquals(1.0f, plain.mn, 0);
		assertEquals(0, count(plain.cards, "shown"));
		assertEquals(0, own.m_img.m_tx, 0);
		assertEquals(null, bb_.g_mainGame.lastDeckCard);

		give(1, 7, 15, 9, 10, 18, 6, 4);
		Level l = freePlay(1, 1);
		settle(game);
		assertEquals(3, l.undos);
		// With these eight items the level starts with 3 undos, 6 more deck cards and 4 fewer
		// table cards.
		assertEquals(1.3f, l.mn, 0.001f);
		assertEquals(plain.deck.p_Count() + 6, l.deck.p_Count());
		assertEquals(plain.cards.p_Count() - 4, l.cards.p_Count());
		// The first spot card's id follows the last table card's id.
		assertEquals(l.cards.p_Last().id + 1, l.spot.p_First().id);
		assertTrue(count(l.cards, "shown") > 0);
		assertEquals(1, own.m_img.m_tx, 0);
		assertEquals(l.deck.p_Last(), bb_.g_mainGame.lastDeckCard);

		// Dropping 15, 6, 4 and 10 and adding 14, 5 and 3 leaves 2 undos and 2 fewer table cards.
		for (int id : new int[] {15, 6, 4, 10}) {
			profile().items.p_Remove(Base.g_getShopItem(id));
		}
		give(14, 5, 3);
		l = freePlay(1, 1);
		settle(game);
		assertEquals(2, l.undos);
		assertEquals(plain.cards.p_Count() - 2, l.cards.p_Count());
		assertTrue(count(l.cards, "shown") > 0);

		// Item 12 on stage 2 level 2: shallow cards are there when the level is built and gone
		// once it settles.
		give(12);
		l = freePlay(2, 2);
		assertTrue(count(l.cards, "water") > 0);
		settle(game);
		assertEquals(0, count(l.cards, "water"));

		// Every card leaves at the start, so START-CARD finds none and the level is won at once.
		give(11, 4);
		l = freePlay(2, 1);
		assertTrue(count(l.cards, "planks") > 0);
		assertTrue(game.waitFor(10, 15000));
		assertEquals(0, l.cards.p_Count());
	}

	/**
	 * Returns the first non-wild table card with that seqN, or null when there is none.
	 */
	static Card card(Level l, int seqN) {
		for (c_Enumerator14 e = l.cards.p_ObjectEnumerator(); e.p_HasNext();) {
			Card c = e.p_NextObject();
			if (c.seqN == seqN && c.isWild == 0) {
				return c;
			}
		}
		return null;
	}

	@Test
	public void powerUpsChangeWhatALevelPays() {
		GameDriver game = new GameDriver().start();
		assertTrue(game.waitFor(1, 10000));
		game.waitMs(1000);
		give(19, 20, 22, 23);
		Level l = freePlay(1, 1);
		settle(game);
		// The ball bought at 910,614 costs 5000: bought gold goes from 6000 to a 1000 total.
		profile().bought_scores = 6000;
		game.tap(910, 614);
		assertTrue(game.waitFor(5, 3000));
		game.waitMs(800);
		game.tap(412, 528);
		assertTrue(game.waitFor(9, 3000));
		assertEquals(1, profile().balls.p_Count());
		assertEquals(1000, profile().countAllCash());
		game.waitMs(1000);
		l.mn = 2.5f;
		game.tap(450, 670);
		game.waitMs(900);
		assertEquals(13, l.spot.p_Last().seqN);
		for (int s = 12; s >= 1; s--) {
			Card c = card(l, s);
			game.tap(c.x, c.y);
			game.waitMs(700);
		}
		game.waitMs(2500);
		// 12 cards × (int)(3 × 2.5) = 84, plus (12 + 7) × 50 = 950, giving 1034; the run leaves mn
		// at 7.
		assertEquals(12 * (int) (3 * 2.5f) + (12 + 7) * 50, l.score);
		assertEquals(7.0f, l.mn, 0);
		for (int i = 0; i < 900 && !(game.screenId() == 10 && bb_.g_levelSummary.m_bylo != 0); i++) {
			if (game.screenId() == 27) {
				game.tap(512, 528);
			}
			game.frames(1);
		}
		// The summary pays (1034 + 500) × 7 × 1.05, truncated to an int, about 11274.
		assertEquals((int) ((l.score + 500) * 7.0f * 1.05f), bb_.g_levelSummary.m_allCash);
	}

	@Test
	public void powerUpsChangeTheDiceAndItsGames() {
		GameDriver g = DiceTest.levelOne();
		give(16, 17, 21, 24);
		DiceTest.dice(g);
		// These items add 11 events on top of the full list.
		assertEquals(c_TDiceGame.m_allEvents.p_Count() + 11, c_TDiceGame.m_events.p_Count());
		DiceTest.stopAndGo(g, 1);
		assertTrue(g.waitFor(16, 3000));
		g.waitMs(500);
		int flips = 0;
		for (c_Enumerator48 e = bb_.g_gameFindTreasure.m_cards.p_ObjectEnumerator(); e.p_HasNext();) {
			c_TFTCard c = e.p_NextObject();
			// Blank cards are flipped only while moves remain; with these items that allows 5
			// flips.
			if (c.m_n == 0 && bb_.g_gameFindTreasure.m_moves > 0) {
				g.tap(c.m_x, c.m_y);
				g.waitMs(400);
				flips++;
			}
		}
		assertEquals(5, flips);
		DiceTest.closePopUp(g);
		DiceTest.backInLevel(g);
		DiceTest.dice(g);
		DiceTest.stopAndGo(g, 3);
		assertTrue(g.waitFor(18, 3000));
		// Cannon Fire's arrow speed is 0.04 with these items, and Ships Firing's is 0.02.
		assertEquals(0.04f, bb_.g_gameCannonFire.m_rSpeed, 0);
		g.waitMs(500);
		g.tap(662, 546);
		DiceTest.closePopUp(g);
		DiceTest.backInLevel(g);
		DiceTest.dice(g);
		DiceTest.stopAndGo(g, 4);
		assertTrue(g.waitFor(19, 3000));
		assertEquals(0.02f, bb_.g_gameShipsFiring.m_rSpeed, 0);
	}
}
