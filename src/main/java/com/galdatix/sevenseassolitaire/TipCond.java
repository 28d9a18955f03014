/*
 * Decides whether one tutorial tip condition currently holds, giving 1 or 0. p_check picks the
 * test from m_typ, and each test reads shared global state: the main game, base, map, profile,
 * mouse and flying cards. m_value and m_valueString are the test's parameters, and m_tip supplies
 * the screen the tip belongs to. The card-tap, deck-tap and missed-card tests clear the event flag
 * they read, so within a frame only the first check sees the event. p_checkStateStrings needs
 * m_tip set first.
 */
package com.galdatix.sevenseassolitaire;

import static com.galdatix.sevenseassolitaire.bb_.g_base;
import static com.galdatix.sevenseassolitaire.bb_.g_mainGame;
import static com.galdatix.sevenseassolitaire.bb_.g_mapa;
import static com.galdatix.sevenseassolitaire.bb_.g_profileManager;
import static com.galdatix.sevenseassolitaire.GuiMouse.mouse;
import static com.galdatix.sevenseassolitaire.bb_T_FlyingCard.g_flyingCards;

class TipCond {
	/**
	 * Selects the test in p_check. Any code outside 0 to 20 makes p_check return 0.
	 */
	int m_typ = 0;
	Tip m_tip = null;
	/**
	 * Numeric parameter: a fade level, state number, mouse button, tip id or stage number,
	 * depending on m_typ.
	 */
	float m_value = .0f;
	/**
	 * Text parameter: a GUI item id for the button test, or a state name that p_checkStateStrings
	 * turns into m_value.
	 */
	String m_valueString = "";

	public final int p_CONDITION_Fade() {
		// Uses exact float equality, so the test passes only when m_fade equals m_value exactly.
		return this.m_tip.screen.m_fade == this.m_value ? 1 : 0;
	}

	// Passes the condition result through unchanged.
	public final int p_PrintInfo(int record, int myId) {
		return record;
	}

	public final int p_CONDITION_State() {
		// A tip on any screen other than the main game always fails this test.
		if (this.m_tip.screen == g_mainGame && g_mainGame.state == this.m_value) {
			return 1;
		}
		return 0;
	}

	public final int p_CONDITION_Card_tap() {
		// Clearing the flag consumes the event, so a second card-tap condition checked later in
		// the same frame returns 0.
		if (g_mainGame.eventCardTapped != 0) {
			g_mainGame.eventCardTapped = 0;
			return 1;
		}
		return 0;
	}

	public final int p_CONDITION_No_Moves() {
		// State 2 is the value that p_checkStateStrings assigns for NORMAL. The test passes in
		// that state when goodCards is empty.
		return g_mainGame.state == 2 && g_mainGame.goodCards.p_Count() == 0 ? 1 : 0;
	}

	public final int p_CONDITION_Deck_Tap() {
		if (g_mainGame.eventDeckTapped != 0) {
			g_mainGame.eventDeckTapped = 0;
			return 1;
		}
		return 0;
	}

	Card lastCard = null;

	public final int p_CONDITION_Card_Missed() {
		if (g_mainGame.eventCardsMissed != 0) {
			g_mainGame.eventCardsMissed = 0;
			return 1;
		}
		return 0;
	}

	public final int p_CONDITION_Mouse_Hit() {
		// An m_value of 1 checks the left button. Any other value, such as 0 or 2, checks the
		// right button.
		if (this.m_value == 1.0f) {
			if (mouse.m_leftPressed == 0) {
				return 0;
			}

		} else {
			if (mouse.m_rightPressed == 0) {
				return 0;
			}

		}
		return 1;
	}

	public final int p_CONDITION_Hammer_Free() {
		return g_mainGame.gameLevel.tools == 0 ? 1 : 0;
	}

	public final int p_CONDITION_Cannon() {
		return g_profileManager.m_profile.balls.p_Count() != 0 ? 1 : 0;
	}

