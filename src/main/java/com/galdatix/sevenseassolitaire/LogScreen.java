package com.galdatix.sevenseassolitaire;

class LogScreen extends Screen {
    int whereTo = 0;
    int endingLog = 0;
    ImageFont font = null;
    float oneRow = 0.0f;
    int maxWidth = 330;
    float scale = 0.0f;
    LogSite oldSite = null;
    float slide = 0.0f;
    LogSite newSite = null;
    int holded = 0;
    float holdX = 0.0f;
    int maxHeight = 480;

    /**
     * Returns this so creation and initialisation can be chained in one expression.
     */
    public final LogScreen init() {
        super.init();
        return this;
    }



    /**
     * Builds entry i from the "logs::log<i>::" keys and word-wraps its texts into log.lines. The
     * font must be the one used for drawing, because wrapping measures widths with the current
     * image font.
     */
    public final LogEntry setupSingleEntry(TxtFile txtFile, RcmFile file, int i) {
        LogEntry log = new LogEntry().init();
        StringList textList = new StringList().init2();
        new StringList().init2();
        log.id = (int) file.getFloat("logs::log" + String.valueOf(i) + "::id", 0, 0);
        log.atEnd = (int) file.getFloat("logs::log" + String.valueOf(i) + "::atEnd", 0, 0);
        log.atEnd = (int) file.getFloat("logs::log" + String.valueOf(i) + "::atEnd", 0, 0);
        log.stageId = (int) file.getFloat("logs::log" + String.valueOf(i) + "::stageId", 0, 0);
        // The text count is read again on every pass. The loop runs from 1 up to and including
        // that count.
        for (int j = 1; j <= file.getFloat("logs::log" + String.valueOf(i) + "::texts", 0, 0); j++) {
            textList.addLast(TextFiles.readTxtData(txtFile, (int) file.getFloat("logs::log" + String.valueOf(i) + "::txt" + String.valueOf(j), 0, 0)));
        }
        StringList wrappedLines = new StringList().init2();
        GuiFunctions.setImageFont(this.font);
        StringEnumerator iter = textList.objectEnumerator();
        while (iter.hasNext()) {
            String text = iter.nextObject();
            String[] table = TextFunctions.splitText(text, " ", "", "");
            if (StdLang.length(table) == 0) {
                // A text with no words still yields one line, a single space, so the empty
                // paragraph keeps its row on the page.
                wrappedLines.addLast(" ");
            } else {
                // Word-wrap the text so that no line is wider than maxWidth
                String line = table[0];
                for (int k = 1; k <= (StdLang.length(table) - 1); k++) {
                    // Greedy wrap: a word moves to a new line only when adding it would exceed
                    // maxWidth. A single word wider than maxWidth stays whole on its own over-wide
                    // line.
                    if (GuiFunctions.textWidth(((line + " ") + table[k])) > this.maxWidth) {
                        wrappedLines.addLast(line);
                        line = table[k];
                    } else {
                        line = (line + " ") + table[k];
                    }
                }
                // Skips an empty final line, which can occur when the first split piece is empty.
                if (line.length() != 0) {
                    wrappedLines.addLast(line);
                }
            }
        }
        // Copies the wrapped list into a fixed array in list order.
        String[] lineArray = StdLang.stringArray(wrappedLines.count());
        int index = 0;
        StringEnumerator wrappedIter = wrappedLines.objectEnumerator();
        while (wrappedIter.hasNext()) {
            String item = wrappedIter.nextObject();
            lineArray[index] = item;
            index++;
        }
        log.lines = lineArray;
        return log;
    }

    public final int setupEntrys() {
        RcmFile file = RcmFiles.loadRcmFile("data/logs.txt");
        TxtFile txtFile = TextFiles.loadTxtFile("txt/#LANG#/storyIO.txt");
        // Entries are numbered 1 to "logs::i" inclusive and appended in that order to
        // LogData.allLogs.
        for (int i = 1; i <= file.getFloat("logs::i", 0, 0); i++) {
            LogEntry log = setupSingleEntry(txtFile, file, i);
            LogData.allLogs.addLast(log);
        }
        return 0;
    }

