/*
 * Starts the game under Robolectric and checks the loading screen (33) and its handover to the
 * main menu (screen 1). It also checks that a missing image or glyph is skipped, and that a
 * restart during loading throws nothing.
 */
package com.galdatix.sevenseassolitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void loadingScreenSetsUpEveryScreenAndReachesTheMainMenu() {
		GameDriver game = new GameDriver().start();
		assertEquals(33, game.screenId());
		assertTrue(game.waitFor(1, 10000));
		// Loading progress counts more steps than the screen manager has screens.
		assertTrue(bb_.g_loadingScreen.progress > bb_.g_screenManager.screens.p_Count());
		assertEquals(1, bb_.g_loadingScreen.m_wynik);
		assertTrue(bb_.g_mainMenu.m_gui != null && bb_.g_newsletter.m_gui != null);
	}

	@Test
	public void aMissingImageOrGlyphIsSkipped() {
		GameDriver game = new GameDriver().start();
		assertTrue(game.waitFor(1, 10000));
		c_TImg img = GuiImg.loadImg("gfx/missing.png", "", -1);
		assertEquals(0f, GuiImg.imgWidth(img), 0f);
		GuiImg.drawImg(img, 0, 0);
		c_TImageFont font = GuiFontManager.myLoadImageFont("gfx/fonts/26", 26);
		// The € glyph adds no width, so "A€" measures the same as "A".
		assertEquals(font.p_TextWidth("A"), font.p_TextWidth("A\u20ac"));
	}

	@Test
	public void closingWhileTheLoadingScreenRunsThrowsNothing() {
		GameDriver game = new GameDriver().start();
		// The restart comes right after start, while screen 33 is still loading.
		game.restart();
		assertTrue(game.waitFor(1, 10000));
	}
}
