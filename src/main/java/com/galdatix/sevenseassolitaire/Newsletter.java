package com.galdatix.sevenseassolitaire;

/**
 * Newsletter sign-up screen with a name field (activeField 1) and an e-mail field (activeField 2).
 * It submits through NewsletterHelper and uses the wait window as the completion callback.
 */
class Newsletter extends Screen {
	String[] text = StdLang.stringArray(10);
	ImageFont[] fonts = new ImageFont[3];
	String name = "";
	int activeField = 0;
	int cursor = 0;
	String email = "";
	int sent = 0;
	int nameMaxLength = 255;
	int emailMaxLength = 255;
	public final Newsletter initNewsletter() {
		super.init();
		id = 204;
		return this;
	}

	@Override
	public final  int setupData() {
		String txtFilePath;
		TxtFile txt;
		int i;
		txtFilePath = "txt/#LANG#/Newsletter.txt";
		txt = TextFiles.loadTxtFile(txtFilePath);
		i = 0;
		// File entries are read with index i + 1, so text[0] holds entry 1 and text[9] holds entry
		// 10.
		while (i <= 9) {
			text[i] = TextFiles.readTxtData(txt, i + 1);
			i++;
		}
		// This must run after the loop, because text[4] has to be loaded before it is appended to
		// text[1].
		text[1] = text[1] + " " + text[4];
		String guiPath = "gfx/gui/buyScreen/" + Globals.langDir + "/newsletter.txt";
		gui = GuiLoader.loadGui(guiPath);
		fonts[0] = FontManager.myLoadImageFont("gfx/fonts/42", 26);
		fonts[1] = FontManager.myLoadImageFont("gfx/fonts/32", 26);
		fonts[2] = FontManager.myLoadImageFont("gfx/fonts/n32", 26);
		return 0;
	}

	public final int drawFrame(int x1, int y1, int x2, int y2) {
		Graphics.drawLine(x1, y1, x2, y1);
		Graphics.drawLine(x1, y2, x2, y2);
		Graphics.drawLine(x1, y1, x1, y2);
		Graphics.drawLine(x2, y1, x2, y2);
		return 0;
	}

	@Override
	public final  int draw() {
		float by;
		Graphics.drawImage(BackgroundManager.background, 0, 0, 0);
		Img.drawImg(Globals.res.summaryPanel, 512, 254);
		Graphics.setColor(60, 38, 7);
		drawFrame(426, 202, 654, 237);
		drawFrame(426, 252, 654, 284);
		GuiFunctions.setImageFont(fonts[0]);
		GuiFunctions.drawText(text[0], 512 - GuiFunctions.textWidth(text[0]) / 2, 19);
		GuiFunctions.setImageFont(fonts[1]);
		TextFunctions.drawSpecText(text[1], 336, 84, 334, "CENTER", -1, null, 10);
		GuiFunctions.drawText(text[2], 420 - (GuiFunctions.textWidth(text[2])), 201);
		GuiFunctions.drawText(text[3], 420 - (GuiFunctions.textWidth(text[3])), 253);
		Autofit.setScissor(437, 0, 300, 768);
		GuiFunctions.setImageFont(fonts[2]);
		// Scroll the text left so its end stays visible inside the field
		by = 0;
		// Example: a name 250 px wide gives by = 45. The text starts at 392, the scissor at 437
		// clips the first 45 px, and the end stays at 642.
		if (GuiFunctions.textWidth(name) > 205) {
			by = GuiFunctions.textWidth(name) - 205;
		}
		GuiFunctions.drawText(name, 437 - by, 202);
		// The caret is drawn 2 px past the scrolled text end, only in the active field and during
		// the "on" blink phase.
		if (activeField == 1 && cursor != 0) {
			Graphics.drawLine(437 - by + GuiFunctions.textWidth(name) + 2, 211, 437 - by + GuiFunctions.textWidth(name) + 2, 226);
		}
		by = 0;
		if (GuiFunctions.textWidth(email) > 205) {
			by = GuiFunctions.textWidth(email) - 205;
		}
		GuiFunctions.drawText(email, 437 - by, 253);
		if (activeField == 2 && cursor != 0) {
			Graphics.drawLine(437 - by + GuiFunctions.textWidth(email) + 2, 262, 437 - by + GuiFunctions.textWidth(email) + 2, 277);
		}
		Autofit.resetScissor();
		Graphics.setColor(255, 255, 255);
		Graphics.setAlpha(1);
		drawGui();
		drawFade();
		return 0;
	}

