/*
 * Moves a value toward a target by speed times a time step and clamps it so it never passes the
 * target, whichever side it starts on.
 */
package com.galdatix.sevenseassolitaire;

class bb_T_Factory {

    public static float g_UpdatePer(float t_per, float t_dPer, float t_sPer, float t__delta) {
        // A negative t__delta means the global frame delta GuiDeltaTime.g_delta is used as the
        // step; zero or positive uses t__delta itself, so zero leaves t_per unchanged.
        if (t__delta < 0.0f) {
            if (t_per < t_dPer) {
                t_per = t_per + GuiDeltaTime.g_delta * t_sPer;
                if (t_per > t_dPer) {
                    t_per = t_dPer;
                }
            }
            if (t_per > t_dPer) {
                t_per = t_per -  GuiDeltaTime.g_delta * t_sPer;
                if (t_per < t_dPer) {
                    t_per = t_dPer;
                }
            }
        } else {
            if (t_per < t_dPer) {
                t_per = t_per +  t_sPer * t__delta;
                // Example: per 0.9, target 1, speed 2, step 0.1 gives 1.1, which is clamped back
                // to 1.
                if (t_per > t_dPer) { t_per = t_dPer; };
            }
            if (t_per > t_dPer) {
                t_per = t_per - t_sPer * t__delta;
                if (t_per < t_dPer) { t_per = t_dPer; };
            }
        }
        return t_per;
    }
}
