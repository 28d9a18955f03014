/*
 * Lays objectives out in two columns of measured heights and loads three objective texts from a
 * language text file. The draw-list builder copies each objective's type and value into a new
 * Objective and measures it for both columns. A second pass then centres each column's stack of
 * objectives vertically.
 */
package com.galdatix.sevenseassolitaire;

class bb_T_Objectives {

    //creates objectives draw list
    public static c_List20 g_CreateObjectivesDrawList(c_List20 t_l, int t_x, int t_y, int t_w, int t_h) {
        c_List20 t_list = new c_List20().m_List_new();
        float t_allH = 0.f;
        // Taken from the incoming t_y before the loop moves it, so the first column centres on t_y
        // + t_h/2.
        float t_stY = (float) ((t_h / 2 + t_y));
        float t_allH2 = 0.f;
        float t_y2 = 300.f;
        float t_stY2 = t_y2 + 85.f;
        c_Enumerator17 t_ = t_l.p_ObjectEnumerator();
        while (t_.p_HasNext()) {
            Objective t_ob = t_.p_NextObject();
            Objective t_newOb = new Objective().init();
            String[] t_texts = GuiTextFunctions.g_rozbijTekst(t_ob.myTxt, " ", "", "");
            float t_hh = t_newOb.countMySize(t_x, t_y, t_w, t_texts);
            // The second column is measured at x 370 with width 284, plus 10 of spacing for each
            // objective.
            float t_hh2 = t_newOb.countMySize2(370.f, t_y2, 284.f, t_texts) + 10.f;
            t_newOb.x = (float) (t_x);
            t_newOb.y = (float) (t_y);
            t_newOb.y2 = t_y2;
            t_newOb.x2 = 512.f;
            t_newOb.myH = t_hh;
            t_newOb.myH2 = t_hh2;
            t_newOb.type = t_ob.type;
            t_newOb.value = t_ob.value;
            // The cast drops fractions, but every y set in this loop is overwritten in the
            // centring pass.
            t_y = (int) (t_y + t_hh);
            t_allH += t_hh;
            t_allH2 += t_hh2;
            t_y2 += t_hh2;
            t_list.p_AddLast(t_newOb);
        }
        // center both columns vertically around their start points
        t_stY -= t_allH / 2.f;
        t_stY2 -= t_allH2 / 2.f;
        c_Enumerator17 t__it = t_list.p_ObjectEnumerator();
        
        while (t__it.p_HasNext()) {
            Objective t_ob2 = t__it.p_NextObject();
            t_ob2.y = t_stY;
            t_ob2.y2 = t_stY2;
            t_stY += t_ob2.myH;
            t_stY2 += t_ob2.myH2;
        }
        return t_list;
    }

    /**
     * Fills Objective.txt[0..2] from summary.txt entries 12–14, so Objective.txt needs at least three slots.
     */
    public static int g_SetupObjectives() {
        TxtFile t_txtFile = GuiTextFiles.loadTxtFile("txt/#LANG#/summary.txt");
        Objective.txt[0] = GuiTextFiles.readTxtData(t_txtFile, 12);
        Objective.txt[1] = GuiTextFiles.readTxtData(t_txtFile, 13);
        Objective.txt[2] = GuiTextFiles.readTxtData(t_txtFile, 14);
        return 0;
    }

}
