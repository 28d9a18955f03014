package com.galdatix.sevenseassolitaire;

class bb_T_Level {

    /**
     * A null level yields an empty string and nothing is saved.
     */
    public static String g_SaveMyLevel(String t_url, Level t_lvl) {
        if (t_lvl == null) {
            return "";
        }
        return t_lvl.save2(t_url);
    }

    // LOAD LEVEL OBJECT FROM FILE

    public static Level g_LoadLevelFromRCMFile(c_TRCMFile t_file, int t__initAll, int t__print) {
        // Always returns a new level, whatever load does with the file.
        Level t_l = new Level().init();
        t_l.load(t_file, t__initAll, t__print);
        return t_l;
    }

    //loads level from RCMFile
    public static Level g_LoadLevel(String t_url, int t__initAll) {
        // Printing is always off on this path.
        return g_LoadLevelFromRCMFile(GuiRcmFile.loadRcmFile(t_url), t__initAll, 0);
    }

    //loads level from string
    public static Level g_LoadLevelFromString(String t_fileDat, int t__printMe) {
        c_TRCMFile t_file = GuiRcmFile.loadRcmFileFromString(t_fileDat);
        if (t__printMe != 0) {
            t_file.p_printAll();
        }
        return g_LoadLevelFromRCMFile(t_file, 0, t__printMe);
    }
}
