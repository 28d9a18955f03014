/*
 * Records one card move for undo. Construction snapshots combo, score, maxCombo, mn and
 * handAlphaTarget. p_Undo takes the card out of m_fromList, places it at the destination, sends it
 * flying from the source position toward m_toList, and restores the snapshot. All position and
 * list fields, and m_c, must be set before p_Undo runs.
 */
package com.galdatix.sevenseassolitaire;

import static com.galdatix.sevenseassolitaire.bb_.g_mainGame;
import static com.galdatix.sevenseassolitaire.bb_.g_profileManager;
import static com.galdatix.sevenseassolitaire.bb_T_FlyingCard.g_CreateFlyingCard;

class UndoTask {
	Card m_c = null; //karta zainteresowana
	float m_x1 = 0.0f; // source pos
	float m_y1 = 0.0f;
	float m_x2 = 0.0f; // destination pos (fly to)
	float m_y2 = 0.0f;
	float m_mx = 0.0f; // rise pos
	float m_my = 0.0f;
	/**
	 * Both flags are passed on to g_CreateFlyingCard.
	 */
	int m_showAtEnd = 0;
	int m_showAtStart = 0;
	c_List10 m_fromList = null;
	c_List10 m_toList = null;
	int m_rotateMe = 0;
	int m_combo = 0;
	int m_score = 0;
	int m_maxCombo = 0;
	int m_storm = 0;
	int m_iAmSpec = 0;
	float m_drive = .0f;
	float m_dHandA = .0f;
	c_TFlyingCard m_fc = null;

	public final int p_GetData() {
		this.m_combo = g_mainGame.gameLevel.combo;
		this.m_score = g_mainGame.gameLevel.score;
		this.m_maxCombo = g_mainGame.gameLevel.maxCombo;
		this.m_drive = g_mainGame.gameLevel.mn;
		this.m_dHandA = g_mainGame.handAlphaTarget;
		return 0;
	}

	public final UndoTask m_TUndoTask_new() {
		// The snapshot is taken at construction, so the task must be created before the move
		// changes score or combo.
		this.p_GetData();
		return this;
	}

	/**
	 * Restores the snapshot. When m_iAmSpec is set, a new card goes back into the profile's
	 * balls list, which p_CONDITION_Cannon counts.
	 */
	public final int p_PutData() {
		g_mainGame.gameLevel.combo = this.m_combo;
		g_mainGame.gameLevel.score = this.m_score;
		g_mainGame.gameLevel.maxCombo = this.m_maxCombo;
		g_mainGame.gameLevel.mn = this.m_drive;
		g_mainGame.handAlphaTarget = this.m_dHandA;
		if (this.m_iAmSpec != 0) {
			g_profileManager.m_profile.balls.p_AddLast(new Card().initCard());
		}
		return 0;
	}

	public final int p_Undo() {
		if (this.m_fromList != null) {
			// When m_fromList is null, no removal happens.
			this.m_fromList.p_Remove(this.m_c);
		}
		// The card's stored position is set to the destination, truncated to an int, before the
		// flight starts.
		this.m_c.x = (int) this.m_x2;
		this.m_c.y = (int) this.m_y2;
		// fly on back...
		this.m_fc = g_CreateFlyingCard(this.m_c, this.m_x1, this.m_y1, this.m_x2, this.m_y2, this.m_mx, this.m_my, this.m_rotateMe, this.m_showAtStart, this.m_showAtEnd, this.m_toList, 0, 0.025f);
		// The flying card gets cover checking switched on and the recorded storm value.
		this.m_fc.m_CheckCover = 1;
		this.m_fc.m_storm = this.m_storm;
		this.p_PutData();
		return 0;
	}
}
