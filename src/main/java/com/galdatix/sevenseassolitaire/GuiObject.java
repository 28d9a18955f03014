package com.galdatix.sevenseassolitaire;

/**
 * Declares no members.
 */
class GuiObject { 
}
