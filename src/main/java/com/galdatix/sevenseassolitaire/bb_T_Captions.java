/*
 * Creates animated captions and runs them from one shared list, g_captionsList. Each factory fills
 * a new c_TCaption or SpecImgCaption object and appends it to that list. g__updateCaptions calls
 * p_update on every entry and g__drawCaptions calls p_draw on every entry. The m_n field picks a
 * slot of c_TCaption.m_image, which g_SetupCaptions fills from one language-specific texture
 * atlas. The factories differ only in start values: expiry, alpha, scale, rotation, speeds and the
 * m_typ code, and the composite builders layer several entries with staggered delays.
 */
package com.galdatix.sevenseassolitaire;

class bb_T_Captions {
    /**
     * Shared by every factory and by the update and draw loops; entries are appended, so they are
     * updated and drawn in creation order.
     */
    static c_List24 g_captionsList;

    /**
     * Two-second caption: m_time is the absolute expiry (now + 2000 ms), and scale starts at 0
     * with target 1 and speed 0.05, fully opaque and unrotated.
     */
    static public c_TCaption g_CreateStandardCaption(int t_n, float t_x, float t_y){
        c_TCaption t_cap = new c_TCaption().m_TCaption_new();
        t_cap.m_x = t_x;
        t_cap.m_y = t_y;
        t_cap.m_time = bb_app.g_Millisecs() + 2000;
        t_cap.m_a = 1.0F;
        t_cap.m_da = 1.0F;
        t_cap.m_sx = 0.0F;
        t_cap.m_sy = 0.0F;
        t_cap.m_dsx = 1.0F;
        t_cap.m_dsy = 1.0F;
        t_cap.m_rot = 0.0F;
        t_cap.m_sxSpeed = 0.05F;
        t_cap.m_sySpeed = 0.05F;
        t_cap.m_dRot = 0.0F;
        t_cap.m_n = t_n;
        g_captionsList.p_AddLast(t_cap);
        return t_cap;
    }

    static public int g_SetupCaptions(){
        // Each slot loads a named region of the atlas for the current language directory
        // bb_.g_langDir; the slot number is the m_n callers pass, so renumbering a slot changes
        // what those callers show.
        c_TCaption.m_image[0] = GuiImg.loadImg2("gfx/captions/textureCaptions" + bb_.g_langDir + ".png|7x", -1);
        c_TCaption.m_image[1] = GuiImg.loadImg2("gfx/captions/textureCaptions" + bb_.g_langDir + ".png|5x", -1);
        c_TCaption.m_image[2] = GuiImg.loadImg2("gfx/captions/textureCaptions" + bb_.g_langDir + ".png|play", -1);
        c_TCaption.m_image[3] = GuiImg.loadImg2("gfx/captions/textureCaptions" + bb_.g_langDir + ".png|perfect", -1);
        c_TCaption.m_image[4] = GuiImg.loadImg2("gfx/captions/textureCaptions" + bb_.g_langDir + ".png|ice-cleared", -1);
        c_TCaption.m_image[5] = GuiImg.loadImg2("gfx/captions/textureCaptions" + bb_.g_langDir + ".png|1-card", -1);
        c_TCaption.m_image[6] = GuiImg.loadImg2("gfx/captions/textureCaptions" + bb_.g_langDir + ".png|hammer-found", -1);
        c_TCaption.m_image[7] = GuiImg.loadImg2("gfx/captions/textureCaptions" + bb_.g_langDir + ".png|2-cards", -1);
        c_TCaption.m_image[8] = GuiImg.loadImg2("gfx/captions/textureCaptions" + bb_.g_langDir + ".png|3-cards", -1);
        c_TCaption.m_image[9] = GuiImg.loadImg2("gfx/captions/textureCaptions" + bb_.g_langDir + ".png|4-cards", -1);

        // Slot 10 is not assigned by this method.
        c_TCaption.m_image[11] = GuiImg.loadImg2("gfx/captions/textureCaptions" + bb_.g_langDir + ".png|combo", -1);
        c_TCaption.m_image[12] = GuiImg.loadImg2("gfx/captions/textureCaptions" + bb_.g_langDir + ".png|star", -1);
        c_TCaption.m_image[13] = GuiImg.loadImg2("gfx/captions/textureCaptions" + bb_.g_langDir + ".png|starSmall", -1);
        c_TCaption.m_image[14] = GuiImg.loadImg2("gfx/captions/textureCaptions" + bb_.g_langDir + ".png|mapa", -1);
        c_TCaption.m_image[15] = GuiImg.loadImg2("gfx/captions/textureCaptions" + bb_.g_langDir + ".png|treasure", -1);
        c_TCaption.m_image[16] = GuiImg.loadImg2("gfx/captions/textureCaptions" + bb_.g_langDir + ".png|worek", -1);
        c_TCaption.m_image[17] = GuiImg.loadImg2("gfx/captions/textureCaptions" + bb_.g_langDir + ".png|multiplier", -1);
        // Gives every loaded image a centred handle so captions are placed by their centre; null
        // slots are skipped.
        for(int t_i = 0; t_i <= bb_std_lang.length(c_TCaption.m_image) - 1; t_i++){
            if(c_TCaption.m_image[t_i] != null){
                GuiImg.midHandleImg(c_TCaption.m_image[t_i]);
            }
        }
        return 0;
    }

