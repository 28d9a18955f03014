/*
 * A find-the-treasure mini-game shown over the dice game: eight face-down cards, one of which
 * hides the treasure, and a limited number of flips. Each update scans the cards, tracking whether
 * any is still turning and which one the pointer is over, and a left press on that card spends a
 * move and turns it over. Turning the treasure card face up calls p_WIN (reward 1000). Running out
 * of moves with no card still turning calls p_LOSE (reward -100). Either one starts the fade-out,
 * and update returns 15 once the fade has finished.
 */
package com.galdatix.sevenseassolitaire;

class c_TGameFindTreasure extends c_TEkran {
    String m_txtTitle = "";
    String m_txtMoves = "";
    String m_txtWin = "";
    String m_txtLose = "";
    c_TImageFont m_titleFont = null;
    c_TImageFont m_font2 = null;
    int m_moves = 0;
    c_List49 m_cards = new c_List49().m_List_new();
    c_TFTCard m_overCard = null;
    int m_moving = 0;
    c_TFTCard m_ftc = null;

    c_TGameFindTreasure() {
    }

    public final c_TGameFindTreasure m_TGameFindTreasure_new() {
        super.m_TEkran_new();
        return this;
    }

    @Override
    public final int p_SetupData() {
        TxtFile t_txtFile = GuiTextFiles.loadTxtFile("txt/#LANG#/miniGames.txt");
        this.m_txtTitle = GuiTextFiles.readTxtData(t_txtFile, 1);
        this.m_txtMoves = GuiTextFiles.readTxtData(t_txtFile, 2);
        this.m_txtWin = GuiTextFiles.readTxtData(t_txtFile, 3);
        this.m_txtLose = GuiTextFiles.readTxtData(t_txtFile, 4);
        this.m_id = 16;
        this.m_titleFont = GuiFontManager.myLoadImageFont("gfx/fonts/32", 32);
        this.m_font2 = GuiFontManager.myLoadImageFont("gfx/fonts/26", 26);
        bb_.g_res.m_gameFindTreasure_Rev = GuiImg.loadImg2("gfx/gui/dice/textureDice.png|revers", -1);
        bb_.g_res.m_gameFindTreasure_Img[0] = GuiImg.loadImg2("gfx/gui/dice/textureDice.png|card2", -1);
        bb_.g_res.m_gameFindTreasure_Img[1] = GuiImg.loadImg2("gfx/gui/dice/textureDice.png|card1", -1);
        GuiImg.midHandleImg(bb_.g_res.m_gameFindTreasure_Img[0]);
        GuiImg.midHandleImg(bb_.g_res.m_gameFindTreasure_Img[1]);
        GuiImg.midHandleImg(bb_.g_res.m_gameFindTreasure_Rev);
        return 0;
    }

    public final int p__drawBack() {
        bb_.g_diceGame.p_draw();
        return 0;
    }

    public final int p__drawPanel() {
        bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
        bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
        bb_graphics.g_SetAlpha(this.m_alpha);
        GuiFunctions.setScale(1.0f, 1.0f);
        GuiFunctions.setRotation(0.0f);
        GuiImg.drawImg(bb_.g_res.m_dice_Panel, 512.0f, 340.0f);
        GuiFunctions.setImageFont(this.m_titleFont);
        bb_graphics.g_SetColor(0.0f, 0.0f, 0.0f);
        // The title is centred on x 470 using its measured width.
        GuiFunctions.drawText(this.m_txtTitle, 470.0f - (bb_graphics.g_TextWidth(this.m_txtTitle) / 2.0f), 200.0f);
        GuiFunctions.setImageFont(this.m_font2);
        GuiFunctions.drawText(this.m_txtMoves + String.valueOf(this.m_moves), 466.0f, 558.0f);
        bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
        return 0;
    }

    public final int p__drawCards() {
        c_Enumerator48 t_ = this.m_cards.p_ObjectEnumerator();
        while (t_.p_HasNext()) {
            c_TFTCard t_ftc = t_.p_NextObject();
            t_ftc.p_draw();
        }
        return 0;
    }

    @Override
    public final int p_draw() {
        p__drawBack();
        p__drawPanel();
        p__drawCards();
        return 0;
    }

    /**
     * Setting m_dAlpha to 0 both starts the fade-out and stops the win and lose checks, which only
     * run while m_dAlpha is 1.
     */
    public final int p_WIN() {
        bb_.g_globalSnd.p_PlayMySound("positive", 0, 1);
        this.m_noPrepare = 1;
        PopUp.showPopUp2(this.m_txtWin, this, this.m_id, 1, 0, 0);
        this.m_dAlpha = 0.0f;
        bb_.g_diceGame.m_giveCash = 1000;
        this.m_wynik = 15;
        return 0;
    }

