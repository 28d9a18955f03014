/*
 * Loads award definitions into a shared static list and finds awards in it by id. g_loadAwards
 * must run before g_getAward, because the lookup walks g_awardsList. Ids and text indices come
 * from the data file, and each index selects a title or description from the per-language text
 * file.
 */
package com.galdatix.sevenseassolitaire;

class Awards {

    static c_List16 g_awardsList;

    /**
     * Scans the list in insertion order and returns the first award whose id matches, so a
     * duplicate id resolves to the earlier entry. Returns null when no award matches.
     */
    public static c_TAward g_getAward(int t_id) {
        c_Enumerator13 t_ = g_awardsList.p_ObjectEnumerator();
        while (t_.p_HasNext()) {
            c_TAward award = t_.p_NextObject();
            if (award.m_id == t_id) {
                return award;
            }
        }
        return null;
    }

    public static int g_loadAwards() {
        c_TRCMFile t_file = GuiRcmFile.loadRcmFile("data/awards.txt");
        TxtFile t_txtFile = GuiTextFiles.loadTxtFile("txt/#LANG#/awards.txt");
        // A new list replaces any earlier one, so calling this again reloads the awards rather
        // than appending to them.
        g_awardsList = new c_List16().m_List_new();
        // "awards::i" holds the entry count, and entries are keyed aw1 to awN. For example, a
        // count of 3 reads aw1, aw2 and aw3.
        for (int t_i = 1; t_i <= t_file.p_getFloat("awards::i", 0, 0); t_i++) {
            c_TAward t_aw = new c_TAward().m_TAward_new();
            t_aw.m_id = (int) t_file.p_getFloat("awards::aw" + String.valueOf(t_i) + "::id", 0, 0);
            t_aw.m_title = GuiTextFiles.readTxtData(t_txtFile, (int) t_file.p_getFloat("awards::aw" + String.valueOf(t_i) + "::title", 0, 0));
            t_aw.m_descr = GuiTextFiles.readTxtData(t_txtFile, (int) t_file.p_getFloat("awards::aw" + String.valueOf(t_i) + "::description", 0, 0));
            g_awardsList.p_AddLast(t_aw);
        }
        return 0;
    }
}
