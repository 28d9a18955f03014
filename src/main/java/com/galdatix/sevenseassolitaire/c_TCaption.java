/*
 * Animates one on-screen caption image by easing its alpha, scale and rotation toward target
 * values at per-frame speeds scaled by the frame delta, clamping on arrival. p_update picks one of
 * four behaviours from m_typ, and each one starts a fade-out by zeroing the target alpha once the
 * clock passes m_time. When both alpha and its target reach zero, the caption removes itself from
 * the global caption list unless m_noDestroy is set. p_draw renders the current state centred on
 * (m_x, m_y).
 */
package com.galdatix.sevenseassolitaire;

class c_TCaption {
    /**
     * Image table shared by every caption; m_n selects the entry to draw.
     */
    static c_TImg[] m_image;
    float m_x = 0.0f;
    float m_y = 0.0f;
    int m_time = 0;
    float m_a = 0.0f;
    float m_da = 0.0f;
    float m_sx = 0.0f;
    float m_sy = 0.0f;
    float m_dsx = 0.0f;
    float m_dsy = 0.0f;
    float m_rot = 0.0f;
    float m_sxSpeed = 0.01f;
    float m_sySpeed = 0.05f;
    float m_dRot = 0.0f;
    int m_n = 0;
    int m_typ = 0;
    float m_p = 0.0f;
    float m_aSpeed = 0.02f;
    float m_dp = 0.0f;
    float m_pSpeed = 0.01f;
    float m_rotSpeed = 5.0f;
    int m_noDestroy = 0;
    float m_per = 0.0f;
    float m_ax = 0.0f;
    float m_ay = 0.0f;

    public final c_TCaption m_TCaption_new() {
        return this;
    }

    /**
     * Leaves colour, alpha, blend, rotation and scale set in the global graphics state, so later
     * drawing inherits them.
     */
    public int p_draw() {
        bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
        bb_graphics.g_SetAlpha(this.m_a);
        bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
        GuiFunctions.setRotation(this.m_rot);
        GuiFunctions.setScale(this.m_sx, this.m_sy);
        // Centring the handle makes rotation and scaling pivot around the image centre instead of
        // its corner.
        if (m_image[this.m_n].m_tex != null) {
            m_image[this.m_n].m_tex.m_img.p_SetHandle(GuiImg.imgWidth(m_image[this.m_n]) / 2.0f, GuiImg.imgHeight(m_image[this.m_n]) / 2.0f);
        }
        GuiImg.drawImg(m_image[this.m_n], this.m_x, this.m_y);
        return 0;
    }

    /**
     * Moves m_a toward m_da by m_aSpeed per delta unit and snaps to the target on overshoot. The
     * exact snap is what lets callers test m_a == 0.0f for equality.
     */
    public int p__updateAlpha() {
        if (this.m_a < this.m_da) {
            this.m_a += this.m_aSpeed * GuiDeltaTime.g_delta;
            if (this.m_a > this.m_da) {
                this.m_a = this.m_da;
            }
        }
        if (this.m_a > this.m_da) {
            this.m_a -= this.m_aSpeed * GuiDeltaTime.g_delta;
            if (this.m_a < this.m_da) {
                this.m_a = this.m_da;
            }
        }
        return 0;
    }

    /**
     * Same stepping as the alpha update, done separately for each axis so that x and y can grow at
     * different speeds (0.01 and 0.05 by default).
     */
    public final int p__updateScale() {
        if (this.m_sx < this.m_dsx) {
            this.m_sx += this.m_sxSpeed * GuiDeltaTime.g_delta;
            if (this.m_sx > this.m_dsx) {
                this.m_sx = this.m_dsx;
            }
        }
        if (this.m_sx > this.m_dsx) {
            this.m_sx -= this.m_sxSpeed * GuiDeltaTime.g_delta;
            if (this.m_sx < this.m_dsx) {
                this.m_sx = this.m_dsx;
            }
        }
        if (this.m_sy < this.m_dsy) {
            this.m_sy += this.m_sySpeed * GuiDeltaTime.g_delta;
            if (this.m_sy > this.m_dsy) {
                this.m_sy = this.m_dsy;
            }
        }
        if (this.m_sy > this.m_dsy) {
            this.m_sy -= this.m_sySpeed * GuiDeltaTime.g_delta;
            if (this.m_sy < this.m_dsy) {
                this.m_sy = this.m_dsy;
            }
        }
        return 0;
    }

