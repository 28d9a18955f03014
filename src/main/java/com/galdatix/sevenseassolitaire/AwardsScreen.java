/*
 * Declares an empty class with no members.
 */
package com.galdatix.sevenseassolitaire;

class AwardsScreen {}