    public final int p_LOSE() {
        bb_.g_globalSnd.p_PlayMySound("negative", 0, 1);
        this.m_noPrepare = 1;
        PopUp.showPopUp2(this.m_txtLose, this, this.m_id, 1, 0, 0);
        this.m_dAlpha = 0.0f;
        bb_.g_diceGame.m_giveCash = -100;
        this.m_wynik = 15;
        return 0;
    }

    public final int p__updateCards() {
        // The busy flag and the hovered card are rebuilt on every pass. If several cards report
        // nonzero from p_update, the last one in the list wins.
        this.m_moving = 0;
        this.m_overCard = null;
        c_Enumerator48 t_ = this.m_cards.p_ObjectEnumerator();
        while (t_.p_HasNext()) {
            this.m_ftc = t_.p_NextObject();
            if (this.m_ftc.m_rot != this.m_ftc.m_dRot) {
                this.m_moving = 1;
            }
            // The win is checked inside the loop, before the lose check below. If the last move
            // reveals the treasure, p_WIN sets m_dAlpha to 0 first and p_LOSE is skipped.
            if (this.m_ftc.m_n == 1 && this.m_ftc.m_rot == 0.0f && this.m_dAlpha == 1.0f) {
                p_WIN();
            }
            if (this.m_ftc.p_update() != 0) {
                this.m_overCard = this.m_ftc;
            }
        }
        // The m_moving check waits until no card is turning, so a card flipped with the last move
        // finishes before a loss is called.
        if (this.m_dAlpha == 1.0f && this.m_moves == 0 && this.m_moving == 0) {
            p_LOSE();
        }
        // A press spends one move and sets the card's target rotation to 0. The turn itself
        // happens in later calls to the card's p_update.
        if (this.m_overCard != null && GuiMouse.mouse.m_leftPressed != 0 && this.m_moves != 0) {
            bb_.g_globalSnd.p_PlayMySound("card-holder", 0, 1);
            this.m_moves--;
            this.m_overCard.m_dRot = 0.0f;
            return 0;
        }
        return 0;
    }

    @Override
    public final int p_update() {
        p__updateAlpha();
        p__updateCards();
        // Returns 15 only after the fade-out has fully finished, meaning both the alpha and its
        // target are 0.
        return (this.m_alpha != 0.0f || this.m_dAlpha != 0.0f) ? 0 : 15;
    }

    /**
     * Builds 2 rows of 4 cards at x = 350 + 110*a and y = 300 + 140*b, all at rotation 180. The
     * card with running index t_r (1..8) holds the treasure. For example, t_r = 6 is b 1, a 1, the
     * card at (460, 440).
     */
    public final int p__prepareCards() {
        this.m_cards.p_Clear();
        float t_xx = 350.0f;
        float t_yy = 344.0f;
        float t_w = 110.0f;
        float t_h = 140.0f;
        int t_i = 1;
        int t_r = GuiBasics.rand(1, 8);
        for (int t_b = 0; t_b <= 1; t_b++) {
            for (int t_a = 0; t_a <= 3; t_a++) {
                this.m_ftc = new c_TFTCard().m_TFTCard_new();
                this.m_ftc.m_x = (t_a * t_w) + t_xx;
                this.m_ftc.m_y = (t_b * t_h) + t_yy;
                this.m_ftc.m_y -= 44.0f;
                this.m_ftc.m_rot = 180.0f;
                this.m_ftc.m_dRot = 180.0f;
                if (t_i == t_r) {
                    this.m_ftc.m_n = 1;
                }
                this.m_cards.p_AddLast(this.m_ftc);
                t_i++;
            }
        }
        return 0;
    }

    public final int p__prepareSelf() {
        this.m_dAlpha = 1.0f;
        this.m_alpha = 0.0f;
        // The player gets 4 flips, or 5 with the FIND-TRESURE item.
        this.m_moves = 4;
        this.m_aSpeed = 0.1f;
        if (bb_.g_profileManager.m_profile.haveItem("FIND-TRESURE") != 0) {
            this.m_moves = 5;
        }
        p__prepareDelta();
        return 0;
    }

    @Override
    public final int p_prepare() {
        if (p_prepareCheck() == 0) {
            p__prepareCards();
            p__prepareSelf();
        }
        return 0;
    }
}
