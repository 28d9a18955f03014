/*
 * Holds a tutorial tip: a text banner with optional arrows that applies on one screen, and on one
 * quest level unless level is 0, when all its conditions pass. countMyData lays it out. It picks a
 * tutorial font, measures the line height, banner height, text origin and width, and then
 * tokenizes txt into TipWord items. reset starts a delayed fade-in toward dAlpha 1. update moves
 * alpha toward dAlpha and clears the tutorial's active tip once both are 0. erase sets the target
 * to 0, and update calls it when all erase conditions pass. execute runs actions specific to the
 * tip id.
 */
package com.galdatix.sevenseassolitaire;

class Tip {
	int id = 0;
	int level = 0;
	c_TEkran screen = null;
	float alpha = 0.0f;
	float y = 0.0f;
	float height = 0.0f;
	float x = 0.0f;
	float txtY = 0.0f;
	int fontIndex = 0;
	TipWordList words = (new TipWordList()).m_List_new();
	float myHeight = 0.0f;
	/**
	 * The vertical step in pixels between lines, copied from myHeight.
	 */
	int oneLine = 0;
	TipArrowList arrows = (new TipArrowList()).m_List_new();
	/**
	 * An absolute time in milliseconds; update does nothing before it.
	 */
	int waitTime = 0;
	/**
	 * The target alpha that update moves alpha toward; 1 after reset, 0 after erase.
	 */
	float dAlpha = 0.0f;
	TipCondList eraseConditions = (new TipCondList()).m_List_new();
	TipCondList conditions = (new TipCondList()).m_List_new();
	int time = 0;
	String txt;
	/**
	 * The width in pixels of the widest line, as computed by dlugoscTekstu.
	 */
	int myRectW;

	public Tip() {
		this.txt = "";
		this.myRectW = 0;
	}

	/**
	 * Finds the x at which the line after the given word starts, centred on 512. It sums the
	 * widths of the words that follow the given word, up to the next line break or the end. For
	 * example, widths 100 and 60 give 512-80=432. The widths are measured with whatever font is
	 * currently set.
	 */
	public final float newX(TipWord word) {
		int bylo = 0;
		int www = 0;
		TipWordEnumerator wordIterator = this.words.p_ObjectEnumerator();
		while (wordIterator.p_HasNext()) {
			TipWord w = wordIterator.p_NextObject();
			if (w == word) {
				bylo = 1;
			} else {
				if (bylo != 0) {
					if (w.m_enter != 0) {
						return (float) (512 - www / 2);
					}
					www = (int) (www + bb_graphics.g_TextWidth(w.m_txt));
				}
			}
		}
		return (float) (512 - www / 2);
	}

	/**
	 * Walks the words left to right and adds each word's drawn width to xx. At a line-break word,
	 * x restarts at the centred position from newX and y moves down by oneLine. The fourth draw
	 * argument starts at the banner's vertical centre and grows by half a line per break.
	 */
	public final int drawWords() {
		float xx = this.x;
		float yy = this.txtY;
		float ady = 0.0f;
		GuiFunctions.setImageFont(bb_.g_tutorial.m_font[this.fontIndex]);
		bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
		TipWordEnumerator wordIterator = this.words.p_ObjectEnumerator();
		while (wordIterator.p_HasNext()) {
			TipWord w = wordIterator.p_NextObject();
			if (w.m_enter != 0) {
				xx = this.newX(w);
				xx += (float) w.p_draw6((int) xx, (int) yy, this.alpha, (int) (this.y + this.height / 2.0f + ady), this.myHeight);
				yy += (float) this.oneLine;
				ady += (float) (this.oneLine / 2);
			} else {
				xx += (float) w.p_draw6((int) xx, (int) yy, this.alpha, (int) (this.y + this.height / 2.0f + ady), this.myHeight);
			}
		}
		return 0;
	}

	public final int drawArrows() {
		TipArrowEnumerator arrowIterator = this.arrows.p_ObjectEnumerator();
		while (arrowIterator.p_HasNext()) {
			TipArrow a = arrowIterator.p_NextObject();
			a.draw(this.alpha);
		}
		return 0;
	}

	public final int draw(c_TEkran screen) {
		// A black strip at half the tip's alpha spans x from -1000 to 2024 and is 10 pixels taller
		// than the banner.
		bb_graphics.g_SetColor(0.0f, 0.0f, 0.0f);
		bb_graphics.g_SetAlpha(0.5f * this.alpha);
		GuiFunctions.setScale(1.0f, 1.0f);
		GuiFunctions.setRotation(0.0f);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		bb_graphics.g_DrawRect(-1000.0f, this.y, 3024.0f, this.height + 10.0f);
		bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
		bb_graphics.g_SetAlpha(this.alpha);
		this.drawWords();
		this.drawArrows();
		return 0;
	}

