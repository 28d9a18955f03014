package com.galdatix.sevenseassolitaire;

import static com.galdatix.sevenseassolitaire.bb_.g_mainGame;
import static com.galdatix.sevenseassolitaire.bb_.g_profileManager;
import static com.galdatix.sevenseassolitaire.bb_T_FlyingCard.g_CreateFlyingCard;

/**
 * One undoable card move, plus a snapshot of the level's score and combo values taken when the
 * task is created.
 */
class UndoTask {
	Card m_c = null; //karta zainteresowana
	float m_x1 = 0.0f; // source pos
	float m_y1 = 0.0f;
	float m_x2 = 0.0f; // destination pos (fly to)
	float m_y2 = 0.0f;
	float m_mx = 0.0f; // rise pos
	float m_my = 0.0f;
	int m_showAtEnd = 0;
	int m_showAtStart = 0;
	CardList m_fromList = null;
	CardList m_toList = null;
	int m_rotateMe = 0;
	int m_combo = 0;
	int m_score = 0;
	int m_maxCombo = 0;
	int m_storm = 0;
	int m_iAmSpec = 0;
	float m_drive = .0f;
	float m_dHandA = .0f;
	FlyingCard m_fc = null;

	public final int p_GetData() {
		this.m_combo = g_mainGame.m_gameLevel.m_combo;
		this.m_score = g_mainGame.m_gameLevel.m_score;
		this.m_maxCombo = g_mainGame.m_gameLevel.m_maxCombo;
		this.m_drive = g_mainGame.m_gameLevel.m_mn;
		this.m_dHandA = g_mainGame.m_dHandA;
		return 0;
	}

	public final UndoTask m_TUndoTask_new() {
		this.p_GetData();
		return this;
	}

	/**
	 * Restores the snapshot. When m_iAmSpec is set, a new card goes back into the profile's
	 * m_balls list, which p_CONDITION_Cannon counts.
	 */
	public final int p_PutData() {
		g_mainGame.m_gameLevel.m_combo = this.m_combo;
		g_mainGame.m_gameLevel.m_score = this.m_score;
		g_mainGame.m_gameLevel.m_maxCombo = this.m_maxCombo;
		g_mainGame.m_gameLevel.m_mn = this.m_drive;
		g_mainGame.m_dHandA = this.m_dHandA;
		if (this.m_iAmSpec != 0) {
			g_profileManager.m_profile.m_balls.p_AddLast10(new Card().m_TCard_new());
		}
		return 0;
	}

	/**
	 * m_c must not be null. The card's stored position is set to the destination before the flight
	 * starts, and the snapshot is restored after launch.
	 */
	public final int p_Undo() {
		if (this.m_fromList != null) {
			this.m_fromList.p_Remove4(this.m_c);
		}
		this.m_c.m_x = (int) this.m_x2;
		this.m_c.m_y = (int) this.m_y2;
		// fly on back...
		this.m_fc = g_CreateFlyingCard(this.m_c, this.m_x1, this.m_y1, this.m_x2, this.m_y2, this.m_mx, this.m_my, this.m_rotateMe, this.m_showAtStart, this.m_showAtEnd, this.m_toList, 0, 0.025f);
		this.m_fc.m_CheckCover = 1;
		this.m_fc.m_storm = this.m_storm;
		this.p_PutData();
		return 0;
	}
}
