/*
 * A cannon mini-game screen drawn over the dice game: an arrow swings back and forth until GUI
 * item 1 is clicked, then a ball is launched at the arrow's angle and the screen switches to
 * updating that ball. The update loop first runs the fade in or out, then the current state (0
 * aims, 1 flies), then the GUI. p_check2 turns a distance into a prize of 0, 250, 500 or 1000,
 * shows the win or lose popup and starts the fade-out. p_prepare resets the round each time the
 * screen opens, unless p_prepareCheck says otherwise.
 */
package com.galdatix.sevenseassolitaire;

class c_TGameCannonFire extends c_TEkran {
    c_TImageFont m_titleFont = null;
    c_TImageFont m_font2 = null;
    String m_txtTitle = "";
    String m_txtInfo = "";
    String m_txtWin = "";
    String m_txtLose = "";
    /**
     * Vertical offset added to every panel element, so the whole panel is drawn 40 pixels higher
     * than its base coordinates.
     */
    float m__ady = -40.0f;
    float m_mx = 0.0f;
    c_TGameCannonBall m_ball = null;
    int m_state = 0;
    float m_rot = 0.0f;
    /**
     * Arrow sweep speed per delta unit in m_rot's 0..1 range. p_prepare resets it from
     * m_normalRSpeed, or to 0.04 with the CANNON-SHOT item.
     */
    float m_rSpeed = 0.08f;
    /**
     * Target the arrow is swinging toward. It is always 0 or 1 and flips when m_rot reaches it.
     */
    float m_dRot = 1.0f;
    int m_line1 = 600;
    int m_line2 = 700;
    int m_line3 = 800;
    float m_normalRSpeed = 0.08f;

    c_TGameCannonFire() {
    }

    public final c_TGameCannonFire m_TGameCannonFire_new() {
        super.m_TEkran_new();
        return this;
    }

    @Override
    public final int p_SetupData() {
        TxtFile t_txtFile = GuiTextFiles.loadTxtFile("txt/#LANG#/miniGames.txt");
        this.m_titleFont = GuiFontManager.myLoadImageFont("gfx/fonts/32", 32);
        this.m_font2 = GuiFontManager.myLoadImageFont("gfx/fonts/26", 24);
        this.m_txtTitle = GuiTextFiles.readTxtData(t_txtFile, 12);
        this.m_txtInfo = GuiTextFiles.readTxtData(t_txtFile, 13);
        this.m_txtWin = GuiTextFiles.readTxtData(t_txtFile, 14);
        this.m_txtLose = GuiTextFiles.readTxtData(t_txtFile, 15);
        this.m_id = 18;
        this.m_gui = GuiLoader.loadGui("gfx/gui/dice/cannon.txt");
        GuiImg.midHandleImg(bb_.g_res.m_gameCannonFire_Img);
        bb_.g_res.m_gameCannonFire_Back = GuiImg.loadImg2("gfx/gui/dice/textureDice.png|back", -1);
        return 0;
    }

    public final int p__drawBack() {
        bb_.g_diceGame.p_draw();
        return 0;
    }

    public final int p__drawPanel() {
        bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
        GuiFunctions.setScale(1.0f, 1.0f);
        bb_graphics.g_SetAlpha(this.m_alpha);
        GuiFunctions.setRotation(0.0f);
        bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
        // A 540x406 window of the background texture, read from source x = |m_mx|, so changing
        // m_mx scrolls the scene sideways.
        GuiImg.drawSubImg(bb_.g_res.m_gameCannonFire_Back, 242, (int) (181.0f + this.m__ady), 540, 406, (int) bb_math.g_Abs2(this.m_mx), 0);
        if (this.m_ball != null) {
            this.m_ball.p_draw();
        }
        GuiFunctions.setScale(1.0f, 1.0f);
        GuiFunctions.setRotation(0.0f);
        bb_graphics.g_SetAlpha(this.m_alpha);
        // Frame pieces are stacked from their measured heights: [1] goes under [0], [3] under
        // both, and [2] is right-aligned to [0]'s right edge.
        GuiImg.drawImg(bb_.g_res.m_gameCannonFire_InPanel[0], 242.0f, 185.0f + this.m__ady);
        GuiImg.drawImg(bb_.g_res.m_gameCannonFire_InPanel[1], 242.0f, GuiImg.imgHeight(bb_.g_res.m_gameCannonFire_InPanel[0]) + 185.0f + this.m__ady);
        GuiImg.drawImg(bb_.g_res.m_gameCannonFire_InPanel[3], 242.0f, GuiImg.imgHeight(bb_.g_res.m_gameCannonFire_InPanel[0]) + 185.0f + GuiImg.imgHeight(bb_.g_res.m_gameCannonFire_InPanel[1]) + this.m__ady);
        GuiImg.drawImg(bb_.g_res.m_gameCannonFire_InPanel[2], (GuiImg.imgWidth(bb_.g_res.m_gameCannonFire_InPanel[0]) + 242.0f) - GuiImg.imgWidth(bb_.g_res.m_gameCannonFire_InPanel[2]), GuiImg.imgHeight(bb_.g_res.m_gameCannonFire_InPanel[0]) + 185.0f + this.m__ady);
        GuiImg.drawImg(bb_.g_res.m_gameCannonFire_Border[1], 242.0f - GuiImg.imgWidth(bb_.g_res.m_gameCannonFire_Border[1]), 182.0f + this.m__ady);
        GuiImg.drawImg(bb_.g_res.m_gameCannonFire_Border[2], 781.0f, 182.0f + this.m__ady);
        GuiImg.drawImg(bb_.g_res.m_gameCannonFire_Border[0], 210.0f, (185.0f - GuiImg.imgHeight(bb_.g_res.m_gameCannonFire_Border[0])) + this.m__ady);
        GuiImg.drawImg(bb_.g_res.m_gameCannonFire_Border[3], 207.0f, 587.0f + this.m__ady);
        bb_graphics.g_SetAlpha(this.m_alpha);
        return 0;
    }

