/*
 * Creates c_TFlyingCash animations that carry a value t_v along a path. Each one is kept in the
 * shared g_flyingCashList, whose update and draw loops pass each item through g__flyingCashPom.
 * One factory sends cash from a given point to the fixed point (111, 671). The other sends cash
 * from that point out to a random spot below it after a delay.
 */
package com.galdatix.sevenseassolitaire;

class bb_T_FlyingCash {
    static c_TFlyingCash g__flyingCashPom;
    static c_List43 g_flyingCashList;

    public static int g__drawFlyingCash() {
        c_Enumerator40 t_=g_flyingCashList.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            g__flyingCashPom=t_.p_NextObject();
            g__flyingCashPom.p_draw();
        }
        return 0;
    }

    public static c_TFlyingCash g_CreateFlyingCashToChest(int t_v, int t_x, int t_y) {
        c_TFlyingCash t_fc = new c_TFlyingCash().m_TFlyingCash_new();
        t_fc.m_x = (float)(t_x);
        t_fc.m_y = (float)(t_y);
        t_fc.m_x1 = t_fc.m_x;
        t_fc.m_y1 = t_fc.m_y;
        t_fc.m_x2 = 111.f;
        t_fc.m_y2 = 671.f;
        // The control point takes the start x and the end y; for example, a start of (500, 200)
        // gives the control point (500, 671).
        t_fc.m_mx = t_fc.m_x;
        t_fc.m_my = t_fc.m_y2;
        t_fc.m_v = t_v;
        g_flyingCashList.p_AddLast(t_fc);
        return t_fc;
    }

    public static c_TFlyingCash g_CreateNewFlyingCashToChest(int t_v, int t_x, int t_y, int t_t) {
        c_TFlyingCash t_fc = g_CreateFlyingCashToChest(t_v, t_x, t_y);
        // m_time is a delay in milliseconds from now, so a t_t of 0 gives the current time.
        t_fc.m_state = 1;
        t_fc.m_time = bb_app.g_Millisecs() + t_t;
        return t_fc;
    }

    public static int g__updateFlyingCash() {
        c_Enumerator40 t_=g_flyingCashList.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            g__flyingCashPom=t_.p_NextObject();
            g__flyingCashPom.p_update();
        }
        return 0;
    }

    public static c_TFlyingCash g_CreateFlyingCashDown(int t_v, int t_t) {
        c_TFlyingCash t_fc = new c_TFlyingCash().m_TFlyingCash_new();
        t_fc.m_x = 111.f;
        t_fc.m_y = 671.f;
        t_fc.m_x1 = t_fc.m_x;
        t_fc.m_y1 = t_fc.m_y;
        // The end x lies within 100 of 111, and the end y lies 120 to 180 below 671. With both
        // Rnd() calls at 0.5 the end point is (111, 821), and the control point is (111, 611).
        t_fc.m_x2 = t_fc.m_x + (-100.f + bb_random.g_Rnd() * 200.f);
        t_fc.m_y2 = t_fc.m_y + 120.f + bb_random.g_Rnd() * 60.f;
        t_fc.m_v = t_v;
        t_fc.m_czekaj = 1;
        t_fc.m_time = bb_app.g_Millisecs() + t_t;
        t_fc.m_mx = t_fc.m_x;
        t_fc.m_my = t_fc.m_y - 60.f;
        g_flyingCashList.p_AddLast(t_fc);
        return t_fc;
    }
}
