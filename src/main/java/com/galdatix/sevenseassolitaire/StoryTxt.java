/*
 * Shows a multi-line story caption, split on "#ENTER#" markers, that starts at startTime and fades
 * in, holds and fades out over lifeTime milliseconds. createTextData has to run before draw,
 * because it fills the line list and takes the line height from the shared font array. update sets
 * alpha, scale and endTime on each call and unlinks the caption from its list once the end time
 * has passed. draw renders the lines centred on x,y at alpha times the caller's fade.
 */
package com.galdatix.sevenseassolitaire;

class StoryTxt {
	c_StringList txt = (new c_StringList()).m_List_new();
	int fontIndex = 0;
	int textHeight = 0;
	float textCount = 0.0f;
	float x = 0.0f;
	float y = 0.0f;
	int startTime = 0;
	int lifeTime = 0;
	float alpha = 0.0f;
	int endTime = 0;
	float scale = 0.0f;
	/**
	 * Static, so every caption shares it; fontIndex picks the slot, and a null slot makes
	 * createTextData call the story setup first.
	 */
	static c_TImageFont[] font;
	StoryTextList myList = null;

	public final int discard() {
		this.txt.p_Clear();
		return 0;
	}

	public StoryTxt() {
	}

	public final StoryTxt init() {
		return this;
	}

	public final int createTextData(String string) {
		String[] strings = GuiTextFunctions.g_rozbijTekst(string, "#ENTER#", "", "");
		for (int i = 0; i <= bb_std_lang.length(strings) - 1; i++) {
			this.txt.p_AddLast(strings[i]);
		}
		// An unloaded font slot triggers the global story setup before the font is selected and
		// measured.
		if (font[this.fontIndex] == null) {
			bb_.g_story.p_setup();
		}
		GuiFunctions.setImageFont(font[this.fontIndex]);
		// The line pitch is the height of "A" plus 10 pixels of spacing.
		this.textHeight = GuiFunctions.textHeight("A") + 10;
		this.textCount = (float) this.txt.p_Count();
		return 0;
	}

	public final float height() {
		// For example, 3 lines at a pitch of 30 give 90.
		return this.textCount * (float) this.textHeight;
	}

	/**
	 * These static fields are shared scratch values, so each draw call of any caption overwrites
	 * them.
	 */
	static float startY;
	static float lineOffsetY;
	static String currentLine;
	public final int draw(float fade) {
		if (bb_app.g_Millisecs() >= this.startTime) {
			if (this.alpha * fade <= 0.0f) {
				return 0;
			}
			bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
			GuiFunctions.setScale(1.0f, 1.0f);
			GuiFunctions.setRotation(0.0f);
			bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
			bb_graphics.g_SetAlpha(this.alpha * fade);
			GuiFunctions.setImageFont(font[this.fontIndex]);
			// The block is centred vertically on y: with y=400 and a height of 90, drawing starts
			// at 355.
			startY = this.y - this.height() / 2.0f;
			lineOffsetY = 0f;
			c_Enumerator2 lines = this.txt.p_ObjectEnumerator();
			while (lines.p_HasNext()) {
				currentLine = lines.p_NextObject();
				GuiFunctions.drawText(currentLine, this.x - (float) (GuiFunctions.textWidth(currentLine) / 2), startY + lineOffsetY);
				lineOffsetY += (float) this.textHeight;
			}
		}
		return 0;
	}

	public final int destroy() {
		this.discard();
		if (this.myList != null) {
			this.myList.p_Remove(this);
		}
		return 0;
	}

	public final int update() {
		if (bb_app.g_Millisecs() >= this.startTime) {
			// An endTime of 0 means the caption is not running yet, so the first update at or
			// after startTime fixes it to now plus lifeTime.
			if (this.endTime == 0) {
				this.endTime = bb_app.g_Millisecs() + this.lifeTime;
			}
			int timeLeft = this.endTime - bb_app.g_Millisecs();
			// The scale grows linearly from 0.85 to 1.0 over the life: with lifeTime 5000 and 2500
			// left it is 0.925.
			this.scale = 0.85f + (1.0f - (float) timeLeft / (float) this.lifeTime) * 0.15f;
			// fade out during the last second, fade in during the first second of life
			if (timeLeft <= 1000) {
				this.alpha = (float) timeLeft / 1000.0f;
			} else if (timeLeft > this.lifeTime - 2000 && timeLeft < this.lifeTime - 1000) {
				this.alpha = 1.0f;
			} else if (timeLeft >= this.lifeTime - 1000) {
				// For example, lifeTime 5000 and timeLeft 4800 give minR 800 and alpha 0.2.
				float minR = (float) (timeLeft - (this.lifeTime - 1000));
				this.alpha = 1.0f - minR / 1000.0f;
			}
			// destroy clears the lines and removes the caption from myList.
			if (bb_app.g_Millisecs() > this.endTime) {
				this.destroy();
			}
		}
		return 0;
	}

}
