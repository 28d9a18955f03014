/*
 * Declares an empty ProfileName class in the game package.
 */
package com.galdatix.sevenseassolitaire;

class ProfileName {

}
