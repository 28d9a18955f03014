/*
 * Declares an empty ProfileManager class in the game package.
 */
package com.galdatix.sevenseassolitaire;

class ProfileManager {

}
