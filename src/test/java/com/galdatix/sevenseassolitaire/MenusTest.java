/*
 * Drives the game under Robolectric with GameDriver taps, drags, typed text and frame steps, then
 * checks the shared bb_ globals, the ads log and the saved-state text after each step. Every test
 * begins at the main menu (screen 1) through menu(). The profile tests go on to screen 3 through
 * openManager(), and newProfile() needs screen 3 and leaves the driver back there. Several tests
 * call game.restart() and then check what the game wrote before it.
 */
package com.galdatix.sevenseassolitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Main menu, More, options, card design, credits and profiles, run from MonkeyGame. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {
	/**
	 * Boots a fresh game and asserts that screen 1 is reached within 10000 ms. It then lets 3000
	 * ms more run and returns the driver, so callers can chain further steps on it.
	 */
	static GameDriver menu() {
		GameDriver game = new GameDriver().start();
		assertTrue(game.waitFor(1, 10000));
		return game.waitMs(3000);
	}

	/**
	 * Reads the profile manager's current profile at call time, so after a profile switch the same
	 * call returns the new one.
	 */
	static Profile profile() {
		return bb_.g_profileManager.m_profile;
	}

	/**
	 * Presses at x0, moves to x1 and releases at x1, all on row y. Two frames run after each event
	 * so the game processes each touch phase before the next one arrives.
	 */
	static void drag(GameDriver game, float x0, float x1, float y) {
		game.touch(MotionEvent.ACTION_DOWN, x0, y);
		game.frames(2);
		game.touch(MotionEvent.ACTION_MOVE, x1, y);
		game.frames(2);
		game.touch(MotionEvent.ACTION_UP, x1, y);
		game.frames(2);
	}

	/**
	 * From the main menu, the tap at 725,735 must reach screen 3 within 2000 ms. The 1000 ms wait
	 * afterwards gives the manager time before the first tap on it.
	 */
	static GameDriver openManager() {
		GameDriver game = menu();
		game.tap(725, 735);
		assertTrue(game.waitFor(3, 2000));
		return game.waitMs(1000);
	}

	/**
	 * The tap at 442,596 opens name entry (screen 4). The name is typed and confirmed with ENTER,
	 * and screen 3 must come back within 3000 ms, so callers can go on tapping the manager.
	 */
	static void newProfile(GameDriver game, String name) {
		game.tap(442, 596);
		assertTrue(game.waitFor(4, 2000));
		game.waitMs(1000).type(name).key("ENTER");
		assertTrue(game.waitFor(3, 3000));
		game.waitMs(500);
	}

	@Test
	public void mainMenuLeadsToMoreGamesBuyFreePlayAndTheQuest() {
		GameDriver game = menu();
		game.tap(710, 556);
		// This tap changes no screen; it only adds ShowMoreApps as the newest entry of the ads
		// log.
		assertEquals("ShowMoreApps", BBMonkeyGame.adsLog.get(BBMonkeyGame.adsLog.size() - 1));
		game.tap(266, 247);
		assertTrue(game.waitFor(22, 3000));
		// Each branch restarts and waits for screen 1 again rather than navigating back, so every
		// tap lands on a fresh main menu.
		game.restart();
		assertTrue(game.waitFor(1, 10000));
		game.waitMs(1000).tap(710, 404);
		assertTrue(game.waitFor(21, 3000));
		game.restart();
		assertTrue(game.waitFor(1, 10000));
		game.waitMs(1000).tap(710, 328);
		assertTrue(game.waitFor(7, 3000));
		// A first PLAY with no quest goes to screen 7 and sets the quest level to 1.
		assertEquals(1, profile().questLevelId);
		game.restart();
		assertTrue(game.waitFor(1, 10000));
		// After the restart, the same PLAY tap reaches screen 20 (continue or new quest) instead,
		// so the quest begun before the restart was kept.
		game.waitMs(1000).tap(710, 328);
		assertTrue(game.waitFor(20, 3000));
	}

	@Test
	public void shipSkullAndCrabAnswerTaps() {
		GameDriver game = menu();
		c_TMainMenu mm = bb_.g_mainMenu;
		game.tap(462, 422);
		// The tap at 462,422 leaves exactly 4 cannon balls in the main menu's list.
		assertEquals(4, mm.m_myCannonBalls.p_Count());
		game.tap(812, 172);
		assertEquals(2, mm.m_eCount);
		assertEquals(1.0f, mm.m_dTrzas, 0);
		// Each pass runs one frame and counts it as 17 ms. The loop gives up when t reaches 20000,
		// that is after 1177 frames (17 × 1176 = 19992), if the crab never reaches its waiting
		// state.
		for (int t = 0; t < 20000 && mm.m_crab.state != bb_T_MainMenu.g_CRAB_WAITING; t += 17) {
			game.frames(1);
		}
		assertEquals(340.0f, mm.m_crab.x, 0.5f);
		game.tap(390, 640);
		// A tap on the crab while it waits switches it straight to hiding.
		assertEquals(bb_T_MainMenu.g_CRAB_HIDE, mm.m_crab.state);
		game.waitMs(3000);
		// 3000 ms later every cannon ball is gone and the crab is back at x 500.
		assertEquals(0, mm.m_myCannonBalls.p_Count());
		assertEquals(500.0f, mm.m_crab.x, 0.5f);
	}

	@Test
	public void moreOverlayOpensIslandAwardsAndCloses() {
		GameDriver game = menu();
		// The tap at 710,480 opens screen 6, from which the three entries below are reached.
		game.tap(710, 480);
		assertTrue(game.waitFor(6, 2000));
		game.waitMs(1000).tap(512, 350);
		assertTrue(game.waitFor(13, 3000));
		// Opened from this overlay, the base screen has onlyShow set to 1.
		assertEquals(1, bb_.g_base.onlyShow);
		game.waitMs(1500).tap(50, 730);
		assertTrue(game.waitFor(1, 3000));
		game.waitMs(1000).tap(710, 480);
		assertTrue(game.waitFor(6, 2000));
		game.waitMs(1000).tap(512, 426);
		assertTrue(game.waitFor(28, 3000));
		game.waitMs(1500).tap(512, 728);
		assertTrue(game.waitFor(1, 3000));
		game.waitMs(1000).tap(710, 480);
		assertTrue(game.waitFor(6, 2000));
		// This entry closes the overlay straight to screen 1 rather than opening another screen.
		game.waitMs(1000).tap(512, 578);
		assertTrue(game.waitFor(1, 2000));
	}

	@Test
	public void optionsSlidersDriveTheVolumesAndHintsNeedItem8() {
		GameDriver game = menu();
		game.tap(710, 480);
		assertTrue(game.waitFor(6, 2000));
		// The tap at 512,198 on screen 6 opens the options (screen 2).
		game.waitMs(1000).tap(512, 198);
		assertTrue(game.waitFor(2, 2000));
		game.waitMs(1000);
		// Both drags start at x 600. The first ends at 524 on row 282 and the second at 474 on row
		// 346, and the asserts below expect them to give 0.4 and 0.2.
		drag(game, 600, 524, 282);
		drag(game, 600, 474, 346);
		float music = bb_.g_options.m_musicVol;
		float sound = bb_.g_options.m_soundVol;
		assertEquals(0.4f, music, 0.01f);
		assertEquals(0.2f, sound, 0.01f);
		game.frames(2);
		// Two frames later the audio device plays music at the option value times m_pinch, so the
		// slider value is scaled before it reaches the device.
		assertEquals(music * bb_.g_globalSnd.m_pinch, bb_audio.g_device.musicVolume, 0.001f);
		// Without shop item 8 the hint toggle at 562,414 leaves hintOn at 1. Once item 8 is in the
		// profile's items, the same tap sets it to 0.
		game.tap(562, 414);
		assertEquals(1, profile().hintOn);
		profile().items.p_AddLast(Base.g_getShopItem(8));
		game.frames(2).tap(562, 414);
		assertEquals(0, profile().hintOn);
		// Leaving the options plays a click. The scan over all 32 channels asserts that some
		// channel has state 1 at exactly the new sound volume.
		game.tap(682, 584);
		boolean clickAtSoundVolume = false;
		for (int i = 0; i < 32; i++) {
			clickAtSoundVolume |= bb_audio.g_device.channelState[i] == 1 && Math.abs(bb_audio.g_device.channelVolume[i] - sound) < 0.001f;
		}
		assertTrue(clickAtSoundVolume);
		assertTrue(game.waitFor(1, 2000));
		// The expected text concatenates the float values read above, so the saved text must use
		// Java's own float formatting for them.
		String saved = game.savedState();
		assertTrue(saved.contains("musicVolume = " + music));
		assertTrue(saved.contains("soundVolume = " + sound));
		assertTrue(saved.contains("hintOn = 0"));
	}

	@Test
	public void cardSelectorPicksFaceAndBackAndReloadsTheCards() {
		GameDriver game = menu();
		game.tap(710, 480);
		assertTrue(game.waitFor(6, 2000));
		game.waitMs(1000).tap(512, 198);
		assertTrue(game.waitFor(2, 2000));
		// The tap at 512,488 in the options opens screen 29, where the taps at 340,660 and 800,660
		// end with both set numbers at 2.
		game.waitMs(1000).tap(512, 488);
		assertTrue(game.waitFor(29, 2000));
		game.waitMs(1000).tap(340, 660);
		game.tap(800, 660);
		assertEquals(2, bb_.g_options.m_cardsSet);
		assertEquals(2, bb_.g_options.m_reversSet);
		// The back images are reloaded at once: the first one now comes from a texture whose url
		// contains textureCards2.
		assertTrue(Card.reversImgs[0].m_tex.m_url.contains("textureCards2"));
		// The sets are found in the saved text only after going back through the options to the
		// main menu.
		game.tap(970, 730);
		assertTrue(game.waitFor(2, 2000));
		game.waitMs(1000).tap(682, 584);
		assertTrue(game.waitFor(1, 2000));
		assertTrue(game.savedState().contains("cardsSet = 2"));
		assertTrue(game.savedState().contains("reversSet = 2"));
	}

	@Test
	public void creditsScrollAndATapReturnsToTheMenu() {
		GameDriver game = menu();
		game.tap(710, 480);
		assertTrue(game.waitFor(6, 2000));
		// The tap at 512,274 on screen 6 opens screen 23.
		game.waitMs(1000).tap(512, 274);
		assertTrue(game.waitFor(23, 3000));
		game.waitMs(1000);
		assertTrue(bb_.g_credits.list.p_Count() > 0);
		// After 1000 ms the list is filled and its y is already below 768, so it has started
		// moving.
		assertTrue(bb_.g_credits.y < 768.0f);
		game.tap(500, 500);
		assertTrue(game.waitFor(1, 3000));
	}

	@Test
	public void choosingAProfileMakesItCurrentAndGreeted() {
		GameDriver game = openManager();
		// The typed name "ann" is stored upper-cased and becomes the current profile.
		newProfile(game, "ann");
		assertEquals("ANN", profile().name);
		// Tapping the first row of the list makes PLAYER current again, without leaving the
		// manager.
		game.tap(512, 245);
		assertEquals("PLAYER", profile().name);
		game.tap(312, 596);
		assertTrue(game.waitFor(1, 3000));
		game.frames(2);
		// Two frames after returning, the menu's greeting names the chosen profile, and the saved
		// text records aktProfile = 1.
		assertEquals("Hello PLAYER!", bb_.g_mainMenu.m_txtManagerText);
		assertTrue(game.savedState().contains("aktProfile = 1"));
	}

	@Test
	public void newProfileNameIsUpperCasedCappedAndUniqueOrOkStaysDisabled() {
		GameDriver game = openManager();
		game.tap(442, 596);
		assertTrue(game.waitFor(4, 2000));
		// Typing "x" and then tapping 612,518 goes back to screen 3 without adding a profile.
		game.waitMs(1000).type("x").tap(612, 518);
		assertTrue(game.waitFor(3, 2000));
		assertEquals(1, bb_.g_profileManager.m_profiles.p_Count());
		game.waitMs(500).tap(442, 596);
		assertTrue(game.waitFor(4, 2000));
		game.waitMs(1000);
		// The OK button is GUI object 1 of the name-entry screen, and it is inactive while the
		// entry is empty.
		GuiObject ok = bb_.g_profileName.m_gui.getObjectByInd(1);
		assertEquals("", bb_.g_profileName.m_wpis);
		assertEquals(0, ok.active);
		// Of the 16 letters typed, only the first 12 are kept, and they are upper-cased.
		game.type("abcdefghijklmnop");
		assertEquals("ABCDEFGHIJKL", bb_.g_profileName.m_wpis);
		assertEquals(1, ok.active);
		for (int i = 0; i < 12; i++) {
			game.key("BACKSPACE");
		}
		assertEquals(0, ok.active);
		// "player" upper-cases to PLAYER, which already exists. Neither ENTER nor the OK tap at
		// 412,518 leaves screen 4, and OK stays inactive.
		game.type("player").key("ENTER").tap(412, 518);
		assertEquals(4, game.screenId());
		assertEquals(0, ok.active);
		// One BACKSPACE turns the entry into PLAYE, which is unique, so OK now adds a second
		// profile and makes it current.
		game.key("BACKSPACE").tap(412, 518);
		assertTrue(game.waitFor(3, 2000));
		assertEquals(2, bb_.g_profileManager.m_profiles.p_Count());
		assertEquals("PLAYE", profile().name);
	}

	@Test
	public void renameKeepsItsOwnNameAllowedAndChangesTheName() {
		GameDriver game = openManager();
		// The tap at 572,596 opens name entry already holding the current name. OK is active even
		// though PLAYER exists, because that is the profile being renamed.
		game.tap(572, 596);
		assertTrue(game.waitFor(4, 2000));
		game.waitMs(1000);
		assertEquals("PLAYER", bb_.g_profileName.m_wpis);
		assertEquals(1, bb_.g_profileName.m_gui.getObjectByInd(1).active);
		// Four BACKSPACEs turn PLAYER into PL, and "ot" is upper-cased, giving PLOT. The profile
		// count stays 1.
		game.key("BACKSPACE").key("BACKSPACE").key("BACKSPACE").key("BACKSPACE").type("ot").tap(412, 518);
		assertTrue(game.waitFor(3, 2000));
		assertEquals("PLOT", profile().name);
		assertEquals(1, bb_.g_profileManager.m_profiles.p_Count());
	}

	@Test
	public void deleteAsksThenDeletesAndTheLastProfileStays() {
		GameDriver game = openManager();
		newProfile(game, "ann");
		// The tap at 702,596 asks first (screen 5). The tap at 612,528 declines and keeps both
		// profiles; the tap at 412,528 deletes.
		game.tap(702, 596);
		assertTrue(game.waitFor(5, 2000));
		game.waitMs(1000).tap(612, 528);
		assertTrue(game.waitFor(3, 2000));
		assertEquals(2, bb_.g_profileManager.m_profiles.p_Count());
		game.waitMs(500).tap(702, 596);
		assertTrue(game.waitFor(5, 2000));
		game.waitMs(1000).tap(412, 528);
		assertTrue(game.waitFor(3, 2000));
		assertEquals(1, bb_.g_profileManager.m_profiles.p_Count());
		// Deleting ANN leaves PLAYER as the current profile.
		assertEquals("PLAYER", profile().name);
		// With one profile left, the delete tap stays on screen 3 and GUI object 4 of the manager
		// is inactive.
		game.waitMs(500).tap(702, 596).waitMs(500);
		assertEquals(3, game.screenId());
		assertEquals(0, bb_.g_profileManager.m_gui.getObjectByInd(4).active);
	}

	@Test
	public void optionsAndProfilesComeBackAfterARestart() {
		GameDriver game = openManager();
		newProfile(game, "ann");
		// These values are set directly and are written when the manager goes back to the main
		// menu at 312,596.
		profile().hintOn = 0;
		bb_.g_options.m_soundVol = 0.3f;
		bb_.g_options.m_cardsSet = 1;
		bb_.g_options.m_reversSet = 2;
		game.tap(312, 596);
		assertTrue(game.waitFor(1, 3000));
		game.restart();
		assertTrue(game.waitFor(1, 10000));
		// Ten frames run after reaching the menu before the reloaded values are read.
		game.frames(10);
		assertEquals(0.3f, bb_.g_options.m_soundVol, 0.001f);
		assertEquals(1, bb_.g_options.m_cardsSet);
		assertEquals(2, bb_.g_options.m_reversSet);
		// With the face set at 1 and the back set at 2, the reloaded back image comes from
		// textureCards1. Earlier, with both sets at 2, it came from textureCards2.
		assertTrue(Card.reversImgs[0].m_tex.m_url.contains("textureCards1"));
		assertEquals(2, bb_.g_profileManager.m_profiles.p_Count());
		assertEquals("ANN", profile().name);
		assertEquals(0, profile().hintOn);
		// The original PLAYER profile stays first in the list, ahead of the new one.
		assertEquals("PLAYER", bb_.g_profileManager.m_profiles.p_First().name);
		// A saved number list with an empty value is written back with 0 there.
		c_TRCMFile file = GuiRcmFile.loadRcmFileFromString("g {\n\ta = 1,,2\n}\n");
		assertTrue(file.p_save().contains("a = 1, 0, 2"));
	}
}
