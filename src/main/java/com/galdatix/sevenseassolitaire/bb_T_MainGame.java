/*
 * Builds c_TCannonBall objects and queues a volley of ten into the main game's cannonBalls list,
 * five from each side edge.
 */
package com.galdatix.sevenseassolitaire;

//MAIN GAME
class bb_T_MainGame {

    //Cannonball
    public static c_TCannonBall g_createCannonBall2(Card t_c, float t_x1, float t_y1, float t_x2, float t_y2) {
        c_TCannonBall t_cb = new c_TCannonBall().m_TCannonBall_new();
        t_cb.m_x1 = t_x1;
        t_cb.m_y1 = t_y1;
        t_cb.m_x2 = t_x2;
        t_cb.m_y2 = t_y2;
        t_cb.m_c = t_c;
        t_cb.m_mx = t_x1;
        // The control point keeps the start x and takes a random y from GuiBasics.rand(10, 100).
        t_cb.m_my = (float) (GuiBasics.rand(10, 100));
        return t_cb;
    }

    public static int g_createBallsPerfectEffect() {
        for (int t_i = 0; t_i <= 4; t_i = t_i + 1) {
            // Ball t_i starts at y 300+100*t_i and ends near y 200+100*t_i with a jitter of up to
            // 50. For example, t_i 2 starts at (0, 500), aims near y 400 and starts 500 ms from
            // now.
            c_TCannonBall t_cb = g_createCannonBall2(null, 0, ((t_i) * 100 + 300), (float) (GuiBasics.rand(800, 900)), ((t_i) * 100 + 200 + GuiBasics.rand(-50, 50)));
            t_cb.m_iAmSpec = 1;
            t_cb.m_startTime = bb_app.g_Millisecs() + ((t_i) * 250);
            bb_.g_mainGame.cannonBalls.p_AddLast(t_cb);
        }
        for (int t_i2 = 0; t_i2 <= 4; t_i2 = t_i2 + 1) {
            // Mirrors the first loop from x 1024 toward x 100 to 200, so each pair of balls starts
            // at the same time.
            c_TCannonBall t_cb2 = g_createCannonBall2(null, 1024, ((t_i2) * 100 + 300), (float) (GuiBasics.rand(100, 200)), ((t_i2) * 100 + 200 + GuiBasics.rand(-50, 50)));
            t_cb2.m_iAmSpec = 1;
            t_cb2.m_startTime = bb_app.g_Millisecs() + ((t_i2) * 250);
            bb_.g_mainGame.cannonBalls.p_AddLast(t_cb2);
        }
        return 0;
    }

}