	public final int erase() {
		this.dAlpha = 0.0f;
		return 0;
	}

	public final int updateSpec9() {
		if (bb_.g_mainGame.state == 5) {
			this.erase();
		}
		return 0;
	}

	public final int checkErase(c_TEkran screen) {
		TipCondEnumerator condIterator = this.eraseConditions.p_ObjectEnumerator();
		while (condIterator.p_HasNext()) {
			TipCond co = condIterator.p_NextObject();
			if (co.p_check() == 0) {
				return 0;
			}
		}
		return 1;
	}

	/**
	 * Alpha moves 0.05 per delta unit toward dAlpha and is clamped so it never overshoots. After
	 * the first clamp the two values are equal, so the second branch does not fire in the same
	 * call.
	 */
	public final int update(c_TEkran screen) {
		if (bb_app.g_Millisecs() >= this.waitTime) {
			if (this.alpha < this.dAlpha) {
				this.alpha += GuiDeltaTime.g_delta * 0.05f;
				if (this.alpha > this.dAlpha) {
					this.alpha = this.dAlpha;
				}
			}
			if (this.alpha > this.dAlpha) {
				this.alpha -= GuiDeltaTime.g_delta * 0.05f;
				if (this.alpha < this.dAlpha) {
					this.alpha = this.dAlpha;
				}
			}
			// Both are 0 before reset as well, so an unreset tip that is updated past waitTime
			// also clears the active tip.
			if (this.alpha == 0.0f && this.dAlpha == 0.0f) {
				bb_.g_tutorial.m_actTip = null;
			}
			// Tip 9 also fades out once the main game state is 5.
			if (this.id == 9) {
				this.updateSpec9();
			}
			// checkErase returns 1 for an empty condition list, so a tip with no erase conditions
			// is erased on its first update past waitTime.
			if (this.checkErase(screen) != 0) {
				this.erase();
			}
		}
		return 0;
	}

	public final int check(c_TEkran screen) {
		// A level of 0 matches any quest level.
		if (bb_.g_profileManager.m_profile.questLevelId != this.level && this.level != 0) {
			return 0;
		}
		if (this.screen != screen) {
			return 0;
		}
		TipCondEnumerator condIterator = this.conditions.p_ObjectEnumerator();
		while (condIterator.p_HasNext()) {
			TipCond co = condIterator.p_NextObject();
			if (co.p_check() == 0) {
				return 0;
			}
		}
		return 1;
	}

	public final int reset() {
		this.alpha = 0.0f;
		this.dAlpha = 1.0f;
		// The fade-in starts time milliseconds after reset.
		this.waitTime = bb_app.g_Millisecs() + this.time;
		bb_.g_mainGame.resetEvents();
		return 0;
	}

	public final int executeTip6() {
		return 0;
	}

	public final int executeTip7() {
		return 0;
	}

	public final int executeTip9() {
		bb_.g_mainGame.gameLevel.locked = 0;
		return 0;
	}

	/**
	 * Ids 6 and 7 do nothing, and id 9 sets the game level's locked flag to 0.
	 */
	public final int execute() {
		int tipId = this.id;
		if (tipId == 6) {
			this.executeTip6();
		} else if (tipId == 7) {
			this.executeTip7();
		} else if (tipId == 9) {
			this.executeTip9();
		}
		return 0;
	}

	public final Tip init() {
		return this;
	}

	/**
	 * Measures only the text before the first "#ENTER#" and tries the fonts in array order. It
	 * returns the first index whose width is under 1000 pixels, or -1 if none fits. txt is
	 * overwritten while measuring and restored before each return.
	 */
	public final int countMyFont() {
		String pamTxt = this.txt;
		if (bb_std_lang.length(GuiTextFunctions.g_rozbijTekst(this.txt, "#ENTER#", "", "")) > 1) {
			this.txt = GuiTextFunctions.g_rozbijTekst(this.txt, "#ENTER#", "", "")[0];
		}
		int i = 0;
		while (i <= bb_std_lang.length(bb_.g_tutorial.m_font) - 1) {
			GuiFunctions.setImageFont(bb_.g_tutorial.m_font[i]);
			GuiFunctions.setScale(1.0f, 1.0f);
			if (GuiFunctions.textWidth(this.txt) < 1000) {
				this.txt = pamTxt;
				return i;
			}
			i++;
		}
		this.txt = pamTxt;
		return -1;
	}