    public final int setupDates() {
        TxtFile txtFile = TextFiles.loadTxtFile("txt/#LANG#/dates.txt");
        // Entries 1 to 12 hold one month each, split on "|", and fill month[0] to month[11]. Entry
        // 13 holds the date pattern.
        for (int i = 1; i <= 12; i++) {
            String[] strArray = TextFunctions.splitText(TextFiles.readTxtData(txtFile, i), "|", "", "");
            LogEntryProf.month[i - 1] = strArray;
        }
        LogEntryProf.schemat = TextFiles.readTxtData(txtFile, 13);
        return 0;
    }

    @Override
    public final int setupData() {
        this.id = 12;
        this.font = FontManager.myLoadImageFont("gfx/fonts/32", 32);
        GuiFunctions.setScale(1.0f, 1.0f);
        // The font and scale must be set before oneRow is measured and before setupEntrys wraps
        // text, since both measurements depend on them.
        GuiFunctions.setImageFont(this.font);
        // The sample string mixes letters, digits and punctuation, so the row height covers them
        // all. LogSite steps each line down by this height.
        this.oneRow = GuiFunctions.textHeight("ABCDEFGHIJKLMNOPRSTUVWXYZabcdefghijklmnoprstuvwxyz 1234567890-.,");
        setupEntrys();
        setupDates();
        Globals.res.logScreenLeft = Images.loadImg2("gfx/gui/log/textureLog.png|logLeft", -1);
        Globals.res.logScreenRight = Images.loadImg2("gfx/gui/log/textureLog.png|logRight", -1);
        // The left half is anchored at its right edge and the right half at its left edge, both
        // vertically centred. Drawn at the same point, they meet at the spine, and scaling grows
        // the book around that point.
        Images.setImgHandle(Globals.res.logScreenLeft, Images.imgWidth(Globals.res.logScreenLeft) - 1.0f, Images.imgHeight(Globals.res.logScreenLeft) / 2.0f);
        Images.setImgHandle(Globals.res.logScreenRight, 0.0f, Images.imgHeight(Globals.res.logScreenRight) / 2.0f);
        this.gui = GuiLoader.loadGui("gfx/gui/log/logScreen.txt");
        return 0;
    }

    public final int drawBack() {
        Graphics.setColor(255.0f, 255.0f, 255.0f);
        Graphics.setBlend(GuiFunctions.ALPHABLEND);
        GuiFunctions.setScale(1.0f, 1.0f);
        GuiFunctions.setRotation(0.0f);
        Graphics.setAlpha(1.0f);
        Graphics.drawImage(BackgroundManager.background, 0.0f, 0.0f, 0);
        return 0;
    }

    public final int drawBook() {
        Graphics.setAlpha(this.alpha);
        // The book zooms in as it fades in. At alpha 0 the scale is 1 + 0.5 * sin(90°) = 1.5, at
        // alpha 0.5 it is about 1.35, and at alpha 1 it is 1.
        this.scale = 1.0f + (0.5f * (float) Math.sin((90.0f * (1.0f - this.alpha)) * StdLang.D2R));
        GuiFunctions.setScale(this.scale, this.scale);
        Images.drawImg(Globals.res.logScreenLeft, 525.0f, 366.0f);
        Images.drawImg(Globals.res.logScreenRight, 525.0f, 366.0f);
        return 0;
    }

    public final float oneRowSize() {
        return this.oneRow;
    }

    public final int drawSite() {
        // Text is drawn in black and the colour is reset to white afterwards for the later draw
        // calls. The old and new sites cross-fade using slide.
        Graphics.setColor(0.0f, 0.0f, 0.0f);
        GuiFunctions.setImageFont(this.font);
        if (this.oldSite != null) {
            this.oldSite.draw2(this.alpha * (1.0f - this.slide));
        }
        if (this.newSite != null) {
            this.newSite.draw2(this.alpha * this.slide);
        }
        Graphics.setColor(255.0f, 255.0f, 255.0f);
        return 0;
    }

