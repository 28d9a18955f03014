/*
 * Provides the overlay screen for choosing one of three card-face sets and one of three card-back
 * sets. p_prepare starts a fade-in, and the panel slides up from the bottom edge as alpha rises.
 * On each update, clicks on the thumbnails change the choice stored in the shared options object,
 * and the OK button starts a fade-out. Once the fade-out is complete, update returns 2. Drawing
 * places the options screen first and layers the panel, thumbnails, ticks and button over it.
 */
package com.galdatix.sevenseassolitaire;

class c_TCardSelector extends c_TEkran {
    int m_okClick = 0;
    int m_butX = 970;
    int m_butY = 730;

    public final c_TCardSelector m_TCardSelector_new() {
        super.m_TEkran_new();
        return this;
    }

    @Override
    public final int p_SetupData() {
        // Loads named regions from the popup texture atlas into the shared resource holder, which
        // the drawing and hit testing below read.
        this.m_id = 29;
        bb_.g_res.m_cs_card[0] = GuiImg.loadImg2("gfx/gui/popups/texturePopups.png|card1", -1);
        bb_.g_res.m_cs_card[1] = GuiImg.loadImg2("gfx/gui/popups/texturePopups.png|card2", -1);
        bb_.g_res.m_cs_card[2] = GuiImg.loadImg2("gfx/gui/popups/texturePopups.png|card3", -1);
        bb_.g_res.m_cs_revers[0] = GuiImg.loadImg2("gfx/gui/popups/texturePopups.png|revers-1", -1);
        bb_.g_res.m_cs_revers[1] = GuiImg.loadImg2("gfx/gui/popups/texturePopups.png|revers-2", -1);
        bb_.g_res.m_cs_revers[2] = GuiImg.loadImg2("gfx/gui/popups/texturePopups.png|revers-3", -1);
        bb_.g_res.m_cs_tick = GuiImg.loadImg2("gfx/gui/popups/texturePopups.png|tick", -1);
        bb_.g_res.m_cs_OkButton = GuiImg.loadImg2("gfx/gui/popups/texturePopups.png|ok-button", -1);
        GuiImg.midHandleImg(bb_.g_res.m_cs_OkButton);
        bb_.g_res.m_cs_Back = GuiImg.loadImg2("gfx/gui/cardSelection/textureCardSelection.png|panel", -1);
        return 0;
    }

    // Vertical offset that slides the panel in from below as alpha rises
    public final float p_getAdd() {
        // The offset is zero at alpha 1 and the full panel height at alpha 0, which pushes the
        // panel below the 768-pixel bottom edge. At alpha 0.5 it is sin 45 degrees, about 0.71 of
        // the height.
        return ((float) Math.sin(90.0f * (1.0f - this.m_alpha) * bb_std_lang.D2R)) * GuiImg.imgHeight(bb_.g_res.m_cs_Back);
    }

    @Override
    public final int p__drawGui() {
        // m_okClick is set only on the frame the button is pressed, so the enlarged 1.1 scale
        // shows for a single frame.
        if (this.m_okClick != 0) {
            GuiFunctions.setScale(1.1f, 1.1f);
            GuiImg.drawImg(bb_.g_res.m_cs_OkButton, this.m_butX, this.m_butY + p_getAdd());
            GuiFunctions.setScale(1.0f, 1.0f);
        } else {
            GuiFunctions.setScale(1.0f, 1.0f);
            GuiImg.drawImg(bb_.g_res.m_cs_OkButton, this.m_butX, this.m_butY + p_getAdd());
        }
        return 0;
    }

    public final int p__drawBack() {
        bb_.g_options.p_draw();
        return 0;
    }

    public final int p__drawPanel() {
        bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
        GuiFunctions.setRotation(0.0f);
        GuiFunctions.setScale(1.0f, 1.0f);
        bb_graphics.g_SetAlpha(this.m_alpha);
        bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
        // Anchors the panel's bottom to y 768, and the slide offset then moves it down.
        GuiImg.drawImg(bb_.g_res.m_cs_Back, 0.0f, 768.0f - GuiImg.imgHeight(bb_.g_res.m_cs_Back) + p_getAdd());
        return 0;
    }

