/*
 * Animates the main-menu crab as a state machine that `update()` drives once per frame. Each
 * transition method (`scurry`, `hide`, `moveOut`, `justMove`, `waitForMoveIn`) resets `startX`,
 * `progress` and often `targetX`, then sets `state`. The matching per-state update raises
 * `progress` toward 1 scaled by `GuiDeltaTime.g_delta`, derives `x` from it, and on reaching 1
 * picks the next state and a millisecond deadline in `time`. `draw()` renders a squashed shadow
 * plus the sprite for the current `frame`.
 */
package com.galdatix.sevenseassolitaire;

class Crab {
    /**
     * Animation counter whose integer part indexes the nine crab images; each updater resets it to
     * 0 once that part exceeds 8.
     */
    float frame = 0.0F;
    float x = 0.0F;
    float y = 600.0F;
    int state = 0;
    /**
     * Absolute deadline compared against `bb_app.g_Millisecs()`.
     */
    int time = 0;
    float startX = 0.0F;
    /**
     * Interpolation fraction, clamped to exactly 1.0 so the `== 1.0F` checks can fire.
     */
    float progress = 0.0F;
    float targetX = 0.0F;
    /**
     * Progress gained per delta unit while scurrying; recomputed by `scurry()`.
     */
    float scurrySpeed = 0.02F;
    float sway = 0.0F;
    
    /**
     * Fills slots 0..8 with images whose names carry the suffixes 1..9.
     */
    public final int setupGfx() {
        int i = 0;
        int t1 = 9;
        while (i <= t1 - 1) {
            bb_.g_res.m_mainMenu_CrabImg[i] = GuiImg.loadImg2(("#MULTIPACK#2#gfx/gui/mainMenu/textureMainMenu?.png|crab" + String.valueOf(i + 1)), -1);
            ++i;
        }
        return 0;
    }
    
    public final int draw() {
        GuiFunctions.setRotation(0.0F);
        bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
        bb_graphics.g_SetAlpha(0.30F);
        GuiFunctions.setScale(1.0F, 0.30F);
        bb_graphics.g_SetColor(0.0F, 0.0F, 0.0F);
        // Lazily reloads all nine images if the current frame's image is not drawable.
        if (bb_.g_res.m_mainMenu_CrabImg[(int)frame].p_Drawable() == 0) {
            this.setupGfx();
        }
        // Shadow: black at 30% alpha and 30% vertical scale; with a 100-pixel image it is placed
        // at y + 70.
        GuiImg.drawImg(bb_.g_res.m_mainMenu_CrabImg[(int)frame], x, y + GuiImg.imgHeight(bb_.g_res.m_mainMenu_CrabImg[(int)frame]) - 0.30F * GuiImg.imgHeight(bb_.g_res.m_mainMenu_CrabImg[(int)frame]));
        // Restores colour, alpha and scale; otherwise the sprite would also be drawn as a dark,
        // squashed shadow.
        bb_graphics.g_SetColor(255.0F, 255.0F, 255.0F);
        bb_graphics.g_SetAlpha(1.0F);
        GuiFunctions.setScale(1.0F, 1.0F);
        GuiImg.drawImg(bb_.g_res.m_mainMenu_CrabImg[(int)frame], x, y);
        return 0;
    }
    
    public final int updateWaitingForMoveIn() {
        // `waitForMoveIn()` has already set `startX`, `targetX` and `progress` for the move-in.
        if (bb_app.g_Millisecs() > time) {
            state = bb_T_MainMenu.g_CRAB_MOVING_IN;
        }
        return 0;
    }
    
    public final int scurry() {
        startX = x;
        progress = 0.0F;
        state = bb_T_MainMenu.g_CRAB_SPIEPRZAJ;
        targetX = 1024.0F;
        // Shorter runs get higher speed: from startX 674 the distance is 350, giving (1 - 0.5) *
        // 0.04 = 0.02.
        scurrySpeed = (1.0F - bb_math.g_Abs2((targetX - startX)) / 700.0F) * 0.040F;
        return 0;
    }
    