    @Override
    public final int draw() {
        drawBack();
        drawBook();
        drawSite();
        drawGui();
        drawFade();
        return 0;
    }

    @Override
    public final int updateGui() {
        this.gui.setGuiAlpha(this.alpha);
        // Items 2 and 3 are the prev and next controls handled in update. State 1 is cleared at
        // the first or last site, and for both when there are fewer than two sites.
        if (this.newSite == Globals.profileManager.profile.sites.first()) {
            this.gui.getObjectByInd(2).setState(1, 0);
        } else {
            this.gui.getObjectByInd(2).setState(1, 1);
        }
        if (this.newSite == Globals.profileManager.profile.sites.last()) {
            this.gui.getObjectByInd(3).setState(1, 0);
        } else {
            this.gui.getObjectByInd(3).setState(1, 1);
        }
        if (Globals.profileManager.profile.sites.count() < 2) {
            this.gui.getObjectByInd(2).setState(1, 0);
            this.gui.getObjectByInd(3).setState(1, 0);
        }
        this.gui.update();
        return 0;
    }

    /**
     * Same as goNext, but it also restarts the typing on the new site. LogSite.nextSite calls it
     * when a site finishes typing, so the log keeps typing page after page.
     */
    public final int goNext2() {
        // Pages turn only once the previous cross-fade has finished. updateSites clamps slide to
        // exactly 1.0 so that this equality can hold.
        if ((this.slide == 1.0f) && (Globals.profileManager.profile.sites.last() !=this.newSite)) {
            boolean rightOne = false;
            SiteEnumerator iter = Globals.profileManager.profile.sites.objectEnumerator();
            while (iter.hasNext()) {
                LogSite item = iter.nextObject();
                if (rightOne) {
                    this.oldSite = this.newSite;
                    this.newSite = item;
                    this.newSite.resetDraw(0, 0, 0);
                    this.slide = 0.0f;
                    return 0;
                }
                if (item == this.newSite) {
                    rightOne = true;
                }
            }
            Globals.globalSnd.playMySound("page-" + String.valueOf(Basics.rand(1, 2)), 0, 1);
        }
        return 0;
    }

    public final int updateSites() {
        if ((this.alpha == 1.0f) && (this.dAlpha == 1.0f)) {
            // Slide advances only when the screen is fully shown and not fading out. At delta 1 it
            // takes 20 steps to reach 1.
            this.slide += 0.05f * DeltaTime.delta;
            if (this.slide > 1.0f) {
                this.slide = 1.0f;
            }
        }
        if (this.slide == 1.0f) {
            // Once the cross-fade is complete, the outgoing site is no longer drawn.
            this.oldSite = null;
        }
        if ((this.newSite != null) && (this.alpha == 1.0f)) {
            this.newSite.update();
        }
    return 0;
    }

    public final int goPrev() {
        if ((this.slide == 1.0f) && (Globals.profileManager.profile.sites.first() !=this.newSite)) {
            LogSite lastItem = null;
            SiteEnumerator iter = Globals.profileManager.profile.sites.objectEnumerator();
            while (iter.hasNext()) {
                LogSite item = iter.nextObject();
                // lastItem trails the enumeration by one, so it holds the predecessor of newSite
                // when newSite is found.
                if ((lastItem != null) && (item == this.newSite)) {
                    this.oldSite = this.newSite;
                    this.newSite = lastItem;
                    this.slide = 0.0f;
                    return 0;
                }
                lastItem = item;
            }
            Globals.globalSnd.playMySound("page-" + String.valueOf(Basics.rand(1, 2)), 0, 1);
        }
        return 0;
    }

