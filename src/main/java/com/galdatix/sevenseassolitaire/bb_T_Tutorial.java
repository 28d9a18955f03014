/*
 * Runs the tutorial, but only while the profile's tryb is 0. On each update, if no tip is active,
 * the pending lessons are scanned in list order. The first tip whose check passes is taken off the
 * list, reset, executed and made the active tip. Later updates and draws go to that tip until
 * m_actTip is null again. The helpers build tip arrows and turn condition text into a TipCond
 * whose m_typ code picks the condition kind.
 */
package com.galdatix.sevenseassolitaire;

class bb_T_Tutorial {
	/**
	 * The Millisecs time after which g_printTutorialTest may be raised again. Each raise moves it
	 * 3000 ms ahead.
	 */
	static int g_tutorialCheckTime;
	/**
	 * Cleared at the start of every update. It is 1 only on the update that passes
	 * g_tutorialCheckTime, so it is raised at most once every 3 seconds.
	 */
	static int g_printTutorialTest;

	/**
	 * Draws the active tip only when the profile's tryb is 0; otherwise nothing is drawn.
	 */
	public static int g__drawTutorial(c_TEkran screen) {
		if (bb_.g_profileManager.m_profile.tryb == 0) {
			if (bb_.g_tutorial.m_actTip != null) {
				bb_.g_tutorial.m_actTip.draw(screen);
			}
		}
		return 0;
	}

	/**
	 * Runs only when tryb is 0. On g_mainGame it also needs questStageId to be 0, while other
	 * screens always pass.
	 */
	public static int g__updateTutorial(c_TEkran screen) {
		g_printTutorialTest = 0;
		if (bb_.g_profileManager.m_profile.tryb == 0) {
			if (screen != bb_.g_mainGame || bb_.g_profileManager.m_profile.questStageId == 0) {
				if (bb_.g_tutorial.m_actTip == null) {
					if (bb_app.g_Millisecs() > g_tutorialCheckTime) {
						// Example: with Millisecs at 10000 and a check time of 0, the check time
						// becomes 13000 and the flag is raised. The next raise comes only after
						// 13000.
						g_tutorialCheckTime = bb_app.g_Millisecs() + 3000;
						g_printTutorialTest = 1;
					}
					c_Enumerator12 enumerator=bb_.g_profileManager.m_profile.lekcjeTutoriala.p_ObjectEnumerator();
					while(enumerator.p_HasNext()){
						Tip tip=enumerator.p_NextObject();
						if (tip.check(screen) != 0) {
							// Mouse state is cleared before the tip takes over. The tip then
							// leaves the pending list, so it cannot be picked again.
							GuiMouse.mouse.p_clear();
							bb_.g_profileManager.m_profile.lekcjeTutoriala.p_Remove(tip);
							bb_.g_tutorial.m_actTip = tip;
							bb_.g_tutorial.m_actTip.reset();
							bb_.g_tutorial.m_actTip.execute();
							// Stops the enumeration right after the list was changed, so at most
							// one tip is activated per update.
							break;
						}
					}
				} else {
					// While a tip is active, the lesson list is not scanned at all.
					bb_.g_tutorial.m_actTip.update(screen);
				}
			}
		}
		return 0;
	}

	public static TipArrow g_createTipArrow(int x, int y, int rotation) {
		TipArrow arrow = new TipArrow().init();
		arrow.x = x;
		arrow.y = y;
		arrow.rot = rotation;
		return arrow;
	}

	/**
	 * The first word is matched without regard to case. Keywords that need no argument return at
	 * once. MOUSE, TIP-DONE, BUTTON, STAGE-PASSED and unknown words go on to read parts[1]. The
	 * typ codes do not follow keyword order, for example MOUSE is 5 and MISSED is 6.
	 */
	public static TipCond g_compileTipCondition(String text) {
		TipCond condition = new TipCond().m_TTipCond_new();
		String[] parts = GuiTextFunctions.g_rozbijTekst(text, " ", "", "");
		String keyword = GuiFunctions.upper(parts[0]);
		if (keyword.compareTo("FADE") == 0) {
			condition.m_typ = 0;
			// Example: "fade" alone has one part and yields null, while "fade 500" gives typ 0
			// with value 500.
			if (bb_std_lang.length(parts) < 2) {
				return null;
			}
		} else if (keyword.compareTo("STATE") == 0) {
			condition.m_typ = 1;
			if (bb_std_lang.length(parts) < 2) {
				return null;
			}
		} else if (keyword.compareTo("CARD-TAP") == 0) {
			condition.m_typ = 2;
			return condition;
		} else if (keyword.compareTo("NOMOVES") == 0) {
			condition.m_typ = 3;
			return condition;
		} else if (keyword.compareTo("DECK-TAP") == 0) {
			condition.m_typ = 4;
			return condition;
		} else if (keyword.compareTo("MISSED") == 0) {
			condition.m_typ = 6;
			return condition;
		} else if (keyword.compareTo("MOUSE") == 0) {
			condition.m_typ = 5;
		} else if (keyword.compareTo("HAMMERFREE") == 0) {
			condition.m_typ = 7;
			return condition;
		} else if (keyword.compareTo("CANNON") == 0) {
			condition.m_typ = 8;
			return condition;
		} else if (keyword.compareTo("FIRE") == 0) {
			condition.m_typ = 9;
			return condition;
		} else if (keyword.compareTo("TIP-DONE") == 0) {
			condition.m_typ = 10;
		} else if (keyword.compareTo("BUTTON") == 0) {
			condition.m_typ = 11;
		} else if (keyword.compareTo("STAGE-PASSED") == 0) {
			condition.m_typ = 12;
		} else if (keyword.compareTo("UNDO") == 0) {
			condition.m_typ = 13;
			return condition;
		} else if (keyword.compareTo("WILD_CARD") == 0) {
			condition.m_typ = 14;
			return condition;
		} else if (keyword.compareTo("BASE_BUTTONS_SHOW") == 0) {
			condition.m_typ = 15;
			return condition;
		} else if (keyword.compareTo("BUTTON_OR_CLICK") == 0) {
			condition.m_typ = 16;
			return condition;
		} else if (keyword.compareTo("ACE_IN_DECK") == 0) {
			condition.m_typ = 17;
			return condition;
		} else if (keyword.compareTo("WATER_SHOW") == 0) {
			condition.m_typ = 18;
			return condition;
		} else if (keyword.compareTo("COMBO_START") == 0) {
			condition.m_typ = 19;
			return condition;
		} else if (keyword.compareTo("2_IN_DECK") == 0) {
			condition.m_typ = 20;
			return condition;
		}
		// conditions that take an argument keep it both as text and as a number
		condition.m_valueString = parts[1];
		// Example: "STATE menu" keeps "menu" as m_valueString and sets m_value to 0. A numeric
		// argument is trimmed before parsing and stored as a float.
		if (GuiTextFunctions.g_CanCastStringToInt(parts[1]) != 0) {
			condition.m_value = Integer.parseInt(parts[1].trim());
		} else {
			condition.m_value = 0.0f;
		}
		return condition;
	}
}
