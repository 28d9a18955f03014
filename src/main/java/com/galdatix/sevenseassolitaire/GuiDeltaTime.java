package com.galdatix.sevenseassolitaire;

class GuiDeltaTime {

    static TDeltaTime g_deltaTime;
    static TDeltaTime g_deltaDrawTime;
    static float g_delta = 0.0f;
    static float g_deltaDraw = 0.0f;

    public static int g_SetupDelta() {
        g_deltaTime.p_SetFPS(60.0f);
        g_deltaDrawTime.p_SetFPS(60.0f);
        return 0;
    }

    public static int g_deltaUpdate() {
        g_deltaTime.p_Update();
        g_delta = g_deltaTime.p_CurrDelta();
        return 0;
    }

    public static int g_deltaDrawUpdate() {
        g_deltaDrawTime.p_Update();
        g_deltaDraw = g_deltaDrawTime.p_CurrDelta();
        return 0;
    }
}
