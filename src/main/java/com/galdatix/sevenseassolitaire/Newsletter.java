/*
 * Shows a sign-up screen with a name field and an e-mail field. p_prepare clears the fields and
 * enables the keyboard, and p_update routes typed characters and mouse clicks into the active
 * field. When Enter is pressed in the e-mail field or the sign-up button is clicked, signUp passes
 * both strings to NewsletterHelper with the shared wait window as the result callback. p_draw
 * renders the fields with a blinking caret. Other buttons fade the screen out, and p_update then
 * returns m_wynik.
 */
package com.galdatix.sevenseassolitaire;

class Newsletter extends c_TEkran {
	/**
	 * Holds the ten lines of the language-specific text file; index 1 also absorbs index 4 in
	 * p_SetupData.
	 */
	String[] text = bb_std_lang.stringArray(10);
	c_TImageFont[] fonts = new c_TImageFont[3];
	String name = "";
	/**
	 * Selects which string receives keys: 1 is the name, 2 is the e-mail; other values accept no
	 * text.
	 */
	int activeField = 0;
	/**
	 * Blink phase of the caret, toggled in p_update; the caret is drawn only while it is nonzero.
	 */
	int cursor = 0;
	String email = "";
	/**
	 * While nonzero, p_update starts the fade-out instead of handling input.
	 */
	int sent = 0;
	int nameMaxLength = 255;
	int emailMaxLength = 255;
	public final Newsletter initNewsletter() {
		super.m_TEkran_new();
		m_id = 204;
		return this;
	}

	@Override
	public final  int p_SetupData() {
		TxtFile txt;
		int i;
		txt = GuiTextFiles.loadTxtFile("txt/#LANG#/Newsletter.txt");
		i = 0;
		while (i <= 9) {
			text[i] = GuiTextFiles.readTxtData(txt, i + 1);
			i++;
		}
		text[1] = text[1] + " " + text[4];
		m_gui = GuiLoader.loadGui("gfx/gui/buyScreen/" + bb_.g_langDir + "/newsletter.txt");
		fonts[0] = GuiFontManager.myLoadImageFont("gfx/fonts/42", 26);
		fonts[1] = GuiFontManager.myLoadImageFont("gfx/fonts/32", 26);
		fonts[2] = GuiFontManager.myLoadImageFont("gfx/fonts/n32", 26);
		return 0;
	}

	public final int drawFrame(int x1, int y1, int x2, int y2) {
		bb_graphics.g_DrawLine(x1, y1, x2, y1);
		bb_graphics.g_DrawLine(x1, y2, x2, y2);
		bb_graphics.g_DrawLine(x1, y1, x1, y2);
		bb_graphics.g_DrawLine(x2, y1, x2, y2);
		return 0;
	}

	@Override
	public final  int p_draw() {
		float by;
		bb_graphics.g_DrawImage(BackgroundManager.background, 0, 0, 0);
		GuiImg.drawImg(bb_.g_res.m_summary_Panel, 512, 254);
		bb_graphics.g_SetColor(60, 38, 7);
		drawFrame(426, 202, 654, 237);
		drawFrame(426, 252, 654, 284);
		GuiFunctions.setImageFont(fonts[0]);
		// Centres the title on x = 512; a 300-pixel-wide title starts at 362.
		GuiFunctions.drawText(text[0], 512 - GuiFunctions.textWidth(text[0]) / 2, 19);
		GuiFunctions.setImageFont(fonts[1]);
		GuiTextFunctions.g_drawSpecText(text[1], 336, 84, 334, "CENTER", -1, null, 10);
		// Right-aligns each label so it ends at x = 420, just left of its box.
		GuiFunctions.drawText(text[2], 420 - (GuiFunctions.textWidth(text[2])), 201);
		GuiFunctions.drawText(text[3], 420 - (GuiFunctions.textWidth(text[3])), 253);
		// Clips drawing to the strip starting at x = 437 so scrolled text does not spill left of
		// the boxes.
		bb_autofit.g__SetScissor(437, 0, 300, 768);
		GuiFunctions.setImageFont(fonts[2]);
		// Scroll the text left so its end stays visible inside the field
		by = 0;
		// Example: a name 250 pixels wide gives by = 45, so drawing starts at 392 and the end
		// lands at 642, inside the box.
		if (GuiFunctions.textWidth(name) > 205) {
			by = GuiFunctions.textWidth(name) - 205;
		}
		GuiFunctions.drawText(name, 437 - by, 202);
		// The caret sits 2 pixels past the end of the text and shows only for the active field
		// during the visible blink phase.
		if (activeField == 1 && cursor != 0) {
			bb_graphics.g_DrawLine(437 - by + GuiFunctions.textWidth(name) + 2, 211, 437 - by + GuiFunctions.textWidth(name) + 2, 226);
		}
		by = 0;
		if (GuiFunctions.textWidth(email) > 205) {
			by = GuiFunctions.textWidth(email) - 205;
		}
		GuiFunctions.drawText(email, 437 - by, 253);
		if (activeField == 2 && cursor != 0) {
			bb_graphics.g_DrawLine(437 - by + GuiFunctions.textWidth(email) + 2, 262, 437 - by + GuiFunctions.textWidth(email) + 2, 277);
		}
		// Cleared before the GUI is drawn so that buttons are not clipped.
		bb_autofit.g__ResetScissor();
		bb_graphics.g_SetColor(255, 255, 255);
		bb_graphics.g_SetAlpha(1);
		p__drawGui();
		p__drawFade();
		return 0;
	}

