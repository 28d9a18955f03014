package com.galdatix.sevenseassolitaire;

/**
 * Declares no members, so there is nothing here to call.
 */
class bb_T_DiceGame
{
}