    /**
     * Drawn only while aiming. m_rot 0..1 maps to 10..80 degrees, e.g. m_rot 0.5 gives 45.
     */
    public final int p__drawArrow() {
        if (this.m_state == 0) {
            GuiFunctions.setRotation((this.m_rot * 70.0f) + 10.0f);
            GuiImg.drawImg(bb_.g_res.m_gameCannonFire_ArrowImg, 400.0f, 520.0f + this.m__ady);
            return 0;
        }
        return 0;
    }

    public final int p__drawInfo() {
        bb_graphics.g_SetColor(0.0f, 0.0f, 0.0f);
        GuiFunctions.setScale(1.0f, 1.0f);
        bb_graphics.g_SetAlpha(this.m_alpha * 0.7f);
        bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
        GuiFunctions.setRotation(0.0f);
        GuiFunctions.setImageFont(this.m_titleFont);
        GuiFunctions.drawText(this.m_txtTitle, 512 - (GuiFunctions.textWidth(this.m_txtTitle) / 2), 195.0f + this.m__ady);
        GuiFunctions.setImageFont(this.m_font2);
        return 0;
    }

    @Override
    public final int p_draw() {
        p__drawBack();
        p__drawPanel();
        p__drawArrow();
        p__drawInfo();
        p__drawGui();
        return 0;
    }

    /**
     * The launch angle is -80 + m_rot*70, so -80 to -10 degrees. At m_rot 0.5 the angle is -45, so
     * before the ±0.5 jitter ax ≈ 0.707*5.6 ≈ 3.96 and ay ≈ -0.707*6.0 ≈ -4.24.
     */
    public final int p_fire() {
        bb_.g_globalSnd.p_PlayMySound("cannon-fire", 0, 1);
        this.m_ball = new c_TGameCannonBall().m_TGameCannonBall_new();
        this.m_ball.m_x = 162.0f;
        this.m_ball.m_y = 520.0f + this.m__ady;
        // The starting height is kept on the ball next to its moving position.
        this.m_ball.m_startY = this.m_ball.m_y;
        this.m_ball.m_ax = (((float) Math.cos((-80.0f + (this.m_rot * 70.0f)) * bb_std_lang.D2R)) * 5.6f) + bb_random.g_Rnd2(-0.5f, 0.5f);
        this.m_ball.m_ay = (((float) Math.sin((-80.0f + (this.m_rot * 70.0f)) * bb_std_lang.D2R)) * 6.0f) + bb_random.g_Rnd2(-0.5f, 0.5f);
        // Moving to state 1 stops the arrow from being drawn or aimed, and it stops further clicks
        // on item 1 from firing again.
        this.m_state = 1;
        for (int t_a = 0; t_a <= 30; t_a++) {
            float t_xx = 242.0f + bb_.g_gameCannonFire.m_mx + this.m_ball.m_x;
            float t_yy = this.m_ball.m_y;
            float t_dx = 242.0f + bb_.g_gameCannonFire.m_mx + this.m_ball.m_x + GuiBasics.rand(-10, 10);
            float t_dy = this.m_ball.m_y + GuiBasics.rand(-10, 10);
            float t_xx2 = t_xx + (bb_math.g_Abs2(t_xx - t_dx) / 2.0f);
            float t_yy2 = t_yy + (bb_math.g_Abs2(t_yy - t_dy) / 2.0f);
            int t_k = GuiBasics.rand(150, 255);
            GuiBasics.createRGB(t_k, t_k, 0.0f);
            if (GuiBasics.rand(0, 1) != 0) {
                GuiBasics.createRGB(t_k, 0.0f, 0.0f);
            }
        }
        return 0;
    }

