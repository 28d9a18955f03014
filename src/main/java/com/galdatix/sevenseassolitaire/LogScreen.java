/*
 * Runs the log-book screen. At setup it reads numbered log entries from a data file, word-wraps
 * their texts from a per-language file into lines no wider than maxWidth, and loads month names
 * and the book artwork. Each frame, p_update fades the screen in, advances the page slide and
 * turns between the profile's sites on the arrow buttons, the arrow keys or a horizontal mouse
 * drag of more than 150 pixels. p_draw stacks the background, the book, the outgoing and incoming
 * sites and the GUI. LogSite calls back into goNext2 through bb_.g_logScreen when its typed-out
 * text reaches the end of a page.
 */
package com.galdatix.sevenseassolitaire;

class LogScreen extends c_TEkran {
    /**
     * Copied into m_wynik by goOk when the player confirms; the value 13 also sets
     * bb_.g_base.whereTo to 8.
     */
    int whereTo = 0;
    /**
     * Nonzero asks for the outro on exit, but only while the quest stage is 33; p_update clears it
     * on every exit.
     */
    int endingLog = 0;
    c_TImageFont font = null;
    float oneRow = 0.0f;
    int maxWidth = 330;
    float scale = 0.0f;
    LogSite oldSite = null;
    /**
     * Page-turn progress from 0 to 1. The old site fades out as 1 - slide and the new one fades in
     * as slide, and a new turn is accepted only at exactly 1.
     */
    float slide = 0.0f;
    LogSite newSite = null;
    /**
     * Drag state: holded is nonzero while the left button is held, and holdX is the mouse x where
     * the drag began.
     */
    int holded = 0;
    float holdX = 0.0f;
    int maxHeight = 480;

    public final LogScreen init() {
        super.m_TEkran_new();
        return this;
    }



    /**
     * Builds entry i from keys named "logs::log<i>::..." and turns each "txt<j>" text id into
     * wrapped lines, so each text starts on a fresh line. The font is selected first because
     * textWidth measures with the current font.
     */
    public final LogEntry setupSingleEntry(TxtFile txtFile, c_TRCMFile file, int i) {
        LogEntry log = new LogEntry().init();
        c_StringList textList = new c_StringList().m_List_new();
        log.id = (int) file.p_getFloat("logs::log" + String.valueOf(i) + "::id", 0, 0);
        log.atEnd = (int) file.p_getFloat("logs::log" + String.valueOf(i) + "::atEnd", 0, 0);
        log.stageId = (int) file.p_getFloat("logs::log" + String.valueOf(i) + "::stageId", 0, 0);
        for (int j = 1; j <= file.p_getFloat("logs::log" + String.valueOf(i) + "::texts", 0, 0); j++) {
            textList.p_AddLast(GuiTextFiles.readTxtData(txtFile, (int) file.p_getFloat("logs::log" + String.valueOf(i) + "::txt" + String.valueOf(j), 0, 0)));
        }
        c_StringList wrappedLines = new c_StringList().m_List_new();
        GuiFunctions.setImageFont(this.font);
        c_Enumerator2 iter = textList.p_ObjectEnumerator();
        while (iter.p_HasNext()) {
            String text = iter.p_NextObject();
            String[] table = GuiTextFunctions.g_rozbijTekst(text, " ", "", "");
            // A text that splits into no words still adds one " " line, which keeps a blank
            // paragraph.
            if (bb_std_lang.length(table) == 0) {
                wrappedLines.p_AddLast(" ");
            } else {
                // Word-wrap the text so that no line is wider than maxWidth
                String line = table[0];
                for (int k = 1; k <= (bb_std_lang.length(table) - 1); k++) {
                    // Example: with line "a" and next word "b", if the width of "a b" exceeds 330,
                    // "a" is stored and "b" starts the next line. A single word wider than
                    // maxWidth still gets a line of its own.
                    if (GuiFunctions.textWidth(((line + " ") + table[k])) > this.maxWidth) {
                        wrappedLines.p_AddLast(line);
                        line = table[k];
                    } else {
                        line = (line + " ") + table[k];
                    }
                }
                if (line.length() != 0) {
                    wrappedLines.p_AddLast(line);
                }
            }
        }
        // Copies the list into an array sized to its count, in list order.
        String[] lineArray = bb_std_lang.stringArray(wrappedLines.p_Count());
        int index = 0;
        c_Enumerator2 wrappedIter = wrappedLines.p_ObjectEnumerator();
        while (wrappedIter.p_HasNext()) {
            String item = wrappedIter.p_NextObject();
            lineArray[index] = item;
            index++;
        }
        log.lines = lineArray;
        return log;
    }