	public final int p_CONDITION_Fire() {
		return g_mainGame.state == 5 ? 1 : 0;
	}

	/**
	 * Returns 0 as soon as a tip in the profile's lekcjeTutoriala has the id (int) m_value. An
	 * empty list gives 1.
	 */
	public final int p_CONDITION_Tip_Done() {
		c_Enumerator12 tipEnumerator = g_profileManager.m_profile.lekcjeTutoriala.p_ObjectEnumerator();
		while (tipEnumerator.p_HasNext()) {
			Tip tip = tipEnumerator.p_NextObject();
			if (tip.id == (int) this.m_value) {
				return 0;
			}

		}
		return 1;
	}

	public final int p_CONDITION_Button() {
		// A screen with no gui returns 0 without calling clickedItemId.
		return this.m_tip.screen.m_gui == null
				|| this.m_tip.screen.m_gui.clickedItemId(this.m_valueString) == 0 ? 0 : 1;
	}

	public final int p_CONDITION_Stage_Passed() {
		return g_profileManager.m_profile.questStagePassed((int) this.m_value) != 0 ? 1 : 0;
	}

	public final int p_CONDITION_Undo_Tap() {
		// This flag is only read, not cleared, so the test keeps passing for as long as eventUndo
		// stays set.
		return g_mainGame.eventUndo != 0 ? 1 : 0;
	}

	public final int p_CONDITION_Wild_Card() {
		return g_mainGame.eventWildcardBought != 0 ? 1 : 0;
	}

	public final int p_CONDITION_Base_Buttons_Show() {
		return g_base.dLp == 1.0f ? 1 : 0;
	}

