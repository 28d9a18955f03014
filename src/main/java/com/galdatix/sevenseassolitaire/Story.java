/*
 * Declares an empty Story class in the game package.
 */
package com.galdatix.sevenseassolitaire;

class Story {

}
