package com.galdatix.sevenseassolitaire;

class Credits extends Screen {
    String txtC = "";
    ImageFont font1 = null;
    ImageFont font2 = null;
    ImageFont font3 = null;
    ImageFont font = null;
    CreditDataList list = new CreditDataList().create();
    Screen screen = null;
    float y = 0.0F;
    
    public final Credits create() {
        super.create();
        id = 23;
        return this;
    }
    
    @Override
    public final int setupData() {
        txtC = "";
        font1 = GuiFontManager.myLoadImageFont("gfx/fonts/42",26);
        font2 = GuiFontManager.myLoadImageFont("gfx/fonts/42",26);
        font3 = GuiFontManager.myLoadImageFont("gfx/fonts/42",26);
        font = GuiFontManager.myLoadImageFont("gfx/fonts/26",26);
        // Lines are read from index 1 through lines().
        TxtFile txtFile = GuiTextFiles.loadTxtFile("txt/#LANG#/credits.txt");
        list = new CreditDataList().create();
        int i = 1;
        int t1 = txtFile.lines();
        while (i <= t1) {
            CreditData txt = new CreditData().create();
            txt.txt = GuiTextFiles.readTxtData(txtFile, i);
            txt.font = font1;
            // Empty lines stay in the list as 50-pixel gaps, keeping xpos at 0.
            if (txt.txt.length() != 0) {
                // A leading '#' picks font2 and a leading '$' picks font3; both are checked in
                // turn, so "#$name" strips both and ends with font3.
                if (GuiFunctions.chr((txt.txt.charAt(0))).compareTo(("#")) == 0) {
                    txt.font = font2;
                    txt.txt = StdLang.slice(txt.txt, 1, txt.txt.length());
                }
                if (GuiFunctions.chr((txt.txt.charAt(0))).compareTo(("$")) == 0) {
                    txt.font = font3;
                    txt.txt = StdLang.slice(txt.txt, 1, txt.txt.length());
                }
                txt.setXPos();
            }
            list.addLast(txt);
            ++i;
        }
        return 0;
    }
    
    public final int drawBack() {
        // While fading in, the previous screen is drawn beneath for a crossfade.
        if (alpha < 1.0F && screen != null) {
            screen.draw();
        }
        Graphics.setColor(255.0F, 255.0F, 255.0F);
        Graphics.setAlpha(alpha);
        Graphics.setBlend(GuiFunctions.ALPHABLEND);
        GuiFunctions.setScale(1.0F, 1.0F);
        GuiFunctions.setRotation(0.0F);
        Graphics.drawImage(BackgroundManager.background,0.0F,0.0F, 0);
        return 0;
    }
    
    public final int drawCredits() {
        float yy = y;
        CreditDataEnumerator enumerator = list.objectEnumerator();
        while (enumerator.hasNext()) {
            CreditData cr = enumerator.nextObject();
            cr.drawAt((int)(yy), alpha);
            // Each line takes 50 pixels.
            yy += 50.0F;
        }
        // yy now lies 50 below the last line, so the roll restarts at 800 once the whole list has
        // scrolled above the top.
        if (yy < 0.0F) {
            y = 800.0F;
        }
        Graphics.setColor(255.0F, 255.0F, 255.0F);
        GuiFunctions.setImageFont(font);
        GuiFunctions.drawText(txtC, 10.0F, 740.0F);
        return 0;
    }
    
    @Override
    public final int draw() {
        this.drawBack();
        this.drawCredits();
        this.drawFade();
        return 0;
    }
    
    public final int updateMove() {
        y -= 1.0F * GuiDeltaTime.delta;
        return 0;
    }
    
    @Override
    public final int update() {
        this.updateMove();
        this.updateAlpha();
        // A click starts the fade out; the screen reports 1 once canExit() allows it.
        if (GuiMouse.mouse.leftPressed != 0) {
            dFade = 1.0F;
        }
        return (this.canExit() != 0 ? 1 : 0);
    }
    
    @Override
    public final int prepare() {
        BackgroundManager.load("gfx/backgrounds/background-1.jpg", 0);
        alpha = 1.0F;
        dAlpha = 1.0F;
        fade = 1.0F;
        dFade = 0.0F;
        // The first line starts at the bottom edge, the lowest y that drawAt still draws.
        y = 768.0F;
        return 0;
    }
}
