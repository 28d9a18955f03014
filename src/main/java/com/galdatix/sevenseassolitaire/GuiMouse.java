package com.galdatix.sevenseassolitaire;

/**
 * Holds the one shared mouse that GuiObject queries for hovering and pressing.
 */
class GuiMouse { static c_TMouse mouse ;

}