	/**
	 * Drops each backslash together with the character after it, so a\1b becomes ab; the "#" test
	 * changes nothing.
	 */
	public final String ripText(String t) {
		String nt = "";
		int i = 0;
		while (i <= t.length() - 1) {
			if (GuiFunctions.chr(t.charAt(i)).compareTo("#") == 0) {
			}
			if (GuiFunctions.chr(t.charAt(i)).compareTo("\\") == 0) {
				i++;
			} else {
				nt = nt + GuiFunctions.chr(t.charAt(i));
			}
			i++;
		}
		return nt;
	}

	/**
	 * Returns the width in pixels of the widest line. Backslash pairs are skipped, "#ENTER#"
	 * closes a line, and "#PLAY#" adds the play image width to addl. addl is never reset, so it
	 * carries into later lines. For any other tag, only its opening "#" is dropped and the rest is
	 * measured as text.
	 */
	public final int dlugoscTekstu(String t) {
		String nt = "";
		int i = 0;
		int addl = 0;
		int so_far = 0;
		while (i <= t.length() - 1) {
			if (GuiFunctions.chr(t.charAt(i)).compareTo("\\") == 0) {
				i++;
			} else if (GuiFunctions.chr(t.charAt(i)).compareTo("#") == 0) {
				String nt2 = "";
				int n = i;
				while (n <= t.length() - 1) {
					nt2 = nt2 + GuiFunctions.chr(t.charAt(n));
					if (GuiFunctions.chr(t.charAt(n)).compareTo("#") == 0) {
						if (nt2.compareTo("#ENTER#") == 0) {
							if (GuiFunctions.textWidth(nt) + addl > so_far) {
								so_far = GuiFunctions.textWidth(nt) + addl;
							}
							nt = "";
							i = n;
							break;
						} else {
							if (nt2.compareTo("#PLAY#") == 0) {
								addl = (int) (addl + GuiImg.imgWidth(TipWord.m_playImg));
								i = n;
								break;
							}
						}
					}
					n++;
				}
			} else {
				nt = nt + GuiFunctions.chr(t.charAt(i));
			}
			i++;
		}
		// The last line has no closing "#ENTER#" and is compared here.
		if (so_far <= GuiFunctions.textWidth(nt) + addl) {
			so_far = GuiFunctions.textWidth(nt) + addl;
		}
		return so_far;
	}

	public final int countTextHeight() {
		// No font fits, so the last font is used. The return value of g_drawSpecText, called at x
		// -10000 within a 1000-pixel width, serves as the text height. height adds 15 to it, the
		// text is centred in the banner, and x is fixed at 14.
		if (this.fontIndex == -1) {
			GuiFunctions.setImageFont(bb_.g_tutorial.m_font[bb_std_lang.length(bb_.g_tutorial.m_font) - 1]);
			GuiFunctions.setScale(1.0f, 1.0f);
			this.fontIndex = bb_std_lang.length(bb_.g_tutorial.m_font) - 1;
			this.height = (float) (GuiTextFunctions.g_drawSpecText(this.ripText(this.txt), -10000, 0, 1000.0f, "CENTER", -1.0f, null, 1) + 15);
			this.txtY = this.y + this.height / 2.0f - (float) (GuiTextFunctions.g_drawSpecText(this.ripText(this.txt), -10000, 0, 1000.0f, "CENTER", -1.0f, null, 1) / 2);
			this.x = 14.0f;
		} else {
			GuiFunctions.setImageFont(bb_.g_tutorial.m_font[this.fontIndex]);
			GuiFunctions.setScale(1.0f, 1.0f);
			// For example, with a text height of 30, myHeight 30 and y=100, height is 50 and a
			// single line gets txtY = 100+25-15 = 110.
			this.height = GuiFunctions.textHeight(this.txt) + 20;
			if (this.txt.indexOf("#ENTER#", 0) != -1) {
				// A text containing "#ENTER#" is counted as exactly two lines, so 10 more pixels
				// of spacing are added.
				this.height += (float) (GuiFunctions.textHeight(this.txt) + 10);
				this.txtY = this.y + this.height / 2.0f - this.myHeight;
			} else {
				this.txtY = this.y + this.height / 2.0f - this.myHeight / 2.0f;
			}
			this.myRectW = this.dlugoscTekstu(this.txt);
			// The widest line is centred on x=512.
			this.x = (float) (512 - this.dlugoscTekstu(this.txt) / 2);
		}
		return 0;
	}

