/*
 * Holds one credits line with its font and a horizontally centred x, and draws it with a dark drop
 * shadow.
 */
package com.galdatix.sevenseassolitaire;

class CreditData {
    String txt = "";
    c_TImageFont font = null;
    float xpos = 0.0F;
    
    public final CreditData create() {
        return this;
    }
    
    public final int setXPos() {
        GuiFunctions.setImageFont(font);
        // Centres on x = 512, e.g. width 200 gives 412; the font must be set first because
        // `textWidth` measures with it.
        xpos = 512 - GuiFunctions.textWidth(txt) / 2;
        return 0;
    }
    
    public final int drawAt(int y, float alpha) {
        // Skips lines outside -50..768 so off-screen lines cost nothing.
        if (y <= 768 && y >= -50) {
            GuiFunctions.setImageFont(font);
            bb_graphics.g_SetAlpha(0.50F * alpha);
            bb_graphics.g_SetColor(0.0F, 0.0F, 0.0F);
            GuiFunctions.drawText(txt, xpos + 2.0F, y + 2);
            bb_graphics.g_SetAlpha(alpha);
            bb_graphics.g_SetColor(255.0F, 255.0F, 255.0F);
            GuiFunctions.drawText(txt, xpos, y);
        }
        return 0;
    }
}
