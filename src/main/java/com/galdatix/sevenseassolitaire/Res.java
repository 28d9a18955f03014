/*
 * Declares an empty Res class in the game package.
 */
package com.galdatix.sevenseassolitaire;

class Res {

}