	// Returns 1 when Enter is pressed in the e-mail field
	public final int updateKeyboard() {
		int wynik;
		int chr;
		int charCode;
		wynik = 0;
		chr = Input.getChar();
		charCode = chr;
		// A zero code is ignored. 27 closes the keyboard and keeps the field values.
		if (charCode != 0) {
			if (charCode == 27) {
				Input.disableKeyboard();
			}
			else
			if (charCode == 13) {
				if (activeField == 1) {
					activeField = 2;
				}
				else
				if (activeField == 2) {
					Input.disableKeyboard();
					wynik = 1;
				}
			}
			else
			if (charCode == 8) {
				if (activeField == 1) {
					name = StdLang.slice(name, 0, (name.length() - 1));
				}
				else
				if (activeField == 2) {
					email = StdLang.slice(email, 0, (email.length() - 1));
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
		int wynik;
		wynik = 0;
		Globals.waitWindow.mode = 4;
		Globals.waitWindow.screen = this;
		// The "h" value is sent as the list field.
		NewsletterHelperModule.newsletterHelper().signUp(name, email, "h", Globals.waitWindow);
		// update returns 201 as its result for this frame. The sign-up outcome arrives later
		// through the wait window.
		wynik = 201;
		return wynik;
	}

	@Override
	public final  int update() {
		int wynik;
		wynik = 0;
		// After the fade-out completes, the stored this.wynik is returned.
		if (fade == 1 && dFade == 1) {
			wynik = this.wynik;
		}
		else {
			updateAlpha();
			updateGui();
			// Input is handled only once fade is no longer above 0.
			if (!(fade > 0)) {
				if (sent != 0) {
					dFade = 1;
				}
				else{
					// Blink the text cursor
					per = Factory.updatePer(per, 1, 0.05f, -1);
					// The caret toggles each time per reaches 1.
					if (per == 1) {
						per = 0;
						if (cursor != 0) {
							cursor = 0;
						}
						else{
							cursor = 1;
						}
					}
					// A keyboard submission skips the mouse and GUI checks for this frame.
					if (updateKeyboard() != 0) {
						wynik = signUp();
					}
					else{
						if (Mouse.mouse.leftPressed != 0) {
							if (Mouse.mouse.inRect2_(416, 197, 664, 247) != 0) {
								activeField = 1;
								Input.enableKeyboard();
							}
							// Both rectangles include y = 247, and a click there ends on the
							// e-mail field because this check runs second.
							if (Mouse.mouse.inRect2_(416, 247, 664, 294) != 0) {
								activeField = 2;
								Input.enableKeyboard();
							}
						}
						if (gui.clickedItemInd((1)) != 0) {
							wynik = signUp();
						}
						else
						if (gui.clickedItemInd((2)) != 0) {
							Input.disableKeyboard();
							dFade = 1;
						}
						else
						if (gui.clickedItemInd((3)) != 0) {
							Input.disableKeyboard();
							Globals.profileManager.profile.newsletterDontShow = 1;
							dFade = 1;
						}
					}
				}
			}
		}
		return wynik;
	}

	@Override
	public final  int prepare() {
		// noPrepare skips one reset, so returning to this screen keeps the typed text and state.
		if (noPrepare != 0) {
			noPrepare = 0;
		}
		else{
			BackgroundManager.load("gfx/backgrounds/background-28.jpg", 0);
			fade = 1;
			dFade = 0;
			alpha = 1;
			dAlpha = 1;
			activeField = 1;
			name = "";
			email = "";
			cursor = 1;
			sent = 0;
			// Item 3 sets newsletterDontShow. Its state depends on whether the screen has been
			// shown fewer than 3 times.
			if (Globals.profileManager.profile.newsletterDisplayCount < 3) {
				gui.getObjectByInd((3)).setState((0), 0);
			}
			else{
				gui.getObjectByInd((3)).setState((1), 1);
			}
			Input.enableKeyboard();
		}
		return 0;
	}

}
