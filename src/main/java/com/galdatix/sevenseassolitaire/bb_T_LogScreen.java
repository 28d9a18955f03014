/*
 * Looks up log entries in the shared g_allLogs list and moves them into a profile's quest log.
 * g_getLogById returns the first entry with a matching id, or null. g_logAtEnd and g_logAtBegin
 * each add at most one entry per call. They pick the first entry in list order that has the right
 * atEnd flag, is missing from the profile and has the profile's questStageId. They return 1 if an
 * entry was added and 0 otherwise.
 */
package com.galdatix.sevenseassolitaire;

//LOGSCREEN - PAMIETNIK
class bb_T_LogScreen {

    /**
     * Every known log entry, searched front to back.
     */
    static c_List26 g_allLogs;

    //searches for log
    public static LogEntry g_getLogById(int t_id) {
        c_Enumerator20 t_ = g_allLogs.p_ObjectEnumerator();
        while (t_.p_HasNext()) {
            LogEntry t_le = t_.p_NextObject();
            if (t_le.id == t_id) {
                return t_le;
            }
        }
        return null;
    }

    //creates new log
    public static LogEntryProf g_CreateNewLog(int t_id, int t_date) {
        LogEntryProf t_lep = new LogEntryProf().init();
        // le is null when t_id matches no known log.
        t_lep.le = g_getLogById(t_id);
        t_lep.date = t_date;
        return t_lep;
    }

    public static int g_logAtEnd(Profile t_p) {
        c_Enumerator20 t_ = g_allLogs.p_ObjectEnumerator();
        while (t_.p_HasNext()) {
            LogEntry t_le = t_.p_NextObject();
            // Each call adds one pending entry. An added entry is then found by questGetLog and
            // skipped, so calling until 0 is returned adds them all.
            if (t_le.atEnd != 0 && t_p.questGetLog(t_le.id) == null && t_le.stageId == t_p.questStageId) {
                t_p.questPutNewLog(t_le);
                return 1;
            }
        }
        return 0;
    }

    /**
     * Same as g_logAtEnd but for entries with atEnd 0.
     */
    public static int g_logAtBegin(Profile t_p) {
        c_Enumerator20 t_ = g_allLogs.p_ObjectEnumerator();
        while (t_.p_HasNext()) {
            LogEntry t_le = t_.p_NextObject();
            if (t_le.atEnd == 0) {
                //log doesn't exists
                if (t_p.questGetLog(t_le.id) == null) {
                    if (t_le.stageId == t_p.questStageId) {
                        t_p.questPutNewLog(t_le);
                        return 1;
                    }
                }
            }
        }
        return 0;
    }
}