    public final int setupEntries() {
        c_TRCMFile file = GuiRcmFile.loadRcmFile("data/logs.txt");
        TxtFile txtFile = GuiTextFiles.loadTxtFile("txt/#LANG#/storyIO.txt");
        // Entries are numbered 1 to "logs::i" inclusive and appended in that order to
        // bb_T_LogScreen.g_allLogs.
        for (int i = 1; i <= file.p_getFloat("logs::i", 0, 0); i++) {
            LogEntry log = setupSingleEntry(txtFile, file, i);
            bb_T_LogScreen.g_allLogs.p_AddLast(log);
        }
        return 0;
    }

    public final int setupDates() {
        TxtFile txtFile = GuiTextFiles.loadTxtFile("txt/#LANG#/dates.txt");
        // Text entries 1 to 12 each split on "|" into month[0..11], and entry 13 becomes schemat.
        for (int i = 1; i <= 12; i++) {
            String[] strArray = GuiTextFunctions.g_rozbijTekst(GuiTextFiles.readTxtData(txtFile, i), "|", "", "");
            LogEntryProf.month[i - 1] = strArray;
        }
        LogEntryProf.schemat = GuiTextFiles.readTxtData(txtFile, 13);
        return 0;
    }

    @Override
    public final int p_SetupData() {
        this.m_id = 12;
        this.font = GuiFontManager.myLoadImageFont("gfx/fonts/32", 32);
        GuiFunctions.setScale(1.0f, 1.0f);
        // The font and scale must be set before oneRow is measured and before setupEntries wraps
        // text, since both measurements depend on them.
        GuiFunctions.setImageFont(this.font);
        // The height of this sample string is the line spacing that LogSite adds between rows.
        this.oneRow = GuiFunctions.textHeight("ABCDEFGHIJKLMNOPRSTUVWXYZabcdefghijklmnoprstuvwxyz 1234567890-.,");
        setupEntries();
        setupDates();
        // The left image's handle is set at its right edge and the right image's handle at its
        // left edge, both vertically centred. Drawn at the same point, the two halves meet there
        // and scale about it.
        bb_.g_res.m_logScreen_Left = GuiImg.loadImg2("gfx/gui/log/textureLog.png|logLeft", -1);
        bb_.g_res.m_logScreen_Right = GuiImg.loadImg2("gfx/gui/log/textureLog.png|logRight", -1);
        GuiImg.setImgHandle(bb_.g_res.m_logScreen_Left, GuiImg.imgWidth(bb_.g_res.m_logScreen_Left) - 1.0f, GuiImg.imgHeight(bb_.g_res.m_logScreen_Left) / 2.0f);
        GuiImg.setImgHandle(bb_.g_res.m_logScreen_Right, 0.0f, GuiImg.imgHeight(bb_.g_res.m_logScreen_Right) / 2.0f);
        this.m_gui = GuiLoader.loadGui("gfx/gui/log/logScreen.txt");
        return 0;
    }

    public final int drawBack() {
        bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
        bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
        GuiFunctions.setScale(1.0f, 1.0f);
        GuiFunctions.setRotation(0.0f);
        bb_graphics.g_SetAlpha(1.0f);
        bb_graphics.g_DrawImage(BackgroundManager.background, 0.0f, 0.0f, 0);
        return 0;
    }

    public final int drawBook() {
        bb_graphics.g_SetAlpha(this.m_alpha);
        // Scale runs from 1.5 at alpha 0 (sin 90° = 1) down to 1.0 at alpha 1, so the book shrinks
        // into place as the screen fades in.
        this.scale = 1.0f + (0.5f * (float) Math.sin((90.0f * (1.0f - this.m_alpha)) * bb_std_lang.D2R));
        GuiFunctions.setScale(this.scale, this.scale);
        GuiImg.drawImg(bb_.g_res.m_logScreen_Left, 525.0f, 366.0f);
        GuiImg.drawImg(bb_.g_res.m_logScreen_Right, 525.0f, 366.0f);
        return 0;
    }