	public final int p_CONDITION_Button_Or_Click() {
		boolean guiClicked;
		boolean mouseClicked;
		// Reads g_mapa's gui whatever screen m_tip is on. Any non-null click counts as a GUI
		// click.
		if (g_mapa.m_gui == null || g_mapa.m_gui.click == null) {
			guiClicked = false;
		} else {
			guiClicked = true;
		}
		if (mouse.m_leftPressed == 0) {
			mouseClicked = false;
		} else {
			mouseClicked = true;
		}
		if (guiClicked || mouseClicked) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Only cards with shallow set are checked. The condition passes when all of them have
	 * uncovered set, including when there are none. lastCard keeps the last card visited.
	 */
	public final int p_CONDITION_Water_Cards_Free() {
		// Starts true, so a level with no shallow cards, or no cards at all, passes. The first
		// shallow card that is not uncovered stops the loop.
		boolean allUncovered = true;
		c_Enumerator14 cardEnumerator = g_mainGame.gameLevel.cards.p_ObjectEnumerator();
		while (cardEnumerator.p_HasNext()) {
			this.lastCard = cardEnumerator.p_NextObject();
			if (this.lastCard.shallow == 0) {
				continue;
			}

			if (this.lastCard.uncovered == 0) {
				allUncovered = false;
				break;
			}
		}
		if (allUncovered) {
			return 1;
		}

		return 0;
	}

	public final int p_CONDITION_Combo_Start() {
		return g_mainGame.gameLevel.combo > 5 ? 1 : 0;
	}

	public final int p_CONDITION_Ace_in_deck() {
		// Checking the count first keeps p_Last from being read on an empty spot list. The test
		// waits until no cards are flying and the last spot card has seqN 14.
		return g_mainGame.gameLevel.spot.p_Count() != 0
				&& g_mainGame.gameLevel.spot.p_Last() != null
				&& g_mainGame.gameLevel.spot.p_Last().seqN == 14
				&& g_flyingCards.p_Count() == 0 ? 1 : 0;
	}

	public final int p_CONDITION_2_in_deck() {
		return g_mainGame.gameLevel.spot.p_Count() != 0
				&& g_mainGame.gameLevel.spot.p_Last() != null
				&& g_mainGame.gameLevel.spot.p_Last().seqN == 2
				&& g_flyingCards.p_Count() == 0 ? 1 : 0;
	}

	public final int p_check() {
		// The branches are not in numeric order (6 comes before 5, and 17 comes after 19), but
		// every code is distinct, so the order does not change the result.
		int typ = this.m_typ;
		if (typ == 0) {
			return this.p_PrintInfo(this.p_CONDITION_Fade(), this.m_typ);
		} else if (typ == 1) {
			return this.p_PrintInfo(this.p_CONDITION_State(), this.m_typ);
		} else if (typ == 2) {
			return this.p_PrintInfo(this.p_CONDITION_Card_tap(), this.m_typ);
		} else if (typ == 3) {
			return this.p_PrintInfo(this.p_CONDITION_No_Moves(), this.m_typ);
		} else if (typ == 4) {
			return this.p_PrintInfo(this.p_CONDITION_Deck_Tap(), this.m_typ);
		} else if (typ == 6) {
			return this.p_PrintInfo(this.p_CONDITION_Card_Missed(), this.m_typ);
		} else if (typ == 5) {
			return this.p_PrintInfo(this.p_CONDITION_Mouse_Hit(), this.m_typ);
		} else if (typ == 7) {
			return this.p_PrintInfo(this.p_CONDITION_Hammer_Free(), this.m_typ);
		} else if (typ == 8) {
			return this.p_PrintInfo(this.p_CONDITION_Cannon(), this.m_typ);
		} else if (typ == 9) {
			return this.p_PrintInfo(this.p_CONDITION_Fire(), this.m_typ);
		} else if (typ == 10) {
			return this.p_PrintInfo(this.p_CONDITION_Tip_Done(), this.m_typ);
		} else if (typ == 11) {
			return this.p_PrintInfo(this.p_CONDITION_Button(), this.m_typ);
		} else if (typ == 12) {
			return this.p_PrintInfo(this.p_CONDITION_Stage_Passed(), this.m_typ);
		} else if (typ == 13) {
			return this.p_PrintInfo(this.p_CONDITION_Undo_Tap(), this.m_typ);
		} else if (typ == 14) {
			return this.p_PrintInfo(this.p_CONDITION_Wild_Card(), this.m_typ);
		} else if (typ == 15) {
			return this.p_PrintInfo(this.p_CONDITION_Base_Buttons_Show(), this.m_typ);
		} else if (typ == 16) {
			return this.p_PrintInfo(this.p_CONDITION_Button_Or_Click(), this.m_typ);
		} else if (typ == 18) {
			return this.p_PrintInfo(this.p_CONDITION_Water_Cards_Free(), this.m_typ);
		} else if (typ == 19) {
			return this.p_PrintInfo(this.p_CONDITION_Combo_Start(), this.m_typ);
		} else if (typ == 17) {
			return this.p_PrintInfo(this.p_CONDITION_Ace_in_deck(), this.m_typ);
		} else if (typ == 20) {
			return this.p_PrintInfo(this.p_CONDITION_2_in_deck(), this.m_typ);
		} else {
			return 0;
		}
	}

	/**
	 * Returns the same object and leaves every field at its default.
	 */
	public final TipCond m_TTipCond_new() {
		return this;
	}

	/**
	 * Maps the state name NORMAL to the numeric state 2 that p_CONDITION_State compares against.
	 * This applies only to state conditions (typ 1) on the main game. m_tip must be set first,
	 * since this reads m_tip.screen.
	 */
	public final int p_checkStateStrings() {
		// Example: typ 1 with "NORMAL" on the main game sets m_value to 2.0, so p_CONDITION_State
		// then compares state against 2. On other screens or with other strings, m_value stays as
		// compiled.
		if (this.m_tip.screen == g_mainGame && this.m_typ == 1
				&& this.m_valueString.compareTo("NORMAL") == 0) {
			this.m_value = 2.0f;
		}
		return 0;
	}
}
