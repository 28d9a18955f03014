package com.galdatix.sevenseassolitaire;

/**
 * Declares an empty class with no fields or methods.
 */
class GuiJumper { 
}
