/*
 * Tracks update and draw frame timing separately and caches each latest delta in a static float.
 * Both DeltaTime fields start null here and must be set before g_SetupDelta fixes them at 60 fps.
 */
package com.galdatix.sevenseassolitaire;

class GuiDeltaTime {

    static DeltaTime g_deltaTime;
    static DeltaTime g_deltaDrawTime;
    static float g_delta = 0.0f;
    static float g_deltaDraw = 0.0f;

    public static int g_SetupDelta() {
        g_deltaTime.setFps(60.0f);
        g_deltaDrawTime.setFps(60.0f);
        return 0;
    }

    public static int g_deltaUpdate() {
        g_deltaTime.update();
        g_delta = g_deltaTime.currDelta();
        return 0;
    }

    public static int g_deltaDrawUpdate() {
        g_deltaDrawTime.update();
        g_deltaDraw = g_deltaDrawTime.currDelta();
        return 0;
    }
}