    public final int updateMovingIn() {
        // Hit box uses the first frame's size; clicks count only while x is left of 470 or right
        // of 837.
        if (GuiMouse.mouse.p_inRect(x, y, GuiImg.imgWidth(bb_.g_res.m_mainMenu_CrabImg[0]), GuiImg.imgHeight(bb_.g_res.m_mainMenu_CrabImg[0])) != 0 && (x < 470.0F || x > 837.0F) && GuiMouse.mouse.m_leftPressed != 0) {
            this.scurry();
        } else {
            // At 0.0015 per delta unit the walk takes about 667 units.
            progress += 0.0015F * GuiDeltaTime.g_delta;
            if (progress > 1.0F) {
                progress = 1.0F;
            }
            // Ease-out via sin(90°·progress): with startX 1024, target 340 and progress 0.5, x ≈
            // 1024 - 684 * 0.707 ≈ 540.
            x = startX - (startX - targetX) * (float) Math.sin(90.0F * progress * bb_std_lang.D2R);
            if (progress == 1.0F) {
                state = bb_T_MainMenu.g_CRAB_WAITING;
                // Pauses 3 seconds before `updateWaiting` decides the next move.
                time = bb_app.g_Millisecs() + 3000;
            }
            frame += 0.20F * GuiDeltaTime.g_delta;
            if ((int)(frame) > 8) {
                frame = 0.0F;
            }
        }
        return 0;
    }
    
    public final int hide() {
        state = bb_T_MainMenu.g_CRAB_HIDE;
        startX = x;
        targetX = 500.0F;
        progress = 0.0F;
        return 0;
    }
    
    public final int moveOut() {
        startX = x;
        progress = 0.0F;
        state = bb_T_MainMenu.g_CRAB_MOVING_OUT;
        targetX = 1024.0F;
        return 0;
    }
    
    public final int justMove() {
        state = bb_T_MainMenu.g_CRAB_JUST_MOVE;
        progress = 0.0F;
        startX = x;
        return 0;
    }
    
    public final int updateWaiting() {
        // Unlike the moving states, a click here hides the crab at any x.
        if (GuiMouse.mouse.p_inRect(x, y, GuiImg.imgWidth(bb_.g_res.m_mainMenu_CrabImg[0]), GuiImg.imgHeight(bb_.g_res.m_mainMenu_CrabImg[0])) != 0 && GuiMouse.mouse.m_leftPressed != 0) {
            this.hide();
        } else if (bb_app.g_Millisecs() > time) {
            // Results 1 or 2 send the crab off-screen; any other result gives a small in-place
            // sway.
            int t1 = GuiBasics.rand(1, 10);
            if (t1 == 1 || t1 == 2) {
                this.moveOut();
            } else {
                this.justMove();
            }
        }
        return 0;
    }
    
    public final int updateJustMove() {
        progress += 0.010F * GuiDeltaTime.g_delta;
        if (progress > 1.0F) {
            progress = 1.0F;
        }
        // One full sine period, so x swings by at most one pixel each way and returns near
        // `startX`.
        sway = (float) Math.sin(360.0F * progress * bb_std_lang.D2R);
        x = startX + sway * 1.0F;
        frame += 0.10F * GuiDeltaTime.g_delta;
        if ((int)(frame) > 8) {
            frame = 0.0F;
        }
        if (progress == 1.0F) {
            time = bb_app.g_Millisecs() + 3000;
            state = bb_T_MainMenu.g_CRAB_WAITING;
        }
        return 0;
    }
    
    public final int waitForMoveIn() {
        // Re-entry starts 1 second later and heads for x = 340 from wherever the crab now is.
        time = bb_app.g_Millisecs() + 1000;
        targetX = 340.0F;
        startX = x;
        progress = 0.0F;
        state = bb_T_MainMenu.g_CRAB_WAITING_FOR_MOVE_IN;
        return 0;
    }
    
