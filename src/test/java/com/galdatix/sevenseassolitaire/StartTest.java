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
		assertTrue(bb_.g_loadingScreen.progress > bb_.g_screenManager.screens.p_Count());
		assertEquals(1, bb_.g_loadingScreen.m_wynik);
		assertTrue(bb_.g_mainMenu.m_gui != null && bb_.g_newsletter.m_gui != null);
	}

	@Test
	public void closingWhileTheLoadingScreenRunsThrowsNothing() {
		GameDriver game = new GameDriver().start();
		game.restart();
		assertTrue(game.waitFor(1, 10000));
	}
}
