package com.galdatix.sevenseassolitaire;

class PopUp {
	/**
	 * The text always goes into slot 9 and n is set to 9, so it replaces any earlier text in that
	 * slot; goTo is a screen id.
	 */
	public static int showPopUp2(String txt, Screen from, int goTo, int byAlpha, int canCancel, int shallDiscard) {
		from.noPrepare = 1;
		
		Globals.popUp.back = from;
		Globals.popUp.whereTo = goTo;
		Globals.popUp.byAlpha = byAlpha;
		
		Globals.popUp.n = 9;
		Globals.popUp.txt[9] = txt;
		Globals.popUp.specN = 0;
		
		// The object at index 2 gets state (1, 1) when canCancel is nonzero and (0, 0) otherwise.
		if (canCancel != 0) {
			Globals.popUp.gui.getObjectByInd(2).setState(1, 1);
		} else {
			Globals.popUp.gui.getObjectByInd(2).setState(0, 0);
		}
		
		Globals.screenManager.setScreen(Globals.popUp.id, shallDiscard);
		
		return 0;
	}

	public static int showPopUp(int n, Screen from, Screen goTo, int byAlpha, int canCancel, int shallDiscard) {
		from.noPrepare = 1;
		
		Globals.popUp.back = from;
		Globals.popUp.whereTo = goTo.id;
		Globals.popUp.byAlpha = byAlpha;
		
		Globals.popUp.n = n;
		Globals.popUp.specN = 0;
		
		if (canCancel != 0) {
			Globals.popUp.gui.getObjectByInd(2).setState(1, 1);
		} else {
			Globals.popUp.gui.getObjectByInd(2).setState(0, 0);
		}
		
		Globals.screenManager.setScreen(Globals.popUp.id, shallDiscard);
		
		return 0;
	}

}
