/*
 * Holds one dice event's texts, sound name and image, and draws the image offset by (hx, hy).
 */
package com.galdatix.sevenseassolitaire;

class DiceEvent {
    int id = 0;
    String url = "";
    int hx = 0;
    int hy = 0;
    String execute = "";
    String mySound = "";
    String title = "";
    String opis = "";
    c_TImg img = null;
    
    public final DiceEvent create() {
        return this;
    }
    
    public final int draw() {
        // `hx`/`hy` are relative to the anchor point (376, 380).
        GuiImg.drawImg(img, hx+376, hy+380);
        return 0;
    }
}
