/*
 * A screen that loads and holds the tutorial's tips. p_SetupData loads fonts, then the arrow and
 * play-icon images, then builds m_tips from the data/tutorial.txt layout file, with the tip text
 * taken from a per-language text file. For each tip it reads id, text, dims, level, wait time,
 * screen, arrows, show conditions and erase conditions, then calls countMyData. m_actTip is the
 * tip currently shown, and p_hide clears it.
 */
package com.galdatix.sevenseassolitaire;

import static com.galdatix.sevenseassolitaire.bb_.g_base;
import static com.galdatix.sevenseassolitaire.bb_.g_mainGame;
import static com.galdatix.sevenseassolitaire.bb_.g_mapa;
import static com.galdatix.sevenseassolitaire.GuiFontManager.myLoadImageFont;
import static com.galdatix.sevenseassolitaire.GuiImg.loadImg2;
import static com.galdatix.sevenseassolitaire.GuiImg.midHandleImg;
import static com.galdatix.sevenseassolitaire.GuiRcmFile.loadRcmFile;
import static com.galdatix.sevenseassolitaire.GuiTextFiles.loadTxtFile;
import static com.galdatix.sevenseassolitaire.GuiTextFiles.readTxtData;
import static com.galdatix.sevenseassolitaire.bb_T_Tutorial.g_compileTipCondition;
import static com.galdatix.sevenseassolitaire.bb_T_Tutorial.g_createTipArrow;

class Tutorial extends c_TEkran {
	/**
	 * Null means no tip is active.
	 */
	Tip m_actTip = null;
	c_List15 m_tips = new c_List15().m_List_new();

	/**
	 * Linear search: with duplicate ids the first match wins, and no match returns null. lastTip
	 * is left at the last tip visited.
	 */
	public final Tip p_getTip(int tipId) {
		c_Enumerator12 tipEnumerator = this.m_tips.p_ObjectEnumerator();
		while (tipEnumerator.p_HasNext()) {
			this.lastTip = tipEnumerator.p_NextObject();
			if (this.lastTip.id == tipId) {
				return this.lastTip;
			}

		}
		return null;
	}

	public final int p_hide() {
		this.m_actTip = null;
		return 0;
	}

	public final int p__setupFonts() {
		// Twelve entries, ordered from the largest size (42) down to 12, filling m_font indices 0
		// to 11.
		this.m_font[0] = myLoadImageFont("gfx/fonts/42", 42);
		this.m_font[1] = myLoadImageFont("gfx/fonts/42", 38);
		this.m_font[2] = myLoadImageFont("gfx/fonts/32", 36);
		this.m_font[3] = myLoadImageFont("gfx/fonts/32", 34);
		this.m_font[4] = myLoadImageFont("gfx/fonts/32", 32);
		this.m_font[5] = myLoadImageFont("gfx/fonts/26", 28);
		this.m_font[6] = myLoadImageFont("gfx/fonts/26", 26);
		this.m_font[7] = myLoadImageFont("gfx/fonts/26", 24);
		this.m_font[8] = myLoadImageFont("gfx/fonts/20", 20);
		this.m_font[9] = myLoadImageFont("gfx/fonts/20", 18);
		this.m_font[10] = myLoadImageFont("gfx/fonts/20", 16);
		this.m_font[11] = myLoadImageFont("gfx/fonts/20", 12);
		return 0;
	}

	public final int p__setupGfx() {
		// Mid-handling centres the image on its draw point, which TipWord's icon placement depends
		// on.
		TipArrow.img = loadImg2("gfx/gui/popups/texturePopups.png|arrow", -1);
		midHandleImg(TipArrow.img);
		TipWord.m_playImg = loadImg2("gfx/gui/popups/texturePopups.png|playImg", -1);
		midHandleImg(TipWord.m_playImg);
		return 0;
	}

	Tip lastTip = null;