	public final int countMyWords(c_StringList list) {
		// Replaces any earlier word list, so repeated layout does not duplicate words.
		this.words = (new TipWordList()).m_List_new();
		c_Enumerator2 tokenIterator = list.p_ObjectEnumerator();
		while (tokenIterator.p_HasNext()) {
			String token = tokenIterator.p_NextObject();
			TipWord w = (new TipWord()).m_TTipWord_new();
			if (token.compareTo("COLOR_CHANGE_1") == 0) {
				w.m_typ = 1;
			} else if (token.compareTo("COLOR_CHANGE_2") == 0) {
				w.m_typ = 2;
			} else if (token.compareTo("COLOR_CHANGE_3") == 0) {
				w.m_typ = 3;
			} else if (token.compareTo("COLOR_CHANGE_0") == 0) {
				w.m_typ = 0;
			} else if (token.compareTo("#PLAY#") == 0) {
				w.m_typ = 4;
			} else if (token.compareTo("#ENTER#") == 0) {
				w.m_typ = 5;
				// Only the line-break token sets m_enter, which drawWords and newX use to start a
				// new line.
				w.m_enter = 1;
			} else {
				w.m_typ = -1;
				w.m_txt = token;
			}
			this.words.p_AddLast(w);
		}
		return 0;
	}

	/**
	 * Splits txt into tokens. Runs of text become one token each, and each space and each newline
	 * become a token of their own. A backslash followed by 0 to 3 becomes "COLOR_CHANGE_n" and
	 * first flushes the current run, even when it is empty. For example, "Tap \1here\0 now" gives
	 * Tap, " ", "", COLOR_CHANGE_1, here, COLOR_CHANGE_0, " ", now. "#PLAY#" and "#ENTER#" become
	 * special words only when spaces or newlines isolate them.
	 */
	public final int countMyText() {
		c_StringList txtList = (new c_StringList()).m_List_new();
		String line = "";
		String t = this.txt;
		int i = 0;
		while (i <= t.length() - 1) {
			String c = GuiFunctions.chr(t.charAt(i));
			if (c.compareTo(" ") == 0) {
				if (line.length() != 0) {
					txtList.p_AddLast(line);
					txtList.p_AddLast(" ");
					line = "";
				} else {
					txtList.p_AddLast(" ");
				}
			} else if (c.compareTo("\n") == 0) {
				if (line.length() != 0) {
					txtList.p_AddLast(line);
					txtList.p_AddLast("\n");
					line = "";
				} else {
					txtList.p_AddLast("\n");
				}
			} else if (GuiFunctions.chr(t.charAt(i)).compareTo("\\") == 0) {
				// A backslash at the very end, or before any other character, is kept as text.
				if (i < t.length() - 1) {
					String next = GuiFunctions.chr(t.charAt(i + 1));
					if (next.compareTo("0") != 0 && next.compareTo("1") != 0 && next.compareTo("2") != 0 && next.compareTo("3") != 0) {
						line = line + GuiFunctions.chr(t.charAt(i));
					} else {
						txtList.p_AddLast(line);
						line = "";
						txtList.p_AddLast("COLOR_CHANGE_" + GuiFunctions.chr(t.charAt(i + 1)));
						i++;
					}
				} else {
					line = line + GuiFunctions.chr(t.charAt(i));
				}
			} else {
				line = line + GuiFunctions.chr(t.charAt(i));
			}
			i++;
		}
		if (line.length() != 0) {
			txtList.p_AddLast(line);
		}
		this.countMyWords(txtList);
		return 0;
	}

	/**
	 * The order matters: countTextHeight reads fontIndex and myHeight, so both are set before it,
	 * and the tokens are built last.
	 */
	public final int countMyData() {
		this.fontIndex = this.countMyFont();
		// no font fits the text: measure with the last one, as countTextHeight does
		int measureFont = this.fontIndex == -1 ? bb_std_lang.length(bb_.g_tutorial.m_font) - 1 : this.fontIndex;
		GuiFunctions.setImageFont(bb_.g_tutorial.m_font[measureFont]);
		GuiFunctions.setScale(1.0f, 1.0f);
		// The line height is measured over a string of mixed letters, digits and punctuation, so
		// that one height covers all of these glyphs.
		this.myHeight = GuiFunctions.textHeight("ABCDEFGHIJKLMNOQPRSTUVWXYZabcdefghijklmnoqprstuvwxyz1234567890,.-");
		this.oneLine = (int) this.myHeight;
		this.countTextHeight();
		this.countMyText();
		return 0;
	}
}
