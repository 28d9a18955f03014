package com.galdatix.sevenseassolitaire;

class bb_T_UndoTasks {
	static c_List23 g_undoTasks;

	/**
	 * eventUndo is raised even when nothing is undone. Only the latest task is reversed, and only
	 * if the level's undos is nonzero.
	 */
	public static int g_Undo() {
		bb_.g_mainGame.eventUndo = 1;
		if (bb_.g_mainGame.gameLevel.undos == 0) {
			return 0;
		}
		if (g_undoTasks.p_Count() == 0) {
			return 0;
		}
		g_undoTasks.p_RemoveLast().p_Undo();
		return 0;
	}

	/**
	 * Same last-in, first-out undo, but it ignores the level's undos and raises no event.
	 */
	public static int g_UndoCheat() {
		if (g_undoTasks.p_Count() == 0) {
			return 0;
		}
		g_undoTasks.p_RemoveLast().p_Undo();
		return 0;
	}

	public static UndoTask g_SPECTASK(Card card, float x2, float y2, float x1, float y1, float mx, float my, int rotateMe, int showAtEnd, int showAtStart, c_List10 toList, c_List10 fromList) {
		UndoTask task = g_TASK(card, x2, y2, x1, y1, mx, my, rotateMe, showAtEnd, showAtStart, toList, fromList);
		task.m_iAmSpec = 1;
		return task;
	}

	/**
	 * Records a move and pushes it onto the undo stack. Note the order: destination x2,y2 comes
	 * before source x1,y1. The card's storm flag is copied at creation.
	 */
	public static UndoTask g_TASK(Card card, float x2, float y2, float x1, float y1, float mx, float my, int rotateMe, int showAtEnd, int showAtStart, c_List10 toList, c_List10 fromList) {
		UndoTask task = new UndoTask().m_TUndoTask_new();
		task.m_c = card;
		task.m_x1 = x1;
		task.m_y1 = y1;
		task.m_x2 = x2;
		task.m_y2 = y2;
		task.m_mx = mx;
		task.m_my = my;
		task.m_showAtEnd = showAtEnd;
		task.m_showAtStart = showAtStart;
		task.m_fromList = fromList;
		task.m_toList = toList;
		task.m_rotateMe = rotateMe;
		if (card.storm != 0) {
			task.m_storm = 1;
		}
		g_undoTasks.p_AddLast(task);
		return task;
	}
}
