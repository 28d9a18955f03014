package com.galdatix.sevenseassolitaire;

class Credits extends c_TEkran {
    String txtC = "";
    c_TImageFont font1 = null;
    c_TImageFont font2 = null;
    c_TImageFont font3 = null;
    c_TImageFont font = null;
    CreditDataList list = new CreditDataList().m_List_new();
    c_TEkran screen = null;
    float y = 0.0F;
    
    public final Credits create() {
        super.m_TEkran_new();
        m_id = 23;
        return this;
    }
    
    @Override
    public final int p_SetupData() {
        txtC = "";
        font1 = GuiFontManager.myLoadImageFont("gfx/fonts/42",26);
        font2 = GuiFontManager.myLoadImageFont("gfx/fonts/42",26);
        font3 = GuiFontManager.myLoadImageFont("gfx/fonts/42",26);
        font = GuiFontManager.myLoadImageFont("gfx/fonts/26",26);
        TxtFile txtFile = GuiTextFiles.loadTxtFile("txt/#LANG#/credits.txt");
        list = new CreditDataList().m_List_new();
        // Text lines are read by 1-based index up to `p_lines()`.
        int i = 1;
        int t1 = txtFile.p_lines();
        while (i <= t1) {
            CreditData txt = new CreditData().create();
            txt.txt = GuiTextFiles.readTxtData(txtFile, i);
            txt.font = font1;
            // Empty lines stay in the list with xpos 0, keeping their 50-pixel slot as a gap.
            if (txt.txt.length() != 0) {
                // '#' is stripped first, then '$' is checked on the rest, so "#$Name" ends with
                // font3 and both marks removed.
                if (GuiFunctions.chr(txt.txt.charAt(0)).compareTo("#") == 0) {
                    txt.font = font2;
                    txt.txt = bb_std_lang.slice(txt.txt, 1, txt.txt.length());
                }
                // Rechecks the length because stripping '#' from "#" leaves an empty string and
                // `charAt(0)` would throw.
                if (txt.txt.length() != 0 && GuiFunctions.chr(txt.txt.charAt(0)).compareTo("$") == 0) {
                    txt.font = font3;
                    txt.txt = bb_std_lang.slice(txt.txt, 1, txt.txt.length());
                }
                txt.setXPos();
            }
            list.p_AddLast(txt);
            ++i;
        }
        return 0;
    }
    
    public final int drawBack() {
        // While alpha is below 1, the previous screen shows through underneath.
        if (m_alpha < 1.0F && screen != null) {
            screen.p_draw();
        }
        bb_graphics.g_SetColor(255.0F, 255.0F, 255.0F);
        bb_graphics.g_SetAlpha(m_alpha);
        bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
        GuiFunctions.setScale(1.0F, 1.0F);
        GuiFunctions.setRotation(0.0F);
        bb_graphics.g_DrawImage(BackgroundManager.background,0.0F,0.0F, 0);
        return 0;
    }
    
    public final int drawCredits() {
        float yy = y;
        CreditDataEnumerator enumerator = list.p_ObjectEnumerator();
        while (enumerator.p_HasNext()) {
            CreditData cr = enumerator.p_NextObject();
            cr.drawAt((int)(yy), m_alpha);
            yy += 50.0F;
        }
        // `yy` ends at y + 50·lines; with 20 lines and y = -1001 it is -1, so the last line has
        // left the top and the scroll restarts at 800.
        if (yy < 0.0F) {
            y = 800.0F;
        }
        bb_graphics.g_SetColor(255.0F, 255.0F, 255.0F);
        GuiFunctions.setImageFont(font);
        // Footer text in the bottom-left corner, emptied by `p_SetupData`.
        GuiFunctions.drawText(txtC, 10.0F, 740.0F);
        return 0;
    }
    
    @Override
    public final int p_draw() {
        this.drawBack();
        this.drawCredits();
        this.p__drawFade();
        return 0;
    }
    
    public final int updateMove() {
        y -= 1.0F * GuiDeltaTime.g_delta;
        return 0;
    }
    
    @Override
    public final int p_update() {
        this.updateMove();
        this.p__updateAlpha();
        if (GuiMouse.mouse.m_leftPressed != 0) {
            m_dFade = 1.0F;
        }
        return (this.p_canExit() != 0 ? 1 : 0);
    }
    
    @Override
    public final int p_prepare() {
        BackgroundManager.load("gfx/backgrounds/background-1.jpg", 0);
        m_alpha = 1.0F;
        m_dAlpha = 1.0F;
        m_fade = 1.0F;
        m_dFade = 0.0F;
        // Starts the first line at the bottom edge of the 768-pixel screen.
        y = 768.0F;
        return 0;
    }
}
