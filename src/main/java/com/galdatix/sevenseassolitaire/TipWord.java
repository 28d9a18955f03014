/*
 * Draws one word of tip text and returns its horizontal advance in pixels, so a caller can place
 * the next word after it. m_typ picks the behaviour: set a colour, draw the play icon, draw
 * nothing, or draw m_txt. The static fields are shared by every word: the play image that
 * Tutorial.p__setupGfx loads, and scratch storage for the current colour.
 */
package com.galdatix.sevenseassolitaire;

import static com.galdatix.sevenseassolitaire.GuiFunctions.setScale;
import static com.galdatix.sevenseassolitaire.GuiFunctions.drawText;
import static com.galdatix.sevenseassolitaire.GuiFunctions.textWidth;
import static com.galdatix.sevenseassolitaire.GuiImg.drawImg;
import static com.galdatix.sevenseassolitaire.GuiImg.imgWidth;
import static com.galdatix.sevenseassolitaire.bb_graphics.g_GetColor;
import static com.galdatix.sevenseassolitaire.bb_graphics.g_SetAlpha;
import static com.galdatix.sevenseassolitaire.bb_graphics.g_SetColor;

class TipWord {
	int m_enter = 0;
	String m_txt = "";
	/**
	 * The default of -1 falls through to the text-drawing branch.
	 */
	int m_typ = -1;

	public final int p_draw6(int x, int y, float alpha, int imgY, float myHeight) {

		// Codes 0 to 3 only set the draw colour and return a width of 0.
		if (this.m_typ == 1) {
			g_SetColor(255.0f, 0.0f, 0.0f);
		} else if (this.m_typ == 2) {
			g_SetColor(0.0f, 255.0f, 0.0f);
		} else if (this.m_typ == 3) {
			g_SetColor(0.0f, 0.0f, 255.0f);
		} else if (this.m_typ == 0) {
			g_SetColor(255.0f, 255.0f, 255.0f);
		} else {
			if (this.m_typ == 4) {
				// Draws the play icon in place of a word
				drawImg(m_playImg, (float) x + imgWidth(m_playImg) / 2.0f, (float) (imgY + 5));
				return (int) imgWidth(m_playImg);
			} else if (this.m_typ != 5) {
				// Saves the current colour so it can be set back after drawing.
				m_floatArr = g_GetColor();
				savedRed = (int) m_floatArr[0];
				savedGreen = (int) m_floatArr[1];
				savedBlue = (int) m_floatArr[2];
				g_SetColor((float) savedRed, (float) savedGreen, (float) savedBlue);
				g_SetAlpha(alpha);
				drawText(this.m_txt, x, y);
				g_SetColor(255.0f, 0.0f, 255.0f);
				setScale(1.0f, 1.0f);
				g_SetColor((float) savedRed, (float) savedGreen, (float) savedBlue);
				// The text width is the advance for the next word.
				return textWidth(this.m_txt);

			}
		}
		return 0;
	}

	public final TipWord m_TTipWord_new() {
		return this;
	}


	/**
	 * Must be loaded before any word with m_typ 4 is drawn.
	 */
	static c_TImg m_playImg;
	/**
	 * Static scratch for the saved colour, shared by all TipWord instances.
	 */
	static int savedBlue;
	static int savedGreen;
	static int savedRed;
	static float[] m_floatArr;
}
