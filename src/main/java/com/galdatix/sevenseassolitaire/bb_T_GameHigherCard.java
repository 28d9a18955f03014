/*
 * Builds a c_THCCard for a card at x t_i + 410, y 371, and keeps that x in m_stx.
 */
package com.galdatix.sevenseassolitaire;

class bb_T_GameHigherCard {

    public static c_THCCard g_createGHCard(Card t_cd, int t_i) {
        c_THCCard t_thc = new c_THCCard().m_THCCard_new();
        t_thc.m_cd = t_cd;
        t_thc.m_x = t_i + 410;
        t_thc.m_y = 371.f;
        t_thc.m_stx = t_thc.m_x;
        return t_thc;
    }

}