	// Returns 1 when Enter is pressed in the e-mail field
	public final int updateKeyboard() {
		int wynik;
		int chr;
		wynik = 0;
		chr = bb_input.g_GetChar();
		if (chr != 0) {
			// Escape hides the keyboard but keeps the active field and its text.
			if (chr == 27) {
				bb_input.g_DisableKeyboard();
			}
			else
			if (chr == 13) {
				// Enter moves from the name to the e-mail, and only in the e-mail field does it
				// submit.
				if (activeField == 1) {
					activeField = 2;
				}
				else
				if (activeField == 2) {
					bb_input.g_DisableKeyboard();
					wynik = 1;
				}
			}
			else
			if (chr == 8) {
				if (activeField == 1) {
					name = bb_std_lang.slice(name, 0, (name.length() - 1));
				}
				else
				if (activeField == 2) {
					email = bb_std_lang.slice(email, 0, (email.length() - 1));
				}
			}
			else
			if (activeField == 1) {
				if (name.length() < nameMaxLength) {
					name = name + (char)(chr);
				}
			}
			else
			if (activeField == 2) {
				if (email.length() < emailMaxLength) {
					email = email + (char)(chr) ;
				}
			}
		}
		return wynik;
	}

	public final int signUp() {
		// The wait window receives the sign-up result, so it is put in mode 4 and told to return
		// to this screen.
		bb_.g_waitWindow.m_mode = 4;
		bb_.g_waitWindow.m_screen = this;
		NewsletterHelper.newsletterHelper().signUp(name, email, "h", bb_.g_waitWindow);
		// This value becomes p_update's result.
		return 201;
	}

	@Override
	public final  int p_update() {
		int wynik;
		wynik = 0;
		// After the fade-out completes, the stored m_wynik is returned.
		if (m_fade == 1 && m_dFade == 1) {
			wynik = this.m_wynik;
		}
		else {
			p__updateAlpha();
			p__updateGui();
			// Input is handled only once m_fade is no longer positive.
			if (!(m_fade > 0)) {
				if (sent != 0) {
					m_dFade = 1;
				}
				else{
					// Blink the text cursor
					m_per = bb_T_Factory.g_UpdatePer(m_per, 1, 0.05f, -1);
					// Each time the period reaches 1 it restarts and the caret flips, which makes
					// it blink.
					if (m_per == 1) {
						m_per = 0;
						if (cursor != 0) {
							cursor = 0;
						}
						else{
							cursor = 1;
						}
					}
					if (updateKeyboard() != 0) {
						wynik = signUp();
					}
					else{
						if (GuiMouse.mouse.m_leftPressed != 0) {
							// Each hit area is the box plus a margin; clicking either one selects
							// it and reopens the keyboard.
							if (GuiMouse.mouse.p_inRect2(416, 197, 664, 247) != 0) {
								activeField = 1;
								bb_input.g_EnableKeyboard();
							}
							if (GuiMouse.mouse.p_inRect2(416, 247, 664, 294) != 0) {
								activeField = 2;
								bb_input.g_EnableKeyboard();
							}
						}
						// GUI item 1 submits, item 2 closes the screen, and item 3 closes it and
						// also marks the profile so the newsletter is not shown again.
						if (m_gui.clickedItemInd(1) != 0) {
							wynik = signUp();
						}
						else
						if (m_gui.clickedItemInd(2) != 0) {
							bb_input.g_DisableKeyboard();
							m_dFade = 1;
						}
						else
						if (m_gui.clickedItemInd(3) != 0) {
							bb_input.g_DisableKeyboard();
							bb_.g_profileManager.m_profile.newsletterDontShow = 1;
							m_dFade = 1;
						}
					}
				}
			}
		}
		return wynik;
	}

	@Override
	public final  int p_prepare() {
		// A set m_noPrepare skips one reset and clears itself, so the typed text and the field
		// state are kept.
		if (m_noPrepare != 0) {
			m_noPrepare = 0;
		}
		else{
			BackgroundManager.load("gfx/backgrounds/background-28.jpg", 0);
			m_fade = 1;
			m_dFade = 0;
			m_alpha = 1;
			m_dAlpha = 1;
			activeField = 1;
			name = "";
			email = "";
			cursor = 1;
			sent = 0;
			// Object 3 takes a different state once the profile's display count reaches 3.
			if (bb_.g_profileManager.m_profile.newsletterDisplayCount < 3) {
				m_gui.getObjectByInd(3).setState(0, 0);
			}
			else{
				m_gui.getObjectByInd(3).setState(1, 1);
			}
			bb_input.g_EnableKeyboard();
		}
		return 0;
	}

}