	public final int p__setupTips() {
		c_TRCMFile rcmFile = loadRcmFile("data/tutorial.txt");
		TxtFile txtFile = loadTxtFile("txt/#LANG#/tutorial.txt");
		float floatValue = 0.0f;
		// Replaces the list, so running this again drops the earlier tips instead of adding to
		// them.
		this.m_tips = new c_List15().m_List_new();
		// Tips are numbered from 1 to tipCount in the keys. A count of 0 gives an empty list.
		int tipCount = (int) rcmFile.p_getFloat("tutorial::i", 0, 0);
		for (int tipIndex = 1; tipIndex <= tipCount; tipIndex = tipIndex + 1) {
			Tip tip = new Tip().init();
			// For tipIndex 3, the key is "tutorial::tip3::id".
			tip.id = (int) rcmFile.p_getFloat("tutorial::tip" + String.valueOf(tipIndex) + "::id", 0, 0);
			// The text entry is a line index into the language text file.
			tip.txt = readTxtData(txtFile, (int) rcmFile.p_getFloat("tutorial::tip" + String.valueOf(tipIndex) + "::text", 0, 0));
			// Only the first dims value is read, and it is stored as y.
			tip.y = rcmFile.p_getFloat("tutorial::tip" + String.valueOf(tipIndex) + "::dims", 0, 0);
			tip.level = (int) rcmFile.p_getFloat("tutorial::tip" + String.valueOf(tipIndex) + "::level", 0, 0);
			tip.time = (int) rcmFile.p_getFloat("tutorial::tip" + String.valueOf(tipIndex) + "::waitTime", 0, 0);
			floatValue = rcmFile.p_getFloat("tutorial::tip" + String.valueOf(tipIndex) + "::screen", 0, 0);
			// Screen codes 0, 1 and 2 pick the main game, base and map. Any other code leaves
			// screen as the Tip constructor set it.
			if (floatValue == 0.0f) {
				tip.screen = g_mainGame;
			} else if (floatValue == 1.0f) {
				tip.screen = g_base;
			} else if (floatValue == 2.0f) {
				tip.screen = g_mapa;
			}
			int arrowCount = (int) rcmFile.p_getFloat("tutorial::tip" + String.valueOf(tipIndex) + "::arrows", 0, 0);
			for (int arrowIndex = 1; arrowIndex <= arrowCount; arrowIndex = arrowIndex + 1) {
				float arrowX = rcmFile.p_getFloat("tutorial::tip" + String.valueOf(tipIndex) + "::arrow" + String.valueOf(arrowIndex), 0, 0);
				// Each arrow key holds three values at indices 0, 1 and 2: x, y and rotation. Each
				// is truncated to an int.
				float arrowY = rcmFile.p_getFloat("tutorial::tip" + String.valueOf(tipIndex) + "::arrow" + String.valueOf(arrowIndex), 1, 0);
				float arrowRotation = rcmFile.p_getFloat("tutorial::tip" + String.valueOf(tipIndex) + "::arrow" + String.valueOf(arrowIndex), 2, 0);
				tip.arrows.p_AddLast(g_createTipArrow((int) arrowX, (int) arrowY, (int) arrowRotation));
			}
			int condCount = (int) rcmFile.p_getFloat("tutorial::tip" + String.valueOf(tipIndex) + "::conds", 0, 0);
			for (int condIndex = 1; condIndex <= condCount; condIndex = condIndex + 1) {
				// Conditions that fail to compile (null) are skipped. m_tip must be set before
				// p_checkStateStrings, because that method reads m_tip.screen.
				TipCond cond = g_compileTipCondition(rcmFile.p_getString("tutorial::tip" + String.valueOf(tipIndex) + "::cond" + String.valueOf(condIndex), 0));
				if (cond != null) {
					cond.m_tip = tip;
					cond.p_checkStateStrings();
					tip.conditions.p_AddLast(cond);
				}
			}
			int eraseCount = (int) rcmFile.p_getFloat("tutorial::tip" + String.valueOf(tipIndex) + "::erase", 0, 0);
			for (int eraseIndex = 1; eraseIndex <= eraseCount; eraseIndex = eraseIndex + 1) {
				TipCond eraseCond = g_compileTipCondition(rcmFile.p_getString("tutorial::tip" + String.valueOf(tipIndex) + "::eraseAt" + String.valueOf(eraseIndex), 0));
				if (eraseCond != null) {
					eraseCond.m_tip = tip;
					// Erase conditions do not go through p_checkStateStrings, so a state name
					// there keeps its compiled m_value.
					tip.eraseConditions.p_AddLast(eraseCond);
				}
			}
			// Runs after the arrows and both condition lists are filled.
			tip.countMyData();
			this.m_tips.p_AddLast(tip);
		}
		return 0;
	}


	public final Tutorial m_TTutorial_new() {
		super.m_TEkran_new();
		return this;
	}

	@Override
	public final int p_SetupData() {
		this.p__setupFonts();
		this.p__setupGfx();
		this.p__setupTips();
		return 0;
	}

	/**
	 * Twelve slots, matching the indices filled in p__setupFonts.
	 */
	c_TImageFont[] m_font = new c_TImageFont[12];
}
