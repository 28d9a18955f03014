/*
 * Declares an empty class with no fields or methods.
 */
package com.galdatix.sevenseassolitaire;

class bb_T_DiceGame
{
}
