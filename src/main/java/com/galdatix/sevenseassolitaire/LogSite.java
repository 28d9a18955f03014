/*
 * Holds one two-column page of the log: lines1 is drawn at x 175 and lines2 at x 545, both from y
 * 88 and stepping by the screen's row height. While redraw is set, update types the text out a
 * character per delta unit, line by line and left column before right. When the right column
 * finishes, nextSite asks the log screen to turn to the next page and restart its typing. done
 * stops typing, so the whole page is drawn.
 */
package com.galdatix.sevenseassolitaire;

class LogSite {
    /**
     * Shared counter; each init increments it and copies it into nr, numbering sites from 1 in
     * creation order.
     */
    static int actNumer;

    int redraw = 0;
    int actSide = 0;
    float x = 0.0f;
    float y = 0.0f;
    int i = 0;
    String[] lines1 = bb_std_lang.emptyStringArray;
    int actLine = 0;
    float actI = 0.0f;
    String[] lines2 = bb_std_lang.emptyStringArray;
    String pomT = "";
    int nr = 0;

    public final int drawTextPart(String t, int toI, int xx, int yy) {
        GuiFunctions.drawText(bb_std_lang.slice(t, 0, toI) , xx , yy);
        return 0;
    }

    public final int drawRedrawLeft() {
        this.x = 175.0f;
        this.y = 88.0f;
        for (this.i = 0; this.i <= (bb_std_lang.length(this.lines1) - 1); this.i++) {
            if (this.actLine > this.i) {
                GuiFunctions.drawText(this.lines1[this.i], this.x, this.y);
            } else if (this.actLine < this.i) {
                return 0;
            } else {
                drawTextPart(this.lines1[this.i], (int)this.actI, (int)this.x, (int)this.y);
            }
            this.y +=  bb_.g_logScreen.oneRowSize();
        }
        return 0;
    }

    public final int drawLeftSide() {
        this.x = 175.0f;
        this.y = 88.0f;
        for (this.i = 0; this.i <= (bb_std_lang.length(this.lines1) - 1); this.i++) {
            GuiFunctions.drawText(this.lines1[this.i], this.x, this.y);
            this.y +=  bb_.g_logScreen.oneRowSize();
        }
        return 0;
    }

    public final int drawRedrawRight() {
        this.x = 545.0f;
        this.y = 88.0f;
        for (this.i = 0; this.i <= (bb_std_lang.length(this.lines2) - 1); this.i++) {
            if (this.actLine > this.i) {
                GuiFunctions.drawText(this.lines2[this.i], this.x, this.y);
            } else if (this.actLine < this.i) {
                return 0;
            } else {
                drawTextPart(this.lines2[this.i], (int)this.actI, (int)this.x, (int)this.y);
            }
            this.y +=  bb_.g_logScreen.oneRowSize();
        }
        return 0;
    }

    public final int drawRightSide() {
        this.x = 545.0f;
        this.y = 88.0f;
        for (this.i = 0; this.i <= (bb_std_lang.length(this.lines2) - 1); this.i++) {
            GuiFunctions.drawText(this.lines2[this.i], this.x, this.y);
            this.y +=  bb_.g_logScreen.oneRowSize();
        }
        return 0;
    }



    /**
     * While typing on the right column, the left column is drawn complete and the right one
     * partially.
     */
    public final int draw2(float alpha) {
        bb_graphics.g_SetAlpha(alpha);
        if (this.redraw != 0) {
            if (this.actSide == 0) {
                drawRedrawLeft();
            } else if (this.actSide == 1) {
                drawLeftSide();
                drawRedrawRight();
            }
        } else {
            drawLeftSide();
            drawRightSide();
        }
        return 0;
    }

    /**
     * An empty right column ends typing at once. actSide still becomes 1, so update must not run
     * with redraw cleared.
     */
    public final int addSide() {
        if (bb_std_lang.length(this.lines2) == 0) {
            this.redraw = 0;
        }
        this.actSide = 1;
        this.actLine = 0;
        return 0;
    }

    public final int resetDraw(int s, int actLine, int actI) {
        this.actI = (float)actI;
        this.actLine = actLine;
        this.actSide = s;
        this.redraw = 1;
        return 0;
    }

    public final int nextSite() {
        this.redraw = 0;
         bb_.g_logScreen.goNext2();
        return 0;
    }

    public final int addLine() {
        this.actLine += 1;
        this.actI = 0.0f;
        if (this.actSide == 0) {
            if (this.actLine > (bb_std_lang.length(this.lines1) - 1)) {
                addSide();
            }
        } else if (this.actSide == 1) {
            if (this.actLine > (bb_std_lang.length(this.lines2) - 1)) {
                nextSite();
            }
        }
        return 0;
    }

    /**
     * The current line advances once the whole part of actI passes its last index. Example:
     * "Hello" (length 5) moves on when (int) actI reaches 5.
     */
    public final int update() {
        if (this.redraw != 0) {
            this.actI += 1.0f * GuiDeltaTime.g_delta;
            if (this.actSide == 0) {
                this.pomT = this.lines1[this.actLine];
            } else if (this.actSide == 1) {
                this.pomT = this.lines2[this.actLine];
            }
            if ((int)this.actI > (this.pomT.length() - 1)) {
                addLine();
            }
        }
        return 0;
    }

    public final int done() {
        this.redraw = 0;
        return 0;
    }

    public final LogSite init() {
        actNumer += 1;
        this.nr = actNumer;
        return this;
    }

}