    public final int p__update_ARROW() {
        if (bb_.g_cheatsMode != 0) {
            if (bb_input.g_KeyHit(68) != 0) {
                this.m_rSpeed = 0.005f;
            }
        }
        // m_rot steps toward m_dRot at m_rSpeed*delta and is clamped so it lands on the target
        // exactly. With speed 0.08 and delta 1, one full sweep takes 13 updates.
        if (this.m_rot < this.m_dRot) {
            this.m_rot += this.m_rSpeed * GuiDeltaTime.g_delta;
            if (this.m_rot > this.m_dRot) {
                this.m_rot = this.m_dRot;
            }
        }
        if (this.m_rot > this.m_dRot) {
            this.m_rot -= this.m_rSpeed * GuiDeltaTime.g_delta;
            if (this.m_rot < this.m_dRot) {
                this.m_rot = this.m_dRot;
            }
        }
        // The exact float comparison works because of the clamping above. Flipping the target here
        // makes the arrow swing back and forth between 0 and 1.
        if (this.m_rot == this.m_dRot) {
            if (this.m_dRot != 0.0f) {
                this.m_dRot = 0.0f;
            } else {
                this.m_dRot = 1.0f;
            }
        }
        if (m_gui.clickedItemInd(1) != 0) {
            p_fire();
            return 0;
        }
        return 0;
    }

    /**
     * Scores the distance t_odl: 600..700 pays 250, 701..800 pays 500, above 800 pays 1000, and
     * below 600 loses. For example, 750 pays 500, and the win text gets 750 for #R# and 500 for
     * #V#.
     */
    public final int p_check2(int t_odl) {
        int t_v = 0;
        String t_pomt = "";
        if (t_odl >= this.m_line1 && t_odl <= this.m_line2) {
            t_v = 250;
        }
        if (t_odl > this.m_line2 && t_odl <= this.m_line3) {
            t_v = 500;
        }
        if (t_odl > this.m_line3) {
            t_v = 1000;
        }
        if (t_v != 0) {
            t_pomt = this.m_txtWin;
            String t_t = bb_std_lang.replace(t_pomt, "#R#", String.valueOf(t_odl));
            t_pomt = bb_std_lang.replace(t_t, "#V#", String.valueOf(t_v));
            bb_.g_globalSnd.p_PlayMySound("positive", 0, 1);
            PopUp.showPopUp2(t_pomt, this, this.m_id, 1, 0, 0);
            // Only a win writes the dice game's reward. A loss leaves m_giveCash untouched.
            bb_.g_diceGame.m_giveCash = t_v;
        } else {
            bb_.g_globalSnd.p_PlayMySound("negative", 0, 1);
            PopUp.showPopUp2(this.m_txtLose, this, this.m_id, 1, 0, 0);
        }
        // Setting m_dAlpha to 0 starts the fade-out. The ball is dropped, so neither drawing nor
        // updating touches it again.
        this.m_ball = null;
        this.m_dAlpha = 0.0f;
        return 0;
    }

    public final int p__updateBall() {
        if (this.m_ball != null) {
            this.m_ball.p_update();
        }
        return 0;
    }

    public final int p__update_FIRE() {
        p__updateBall();
        return 0;
    }

    public final int p__updateState() {
        switch (this.m_state) {
            case 0:
                p__update_ARROW();
                break;
            case 1:
                p__update_FIRE();
                break;
        }
        return 0;
    }

    @Override
    public final int p_update() {
        p__updateAlpha();
        p__updateState();
        m_gui.setGuiAlpha(this.m_alpha);
        p__updateGui();
        // 15 tells the caller the screen can be left, and 0 keeps it active.
        return p_canExit() != 0 ? 15 : 0;
    }

    @Override
    public final int p_prepare() {
        if (p_prepareCheck() == 0) {
            this.m_ball = null;
            this.m_alpha = 0.0f;
            this.m_dAlpha = 1.0f;
            this.m_state = 0;
            // m_rot and m_dRot are not reset here, so the arrow starts from wherever it stood in
            // the previous round.
            this.m_mx = 0.0f;
            this.m_aSpeed = 0.1f;
            this.m_rSpeed = this.m_normalRSpeed;
            if (bb_.g_profileManager.m_profile.haveItem("CANNON-SHOT") != 0) {
                this.m_rSpeed = 0.04f;
            }
            p__prepareDelta();
        }
        return 0;
    }
}
