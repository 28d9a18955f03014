/*
 * Popup screen that presents the level's active objectives over the screen it was opened from,
 * whose own draw runs first as the backdrop. p_prepare must run before showing it. After that,
 * each p_update moves a state machine forward: wait for the panel's jump to stop, fade in and
 * animate the objectives, then fade out on OK and send the panel up. p_update returns 0 while the
 * popup stays open and screen's id once the panel has risen past 400.
 */
package com.galdatix.sevenseassolitaire;

class ObjectivesDone extends c_TEkran{

	/**
	 * Must be set before drawing, since drawBack and the final return both use it.
	 */
	c_TEkran screen = null;
	String txtObjectives = "";
	String txtAchieved = "";
	c_TImageFont font = null;
	c_TGuiJumper jumper = (new c_TGuiJumper()).m_TGuiJumper_new();
	Objective ob = null;
	int state = 0;
	public final ObjectivesDone init() {
		super.m_TEkran_new();
		this.m_id = 11;
		return this;
	}
	@Override
	public final int p_SetupData() {
		TxtFile txt = GuiTextFiles.loadTxtFile("txt/#LANG#/summary.txt");
		this.txtObjectives = GuiTextFiles.readTxtData(txt, 10);
		this.txtAchieved = GuiTextFiles.readTxtData(txt, 11);
		this.font = GuiFunctions.loadImageFont("gfx/fonts/42", 42);
		bb_.g_res.m_objectives_Panel = GuiImg.loadImg2("gfx/gui/popups/texturePopups.png|scroll", -1);
		GuiImg.midHandleImg(bb_.g_res.m_objectives_Panel);
		this.m_gui = GuiLoader.loadGui("gfx/gui/popups/" + bb_.g_langDir + "/objectivesDone.txt");
		return 0;
	}
	public final int drawBack() {
		this.screen.p_draw();
		return 0;
	}
	public final int drawPanel() {
		bb_graphics.g_SetColor((float)255.0, (float)255.0, (float)255.0);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		bb_graphics.g_SetAlpha((float)1.0);
		GuiFunctions.setScale(1.0f, 1.0f);
		GuiFunctions.setRotation((float)0.0);
		// The panel sits at the screen centre and is raised by the jumper's current jump height.
		GuiImg.drawImg(bb_.g_res.m_objectives_Panel, (float)(512), 384 - this.jumper.m_jumpH);
		return 0;
	}
	public final int drawObjectives() {
		bb_graphics.g_SetColor((float)0.0, (float)0.0, (float)0.0);
		bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
		bb_graphics.g_SetAlpha(this.m_alpha);
		GuiFunctions.setScale(1.0f, 1.0f);
		GuiFunctions.setImageFont(font);
		GuiFunctions.drawText(txtObjectives, 512 - GuiFunctions.textWidth(txtObjectives) / 2, 280);
		c_Enumerator17 enumerator = bb_.g_mainGame.gameStageData.m_actObjectives.p_ObjectEnumerator();
		while (enumerator.p_HasNext()) {
			this.ob = enumerator.p_NextObject();
			// The popup's alpha is passed in, and each objective multiplies it with its own alpha.
			ob.drawLines2(this.m_alpha);
		}
		return 0;
	}
	@Override
	public final int p_draw() {
		drawBack();
		p__drawFade2();
		drawPanel();
		p__drawGui();
		drawObjectives();
		return 0;
	}
	@Override
	public final int p__updatePer() {
		return 0;
	}
	public final int updateJump() {
		this.jumper.p_update();
		return 0;
	}
	public final int updateObjectives() {
		c_Enumerator17 enumerator = bb_.g_mainGame.gameStageData.m_actObjectives.p_ObjectEnumerator();
		while (enumerator.p_HasNext()) {
			this.ob = enumerator.p_NextObject();
			ob.update();
		}
		return 0;
	}
	public final int updateState() {
		if (this.state == 0) {
			if (this.jumper.p_stopped() != 0) {
				this.state = 1;
			}
		} else if (this.state == 1) {
			p__updateAlpha();
			// Objectives animate only once the fade-in has fully reached 1.
			if (this.m_alpha == (float)1) {
				updateObjectives();
			}
		} else if (this.state == 2) {
			p__updateAlpha();
			if (this.m_alpha == (float)0) {
				// After the fade-out the panel is sent up and state 100 lets p_update wait for it
				// to leave.
				this.jumper.p_GoUp();
				this.state = 100;
				this.m_dFade2 = (float)0;
			}
		}
		return 0;
	}
	public final int goBack() {
		// With m_dAlpha at 0, state 2 fades the popup out.
		this.m_dAlpha = (float)0;
		this.state = 2;
		return 0;
	}
	public final int control() {
		if (this.state == 1) {
			// OK is accepted only while the popup is fully shown and idle in state 1.
			if (this.m_gui.clickedItemId("OK") != 0) {
				goBack();
			}
		}
		if (bb_.g_cheatsMode != 0) {
			if (bb_input.g_KeyHit(32) != 0) {
				this.jumper.p_GoUp();
			}
		}
		return 0;
	}
	@Override
	public final int p_update() {
		p__updatePer();
		updateJump();
		updateState();
		this.m_gui.setGuiAlpha(this.m_alpha);
		p__updateGui();
		control();
		if (this.state == 100) {
			if (this.jumper.m_jumpH > 400) {
				// On leaving, the undo history is cleared and each progress animation is snapped
				// to its target, so a completed objective already shows faded at downAlpha.
				bb_T_UndoTasks.g_undoTasks.p_Clear();
				c_Enumerator17 enumerator = bb_.g_mainGame.gameStageData.m_actObjectives.p_ObjectEnumerator();
				while (enumerator.p_HasNext()) {
					this.ob = enumerator.p_NextObject();
					ob.progress = ob.targetProgress;
					if (ob.progress == (float)1) {
						ob.alpha = Objective.downAlpha;
						ob.targetAlpha = Objective.downAlpha;
					}
				}
				return this.screen.m_id;
			}
		}
		return 0;
	}
	@Override
	public final int p_prepare() {
		// Resets the popup to fade in from alpha 0 with the jump restarted from state 0, so it can
		// be shown again.
		this.m_dFade2 = (float)0.4;
		this.m_fade = (float)0;
		this.m_alpha = (float)0;
		this.m_dAlpha = (float)1;
		this.state = 0;
		p_StartGuiAlpha();
		this.jumper.p_Reset();
		return 0;
	}
}
