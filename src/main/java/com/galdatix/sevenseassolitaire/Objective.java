/*
 * Holds one level goal and shows it as wrapped text, struck through once it is met. The static txt
 * table supplies a template per goal type, which translateMe fills with value. countMySize or
 * countMySize2 then wraps myTxt's words into lines, one of which drawLines or drawLines2 draws.
 * checkIfPassed tests the goal against stage data and marks it passed. update, called each frame,
 * then animates the strike-through in progress and the fade in alpha. Both wrapping methods
 * overwrite the same lines array, so the most recent call decides what both draw methods show.
 */
package com.galdatix.sevenseassolitaire;

class Objective extends Object{

	static String[] txt;
	String myTxt = "";
	String[] lines = bb_std_lang.emptyStringArray;
	float x = 0.0f;
	float y = 0.0f;
	float y2 = 0.0f;
	float x2 = 0.0f;
	static float downAlpha;
	float myH = 0.0f;
	float myH2 = 0.0f;
	int type = 0;
	int value = 0;
	int passed = 0;
	float progress = 0.0f;
	float targetProgress = 0.0f;
	static c_TImageFont font;
	static c_TImageFont font2;
	int index = 0;
	int showMe = 0;
	float alpha = 1.0f;
	float targetAlpha = 1.0f;
	public final Objective init() {
		return this;
	}
	// Word-wraps the texts into lines no wider than w and returns the total height.
	public final float countMySize(final float x, final float y, final float w, final String[] tab) {
		// Words are packed greedily: a word joins the current line unless the widened line would
		// be wider than w, in which case the current line is stored and the word starts a new one.
		c_StringList list = (new c_StringList()).m_List_new();
		String newText = "";
		GuiFunctions.setImageFont(font);
		GuiFunctions.setScale(1.0f, 1.0f);
		for (int i = 0; i <= bb_std_lang.length(tab) - 1; i = i + 1) {
			if (GuiFunctions.textWidth(newText + " " + tab[i]) > w) {
				list.p_AddLast(newText);
				newText = tab[i];
			} else {
				newText = newText + " " + tab[i];
			}
		}
		// Keeps the last partial line, which the loop has not yet stored; an empty tab adds
		// nothing and yields zero lines and a height of 0.
		if (newText.length() != 0) {
			list.p_AddLast(newText);
		}
		String[] sa = bb_std_lang.stringArray(list.p_Count());
		int pos = 0;
		c_Enumerator2 enumerator = list.p_ObjectEnumerator();
		while (enumerator.p_HasNext()) {
			String s = enumerator.p_NextObject();
			sa[pos] = s;
			pos = pos + 1;
		}
		this.lines = sa;
		// Each line is counted as 26 px high, so 3 wrapped lines give 78.
		return bb_std_lang.length(this.lines) * 26;
	}
	/**
	 * Same greedy wrap as countMySize but measured with font2, matching drawLines2's layout.
	 */
	public final float countMySize2(final float x, final float y, final float w, final String[] tab) {
		c_StringList list = (new c_StringList()).m_List_new();
		String newText = "";
		GuiFunctions.setImageFont(font2);
		GuiFunctions.setScale(1.0f, 1.0f);
		for (int i = 0; i <= bb_std_lang.length(tab) - 1; i = i + 1) {
			if (GuiFunctions.textWidth(newText + " " + tab[i]) > w) {
				list.p_AddLast(newText);
				newText = tab[i];
			} else {
				newText = newText + " " + tab[i];
			}
		}
		if (newText.length() != 0) {
			list.p_AddLast(newText);
		}
		String[] sa = bb_std_lang.stringArray(list.p_Count());
		int pos = 0;
		c_Enumerator2 enumerator = list.p_ObjectEnumerator();
		while (enumerator.p_HasNext()) {
			String s = enumerator.p_NextObject();
			sa[pos] = s;
			pos = pos + 1;
		}
		this.lines = sa;
		// Height follows font2's own line height, so if textHeight returned 30, 3 lines would give
		// 90.
		return bb_std_lang.length(this.lines) * GuiFunctions.textHeight("A");
	}
	public final Objective copyMe() {
		Objective newOb = (new Objective()).init();
		// The lines array is copied element by element, so rewrapping the copy does not change
		// this objective's lines.
		String[] newStringTab = bb_std_lang.stringArray(bb_std_lang.length(this.lines));
		newOb.myTxt = this.myTxt;
		for (int i = 0; i <= bb_std_lang.length(newStringTab) - 1; i = i + 1) {
			newStringTab[i] = this.lines[i];
		}
		newOb.lines = newStringTab;
		newOb.value = this.value;
		newOb.type = this.type;
		newOb.passed = this.passed;
		newOb.progress = this.progress;
		newOb.targetProgress = this.targetProgress;
		newOb.x = this.x;
		newOb.y = this.y;
		newOb.index = this.index;
		newOb.myH = this.myH;
		newOb.myH2 = this.myH2;
		newOb.x2 = this.x2;
		newOb.y2 = this.y2;
		newOb.showMe = this.showMe;
		newOb.alpha = this.alpha;
		newOb.targetAlpha = this.targetAlpha;
		return newOb;
	}
	public final int checkScore(final c_TStageData std, final Level level) {
		// Passes when the recounted stage score is at least value, so with value 500 a score of
		// 500 passes.
		return (std.p_ReCountScore() >= this.value) ? 1 : 0;
	}
	public final int iAmPassed() {
		if (this.passed == 0) {
			// showMe is raised only on the first transition to passed; later calls leave it as it
			// is.
			this.showMe = 1;
		}
		this.passed = 1;
		return 0;
	}
	public final int checkPerfect(final c_TStageData std, final Level level) {
		return (std.p_ReCountPerfects() >= this.value) ? 1 : 0;
	}
	public final int checkCombo(final c_TStageData std, final Level level) {
		// level may be null, in which case only the stage data's recounted combo is checked.
		if (level != null) {
			if (level.maxCombo >= this.value) {
				return 1;
			}
		}
		if (std.p_ReCountCombo() >= this.value) {
			return 1;
		}
		return 0;
	}
	public final int checkIfPassed(final c_TStageData std, final Level level) {
		// type selects the test: 0 score, 1 perfects, 2 combo; any other type never passes. The
		// result is 1 on each call that meets the goal, even if the objective was already passed.
		if (this.type == 0) {
			if (checkScore(std, level) != 0) {
				iAmPassed();
				return 1;
			}
		} else if (this.type == 1) {
			if (checkPerfect(std, level) != 0) {
				iAmPassed();
				return 1;
			}
		} else if (this.type == 2) {
			if (checkCombo(std, level) != 0) {
				iAmPassed();
				return 1;
			}
		}
		return 0;
	}
	public final int translateMe() {
		// Needs Objective.txt loaded and type within its range; the #VALUE# marker is replaced
		// with the number, so value 3 turns it into "3".
		this.myTxt = bb_std_lang.replace(Objective.txt[this.type], "#VALUE#", String.valueOf(this.value));
		return 0;
	}
	public final int drawLines(final float alpha, final int ady) {
		bb_graphics.g_SetColor((float)0.0, (float)0.0, (float)0.0);
		GuiFunctions.setScale(1.0f, 1.0f);
		GuiFunctions.setImageFont(font);
		GuiFunctions.setRotation((float)0.0);
		bb_graphics.g_SetAlpha(this.alpha * alpha);
		// The index field doubles as the loop counter, so it holds the line count after drawing.
		this.index = 0;
		while (this.index <= bb_std_lang.length(this.lines) - 1) {
			// Each line is centred on x and placed 26 px below the previous one, shifted by ady.
			GuiFunctions.drawText(this.lines[this.index], this.x - GuiFunctions.textWidth(this.lines[this.index]) / 2, (this.y + this.index * 26 + ady));
			if (this.progress != (float)0.0) {
				// The strike-through runs 14 px below the line top and spans progress times the
				// line width, so progress 0.5 on a 200 px line draws 100 px.
				bb_graphics.g_DrawLine((this.x - GuiFunctions.textWidth(this.lines[this.index]) / 2), (this.y + this.index * 26 + 14.0f + ady), (this.x - GuiFunctions.textWidth(this.lines[this.index]) / 2 + GuiFunctions.textWidth(this.lines[this.index]) * this.progress), (this.y + this.index * 26 + 14.0f + ady));
			}
			this.index = this.index + 1;
		}
		bb_graphics.g_SetColor((float)255.0, (float)255.0, (float)255.0);
		return 0;
	}
	public final int passMe() {
		this.passed = 1;
		return 0;
	}
	public final int update() {
		// Passing pins targetProgress at 1, so the strike-through animates in on the following
		// frames.
		if (this.passed != 0) {
			this.targetProgress = 1.0f;
		}
		if (this.progress < this.targetProgress) {
			// Moves 0.02 per delta unit, so with delta 1 a full strike from 0 to 1 takes 50
			// frames.
			this.progress += GuiDeltaTime.g_delta * 0.02f;
			if (this.progress > this.targetProgress) {
				this.progress = this.targetProgress;
				// The fade to downAlpha starts only in the step where the rise overshoots and is
				// clamped.
				this.targetAlpha = Objective.downAlpha;
			}
		}
		if (this.progress > this.targetProgress) {
			this.progress -= GuiDeltaTime.g_delta * 0.02f;
			if (this.progress < this.targetProgress) {
				this.progress = this.targetProgress;
			}
		}
		// alpha eases toward targetAlpha at the same rate and is clamped so it never passes it.
		if (this.alpha < this.targetAlpha) {
			this.alpha += GuiDeltaTime.g_delta * 0.02f;
			if (this.alpha > this.targetAlpha) {
				this.alpha = this.targetAlpha;
			}
		}
		if (this.alpha > this.targetAlpha) {
			this.alpha -= GuiDeltaTime.g_delta * 0.02f;
			if (this.alpha < this.targetAlpha) {
				this.alpha = this.targetAlpha;
			}
		}
		return 0;
	}
	public final int drawLines2(final float alpha) {
		bb_graphics.g_SetColor((float)0.0, (float)0.0, (float)0.0);
		GuiFunctions.setScale(1.0f, 1.0f);
		GuiFunctions.setImageFont(font2);
		final int lineHeight = GuiFunctions.textHeight("A");
		GuiFunctions.setRotation((float)0.0);
		bb_graphics.g_SetAlpha(this.alpha * alpha);
		this.index = 0;
		while (this.index <= bb_std_lang.length(this.lines) - 1) {
			// Uses x2/y2 and font2's line height instead of the fixed 26 px spacing and ady offset
			// of drawLines.
			GuiFunctions.drawText(this.lines[this.index], this.x2 - GuiFunctions.textWidth(this.lines[this.index]) / 2, this.y2 + this.index * lineHeight);
			if (this.progress != (float)0.0) {
				// Here the strike-through sits 18 px below each line top.
				bb_graphics.g_DrawLine((this.x2 - GuiFunctions.textWidth(this.lines[this.index]) / 2), (this.y2 + this.index * lineHeight + 18.0f), (this.x2 - GuiFunctions.textWidth(this.lines[this.index]) / 2 + GuiFunctions.textWidth(this.lines[this.index]) * this.progress), (this.y2 + this.index * lineHeight + 18.0f));
			}
			this.index = this.index + 1;
		}
		bb_graphics.g_SetColor((float)255.0, (float)255.0, (float)255.0);
		return 0;
	}
}