    public final float oneRowSize() {
        return this.oneRow;
    }

    /**
     * Both sites are drawn in black with the log font, and the colour is put back to white for the
     * GUI drawn afterwards.
     */
    public final int drawSite() {
        bb_graphics.g_SetColor(0.0f, 0.0f, 0.0f);
        GuiFunctions.setImageFont(this.font);
        if (this.oldSite != null) {
            this.oldSite.draw2(this.m_alpha * (1.0f - this.slide));
        }
        if (this.newSite != null) {
            this.newSite.draw2(this.m_alpha * this.slide);
        }
        bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
        return 0;
    }

    @Override
    public final int p_draw() {
        drawBack();
        drawBook();
        drawSite();
        p__drawGui();
        p__drawFade();
        return 0;
    }

    @Override
    public final int p__updateGui() {
        this.m_gui.setGuiAlpha(this.m_alpha);
        // Button 2 (previous) gets state 1 set to 0 on the first site, and button 3 (next) on the
        // last. Both get it when there are fewer than two sites, which overrides the earlier
        // checks.
        if (this.newSite == bb_.g_profileManager.m_profile.sites.p_First()) {
            this.m_gui.getObjectByInd(2).setState(1, 0);
        } else {
            this.m_gui.getObjectByInd(2).setState(1, 1);
        }
        if (this.newSite == bb_.g_profileManager.m_profile.sites.p_Last()) {
            this.m_gui.getObjectByInd(3).setState(1, 0);
        } else {
            this.m_gui.getObjectByInd(3).setState(1, 1);
        }
        if (bb_.g_profileManager.m_profile.sites.p_Count() < 2) {
            this.m_gui.getObjectByInd(2).setState(1, 0);
            this.m_gui.getObjectByInd(3).setState(1, 0);
        }
        this.m_gui.update();
        return 0;
    }

    public final int goNext2() {
        if ((this.slide == 1.0f) && (bb_.g_profileManager.m_profile.sites.p_Last() !=this.newSite)) {
            boolean rightOne = false;
            SiteEnumerator iter = bb_.g_profileManager.m_profile.sites.p_ObjectEnumerator();
            while (iter.p_HasNext()) {
                LogSite item = iter.p_NextObject();
                if (rightOne) {
                    this.oldSite = this.newSite;
                    this.newSite = item;
                    this.newSite.resetDraw(0, 0, 0);
                    this.slide = 0.0f;
                    break;
                }
                if (item == this.newSite) {
                    rightOne = true;
                }
            }
            bb_.g_globalSnd.p_PlayMySound("page-" + String.valueOf(GuiBasics.rand(1, 2)), 0, 1);
        }
        return 0;
    }

    public final int updateSites() {
        // Slide advances only while fully faded in and not fading out. With delta 1 it goes up
        // 0.05 a frame, so a turn takes 20 frames; it is clamped so the == 1 checks elsewhere can
        // hold.
        if ((this.m_alpha == 1.0f) && (this.m_dAlpha == 1.0f)) {
            this.slide += 0.05f * GuiDeltaTime.g_delta;
            if (this.slide > 1.0f) {
                this.slide = 1.0f;
            }
        }
        if (this.slide == 1.0f) {
            this.oldSite = null;
        }
        // Typing on the new site starts only once the fade-in is complete.
        if ((this.newSite != null) && (this.m_alpha == 1.0f)) {
            this.newSite.update();
        }
    return 0;
    }

    public final int goPrev() {
        // Walks the list remembering the previous item; when the current site is found, the
        // remembered one becomes newSite. The sound plays even if no earlier site was found.
        if ((this.slide == 1.0f) && (bb_.g_profileManager.m_profile.sites.p_First() !=this.newSite)) {
            LogSite lastItem = null;
            SiteEnumerator iter = bb_.g_profileManager.m_profile.sites.p_ObjectEnumerator();
            while (iter.p_HasNext()) {
                LogSite item = iter.p_NextObject();
                if ((lastItem != null) && (item == this.newSite)) {
                    this.oldSite = this.newSite;
                    this.newSite = lastItem;
                    this.slide = 0.0f;
                    break;
                }
                lastItem = item;
            }
            bb_.g_globalSnd.p_PlayMySound("page-" + String.valueOf(GuiBasics.rand(1, 2)), 0, 1);
        }
        return 0;
    }

