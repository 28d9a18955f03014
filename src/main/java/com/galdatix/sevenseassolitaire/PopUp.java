/*
 * Sets up the shared bb_.g_popUp screen and switches to it. The calling screen is stored as m_back
 * and given m_noPrepare 1, and the target screen id goes into m_whereTo. GUI object 2 is enabled
 * only when canCancel is non-zero. showPopUp2 puts free text into slot 9 of m_txt and selects that
 * slot, while showPopUp selects an existing message n and takes the target id from a screen
 * object.
 */
package com.galdatix.sevenseassolitaire;

class PopUp {
	public static int showPopUp2(String txt, c_TEkran from, int goTo, int byAlpha, int canCancel, int shallDiscard) {
		from.m_noPrepare = 1;
		
		bb_.g_popUp.m_back = from;
		bb_.g_popUp.m_whereTo = goTo;
		bb_.g_popUp.m_byAlpha = byAlpha;
		
		bb_.g_popUp.m_n = 9;
		bb_.g_popUp.m_txt[9] = txt;
		bb_.g_popUp.m_specN = 0;
		
		if (canCancel != 0) {
			bb_.g_popUp.m_gui.getObjectByInd(2).setState(1, 1);
		} else {
			bb_.g_popUp.m_gui.getObjectByInd(2).setState(0, 0);
		}
		
		// Switches last, after every popup field is set, because setScreen prepares the popup
		// straight away.
		bb_.g_screenManager.setScreen(bb_.g_popUp.m_id, shallDiscard);
		
		return 0;
	}

	public static int showPopUp(int n, c_TEkran from, c_TEkran goTo, int byAlpha, int canCancel, int shallDiscard) {
		from.m_noPrepare = 1;
		
		bb_.g_popUp.m_back = from;
		bb_.g_popUp.m_whereTo = goTo.m_id;
		bb_.g_popUp.m_byAlpha = byAlpha;
		
		bb_.g_popUp.m_n = n;
		bb_.g_popUp.m_specN = 0;
		
		if (canCancel != 0) {
			bb_.g_popUp.m_gui.getObjectByInd(2).setState(1, 1);
		} else {
			bb_.g_popUp.m_gui.getObjectByInd(2).setState(0, 0);
		}
		
		bb_.g_screenManager.setScreen(bb_.g_popUp.m_id, shallDiscard);
		
		return 0;
	}

}