    public final int p__updateRotation() {
        if (this.m_rot < this.m_dRot) {
            this.m_rot += this.m_rotSpeed * GuiDeltaTime.g_delta;
            if (this.m_rot > this.m_dRot) {
                this.m_rot = this.m_dRot;
            }
        }
        if (this.m_rot > this.m_dRot) {
            this.m_rot -= this.m_rotSpeed * GuiDeltaTime.g_delta;
            if (this.m_rot < this.m_dRot) {
                this.m_rot = this.m_dRot;
            }
        }
        return 0;
    }

    // Returns 1 when the caption is protected from removal, 0 once it was removed
    public final int p_destroy() {
        if (this.m_noDestroy != 0) {
            return 1;
        }
        bb_T_Captions.g_captionsList.p_Remove(this);
        return 0;
    }

    /**
     * The fade target is zeroed after this frame's alpha step, so fading starts on the next call.
     * A caption protected by m_noDestroy stays listed and returns 1 on every call after it has
     * faded.
     */
    public final int p__update_STANDARD() {
        p__updateAlpha();
        p__updateScale();
        p__updateRotation();
        if (bb_app.g_Millisecs() > this.m_time) {
            this.m_da = 0.0f;
        }
        if (this.m_da == 0.0f && this.m_a == 0.0f) {
            return p_destroy();
        }
        return 0;
    }

    /**
     * After m_time passes, the caption also grows slowly toward three times its size while it
     * fades out.
     */
    public final int p__update_SHOW() {
        p__update_STANDARD();
        if (bb_app.g_Millisecs() > this.m_time) {
            this.m_sxSpeed = 0.005f;
            this.m_sySpeed = 0.005f;
            this.m_dsy = 3.0f;
            this.m_dsx = 3.0f;
        }
        return 0;
    }

    /**
     * m_per rises from 0 to 1 over about 100 delta units, and rotation follows 720 times the sine
     * of m_per quarter-turns, an ease-out spin ending at two full turns. For example, m_per 0.5
     * gives 720 times sin 45 degrees, about 509 degrees. m_dRot is ignored here.
     */
    public final int p__update_MULTIPLIER() {
        this.m_per += GuiDeltaTime.g_delta * 0.01f;
        if (this.m_per > 1.0f) {
            this.m_per = 1.0f;
        }
        this.m_rot = 720.0f * ((float) Math.sin(90.0f * this.m_per * bb_std_lang.D2R));
        p__updateScale();
        p__updateAlpha();
        if (bb_app.g_Millisecs() > this.m_time) {
            this.m_da = 0.0f;
        }
        if (this.m_da == 0.0f && this.m_a == 0.0f) {
            return p_destroy();
        }
        return 0;
    }

    public final int p__update_MULTIPLIER_Text() {
        p__updateScale();
        p__updateAlpha();
        if (bb_app.g_Millisecs() > this.m_time) {
            this.m_da = 0.0f;
        }
        if (this.m_da == 0.0f && this.m_a == 0.0f) {
            return p_destroy();
        }
        return 0;
    }

    /**
     * A type outside 0 to 3 does nothing and never destroys itself.
     */
    public int p_update() {
        if (this.m_typ == 0) {
            return p__update_STANDARD();
        } else if (this.m_typ == 1) {
            return p__update_SHOW();
        } else if (this.m_typ == 2) {
            return p__update_MULTIPLIER();
        } else if (this.m_typ != 3) {
            return 0;
        } else {
            return p__update_MULTIPLIER_Text();
        }
    }

    /**
     * Returns 1 only on the step where m_p overshoots m_dp and is clamped to it. If m_p already
     * equals m_dp, or lands on it exactly, it returns 0.
     */
    public int p__updatePercent() {
        if (this.m_p < this.m_dp) {
            this.m_p += this.m_pSpeed * GuiDeltaTime.g_delta;
            if (this.m_p > this.m_dp) {
                this.m_p = this.m_dp;
                return 1;
            }
        }
        if (this.m_p <= this.m_dp) {
            return 0;
        }
        this.m_p -= this.m_pSpeed * GuiDeltaTime.g_delta;
        if (this.m_p >= this.m_dp) {
            return 0;
        }
        this.m_p = this.m_dp;
        return 1;
    }

    /**
     * Constant-velocity drift: m_ax and m_ay are pixels per delta unit, with no clamping.
     */
    public int p__updatePosition() {
        this.m_x += this.m_ax * GuiDeltaTime.g_delta;
        this.m_y += this.m_ay * GuiDeltaTime.g_delta;
        return 0;
    }
}
