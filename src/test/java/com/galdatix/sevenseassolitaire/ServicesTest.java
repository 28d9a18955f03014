/*
 * Tests the store, rating, newsletter, ads, analytics and sound paths under Robolectric, driving
 * the game through GameDriver. @Before empties the static logs, purchases and sign-ups and zeroes
 * the ads timer, because these outlive each test. @After resets store availability and points HTTP
 * back at the local NewsletterService. menu() and answered() wait until no async event source is
 * left, so each check runs after the pending replies are in. Outcome messages on screen 202 are
 * compared with the game's IAP text table by index.
 */
package com.galdatix.sevenseassolitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import java.net.ServerSocket;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Purchases, rating, newsletter, ads, analytics and sound. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	/**
	 * The product id that MonkeyStore.testMarkBought marks as paid.
	 */
	static final String UNLOCK = "com.galdatix.sevenseassolitaire.unlock";

	@Before
	public void clean() {
		MonkeyStore.testClearBought();
		NewsletterService.signUps.clear();
		BBMonkeyGame.adsLog.clear();
		BBMonkeyGame.analyticsLog.clear();
		// The interstitial test relies on this timer starting at 0 in every test.
		BuyScreen.g_adsTime = 0;
	}

	@After
	public void servicesBack() throws Exception {
		// Undoes the store failure switch and the unreachable proxy port that some tests set, so
		// later tests in the same JVM see the normal setup.
		System.clearProperty("monkeystore.unavailable");
		MonkeyStore.testClearBought();
		serviceReachable(true);
	}

	static GameDriver menu() {
		GameDriver game = new GameDriver().start();
		assertTrue(game.waitFor(1, 10000));
		game.waitMs(3000);
		// Unlike the menu tests, startup HTTP and store replies must also be in before the test
		// goes on.
		answered(game);
		return game;
	}

	static void to(GameDriver game, int screen) {
		// The failure message names both the expected screen and the current one.
		assertTrue("screen " + screen + ", on " + game.screenId(), game.waitFor(screen, 10000));
	}

	/** Frames until the pending HTTP answers (and store answers) have come in. */
	static void answered(GameDriver game) {
		// Runs at most 3000 frames, stopping as soon as the source list is empty. The assert then
		// fails if replies are still pending.
		for (int i = 0; i < 3000 && !bb_asyncevent.g__sources.p_IsEmpty(); i++) {
			game.frames(1);
		}
		assertTrue(bb_asyncevent.g__sources.p_IsEmpty());
	}

	static String iap(int i) {
		// The info window's messages are compared by index with this table, so a change of wording
		// does not break the tests.
		return bb_.g_waitWindow.m_txtIAP[i];
	}

	/** Play, skip the story, Play on the map, close the objectives and clear the first tutorial level. */
	static void playFirstLevel(GameDriver game) {
		game.tap(710, 328);
		to(game, 7);
		game.waitMs(1000).tap(954, 714);
		to(game, 8);
		game.waitMs(2000).tap(954, 718);
		to(game, 11);
		game.waitMs(2000).tap(512, 528);
		to(game, 9);
		game.waitMs(2000);
		// These six cards are tapped in this order, with 1500 ms between taps, and the summary
		// (screen 10) must follow.
		int[][] cards = {{392, 320}, {632, 320}, {512, 320}, {452, 260}, {572, 260}, {512, 200}};
		for (int[] c : cards) {
			game.tap(c[0], c[1]).waitMs(1500);
		}
		to(game, 10);
		game.waitMs(3000);
	}

	@Test
	public void buyScreenOpensTheStoreAndTheUnpaidBuyAndEmptyRestoreLeaveTheGameLocked() {
		GameDriver game = menu();
		game.tap(266, 247);
		to(game, 22);
		game.waitMs(2000);
		// The driver's record of screens shows that 201 came up on the way to the buy screen.
		assertTrue(game.screens.contains(201));
		assertEquals(1, BuyScreen.g_StoreIsOpen());
		// An unpaid buy ends on screen 202 with text 3, and an empty restore with text 5. Each
		// time, OK at 512,528 returns to screen 22.
		game.tap(390, 508);
		to(game, 202);
		assertEquals(iap(3), bb_.g_infoWindow.m_text);
		game.waitMs(1000).tap(512, 528);
		to(game, 22);
		game.waitMs(1000).tap(390, 588);
		to(game, 202);
		assertEquals(iap(5), bb_.g_infoWindow.m_text);
		game.waitMs(1000).tap(512, 528);
		to(game, 22);
		game.waitMs(1000);
		assertEquals(0, BuyScreen.g_IsProductPurchased());
		game.tap(70, 724);
		to(game, 1);
		// Leaving without a purchase keeps the main menu's buy button.
		assertEquals(1, bb_.g_mainMenu.m_isButtonBuy);
	}

	@Test
	public void storeThatCannotOpenGivesTheRefreshWindowWithRetryAndBack() {
		// With this property set, the store cannot open and the buy tap ends on screen 203 after
		// 201.
		System.setProperty("monkeystore.unavailable", "true");
		GameDriver game = menu();
		game.tap(266, 247);
		to(game, 203);
		assertTrue(game.screens.contains(201));
		// Retry goes through 201 again and back to 203, and the store is still not open. The tap
		// at 612,528 then returns to the main menu.
		game.waitMs(1000).tap(412, 528);
		to(game, 201);
		to(game, 203);
		assertEquals(0, BuyScreen.g_StoreIsOpen());
		game.waitMs(1000).tap(612, 528);
		to(game, 1);
	}

	@Test
	public void rateKeepsRatedAndOpensTheStorePage() {
		GameDriver game = menu();
		// p_goSequel opens the rate screen (24).
		bb_.g_mainMenu.p_goSequel();
		to(game, 24);
		game.waitMs(1500).tap(512, 488);
		to(game, 1);
		assertEquals(1, bb_.g_profileManager.m_profile.rated);
		assertTrue(game.savedState().contains("rated = 1"));
		// The next activity the Robolectric shadow saw started is a VIEW intent for the game's
		// store page.
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.example.game", intent.getDataString());
	}

	@Test
	public void newsletterAfterTheSummarySendsTheSignUpToTheServiceWhichKeepsIt() {
		GameDriver game = menu();
		// After a startup with the service reachable, the status is 2.
		assertEquals(2, NewsletterHelper.newsletterHelper().getSubscriptionStatus());
		playFirstLevel(game);
		// 600 is added to the play time before the tap at 722,728 on the summary opens the
		// newsletter (screen 204).
		bb_.g_control.m_globalPlayTime += 600;
		game.tap(722, 728);
		to(game, 204);
		game.waitMs(2000).tap(512, 438).frames(2);
		// The tap at 512,438 and two frames leave newsletterDontShow at 0 here.
		assertEquals(0, bb_.g_profileManager.m_profile.newsletterDontShow);
		game.tap(540, 222).type("Anna").tap(540, 270).type("anna@example.org");
		game.tap(402, 358);
		to(game, 202);
		assertEquals(iap(8), bb_.g_infoWindow.m_text);
		// The local service stores the sign-up keyed by e-mail address, with the typed name under
		// "name".
		assertEquals("Anna", NewsletterService.signUps.get("anna@example.org").get("name"));
		assertEquals(1, bb_.g_profileManager.m_profile.newsletterSigned);
		game.waitMs(1000).tap(512, 528);
		to(game, 204);
		// After OK the newsletter screen comes back, then the game (screen 9).
		to(game, 9);
	}

	@Test
	public void newsletterDontShowAgainAfterThreeShowingsAndLater() {
		GameDriver game = menu();
		// With cheats on, the N key opens the newsletter screen directly.
		bb_.g_cheatsMode = 1;
		game.key("N");
		to(game, 204);
		game.waitMs(2000).tap(512, 438);
		to(game, 1);
		assertEquals(1, bb_.g_profileManager.m_profile.newsletterDontShow);
		// Once newsletterDontShow is 1, CheckNewsletter returns 0.
		assertEquals(0, BuyScreen.g_CheckNewsletter());
		game.waitMs(3000).key("N");
		to(game, 204);
		// The N key still opens the screen. Leaving it at 622,358 sends nothing.
		game.waitMs(2000).tap(622, 358);
		to(game, 1);
		assertTrue(NewsletterService.signUps.isEmpty());
	}

	@Test
	public void interstitialAtMostOncePerMinimumTimeAndMoreGames() {
		GameDriver game = menu();
		// At startup, exactly these two caching calls are logged, in this order.
		assertEquals(java.util.Arrays.asList("CacheInterstitial", "CacheMoreApps"), BBMonkeyGame.adsLog);
		game.tap(266, 247);
		to(game, 22);
		game.waitMs(2000).tap(70, 724);
		to(game, 1);
		assertFalse(BBMonkeyGame.adsLog.contains("ShowInterstitial"));
		// After waiting g_adsMinTime, the next return from the buy screen shows an interstitial. A
		// third return only seconds later shows none, so the count below is 1.
		game.waitMs(BuyScreen.g_adsMinTime);
		game.tap(266, 247);
		to(game, 22);
		game.waitMs(2000).tap(70, 724);
		to(game, 1);
		game.waitMs(3000).tap(266, 247);
		to(game, 22);
		game.waitMs(2000).tap(70, 724);
		to(game, 1);
		assertEquals(1, Collections.frequency(BBMonkeyGame.adsLog, "ShowInterstitial"));
		game.waitMs(3000).tap(710, 556);
		// The tap at 710,556 asks for the more-games display.
		assertTrue(BBMonkeyGame.adsLog.contains("ShowMoreApps"));
	}

	@Test
	public void analyticsEventsAreLogged() {
		GameDriver game = menu();
		game.tap(710, 480);
		to(game, 6);
		game.waitMs(2000).tap(512, 198);
		to(game, 2);
		// The log holds exactly these two entries, in this order, and nothing from startup.
		assertEquals(java.util.Arrays.asList("zz - main menu - more tapped", "zz - more screen - settings tapped"), BBMonkeyGame.analyticsLog);
	}

	@Test
	public void goldShopFromTheBuyABallPopupIsLoggedAsOpenedFromTheGame() {
		GameDriver game = menu();
		game.tap(710, 404);
		to(game, 21);
		game.waitMs(1000).tap(300, 250);
		to(game, 9);
		game.waitMs(2000).tap(910, 614);
		to(game, 5);
		game.waitMs(1000).tap(612, 528);
		to(game, 30);
		// The buy-a-ball path runs from screen 21 through the game (9) and screen 5 to the shop
		// (30), and the shop logs that it was opened from the game.
		assertTrue(BBMonkeyGame.analyticsLog.contains("spec shop - init from game"));
	}

	@Test
	public void musicFollowsTheScreensAndVolumesFollowTheOptions() {
		GameDriver game = menu();
		gxtkAudio audio = bb_audio.g_device;
		assertEquals("monkey://data/music/title.wav", audio.music);
		bb_.g_options.m_musicVol = 0.2f;
		bb_.g_options.m_soundVol = 0.7f;
		game.tap(710, 328);
		to(game, 7);
		game.waitMs(2000);
		assertEquals("monkey://data/music/story.wav", audio.music);
		// On the story screen the story track plays at the music option's value.
		assertEquals(bb_.g_options.m_musicVol, audio.musicVolume, 0.001f);
		// A fade down stays down until the same track is asked for again.
		bb_.g_globalSnd.p_FadeMusicDown();
		game.waitMs(1000);
		assertEquals(0f, audio.musicVolume, 0.001f);
		bb_.g_globalSnd.p_PlayMyMusic("story");
		game.waitMs(1000);
		assertEquals(bb_.g_options.m_musicVol, audio.musicVolume, 0.001f);
		// PlayMySound returns the channel it used; that channel is playing (state 1) at the sound
		// option's value.
		int channel = bb_.g_globalSnd.p_PlayMySound("click", 0, 1);
		assertEquals(1, audio.ChannelState(channel));
		assertEquals(bb_.g_options.m_soundVol, audio.channelVolume[channel], 0.001f);
	}

	/**
	 * Only the JVM's http.proxyPort changes. Reachable gives the local NewsletterService's port.
	 * Unreachable gives a port taken from a ServerSocket that is closed again when the try block
	 * ends, so nothing listens there.
	 */
	static void serviceReachable(boolean reachable) throws Exception {
		int port;
		if (reachable) {
			port = NewsletterService.server.getAddress().getPort();
		} else {
			try (ServerSocket closed = new ServerSocket(0)) {
				port = closed.getLocalPort();
			}
		}
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/**
	 * Needs cheatsMode 1 for the N key. It fills in the name and e-mail fields, submits, and waits
	 * for the outcome window (screen 202).
	 */
	static void signUp(GameDriver game, String name, String email) {
		game.key("N");
		to(game, 204);
		game.waitMs(2000).tap(540, 222).type(name).tap(540, 270).type(email).tap(402, 358);
		to(game, 202);
	}

	@Test
	public void newsletterStatusAnswersMapToStatuses() throws Exception {
		GameDriver game = menu();
		assertEquals(2, NewsletterHelper.newsletterHelper().getSubscriptionStatus());
		game.restart();
		// The restart's startup status request goes to the dead port. Once its reply is in, the
		// status is 3.
		serviceReachable(false);
		to(game, 1);
		answered(game);
		serviceReachable(true);
		assertEquals(3, NewsletterHelper.newsletterHelper().getSubscriptionStatus());
		// A sign-up stored under this device's AdvertisingID, at another address, counts as this
		// device being subscribed.
		java.util.Map<String, String> elsewhere = new java.util.HashMap<String, String>();
		elsewhere.put("AdvertisingID", NewsletterHelper.newsletterHelper().udid);
		NewsletterService.signUps.put("eve@example.org", elsewhere);
		// CheckNewsletter returns 0 at once and starts a request. Once its reply is in, the status
		// is 1 and the profile is marked signed.
		assertEquals(0, BuyScreen.g_CheckNewsletter());
		answered(game);
		assertEquals(1, NewsletterHelper.newsletterHelper().getSubscriptionStatus());
		assertEquals(0, BuyScreen.g_CheckNewsletter());
		assertEquals(1, bb_.g_profileManager.m_profile.newsletterSigned);
	}

	@Test
	public void newsletterSignUpAnswersMapToTheirOutcomes() throws Exception {
		GameDriver game = menu();
		bb_.g_cheatsMode = 1;
		// An address without @ gives text 9 and does not sign the profile up.
		signUp(game, "Cleo", "cleo.example.org");
		assertEquals(iap(9), bb_.g_infoWindow.m_text);
		assertEquals(0, bb_.g_profileManager.m_profile.newsletterSigned);
		game.waitMs(1000).tap(512, 528);
		to(game, 204);
		game.waitMs(1000).tap(540, 270);
		// Sixteen BACKSPACEs remove all of "cleo.example.org" (4 + 1 + 7 + 1 + 3 = 16 characters).
		for (int i = 0; i < 16; i++) {
			game.key("BACKSPACE");
		}
		game.type("cleo@example.org").tap(402, 358);
		to(game, 202);
		assertEquals(iap(8), bb_.g_infoWindow.m_text);
		assertEquals(1, bb_.g_profileManager.m_profile.newsletterSigned);
		// A successful sign-up gives g_NEWSLETTER_FREE_GOLD as bought gold.
		assertEquals(BuyScreen.g_NEWSLETTER_FREE_GOLD, bb_.g_profileManager.m_profile.bought_scores);
		game.waitMs(1000).tap(512, 528);
		to(game, 1);
		game.waitMs(3000);
		signUp(game, "Cleo", "cleo@example.org");
		// Signing up the same address again gives text 10, and the gold is not given a second
		// time.
		assertEquals(iap(10), bb_.g_infoWindow.m_text);
		assertEquals(BuyScreen.g_NEWSLETTER_FREE_GOLD, bb_.g_profileManager.m_profile.bought_scores);
		game.waitMs(1000).tap(512, 528);
		to(game, 1);
		game.waitMs(3000);
		serviceReachable(false);
		signUp(game, "Dan", "dan@example.org");
		serviceReachable(true);
		// With the service unreachable the result is text 11, and the service still holds only
		// Cleo's sign-up.
		assertEquals(iap(11), bb_.g_infoWindow.m_text);
		assertEquals(1, NewsletterService.signUps.size());
	}

	@Test
	public void purchaseCheckRefusesWithoutTheMarkerAndAPaidBuyWritesIt() {
		GameDriver game = menu();
		assertEquals(0, BuyScreen.g_IsProductPurchased());
		FileStream f = FileStream.m_Open("monkey://internal/.libvdtm_00219", "w");
		// A marker written for another device id is not accepted as a purchase.
		f.p_WriteString("bumper" + "not-this-device" + "bumper", "utf8");
		f.p_Close();
		assertEquals(0, BuyScreen.g_IsProductPurchased());
		// With the product marked as paid in the store, Buy gives text 2 and the purchase check
		// passes. After OK the game goes through 22 to the main menu, where the buy button is
		// gone.
		MonkeyStore.testMarkBought(UNLOCK);
		game.tap(266, 247);
		to(game, 22);
		game.waitMs(2000).tap(390, 508);
		to(game, 202);
		assertEquals(iap(2), bb_.g_infoWindow.m_text);
		assertEquals(1, BuyScreen.g_IsProductPurchased());
		game.waitMs(1000).tap(512, 528);
		to(game, 22);
		to(game, 1);
		assertEquals(0, bb_.g_mainMenu.m_isButtonBuy);
	}
}
