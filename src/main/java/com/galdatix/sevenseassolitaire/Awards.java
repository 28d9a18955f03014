package com.galdatix.sevenseassolitaire;

class Awards {

    static List16 g_awardsList;

    public static TAward g_getAward(int t_id) {
        Enumerator13 t_ = g_awardsList.p_ObjectEnumerator();
        while (t_.p_HasNext()) {
            TAward award = t_.p_NextObject();
            if (award.m_id == t_id) {
                return award;
            }
        }
        return null;
    }

    public static int g_loadAwards() {
        TRCMFile t_file = bb_G_GUI_RCMFile.g_loadRCMFile("data/awards.txt");
        TTxtFile t_txtFile = bb_G_GUI_TextFiles.g_loadTxtFile("txt/#LANG#/awards.txt");
        g_awardsList = new List16().m_List_new();
        for (int t_i = 1; t_i <= t_file.p_getFloat("awards::i", 0, 0); t_i++) {
            TAward t_aw = new TAward().m_TAward_new();
            t_aw.m_id = (int) t_file.p_getFloat("awards::aw" + String.valueOf(t_i) + "::id", 0, 0);
            t_aw.m_title = bb_G_GUI_TextFiles.g_readTxtData(t_txtFile, (int) t_file.p_getFloat("awards::aw" + String.valueOf(t_i) + "::title", 0, 0));
            t_aw.m_descr = bb_G_GUI_TextFiles.g_readTxtData(t_txtFile, (int) t_file.p_getFloat("awards::aw" + String.valueOf(t_i) + "::description", 0, 0));
            g_awardsList.p_AddLast16(t_aw);
        }
        return 0;
    }
}
