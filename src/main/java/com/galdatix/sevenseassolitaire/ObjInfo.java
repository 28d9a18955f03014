/*
 * Shows a fading overlay panel that lists the current stage's objectives. reset sets the panel
 * height, builds the list of objective lines and starts a 4-second display timer. update moves
 * alpha toward targetAlpha each frame and drops the target to 0 once the timer passes. draw
 * renders a dark backdrop, then the lines and a centred heading, all scaled by alpha.
 */
package com.galdatix.sevenseassolitaire;

class ObjInfo {
	/**
	 * The geometry fields are static, so every instance shares them.
	 */
	static int height;
	static int width;
	static int posX;
	static int posY;
	float alpha;
	c_List20 objList;
	int time;
	float targetAlpha;
	public final int draw() {
		bb_graphics.g_SetColor(0, 0, 0);
		// The backdrop is drawn at half of the panel's current opacity.
		bb_graphics.g_SetAlpha((float)(0.5) * alpha);
		bb_graphics.g_DrawRect(posX, posY, width, height);
		bb_graphics.g_SetColor(255, 255, 255);
		bb_graphics.g_SetAlpha(alpha);
		// An empty list means that all objectives are done, so only the achieved message is drawn.
		if (objList.p_Count() != 0) {
			Objective obj;
			c_Enumerator17 t;
			t = objList.p_ObjectEnumerator();while(t.p_HasNext()) {
				obj = t.p_NextObject();
				obj.drawLines(alpha, 0);
			}
			GuiFunctions.drawText(bb_.g_levelSummary.m_txtObjectives, posX + width / 2 - (GuiFunctions.textWidth(bb_.g_levelSummary.m_txtObjectives) / 2), posY + 5);
		}
		else{
			GuiFunctions.drawText(bb_.g_levelSummary.m_txtObjectivesAchieved, posX + width / 2 - (GuiFunctions.textWidth(bb_.g_levelSummary.m_txtObjectivesAchieved) / 2), posY + 10);
		}
		bb_graphics.g_SetAlpha(1);
		return 0;
	}

	// Fades the panel toward the target alpha; hides it once the display time is over
	public final int update() {
		if (bb_app.g_Millisecs() > time) {
			targetAlpha = (0.0f);
		}
		if (alpha < targetAlpha) {
			// Alpha changes by 0.05 per delta unit; with a delta of 1, a full fade takes 20
			// updates and is clamped at the target.
			alpha += GuiDeltaTime.g_delta * (0.05f);
			if (alpha > targetAlpha) {
				alpha = targetAlpha;
			}
		}
		if (alpha > targetAlpha) {
			alpha -= GuiDeltaTime.g_delta * (0.05f);
			if (alpha < targetAlpha) {
				alpha = targetAlpha;
			}
		}
		return 0;
	}

	public ObjInfo() {
		alpha = 0;
		objList = new c_List20().m_List_new();
		time = 0;
		targetAlpha = 0;
	}

	public final ObjInfo init() {
		return this;
	}

	public final int reset(c_TStage st, c_TStageData std) {
		Objective obj;
		c_Enumerator17 t;
		targetAlpha = (1.0f);
		// The panel stays at full target opacity for 4000 ms, then update fades it out.
		time = bb_app.g_Millisecs() + 4000;
		if (bb_.g_levelSummary.p_CheckIfObjectivesAllDone() != 0) {
			height = 60;
			objList = new c_List20().m_List_new();
		}
		else{
			// Allows one 40-pixel row per objective plus one for the heading; 3 objectives give
			// 160.
			height = (st.m_objectives.p_Count() + 1) * 40;
			objList = bb_T_Objectives.g_CreateObjectivesDrawList(st.m_objectives, (posX + width / 2), (posY + 20), width, height);
			t = objList.p_ObjectEnumerator();while(t.p_HasNext()) {
				obj = t.p_NextObject();
				// Objectives that are already passed start at full progress instead of animating
				// from empty.
				obj.checkIfPassed(std, null);
				if (obj.passed != 0) {
					obj.progress = (1.0f);
					obj.targetProgress = (1.0f);
				}
			}
		}
		return 0;
	}

}