    public final int p__drawCards() {
        bb_graphics.g_SetAlpha(this.m_alpha);
        // Faces sit at x 100, 200 and 300 and backs at x 560, 660 and 760. The hit rectangles in
        // p__updateCards use the same coordinates, so both must change together.
        for (int t_i = 0; t_i <= 2; t_i++) {
            GuiImg.drawImg(bb_.g_res.m_cs_card[t_i], t_i * 100 + 100, p_getAdd() + 620.0f);
            GuiImg.drawImg(bb_.g_res.m_cs_revers[t_i], t_i * 100 + 560, p_getAdd() + 620.0f);
            if (t_i == bb_.g_options.m_cardsSet) {
                GuiImg.drawImg(bb_.g_res.m_cs_tick, t_i * 100 + 110, p_getAdd() + 710.0f);
            }
            if (t_i == bb_.g_options.m_reversSet) {
                GuiImg.drawImg(bb_.g_res.m_cs_tick, t_i * 100 + 570, p_getAdd() + 710.0f);
            }
        }
        return 0;
    }

    @Override
    public final int p_draw() {
        p__drawBack();
        p__drawPanel();
        p__drawCards();
        p__drawGui();
        return 0;
    }

    public final int p_PickCards(int t_n) {
        // The texture behind the first back image is captured before reloading. If the loader
        // swaps it for another texture object, the old one is discarded.
        c_TImgTexture t_lastCardTexture = Card.reversImgs[0].m_tex;
        bb_.g_options.m_cardsSet = t_n;
        bb_.g_cardsLoader.p_SetupData2();
        bb_std_lang.print("pick cardset " + String.valueOf(t_n));
        if (Card.reversImgs[0].m_tex != t_lastCardTexture) {
            bb_std_lang.print("discard " + t_lastCardTexture.m_url);
            t_lastCardTexture.p_Discard();
        }
        return 0;
    }

    public final int p_PickReverse(int t_n) {
        // Only the index is stored; nothing is reloaded here.
        bb_.g_options.m_reversSet = t_n;
        return 0;
    }

    public final int p__updateCards() {
        if (GuiMouse.mouse.m_leftPressed != 0) {
            for (int t_i = 0; t_i <= 2; t_i++) {
                if (GuiMouse.mouse.p_inRect(t_i * 100 + 100, p_getAdd() + 620.0f, GuiImg.imgWidth(bb_.g_res.m_cs_card[t_i]), GuiImg.imgHeight(bb_.g_res.m_cs_card[t_i])) != 0) {
                    p_PickCards(t_i);
                }
                if (GuiMouse.mouse.p_inRect(t_i * 100 + 560, p_getAdd() + 620.0f, GuiImg.imgWidth(bb_.g_res.m_cs_revers[t_i]), GuiImg.imgHeight(bb_.g_res.m_cs_revers[t_i])) != 0) {
                    p_PickReverse(t_i);
                }
            }
        }
        return 0;
    }

    public final int p_goOk() {
        this.m_dAlpha = 0.0f;
        return 0;
    }

    @Override
    public final int p_update() {
        p__updateAlpha();
        p__updateCards();
        // While the main game is the options screen, the options alpha is the inverse of this
        // overlay's alpha, so the two cross-fade.
        if (bb_.g_options.m_screen == bb_.g_mainGame) {
            bb_.g_options.m_alpha = 1.0f - this.m_alpha;
            bb_.g_options.m_gui.setGuiAlpha(bb_.g_options.m_alpha);
        }
        this.m_okClick = 0;
        // The OK image has a centred handle, so its hit rectangle starts half a width and half a
        // height up-left of (m_butX, m_butY). With m_butX 970, the left edge is 970 minus half the
        // width.
        if (GuiMouse.mouse.m_leftPressed != 0 && GuiMouse.mouse.p_inRect(this.m_butX - GuiImg.imgWidth(bb_.g_res.m_cs_OkButton) / 2.0f, this.m_butY + p_getAdd() - GuiImg.imgHeight(bb_.g_res.m_cs_OkButton) / 2.0f, GuiImg.imgWidth(bb_.g_res.m_cs_OkButton), GuiImg.imgHeight(bb_.g_res.m_cs_OkButton)) != 0) {
            this.m_okClick = 1;
            p_goOk();
        }
        // Returns 0 until both the alpha and its target are zero, meaning OK was pressed and the
        // fade-out has finished.
        if (this.m_alpha != 0.0f || this.m_dAlpha != 0.0f) {
            return 0;
        }
        bb_.g_options.m_noPrepare = 1;
        return 2;
    }

    @Override
    public final int p_prepare() {
        this.m_dAlpha = 1.0f;
        this.m_alpha = 0.0f;
        return 0;
    }
}