    static public int g__drawCaptions(){
        c_TCaption t_c=null;
        // Draws each caption in insertion order, so later captions are drawn after earlier ones.
        c_Enumerator41 t_=bb_T_Captions.g_captionsList.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            t_c=t_.p_NextObject();
            t_c.p_draw();
        }
        return 0;
    }

    /**
     * Shorter variant: expires 1000 ms from now, starts rotated 180, grows at half the standard
     * scale speed (0.025) and sets m_typ to 1, which the standard factory leaves alone.
     */
    static public c_TCaption g_CreateShowCaption(int t_n, float t_x, float t_y){
        c_TCaption t_cap = new c_TCaption().m_TCaption_new();
        t_cap.m_x = t_x;
        t_cap.m_y = t_y;
        t_cap.m_time = bb_app.g_Millisecs() + 1000;
        t_cap.m_a = 1.0F;
        t_cap.m_da = 1.0F;
        t_cap.m_sx = 0.0F;
        t_cap.m_sy = 0.0F;
        t_cap.m_dsx = 1.0F;
        t_cap.m_dsy = 1.0F;
        t_cap.m_rot = 180.0F;
        t_cap.m_sxSpeed = 0.025F;
        t_cap.m_sySpeed = 0.025F;
        t_cap.m_dRot = 0.0F;
        t_cap.m_n = t_n;
        t_cap.m_typ = 1;
        g_captionsList.p_AddLast(t_cap);
        return t_cap;
    }

    /**
     * t_startT delays the start relative to now in ms, and t_time is stored unchanged in timex.
     * Both position pairs start at (x, y) before countPos runs.
     */
    static public SpecImgCaption2 g_createSpecImgCaption2(int t_n, float t_x,
                        float t_y, int t_startT, int t_time){
        SpecImgCaption2 t_c = new SpecImgCaption2().initSpecImgCaption2();
        t_c.timex = t_time;
        t_c.startTime = bb_app.g_Millisecs() + t_startT;
        t_c.m_x = t_x;
        t_c.m_y = t_y;
        t_c.dx = t_x;
        t_c.dy = t_y;
        t_c.countPos();
        t_c.m_a = 1.0F;
        t_c.m_da = 1.0F;
        t_c.m_sx = 0.0F;
        t_c.m_dsx = 1.0F;
        t_c.m_sy = 0.0F;
        t_c.m_n = t_n;
        t_c.m_dsy = 1.0F;
        // Scale rises toward 1 at speed 0.02 and alpha at 0.04, while m_p starts at 0 with target
        // m_dp = 1.
        t_c.m_sxSpeed = 0.02F;
        t_c.m_sySpeed = 0.02F;
        t_c.m_aSpeed = 0.04F;
        t_c.m_p = 0.0F;
        t_c.m_dp = 1.0F;
        g_captionsList.p_AddLast(t_c);
        return t_c;
    }

    /**
     * Always starts at the fixed point (512, 700), with (x, y) stored as the destination. (1000,
     * 0) goes into mx/my alongside the endpoints x1..y2.
     */
    static public SpecImgCaption3 g_createSpecImgCaption3(int t_n, float t_x, float t_y, int t_startT, int t_time){
        SpecImgCaption3 t_c = new SpecImgCaption3().initSpecImgCaption3();
        t_c.timex = t_time;
        t_c.startTime = bb_app.g_Millisecs() + t_startT;
        t_c.m_x = 512.0F;
        t_c.m_y = 700.0F;
        t_c.dx = t_x;
        t_c.dy = t_y;
        t_c.mx = 1000.0F;
        t_c.my = 0.0F;
        // x1/y1 are copied from m_x/m_y after those are set, so they always equal (512, 700),
        // while x2/y2 equal the destination.
        t_c.x1 = t_c.m_x;
        t_c.y1 = t_c.m_y;
        t_c.x2 = t_x;
        t_c.y2 = t_y;
        // Only this factory sets m_pSpeed; the SpecImgCaption2 factory does not touch it.
        t_c.m_pSpeed = 0.02F;
        t_c.m_a = 1.0F;
        t_c.m_da = 1.0F;
        t_c.m_sx = 0.0F;
        t_c.m_dsx = 1.0F;
        t_c.m_sy = 0.0F;
        t_c.m_n = t_n;
        t_c.m_dsy = 1.0F;
        t_c.m_sxSpeed = 0.01F;
        t_c.m_sySpeed = 0.01F;
        t_c.m_aSpeed = 0.04F;
        t_c.m_p = 0.0F;
        t_c.m_dp = 1.0F;
        g_captionsList.p_AddLast(t_c);
        return t_c;
    }

    /**
     * Layers image 14 over three stars (images 13, 12, 13) at x 400, 512 and 624; the star delays
     * 0, 500 and 1000 plus times 4000, 3500 and 3000 each sum to 4000 ms, and the two later stars
     * get m_da = 0.5.
     */
    static public int g_CreateTwoCardCaption(){
        g_createSpecImgCaption2(14, 512.0F, 450.0F, 0, 5000);
        g_createSpecImgCaption3(13, 400.0F, 300.0F, 0, 4000);
        SpecImgCaption3 t_cc = g_createSpecImgCaption3(12, 512.0F, 260.0F, 500, 3500);
        t_cc.m_da = 0.5F;
        t_cc = g_createSpecImgCaption3(13, 624.0F, 300.0F, 1000, 3000);
        t_cc.m_da = 0.5F;
        return 0;
    }

    /**
     * Same star layout as the two-card caption but with image 16 at x 552; only the middle star
     * has m_da lowered to 0.5, and the third keeps the factory value of 1.
     */
    static public int g_CreateOneCardCaption(){
        SpecImgCaption3 p;
        g_createSpecImgCaption2(16, 552.0F, 450.0F, 0, 5000);
        g_createSpecImgCaption3(13, 400.0F, 300.0F, 0, 4000);
        p = g_createSpecImgCaption3(12, 512.0F, 260.0F, 500, 3500);
        p.m_da = 0.5F;
        g_createSpecImgCaption3(13, 624.0F, 300.0F, 1000, 3000);
        return 0;
    }

    /**
     * Stars start 1000, 1500 and 2000 ms from now with times 4000, 3500 and 3000, so delay plus
     * time is 5000 for each; image 15 starts with the first star and has time 5000.
     */
    static public int g_CreatePerfectCaption(){
        g_createSpecImgCaption3(13, 400.0F, 300.0F, 1000, 4000);
        g_createSpecImgCaption3(12, 512.0F, 260.0F, 1500, 3500);
        g_createSpecImgCaption3(13, 624.0F, 300.0F, 2000, 3000);
        g_createSpecImgCaption2(15, 532.0F, 450.0F, 1000, 5000);
        return 0;
    }

    /**
     * Three-second caption with target rotation m_dRot = 360 and scale speed 0.025.
     */
    static public c_TCaption g_CreateEndCaption(int t_n, float t_x, float t_y){
        c_TCaption t_cap = new c_TCaption().m_TCaption_new();
        t_cap.m_x = t_x;
        t_cap.m_y = t_y;
        t_cap.m_time = bb_app.g_Millisecs() + 3000;
        t_cap.m_a = 1.0F;
        t_cap.m_da = 1.0F;
        t_cap.m_sx = 0.0F;
        t_cap.m_sy = 0.0F;
        t_cap.m_dsx = 1.0F;
        t_cap.m_dsy = 1.0F;
        t_cap.m_rot = 0.0F;
        t_cap.m_sxSpeed = 0.025F;
        t_cap.m_sySpeed = 0.025F;
        t_cap.m_dRot = 360.0F;
        t_cap.m_n = t_n;
        g_captionsList.p_AddLast(t_cap);
        return t_cap;
    }

    static public int g__updateCaptions(){
        c_TCaption t_c=null;
        // Calls p_update on every entry in insertion order.
        c_Enumerator41 t_=bb_T_Captions.g_captionsList.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            t_c=t_.p_NextObject();
            t_c.p_update();
        }
        return 0;
    }

    /**
     * Same timing as the end caption, but with m_dRot = 1 and m_typ = 2.
     */
    static public c_TCaption g_CreateMultiplierCaption(int t_n, float t_x, float t_y){
        c_TCaption t_cap = new c_TCaption().m_TCaption_new();
        t_cap.m_x = t_x;
        t_cap.m_y = t_y;
        t_cap.m_time = bb_app.g_Millisecs() + 3000;
        t_cap.m_a = 1.0F;
        t_cap.m_da = 1.0F;
        t_cap.m_sx = 0.0F;
        t_cap.m_sy = 0.0F;
        t_cap.m_dsx = 1.0F;
        t_cap.m_dsy = 1.0F;
        t_cap.m_rot = 0.0F;
        t_cap.m_sxSpeed = 0.025F;
        t_cap.m_sySpeed = 0.025F;
        t_cap.m_dRot = 1.0F;
        t_cap.m_n = t_n;
        t_cap.m_typ = 2;
        g_captionsList.p_AddLast(t_cap);
        return t_cap;
    }

    /**
     * Always uses image 17 with m_typ 3; alpha starts at 0 with target 1, whereas the other
     * factories start fully opaque.
     */
    static public c_TCaption g_CreateMultiplierTextCaption(float t_x, float t_y){
        c_TCaption t_cap = new c_TCaption().m_TCaption_new();
        t_cap.m_x = t_x;
        t_cap.m_y = t_y;
        t_cap.m_time = bb_app.g_Millisecs() + 3000;
        t_cap.m_a = 0.0F;
        t_cap.m_da = 1.0F;
        t_cap.m_sx = 0.0F;
        t_cap.m_sy = 0.0F;
        t_cap.m_dsx = 1.0F;
        t_cap.m_dsy = 1.0F;
        t_cap.m_rot = 0.0F;
        t_cap.m_sxSpeed = 0.025F;
        t_cap.m_sySpeed = 0.025F;
        t_cap.m_dRot = 1.0F;
        t_cap.m_n = 17;
        t_cap.m_typ = 3;
        g_captionsList.p_AddLast(t_cap);
        return t_cap;
    }
}