    public final int goNext() {
        if ((this.slide == 1.0f) && (Globals.profileManager.profile.sites.last() !=this.newSite)) {
            boolean rightOne = false;
            SiteEnumerator iter = Globals.profileManager.profile.sites.objectEnumerator();
            while (iter.hasNext()) {
                LogSite item = iter.nextObject();
                if (rightOne == true) {
                    this.oldSite = this.newSite;
                    this.newSite = item;
                    this.slide = 0.0f;
                    return 0;
                }
                if (item == this.newSite) {
                    rightOne = true;
                }
            }
            Globals.globalSnd.playMySound("page-" + String.valueOf(Basics.rand(1, 2)), 0, 1);
        }
        return 0;
    }

    public final int updateMove() {
        // Swipe handling: the press position is recorded, and a drag of more than 150 px turns one
        // page (left goes back, right goes forward). If the button is still held, the next frame
        // records a new start point, so a further 150 px turns another page.
        if (this.holded != 0) {
            if (Mouse.mouse.x < this.holdX) {
                if ((this.holdX - Mouse.mouse.x) > 150.0f) {
                    goPrev();
                    this.holded = 0;
                    this.holdX = 0.0f;
                }
            } else if ((Mouse.mouse.x - this.holdX) > 150.0f) {
                goNext();
                this.holded = 0;
                this.holdX = 0.0f;
            }
            if (Mouse.mouse.leftHolded == 0) {
                this.holded = 0;
            }
        } else if (Mouse.mouse.leftHolded != 0) {
            this.holded = 1;
            this.holdX = Mouse.mouse.x;
        }
        return 0;
    }

    public final int goOk() {
        // Starts the fade-out. update returns result once canExit reports the fade is done.
        this.dFade = 1.0f;
        this.result = this.whereTo;
        if (this.whereTo == 13) {
            Globals.base.whereTo = 8;
        }
        return 0;
    }

    @Override
    public final int update() {
        int returner = 0;
        updateAlpha();
        updateGui();
        updateSites();
        updateMove();
        if (this.gui.clickedItemInd(2) != 0) {
            goPrev();
        }
        if (this.gui.clickedItemInd(3) != 0) {
            goNext();
        }
        if (this.gui.clickedItemInd(1) != 0) {
            goOk();
        }
        // left arrow key
        if (Input.keyHit(37) != 0) {
            goPrev();
        }
        // right arrow key
        if (Input.keyHit(39) != 0) {
            goNext();
        }
        // On exit, every site's typing is stopped.
        if (canExit() != 0) {
            SiteEnumerator iter = Globals.profileManager.profile.sites.objectEnumerator();
            while (iter.hasNext()) {
                LogSite item = iter.nextObject();
                item.done();
            }
            // At quest stage 33 with endingLog set, the outro is shown instead of the normal
            // result. endingLog is cleared first so this happens only once.
            if ((Globals.profileManager.profile.questStageId == 33) && (this.endingLog != 0)) {
                this.endingLog = 0;
                Globals.story.loadOutro();
                Globals.story.setNextScreen(13);
                returner = 7;
            } else {
                returner = this.result;
            }
        }
        return returner;
    }

    @Override
    public final int prepare() {
        this.holded = 0;
        BackgroundManager.load("gfx/gui/log/logBack.jpg", 0);
        Globals.profileManager.profile.setMyScreen(8);
        // actSite is cleared before countLogsToSites, and newSite is read only after that call.
        Globals.profileManager.profile.actSite = null;
        Globals.profileManager.profile.countLogsToSites();
        this.oldSite = null;
        this.newSite = Globals.profileManager.profile.actSite;
        this.dFade = 0.0f;
        this.fade = 1.0f;
        this.alpha = 0.0f;
        this.dAlpha = 1.0f;
        this.aSpeed = 0.03f;
        // With slide at 0 and no old site, the first page fades in over the slide.
        this.slide = 0.0f;
        prepareDelta();
        return 0;
    }

}