    public final int goNext() {
        if ((this.slide == 1.0f) && (bb_.g_profileManager.m_profile.sites.p_Last() !=this.newSite)) {
            boolean rightOne = false;
            SiteEnumerator iter = bb_.g_profileManager.m_profile.sites.p_ObjectEnumerator();
            while (iter.p_HasNext()) {
                LogSite item = iter.p_NextObject();
                if (rightOne == true) {
                    this.oldSite = this.newSite;
                    this.newSite = item;
                    this.slide = 0.0f;
                    break;
                }
                if (item == this.newSite) {
                    rightOne = true;
                }
            }
            bb_.g_globalSnd.p_PlayMySound("page-" + String.valueOf(GuiBasics.rand(1, 2)), 0, 1);
        }
        return 0;
    }

    public final int updateMove() {
        // Dragging left past holdX by more than 150 pixels goes back, and dragging right by more
        // goes forward. After a turn holded is cleared, so a new drag must start from a fresh
        // press.
        if (this.holded != 0) {
            if (GuiMouse.mouse.m_x < this.holdX) {
                if ((this.holdX - GuiMouse.mouse.m_x) > 150.0f) {
                    goPrev();
                    this.holded = 0;
                    this.holdX = 0.0f;
                }
            } else if ((GuiMouse.mouse.m_x - this.holdX) > 150.0f) {
                goNext();
                this.holded = 0;
                this.holdX = 0.0f;
            }
            if (GuiMouse.mouse.m_leftHeld == 0) {
                this.holded = 0;
            }
        } else if (GuiMouse.mouse.m_leftHeld != 0) {
            this.holded = 1;
            this.holdX = GuiMouse.mouse.m_x;
        }
        return 0;
    }

    public final int goOk() {
        // The result is returned only later, once p_canExit reports true after the fade.
        this.m_dFade = 1.0f;
        this.m_wynik = this.whereTo;
        if (this.whereTo == 13) {
            bb_.g_base.whereTo = 8;
        }
        return 0;
    }

    @Override
    public final int p_update() {
        int returner = 0;
        p__updateAlpha();
        p__updateGui();
        updateSites();
        updateMove();
        if (this.m_gui.clickedItemInd(2) != 0) {
            goPrev();
        }
        if (this.m_gui.clickedItemInd(3) != 0) {
            goNext();
        }
        if (this.m_gui.clickedItemInd(1) != 0) {
            goOk();
        }
        // left arrow key
        if (bb_input.g_KeyHit(37) != 0) {
            goPrev();
        }
        // right arrow key
        if (bb_input.g_KeyHit(39) != 0) {
            goNext();
        }
        // On exit, every site's typing is stopped so that it shows as complete the next time.
        if (p_canExit() != 0) {
            SiteEnumerator iter = bb_.g_profileManager.m_profile.sites.p_ObjectEnumerator();
            while (iter.p_HasNext()) {
                LogSite item = iter.p_NextObject();
                item.done();
            }
            // At quest stage 33 with endingLog set, the outro is shown instead of the normal
            // result. endingLog is cleared whenever the screen is left, so only an ending log
            // shown this time counts.
            if ((bb_.g_profileManager.m_profile.questStageId == 33) && (this.endingLog != 0)) {
                bb_.g_story.p_LoadOutro();
                bb_.g_story.p_SetNextScreen(13);
                returner = 7;
            } else {
                returner = this.m_wynik;
            }
            this.endingLog = 0;
        }
        return returner;
    }

    @Override
    public final int p_prepare() {
        // actSite is cleared before countLogsToSites, so newSite takes whatever that call leaves
        // in actSite. oldSite is null and slide is 0, so the first site fades in with no page
        // turn.
        this.holded = 0;
        BackgroundManager.load("gfx/gui/log/logBack.jpg", 0);
        bb_.g_profileManager.m_profile.setMyScreen(8);
        bb_.g_profileManager.m_profile.actSite = null;
        bb_.g_profileManager.m_profile.countLogsToSites();
        this.oldSite = null;
        this.newSite = bb_.g_profileManager.m_profile.actSite;
        this.m_dFade = 0.0f;
        this.m_fade = 1.0f;
        this.m_alpha = 0.0f;
        this.m_dAlpha = 1.0f;
        this.m_aSpeed = 0.03f;
        this.slide = 0.0f;
        p__prepareDelta();
        return 0;
    }

}
