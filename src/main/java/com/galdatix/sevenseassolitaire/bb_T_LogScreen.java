package com.galdatix.sevenseassolitaire;

//LOGSCREEN - PAMIETNIK
class bb_T_LogScreen {

    static c_List26 g_allLogs;

    //searches for log
    public static c_TLogEntry g_getLogById(int t_id) {
        c_Enumerator20 t_ = g_allLogs.p_ObjectEnumerator();
        while (t_.p_HasNext()) {
            c_TLogEntry t_le = t_.p_NextObject();
            if (t_le.m_id == t_id) {
                return t_le;
            }
        }
        return null;
    }

    //creates new log
    public static c_TLogEntryProf g_CreateNewLog(int t_id, int t_date) {
        c_TLogEntryProf t_lep = new c_TLogEntryProf().m_TLogEntryProf_new();
        // m_le is null when t_id matches no known log.
        t_lep.m_le = g_getLogById(t_id);
        t_lep.m_date = t_date;
        return t_lep;
    }

    /**
     * Adds at most one log per call: the first end-of-stage entry for the current stage that the
     * profile lacks. Returns 1 if one was added, else 0, so callers loop to add several.
     */
    public static int g_logAtEnd(c_TProfile t_p) {
        c_Enumerator20 t_ = g_allLogs.p_ObjectEnumerator();
        while (t_.p_HasNext()) {
            c_TLogEntry t_le = t_.p_NextObject();
            if (t_le.m_atEnd != 0 && t_p.p_QUEST_GetLog(t_le.m_id) == null && t_le.m_stageId == t_p.m_questStageId) {
                t_p.p_QUEST_PutNewLog(t_le);
                return 1;
            }
        }
        return 0;
    }

    /**
     * Same as g_logAtEnd but for entries with m_atEnd 0.
     */
    public static int g_logAtBegin(c_TProfile t_p) {
        c_Enumerator20 t_ = g_allLogs.p_ObjectEnumerator();
        while (t_.p_HasNext()) {
            c_TLogEntry t_le = t_.p_NextObject();
            if (t_le.m_atEnd == 0) {
                //log doesn't exists
                if (t_p.p_QUEST_GetLog(t_le.m_id) == null) {
                    if (t_le.m_stageId == t_p.m_questStageId) {
                        t_p.p_QUEST_PutNewLog(t_le);
                        return 1;
                    }
                }
            }
        }
        return 0;
    }
}