    public final int updateMovingOut() {
        if (GuiMouse.mouse.p_inRect(x, y, GuiImg.imgWidth(bb_.g_res.m_mainMenu_CrabImg[0]), GuiImg.imgHeight(bb_.g_res.m_mainMenu_CrabImg[0])) != 0 && (x < 470.0F || x > 837.0F) && GuiMouse.mouse.m_leftPressed != 0) {
            this.scurry();
        } else {
            progress += 0.0015F * GuiDeltaTime.g_delta;
            if (progress > 1.0F) {
                progress = 1.0F;
            }
            // Same ease-out as moving in, but heading toward `targetX` (1024).
            x = startX + (targetX - startX) * (float) Math.sin(90.0F * progress * bb_std_lang.D2R);
            if (progress == 1.0F) {
                // The frame still advances below on this same call, after the reset.
                this.waitForMoveIn();
            }
            frame += 0.20F * GuiDeltaTime.g_delta;
            if ((int)(frame) > 8) {
                frame = 0.0F;
            }
        }
        return 0;
    }
    
    public final int updateHide() {
        // Linear dash to x = 500, finishing in 20 delta units.
        progress += 0.050F * GuiDeltaTime.g_delta;
        if (progress > 1.0F) {
            progress = 1.0F;
        }
        x = startX + (targetX - startX) * progress;
        if (progress == 1.0F) {
            state = bb_T_MainMenu.g_CRAB_HIDE_WAITING;
            // Stays hidden for 5 seconds.
            time = bb_app.g_Millisecs() + 5000;
        }
        frame += 0.50F * GuiDeltaTime.g_delta;
        if ((int)(frame) > 8) {
            frame = 0.0F;
        }
        return 0;
    }
    
    public final int updateHideWaiting() {
        if (bb_app.g_Millisecs() > time) {
            // Walks back linearly toward 340 from the hiding spot.
            state = bb_T_MainMenu.g_CRAB_HIDE_BACK;
            targetX = 340.0F;
            startX = x;
            progress = 0.0F;
        }
        return 0;
    }
    
    public final int updateHideBack() {
        progress += 0.010F * GuiDeltaTime.g_delta;
        if (progress > 1.0F) {
            progress = 1.0F;
        }
        x = startX - (startX - targetX) * progress;
        if (progress == 1.0F) {
            state = bb_T_MainMenu.g_CRAB_WAITING;
            time = bb_app.g_Millisecs() + 3000;
        }
        frame += 0.10F * GuiDeltaTime.g_delta;
        if ((int)(frame) > 8) {
            frame = 0.0F;
        }
        return 0;
    }
    
    public final int updateScurry() {
        progress += scurrySpeed * GuiDeltaTime.g_delta;
        if (progress > 1.0F) {
            progress = 1.0F;
        }
        x = startX + (targetX - startX) * (float) Math.sin(90.0F * progress * bb_std_lang.D2R);
        if (progress == 1.0F) {
            this.waitForMoveIn();
            // Replaces the 1-second delay just set by `waitForMoveIn()` with 3 seconds.
            time = bb_app.g_Millisecs() + 3000;
        }
        frame += 0.10F * GuiDeltaTime.g_delta;
        if ((int)(frame) > 8) {
            frame = 0.0F;
        }
        return 0;
    }
    
    public final int update() {
        // A state matching no constant leaves the crab unchanged.
        int s = state;
        if (s == bb_T_MainMenu.g_CRAB_WAITING_FOR_MOVE_IN) {
            this.updateWaitingForMoveIn();
        } else if (s == bb_T_MainMenu.g_CRAB_MOVING_IN) {
            this.updateMovingIn();
        } else if (s == bb_T_MainMenu.g_CRAB_WAITING) {
            this.updateWaiting();
        } else if (s == bb_T_MainMenu.g_CRAB_JUST_MOVE) {
            this.updateJustMove();
        } else if (s == bb_T_MainMenu.g_CRAB_MOVING_OUT) {
            this.updateMovingOut();
        } else if (s == bb_T_MainMenu.g_CRAB_HIDE) {
            this.updateHide();
        } else if (s == bb_T_MainMenu.g_CRAB_HIDE_WAITING) {
            this.updateHideWaiting();
        } else if (s == bb_T_MainMenu.g_CRAB_HIDE_BACK) {
            this.updateHideBack();
        } else if (s == bb_T_MainMenu.g_CRAB_SPIEPRZAJ) {
            this.updateScurry();
        }
        return 0;
    }
    
    /**
     * Fields are already initialised, so this only returns the instance.
     */
    public final Crab create() {
        return this;
    }
}
